/*
 * Shows a mall screen whose tabs come from one category request. On success the category names and
 * ids are stored as parallel lists, and each pair becomes a TaobaoMallTuijianFragment page in a
 * ViewPager bound to the TabLayout. A search label opens the search screen with AC_TYPE "mall",
 * and a grid button opens a TabGridPop listing the same titles; picking one moves the pager.
 * mCurrentPos is shared by the pager listener and the popup, so each starts from the page the
 * other last chose, and isShow lets the grid button toggle the popup.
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
import com.velnemex.wsm9580.index.info.taobao.InfoMall;
import com.velnemex.wsm9580.index.taobao.dialog.TabGridPop;

import java.util.ArrayList;
import java.util.List;

/**
 * 淘宝商城
 */

public class TaobaoMallFragment extends BaseFragment {
    private TextView mTvSearch;
    private LinearLayout mLnTabGrid;
    private TabLayout mTabLayout;
    /**
     * Names and ids share indexes: entry i of titleList is the tab title for the category whose id
     * is entry i of idList, and setCategory fills both together.
     */
    private List<String> titleList = new ArrayList<>();
    private List<Integer> idList = new ArrayList<>();
    private TabGridPop mPop;
    private ViewPager mViewPager;
    private int mCurrentPos;
    private boolean isShow = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_taobao_mall;
    }

    @Override
    protected void init() {
        // initData only issues the request; its success path calls setTabData, which uses the
        // mViewPager that initView assigns.
        initData();
        initView();
    }

    private void initData() {
        ToolsHttp.post(context, "https://app.mall-host.example/api/mall/newindex", new HttpCallback<InfoMall>() {
            @Override
            public void onSuccess(int code, String msg, InfoMall response) {
                L.e("taobao" + response);
                setCategory(response);
                setTabData();
            }

            @Override
            public void onError(int code, String msg, Throwable e) {
                ToolsToast.showToast(msg);
            }
        }, false);
    }


    private void initView() {
        mTvSearch = (TextView) findViewById(R.id.wannoo_index_top_center_text);
        mLnTabGrid = (LinearLayout) findViewById(R.id.ln_tab_grid);
        mTabLayout = (TabLayout) findViewById(R.id.tablayout);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        // Binding here lets the tabs be rebuilt from the adapter's page titles once setTabData
        // installs the adapter.
        mTabLayout.setupWithViewPager(mViewPager);
        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), WannooSearchActivity2.class).putExtra("AC_TYPE", "mall"));
            }
        });
        mLnTabGrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPop();
            }
        });

    }

    private void initPop() {
        // A new popup is built on every tap, seeded with mCurrentPos so it marks the tab the pager
        // is on; a tap while one is open closes that one.
        final TabGridPop shown = mPop;
        mPop = new TabGridPop(getActivity(), titleList, mCurrentPos);
        mPop.setListener(new TabGridPop.ItTabPop() {
            @Override
            public void setTabPosition(int postion) {
                mCurrentPos = postion;
                mViewPager.setCurrentItem(postion);
                mPop.dismiss();
            }
        });
        // isShow is true while no popup is open. The first tap shows the new popup below the tab
        // strip; a second tap closes the earlier one and leaves the new one unshown.
        if (isShow) {
            isShow = false;
            mPop.showAsDropDown(mTabLayout);
        } else {
            isShow = true;
            shown.dismiss();
        }
        // Any dismissal, from an item pick or otherwise, sets isShow back, so the next tap opens a
        // popup again.
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShow = true;
            }

        });
    }

    private void setTabData() {
        // Builds one page per category in list order, so page i carries idList[i] and
        // titleList[i]; an empty category list gives an empty pager.
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager());
        for (int i = 0; i < titleList.size(); i++) {
            adapter.addFragment(TaobaoMallTuijianFragment.newInstance(idList.get(i)), titleList.get(i));
        }
        mViewPager.setAdapter(adapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps mCurrentPos in step with swipes and tab taps, so the popup marks the page
                // actually shown.
                mCurrentPos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Pages and titles are held in parallel lists that addFragment fills before the adapter is
     * set; getItem and getPageTitle index them by position, and getCount follows the page list.
     */
    public class FragmentAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragments = new ArrayList<>();
        private List<String> mFragmentTitle = new ArrayList<>();

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }


        public void addFragment(Fragment fragment, String title) {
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

    private void setCategory(InfoMall infoMall) {
        // Both lists are cleared first, so a repeated response replaces them rather than
        // appending; each id is parsed with Integer.valueOf as it is added.
        idList.clear();
        titleList.clear();
        List<InfoMall.CategoryBean> category = infoMall.getCategory();
        for (int i = 0; i < category.size(); i++) {
            titleList.add(category.get(i).getCatname());
            idList.add(Integer.valueOf(category.get(i).getCatid()));
        }
    }
}
