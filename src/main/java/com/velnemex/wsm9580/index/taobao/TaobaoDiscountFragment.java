/*
 * Shows discount coupon categories as tabs: the category list is fetched from the server, copied
 * into two parallel lists, and turned into one TaobaoDiscountTuijianFragment page per category
 * inside a ViewPager linked to a TabLayout. mCurrentPos follows the selected page, whether it was
 * chosen by swiping or from the grid popup, and is handed to each new TabGridPop. A tap on the
 * search text opens the search screen with a taobao type.
 */
package com.velnemex.wsm9580.index.taobao;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velnemex.base.BaseFragment;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.L;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.user.search.WannooSearchActivity2;
import com.velnemex.wsm9580.index.R;
import com.velnemex.wsm9580.index.info.taobao.InfoDiscount;
import com.velnemex.wsm9580.index.taobao.dialog.TabGridPop;

import java.util.ArrayList;
import java.util.List;

/**
 * 淘宝优惠券
 */
public class TaobaoDiscountFragment extends BaseFragment {
    private TextView mTvSearch;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;

    private LinearLayout mLnTabGrid;

    /**
     * Index of the page shown in the ViewPager; updated by page selection and by the popup's
     * callback, and passed to TabGridPop whenever one is built.
     */
    private int mCurrentPos;

    //tab Data
    private List<String> titleList = new ArrayList<>();
    /**
     * Category ids, kept index-aligned with titleList so that id i belongs to the tab titled
     * titleList.get(i).
     */
    private List<Integer> idList = new ArrayList<>();

    /**
     * True while no popup is showing; initPop reads it to choose between showing and dismissing,
     * and the dismiss listener sets it back.
     */
    private boolean isShow = true;
    private TabGridPop mPop;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_taobao_discount;
    }

    @Override
    protected void init() {
        // setTabData, reached from the request's success callback, needs mViewPager, so the views
        // set up in initView must exist by the time the response is handled.
        initData();
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mTvSearch = (TextView) findViewById(R.id.wannoo_index_top_center_text);
        mLnTabGrid = (LinearLayout) findViewById(R.id.ln_tab_grid);
        mTabLayout = (TabLayout) findViewById(R.id.tablayout);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        // Linking here makes the tabs follow whatever adapter setTabData installs later, using its
        // getPageTitle for the labels.
        mTabLayout.setupWithViewPager(mViewPager);

        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), WannooSearchActivity2.class).putExtra("AC_TYPE", "taobao"));
            }
        });


        mLnTabGrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPop();
            }
        });
    }

    /**
     * 展示用户选择的分类的POP
     */
    private void initPop() {
        // A new popup is built on every click from the current titleList, so categories loaded
        // since the last open are shown; a click while one is open closes that one.
        final TabGridPop shown = mPop;
        mPop = new TabGridPop(getActivity(), titleList, mCurrentPos);
        mPop.setListener(new TabGridPop.ItTabPop() {
            @Override
            public void setTabPosition(int position) {
               // Storing the choice here as well as in onPageSelected means the next popup is
               // built with this position.
               mCurrentPos = position;
               mViewPager.setCurrentItem(position);
                mPop.dismiss();
            }
        });
        // The first click shows the new popup under the tabs; a click while one is showing
        // dismisses the earlier popup held in shown, and the newly built one is not shown.
        if (isShow) {
            isShow = false;
            mPop.showAsDropDown(mTabLayout);
        } else {
            isShow = true;
            shown.dismiss();
        }
        // Any dismissal, whether by a selection or by the second click, resets isShow so the next
        // click shows a popup again.
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShow = true;
            }
        });
    }

    /**
     * 加载数据
     */
    private void initData() {
        String url = "http://app.example/api/mike/index";

         ToolsHttp.post(context, url, new HttpCallback<InfoDiscount>() {
            @Override
            public void onSuccess(int code, String msg, InfoDiscount infoDiscount) {
                L.e("taobao" + infoDiscount);
                // Categories must be stored first, because setTabData reads titleList and idList
                // to build the pages.
                setCategory(infoDiscount);
                setTabData();
            }

             @Override
             public void onError(int code, String msg, Throwable t) {
                 ToolsToast.showToast(msg);
             }
         });
    }

    /**
     * 设置TabLayout和ViewPager
     */
    private void setTabData() {
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager());
        // One page per category, each created with that category's id; an empty category list
        // leaves the pager with no pages.
        for (int i = 0; i < titleList.size(); i++) {
            adapter.addFragment(TaobaoDiscountTuijianFragment.newInstance(idList.get(i)), titleList.get(i));
        }
        mViewPager.setAdapter(adapter);

        // Only onPageSelected does anything: it records the current page for the grid popup.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
               mCurrentPos =i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * 取出并设置分类信息
     * @param infoDiscount
     */
    private void setCategory(InfoDiscount infoDiscount) {
        // Clearing first makes a repeated load replace the tabs rather than append to them.
        idList.clear();
        titleList.clear();
        List<InfoDiscount.CategoryBean> category = infoDiscount.getCategory();
        for (int i = 0; i < category.size(); i++) {
            titleList.add(category.get(i).getName());
            // Adding to both lists in the same pass keeps them the same length and index-aligned.
            idList.add(Integer.valueOf(category.get(i).getCatid()));
        }
    }

    /**
     * Holds prebuilt fragments and titles in two parallel lists filled by addFragment; getItem
     * hands back the stored instance instead of creating one.
     */
    public class FragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments;
        private List<String> mFragmentTitle;
        public FragmentAdapter(FragmentManager fm) {
            super(fm);
            mFragments = new ArrayList<>();
            mFragmentTitle = new ArrayList<>();
        }

        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }

        /**
         * Fragment and title are appended together, so position i in getItem and getPageTitle
         * refers to the same page.
         */
        public void addFragment(Fragment fragment,String title){
            mFragments.add(fragment);
            mFragmentTitle.add(title);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitle.get(position);
        }
    }
}
