/*
 * Hosts a decoration plan screen for the InfoMineDecora passed in under the "wannooData" extra.
 * onCreate titles the page, sets up the commit button and fills the five tab titles. It then adds
 * one WannooDecorationProjectFragment, given that same data, into the ln_container view. A
 * ViewPager setup method can instead build one fragment per title, with TabLayout tabs named from
 * titleList.
 */
package com.velnemex.mine.activity.mydecoration;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.valravio.tools.ToolsFragment;
import com.velnemex.base.BaseActivity;
import com.velnemex.mine.R;
import com.velnemex.mine.info.InfoMineDecora;

import java.util.ArrayList;
import java.util.List;

public class WannooDecorationProjectActivity extends BaseActivity {

    // 装修效果图 / 基础硬装 / 风格组材包 / 综合服务包 / 工程单列包
    List<String> titleList = new ArrayList<>();
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private TextView    mTvCommit;
    private InfoMineDecora mInfoMineDecora;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_decoration);
        // This must be read before the fragment is built, because the fragment's request uses
        // this object.
        mInfoMineDecora = getIntent().getParcelableExtra("wannooData");
        setTitleText("我的家装方案");
        initView();
        // Adds the five titles to titleList. The pager adapter reads its page count and page
        // titles from this list, so it must be filled before that adapter is attached.
        initList();
        WannooDecorationProjectFragment projectFragment = new WannooDecorationProjectFragment();
        // Must run before the fragment is added, so the fragment already holds its data when it
        // starts.
        projectFragment.setData(mInfoMineDecora);
        ToolsFragment.addFragment(this,projectFragment,R.id.ln_container);
    }

    private void initView() {
        mTvCommit = (TextView) findViewById(R.id.tv_commit);
        //提交方案
        mTvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void initViewpager() {
        mTabLayout = (TabLayout) findViewById(R.id.tablayout);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        // FragmentPagerAdapter calls getItem once per position it needs. Each call creates a new
        // fragment that shares mInfoMineDecora and gets the title at that position.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                WannooDecorationProjectFragment fragment = new WannooDecorationProjectFragment();
                fragment.setData(mInfoMineDecora);
                // The modulo keeps the index inside titleList. getCount returns the list size, so
                // with five titles positions run 0 to 4 and map to themselves; position 2 gives
                // 风格组材包.
                fragment.setTitle(titleList.get(position % titleList.size()));
                return fragment;
            }

            @Override
            public int getCount() {
                return titleList.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titleList.get(position % titleList.size());
            }
        });
        // TabLayout builds one tab per adapter page and names each tab from getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);

    }

    /**
     * The order of the adds sets the tab order, left to right.
     */
    private void initList() {
        titleList.add("装修效果图");
        titleList.add("基础硬装");
        titleList.add("风格组材包");
        titleList.add("综合服务包");
        titleList.add("工程单列包");

    }
}
