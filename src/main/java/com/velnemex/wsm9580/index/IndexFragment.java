/*
 * Shows the mall home page as one scrolling list: it fetches the index data, then pages of
 * recommended goods, and hands both to AdapterIndex. init wires the views and builds the adapter
 * before the first request, because every network callback writes to mAdapter. The page field is
 * shared by the scroll listener, which advances it, and getRecommend, which sends it; a successful
 * index load resets it to 1. Taps inside the list come back through OnItemClickListenerIndex as a
 * URL or a numeric code that picks the screen to open.
 */
package com.velnemex.wsm9580.index;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velnemex.base.BaseFragment;
import com.velnemex.base.enu.EnumListMore;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.ToolsText;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.base.user.search.WannooSearchActivity2;
import com.velnemex.base.user.search.WannooSearchHelper;
import com.velnemex.base.user.web.WebIdentifyName;
import com.velnemex.wsm9580.index.adapter.index.AdapterIndex;
import com.velnemex.wsm9580.index.adapter.index.OnItemClickListenerIndex;
import com.velnemex.wsm9580.index.info.InfoIndex;
import com.velnemex.wsm9580.index.info.InfoIndexButton;
import com.velnemex.wsm9580.index.info.InfoIndexFoot;
import com.velnemex.wsm9580.index.info.InfoIndexRecommend;

import java.util.List;

public class IndexFragment extends BaseFragment {

    /**
     * Name passed to both the page start and page end tracking calls, so the two calls use the
     * same string.
     */
    private final String pageName = "商城首页";
    private AdapterIndex mAdapter;
    /**
     * Page of recommended goods to request next; it starts at 1, is reset to 1 after each index
     * load, and is raised by the scroll listener before the next page is asked for.
     */
    private int page = 1;

    @Override
    public void onResume() {
        super.onResume();
        ToolsUmeng.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        ToolsUmeng.onPageEnd(pageName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wannoo_fragment_index;
    }

    @Override
    protected void init() {
        // initView must run first: it creates mAdapter, which the callbacks in initData
        // dereference.
        initView();
        initData();
    }

    private void initData() {
        // Loads the top of the page (banners, nav buttons and blocks); the recommended goods are
        // only requested after this succeeds.
        ToolsHttp.post(context, "http://app.shop.example/api/Mall/index", new HttpCallback<InfoIndex>() {

            @Override
            public void onDialogShow() {
                super.onDialogShow();
                // While the request runs, the more row at the bottom of the list shows its loading
                // state.
                mAdapter.setMoreMode(EnumListMore.LOADING);
            }

            @Override
            public void onError(int error_code, String error_info, Throwable e) {
                // On failure the more row shows its error state; tapping it reports code 999,
                // which calls getRecommend and does not repeat this index request.
                mAdapter.setMoreMode(EnumListMore.ERROR);
            }

            @Override
            public void onSuccess(int error_code, String error_info, InfoIndex info) {
                // setData also clears the old goods, so the page counter restarts at 1 and the
                // first page of goods is fetched again.
                mAdapter.setData(info);
                page = 1;
                getRecommend();
            }
        });
    }

    private void getRecommend() {
        ToolsHttpMap map = new ToolsHttpMap();
        // Sends the current page number; the scroll listener advances page before calling, while a
        // tap on the more row calls again with the unchanged value, so a failed page is requested
        // again.
        map.put("page", page);
        ToolsHttp.post(context, "http://app.shop.example/api/mall/index_goods", map, new HttpCallback<InfoIndexRecommend>() {

            @Override
            public void onDialogShow() {
                super.onDialogShow();
                mAdapter.setMoreMode(EnumListMore.LOADING);
            }

            @Override
            public void onError(int error_code, String error_info, Throwable e) {
                mAdapter.setMoreMode(EnumListMore.ERROR);
            }

            @Override
            public void onSuccess(int i, String s, InfoIndexRecommend info) {
                List<InfoIndexFoot> list = info.getGoods_list();
                // Only the first page sets the price display flag for the goods grid and rebinds
                // the goods title row; later pages just append.
                if (1 == page)
                    mAdapter.addFoot(info.getPrice_display(), list);
                else
                    mAdapter.addFoot(list);
            }
        }, false);
    }

    private void initView() {
        final View centerView = inflate.findViewById(R.id.wannoo_index_top_center);
        final View rightView = inflate.findViewById(R.id.wannoo_index_top_right);
        final ImageView leftView = (ImageView) inflate.findViewById(R.id.wannoo_index_top_left);
        centerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request code lets the search helper in onActivityResult recognise this
                // result.
                startActivityForResult(new Intent(getActivity(), WannooSearchActivity2.class), WannooSearchHelper.REQUEST_SEARCH);
            }
        });
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToolsSkip.toActivity(context, WebIdentifyName.category);
            }
        });
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToolsSkip.toActivity(context, WebIdentifyName.cart);
            }
        });
        // A type of 1 hides the right button and gives the search box a right margin; any other
        // positive value sets the cart listener on the left icon again; 0 or less leaves the top
        // bar as laid out.
        int type = ToolsText.getInt("0");
        if (type > 0) {
            if (1 == type) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) centerView.getLayoutParams();
                rightView.setVisibility(View.GONE);
                params.rightMargin = (int) getResources().getDimension(R.dimen.d13);
                centerView.setLayoutParams(params);
            } else {
                leftView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToolsSkip.toActivity(context, WebIdentifyName.cart);
                    }
                });
            }
        }

        final SwipeRefreshLayout mSwipe = initSwipe(inflate, R.id.wannoo_index_swipe);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                initData();
                // The spinner is hidden at once; the reload's progress is shown by the more row
                // instead.
                mSwipe.setRefreshing(false);
            }
        });

        mAdapter = new AdapterIndex(new OnItemClickListenerIndex() {

            @Override
            public void onWebClick(String url) {
                ToolsSkip.toActivityByUrl(context, url);
            }

            @Override
            public void onOtherClick(int type, int position, InfoIndexButton button) {
                //type == 777，证明了按钮获取商品列表，跳转到商品列表页
                //type == 666,证明了是活动商品列表，跳转到商品列表页
                //type == 999,证明是结尾加载更多

                Intent intent = new Intent();
                if (999 == type) {
                    //结尾的加载更多
                    getRecommend();
                } else if (888 == type) {
                    // The target activity is named by a string within this app's package, so the
                    // launch needs no compile-time reference to its class; code 888 opens it with
                    // no extras.
                    intent.setClassName(Tools.getApplicationId(), "com.velnemex.mall.UI.RrgGoodMoreActivity");
                    startActivity(intent);
                } else if (777 == type) {
                    //跳转到商品列表，需要传递商品分类ID和标题
                    intent.setClassName(Tools.getApplicationId(), "com.velnemex.mall.UI.RrgGoodMoreActivity");
                    intent.putExtra("cate", button.getType_id());
                    intent.putExtra("title", button.getText());
                    startActivity(intent);
                } else if (666 == type) {
                    //跳转到活动商品列表，需要传递活动id
                    intent.setClassName(Tools.getApplicationId(), "com.velnemex.mall.UI.RrgGoodMoreActivity");
                    intent.putExtra("activity_id", button.getType_id());
                    intent.putExtra("title", button.getText());
                    startActivity(intent);
                }

            }
        });

        // Two-column grid: each recommended goods cell takes one column, so goods sit two per row,
        // while the head, blocks, title and more row span both columns.
        final GridLayoutManager manager = new GridLayoutManager(context, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mAdapter.isGrid(position) ? 1 : manager.getSpanCount();
            }
        });

        RecyclerView recycler = (RecyclerView) inflate.findViewById(R.id.wannoo_index_recycler);
        recycler.setLayoutManager(manager);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example with 3 blocks and 10 goods on page 1: goods fill positions 5 to 14 and
                // the more row is 15, so once 15 is visible page becomes 2 and the next page is
                // requested; the threshold then moves to 25, so later scroll events do not fire
                // again until more goods arrive.
                int position = manager.findLastVisibleItemPosition();
                if (mAdapter.isCanNeedFoot(position, page)) {
                    page++;
                    getRecommend();
                }
            }
        });
        recycler.setAdapter(mAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The helper extracts a keyword from the search screen's result; if it is empty or absent,
        // nothing is shown.
        String keyword = WannooSearchHelper.getSearchStr(requestCode, resultCode, intent);
        if (!TextUtils.isEmpty(keyword)) {
            ToolsToast.showToast("跳转搜索" + keyword);
        }
    }
}
