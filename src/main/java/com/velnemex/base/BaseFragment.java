/*
 * Base for fragments: onCreateView stores the activity as context, inflates the subclass's layout
 * into inflate, calls init and returns that view. So init can use findViewById and initSwipe
 * straight away. The rest are shortcuts for the theme-coloured SwipeRefreshLayout and the host
 * activity's finish and setResult.
 */
package com.velnemex.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base for fragments: inflates getLayoutId() into inflate, then calls init().
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;
    /**
     * Null until onCreateView runs, so findViewById and initSwipe can only be used from init
     * onward.
     */
    protected View inflate;

    protected abstract int getLayoutId();

    protected abstract void init();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        inflate = inflater.inflate(getLayoutId(), container, false);
        // init runs before the view is returned and attached, since inflate passes false for
        // attachToRoot.
        init();
        return inflate;
    }

    protected View findViewById(@IdRes int id) {
        return inflate.findViewById(id);
    }

    protected SwipeRefreshLayout initSwipe(@IdRes int id) {
        return initSwipe(inflate, id);
    }

    protected SwipeRefreshLayout initSwipe(View view, @IdRes int id) {
        // The id must name a SwipeRefreshLayout, or the cast throws ClassCastException.
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) view.findViewById(id);
        swipeRefresh.setColorSchemeResources(R.color.wannoo_theme);
        return swipeRefresh;
    }

    protected void finish() {
        // getActivity returns null once the fragment is detached, so this and setResult only work
        // while attached.
        getActivity().finish();
    }

    protected void setResult(int resultCode) {
        getActivity().setResult(resultCode);
    }
}
