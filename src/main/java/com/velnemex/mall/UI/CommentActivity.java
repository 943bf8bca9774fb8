/*
 * Lists the reviews of one goods item, loading further pages as the user scrolls and treating a
 * short page as the end. The goods id arrives as the wannooData extra, and without it the screen
 * stops before building the list. Each row shows the reviewer, date, spec, text, an optional
 * seller reply and a strip of inflated image views.
 */
package com.velnemex.mall.UI;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnemex.base.BaseActivity;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.info.InfoGoodsDetail;
import com.velnemex.mall.R;
import com.velnemex.mall.port.MallPort;

import java.util.ArrayList;

/**
 * 商品评价列表
 */
public class CommentActivity extends BaseActivity {

    private String goodsId;
    private int page;
    private BaseQuickAdapter<InfoGoodsDetail.CommentListBean, BaseViewHolder> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_activity_list);
        setTitleText("商品评价");
        goodsId = getIntent().getStringExtra("wannooData");
        // An empty or missing id ends setup here, so mAdapter stays null and initData is never
        // reached.
        if (TextUtils.isEmpty(goodsId)) {
            showDataErrorMustFinish();
            return;
        }
        RecyclerView recycler = (RecyclerView) findViewById(R.id.mall_list);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new BaseQuickAdapter<InfoGoodsDetail.CommentListBean, BaseViewHolder>(R.layout.mall_item_comment, null) {
            @Override
            protected void convert(BaseViewHolder helper, InfoGoodsDetail.CommentListBean item) {
                ToolsImage.loaderCircle(context, item.getUser_headimgurl(), (ImageView) helper.getView(R.id.mall_comment_head));
                helper.setText(R.id.mall_comment_name, item.getUser_nickname());
                helper.setText(R.id.mall_comment_date, item.getGdc_create_date());
                helper.setText(R.id.mall_comment_spec, item.getGdc_spec_str());
                helper.setText(R.id.mall_comment_content, item.getGdc_contents());
                // An empty reply gives blank text rather than a label prefix with nothing after
                // it.
                helper.setText(R.id.mall_comment_reply, TextUtils.isEmpty(item.getGdc_reply()) ? "" : "商家回复：" + item.getGdc_reply());
                LinearLayout images = helper.getView(R.id.mall_comment_images);
                // Rows are recycled, so the previous item's image views must be cleared before
                // this item's images are added.
                images.removeAllViews();
                for (Object url : item.getGdc_images()) {
                    ImageView image = (ImageView) LayoutInflater.from(context).inflate(R.layout.wannoo_item_order_appraise_image, images, false);
                    // Image entries are typed Object; String.valueOf turns each into the URL
                    // string the loader takes.
                    ToolsImage.loader(context, String.valueOf(url), image);
                    images.addView(image);
                }
            }
        };
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initData();
            }
        }, recycler);
        recycler.setAdapter(mAdapter);
        initData();
    }

    private void initData() {
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("goods_id", goodsId);
        // Pre-increment: page 0 becomes 1 on the first call, and each later load-more asks for the
        // next page.
        map.put("page", ++page);
        ToolsHttp.post(context, MallPort.COMMENT, map, new HttpCallback<ArrayList<InfoGoodsDetail.CommentListBean>>() {
            @Override
            public void onSuccess(int code, String msg, ArrayList<InfoGoodsDetail.CommentListBean> data) {
                mAdapter.addData(data);
                // Fewer than 10 rows means there is no further page, while exactly 10 keeps
                // load-more active.
                if (data == null || data.size() < 10) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(int code, String msg, Throwable throwable) {
                super.onError(code, msg, throwable);
                // Undoes the increment so the next retry fetches the same failed page.
                page--;
                mAdapter.loadMoreFail();
            }
        }, page == 1);
    }
}
