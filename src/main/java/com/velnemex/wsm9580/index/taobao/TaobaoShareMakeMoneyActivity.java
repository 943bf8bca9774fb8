/*
 * Fetches share data for the goods id from the intent extra "goodsId", then shows it in two tabs,
 * one for the text command and one for the picture. The fragments are created only inside a
 * successful callback with a non-null result, and initView wires the ViewPager and TabLayout only
 * at that point, so the pager stays without an adapter until the reply arrives. FragmentAdapter
 * reads mFragments and tabTitle by the same position, so the fragment order must follow the title
 * order. setIndicator is queued on the tab layout 100 ms after the tabs are bound.
 */
package com.velnemex.wsm9580.index.taobao;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.wsm9580.index.R;
import com.velnemex.wsm9580.index.info.InfoShareGoods;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享赚钱
 */

public class TaobaoShareMakeMoneyActivity extends BaseActivity {

  // 设置Tab的标题内容
  public String[] tabTitle = {"分享淘口令", "分享图片"};
  /**
   * Filled in onSuccess in tab order: the word fragment at index 0 and the picture fragment at
   * index 1, matching tabTitle.
   */
  private List<Fragment> mFragments = new ArrayList<>();
  private TextView mTvGuize;

  private String mGoodsID;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_taobao_share_make_money);
    mGoodsID = getIntent().getStringExtra("goodsId");
    setTitleText("分享赚钱");
    mTvGuize = (TextView) findViewById(R.id.tv_guize);
    initData();
  }

  private void initData() {
    ToolsHttpMap params = new ToolsHttpMap();
    params.put("goods_id", mGoodsID);
    ToolsHttp.post(this, "http://app.example/api/MikeGoods/share", params, new HttpCallback<InfoShareGoods>() {
      @Override
      public void onSuccess(int state, String msg, InfoShareGoods extras) {
        // With a null result no fragments are added and initView is never called, so the screen
        // shows no tabs.
        if (extras != null) {
          // 分享
          mFragments.add(TaobaoShareWordFragment.newInstance(extras));
          // 图片
          mFragments.add(TaobaoSharePictureFragment.newInstance(extras));
          // Called only after both fragments exist, because the adapter below indexes mFragments
          // directly.
          initView();
        }
      }
    });
  }

  private void initView() {

    final TabLayout tabLayout = (TabLayout) findViewById(R.id.tablayout);
    final ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
    viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager()));
    // setupWithViewPager creates one tab per page and names it from getPageTitle.
    tabLayout.setupWithViewPager(viewPager);

    // Queued 100 ms later on the UI thread, after setupWithViewPager has already created the tabs.
    tabLayout.postDelayed(new Runnable() {
      @Override
      public void run() {
        setIndicator(tabLayout);
      }
    }, 100);

  }


  class FragmentAdapter extends FragmentPagerAdapter {

    public FragmentAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      return mFragments.get(position);
    }

    @Override
    public int getCount() {
      // The count comes from the titles, so mFragments must hold at least as many entries, or
      // getItem goes out of range.
      return tabTitle.length;
    }

    // ViewPager与TabLayout绑定后，这里获取到PageTitle就是Tab的Text
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
      return tabTitle[position];
    }
  }
}
