/*
 * Shows a two-column grid of goods from the goods/more_new endpoint, filtered by the keyword,
 * category and activity id in the launching intent, under a banner and three sort tabs. Each tab
 * resets page to 1, sets field and sort, and calls initData, which rebuilds the whole grid through
 * initRecycler. Scrolling to the end calls initLoadMore, which posts the next page and appends it
 * to the current adapter. The page, field and sort fields are shared by both request paths, so
 * load more always uses the sort chosen last. The banner starts with local drawables and, unless
 * AppName.isLuqijiu() is true, is replaced by server images from each page-1 reply.
 */
package com.velnemex.mall.UI;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velnemex.base.BaseActivity;
import com.velnemex.base.app.AppName;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.L;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.info.InfoSearch;
import com.velnemex.info.InfoSearchOut;
import com.velnemex.mall.R;
import com.velnemex.mall.adapter.RrgAdapterGoodsMores;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;

public class RrgGoodMoreActivity extends BaseActivity {
    private Banner             mGoodMoreBanner;
    /**
     * Current page: set back to 1 before every initData call, raised by initLoadMore, and lowered
     * again if that request fails.
     */
    private int                page     = 1;
    private RecyclerView       goodsMoreRecycler;
    /**
     * Replaced by initRecycler on every initData reply; initLoadMore compares against it to drop
     * replies made for an older list.
     */
    private RrgAdapterGoodsMores rrgAdapterGoodsMores;
    // sort field and sort direction sent to the server
    private int field = 1;
    private int sort = 1;
    /**
     * Keyword from the SEARCH_KER extra, sent on every request without the emptiness check applied
     * to cate and activityId.
     */
    private String mSearchData;
    private String cate;
    private String activityId;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rrg_activity_good_more);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
         // Missing extras leave these null; cate and activityId are then left out of each request.
         cate = intent.getStringExtra("cate");
         activityId = intent.getStringExtra("activity_id");
         title = intent.getStringExtra("title");
        mSearchData = intent.getStringExtra("SEARCH_KER");
        TextView titleView = (TextView) findViewById(R.id.title_text);
        titleView.setText(title);

        final TextView rrgBtn1 = (TextView) findViewById(R.id.rrg_btn1);
        final TextView rrgBtn2 = (TextView) findViewById(R.id.rrg_text_btn2);
        final TextView rrgBtn3 = (TextView) findViewById(R.id.rrg_text_btn3);
        final ImageView rrgBtn2Top = (ImageView) findViewById(R.id.rrg_btn2_top);
        final ImageView rrgBtn2Bottom = (ImageView) findViewById(R.id.rrg_btn2_bottom);
        final ImageView rrgBtn3Top = (ImageView) findViewById(R.id.rrg_btn3_top);
        final ImageView rrgBtn3Bottom = (ImageView) findViewById(R.id.rrg_btn3_bottom);

        // Local images are shown at once, so the banner has content before the first reply
        // arrives.
        mGoodMoreBanner = (Banner) findViewById(R.id.good_more_banner);
        if (AppName.isLuqijiu()) {
            initLuqijiuBanner(mGoodMoreBanner);
        } else {
            initGoodMoreBanner(mGoodMoreBanner);
        }

        // Selected tab text colour against the rest; the first tab starts selected to match the
        // default field = 1.
        final int unSel = Color.parseColor("#333333");
        final int sel = Color.parseColor("#DD4F4D");
        rrgBtn1.setTextColor(sel);
        rrgBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back to the default sort: field 1, sort 1, with both arrow pairs shown
                // unselected.
                page = 1;
                sort = 1;
                field = 1;
                rrgBtn2Top.setImageResource(R.drawable.rrg_top);
                rrgBtn3Top.setImageResource(R.drawable.rrg_top);
                rrgBtn2Bottom.setImageResource(R.drawable.rrg_bottom);
                rrgBtn3Bottom.setImageResource(R.drawable.rrg_bottom);

                rrgBtn1.setTextColor(sel);
                rrgBtn2.setTextColor(unSel);
                rrgBtn3.setTextColor(unSel);
                initData();
            }
        });
        findViewById(R.id.rrg_btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                // Another column starts over (descending first); the same column toggles.
                sort = field == 2 && sort == 2 ? 1 : 2;
                field = 2;
                // Only the active column shows an arrow state, so the other column's arrows are
                // reset.
                rrgBtn3Top.setImageResource(R.drawable.rrg_top);
                rrgBtn3Bottom.setImageResource(R.drawable.rrg_bottom);
                // Sort 1 lights the up arrow and sort 2 the down arrow; e.g. from the default, the
                // first tap gives sort 2 (down), the second gives 1 (up), the third gives 2 again.
                if (sort == 1) {
                    rrgBtn2Top.setImageResource(R.drawable.rrg_top_sel);
                    rrgBtn2Bottom.setImageResource(R.drawable.rrg_bottom);

                } else {
                    rrgBtn2Top.setImageResource(R.drawable.rrg_top);
                    rrgBtn2Bottom.setImageResource(R.drawable.rrg_bottom_sel);
                }
                rrgBtn1.setTextColor(unSel);
                rrgBtn2.setTextColor(sel);
                rrgBtn3.setTextColor(unSel);
                initData();
            }
        });

        findViewById(R.id.rrg_btn3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                // Another column starts over (descending first); the same column toggles.
                sort = field == 3 && sort == 2 ? 1 : 2;
                field = 3;
                rrgBtn2Top.setImageResource(R.drawable.rrg_top);
                rrgBtn2Bottom.setImageResource(R.drawable.rrg_bottom);
                // Same arrow mapping as the second tab: sort 1 up, sort 2 down.
                if (sort == 1) {
                    rrgBtn3Top.setImageResource(R.drawable.rrg_top_sel);
                    rrgBtn3Bottom.setImageResource(R.drawable.rrg_bottom);
                } else {
                    rrgBtn3Top.setImageResource(R.drawable.rrg_top);
                    rrgBtn3Bottom.setImageResource(R.drawable.rrg_bottom_sel);
                }
                rrgBtn1.setTextColor(unSel);
                rrgBtn2.setTextColor(unSel);
                rrgBtn3.setTextColor(sel);
                initData();
            }
        });

        // First load uses the defaults field 1, sort 1, page 1.
        initData();
    }

    /**
     * One local background image, shown until page-1 server images replace it.
     */
    private void initGoodMoreBanner(Banner banner) {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(R.drawable.rrg_good_more_bg);
        banner.isAutoPlay(true);
        banner.setDelayTime(5000);
        banner.setImages(list);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        banner.start();
    }

    /**
     * Called for each page-1 reply, restarting the banner with the returned path list.
     */
    private void initGoodMoreBanner(Banner banner,ArrayList<String> list) {

        banner.isAutoPlay(true);
        banner.setDelayTime(5000);
        banner.setImages(list);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        banner.start();
    }

    /**
     * Three fixed local images that stay in place, since both reply handlers skip the banner
     * update when AppName.isLuqijiu() is true.
     */
    private void initLuqijiuBanner(Banner banner) {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(R.drawable.icon_good_banenr_1);
        list.add(R.drawable.icon_good_banenr_2);
        list.add(R.drawable.icon_good_banenr_3);

        banner.isAutoPlay(true);
        banner.setDelayTime(5000);
        banner.setImages(list);
        banner.setBannerStyle(0);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        banner.start();
    }

    /**
     * Posts the page held in page with the current sort and filters and rebuilds the grid from the
     * reply; every caller sets page to 1 first. The callback overrides only onSuccess, so no code
     * here changes the grid after a failure.
     */
    private void initData() {

        ToolsHttpMap map = new ToolsHttpMap();
        map.put("field", field);
        map.put("sort", sort);
        map.put("page", page);
        map.put("keyword", mSearchData);
        if (!TextUtils.isEmpty(cate)){
            map.put("cate", cate);
        }
        if (!TextUtils.isEmpty(activityId)){
            map.put("activity_id", activityId);
        }

        ToolsHttp.post(context, "http://app.mall.example/api/goods/more_new", map, new HttpCallback<InfoSearchOut>() {
            @Override
            public void onSuccess(int code, String msg, InfoSearchOut data) {
                final ArrayList<InfoSearch> glist = data.getGlist();
                L.e("+++++++");
                // A new adapter drops the previous list and makes any load-more reply still in
                // flight for it stale.
                initRecycler(glist);
                // Page is 1 for every initData call, so the banner is refreshed on each sort
                // change.
                if (1 == page) {
                    if (!AppName.isLuqijiu()){
                        initGoodMoreBanner(mGoodMoreBanner,data.getBanner());
                    }
                }
            }
        });
    }

    /**
     * Creates a fresh adapter each time instead of updating the old one; that reference change is
     * what initLoadMore checks to discard stale replies.
     */
    private void initRecycler(ArrayList<InfoSearch> data) {

        goodsMoreRecycler = (RecyclerView) findViewById(R.id.rrg_goods_more);
        goodsMoreRecycler.setLayoutManager(new GridLayoutManager(this, 2));

        rrgAdapterGoodsMores = new RrgAdapterGoodsMores(R.layout.item_goods_more_item, data);
        goodsMoreRecycler.setAdapter(rrgAdapterGoodsMores);

        // Load more is bound to this adapter and recycler; BaseQuickAdapter calls it when the list
        // is scrolled to its end.
        rrgAdapterGoodsMores.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                initLoadMore();
            }
        }, goodsMoreRecycler);

        rrgAdapterGoodsMores.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's data, so positions also cover goods appended by load
                // more.
                InfoSearch buy9580Index = (InfoSearch) adapter.getData().get(position);
                ToolsSkip.toGoodsDetails(context,buy9580Index.getDbgd_id(),buy9580Index.getDbgd_type());
            }
        });
    }

    private void initLoadMore() {

        // Raised before posting, so the request asks for the next page with the same field, sort
        // and filters as the current grid.
        page += 1;

        ToolsHttpMap map = new ToolsHttpMap();
        map.put("field", field);
        map.put("sort", sort);
        map.put("page", page);
        map.put("keyword", mSearchData);
        if (!TextUtils.isEmpty(cate)){
            map.put("cate", cate);
        }
        if (!TextUtils.isEmpty(activityId)){
            map.put("activity_id", activityId);
        }

        final RrgAdapterGoodsMores adapter = rrgAdapterGoodsMores;  //换了排序后旧的回复不再用
        ToolsHttp.post(context, "http://app.mall.example/api/goods/more_new", map, new HttpCallback<InfoSearchOut>() {
            @Override
            public void onSuccess(int code, String msg, InfoSearchOut data) {
                if (adapter != rrgAdapterGoodsMores) return;
                if (1 == page) {
                    if (!AppName.isLuqijiu()){
                        initGoodMoreBanner(mGoodMoreBanner,data.getBanner());
                    }
                }
                final ArrayList<InfoSearch> glist = data.getGlist();
                // A page holds 10 goods: exactly 10 appends and keeps load more active, 1 to 9
                // appends and ends the list, 0 just ends it; e.g. a reply of 4 goods is appended
                // and no further page is requested.
                if (page == 1 && glist.size() != 10) {
                    rrgAdapterGoodsMores.addData(glist);
                    rrgAdapterGoodsMores.loadMoreEnd();
                } else if (glist.size() == 10) {
                    rrgAdapterGoodsMores.addData(glist);
                    rrgAdapterGoodsMores.loadMoreComplete();
                } else if (glist.size() > 0 && glist.size() < 10) {
                    rrgAdapterGoodsMores.addData(glist);
                    rrgAdapterGoodsMores.loadMoreEnd();
                } else {
                    rrgAdapterGoodsMores.loadMoreEnd();
                }

            }

            @Override
            public void onError(int code, String msg, Throwable throwable) {
                super.onError(code, msg, throwable);
                // A stale failure must leave page alone, because the newer list has already reset
                // it to 1.
                if (adapter != rrgAdapterGoodsMores) return;
                // The page is asked for again when the list reaches its end once more.
                page -= 1;
                rrgAdapterGoodsMores.loadMoreFail();
            }
        });
    }
}
