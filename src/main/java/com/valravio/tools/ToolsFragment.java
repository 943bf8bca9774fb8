/*
 * Adds a fragment to a container view of an activity in one committed transaction.
 */
package com.valravio.tools;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * 把 Fragment 放进页面的容器
 */
public class ToolsFragment {

    public static void addFragment(FragmentActivity activity, Fragment fragment, int containerId) {
        // add leaves any fragment already in the container in place; commit runs later and throws
        // if the activity has already saved its state.
        activity.getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
    }
}
