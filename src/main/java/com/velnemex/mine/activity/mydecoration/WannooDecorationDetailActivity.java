/*
 * Loads the details of one decoration plan and shows one group of its images, chosen by the
 * imgType extra. onCreate reads the plan bean, from id, from type and image type, sets a title for
 * types 1 to 3, then requests the plan details. The response goes to setImageData, which picks the
 * plan, hydropower or space image list for the same type and inflates one image row per URL.
 */
package com.velnemex.mine.activity.mydecoration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.L;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.mine.R;
import com.velnemex.mine.info.InfoMineDecoraDetail;
import com.velnemex.mine.info.InfoMineDecoraProject;

import java.util.List;

/**
 * 方案详情
 */
public class WannooDecorationDetailActivity extends BaseActivity {
    private int mImgType;
    private InfoMineDecoraProject.SpaceImgsArrayBean mBean;
    private String mFromID;
    private String mFromType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_decoration_detail);
        mBean = getIntent().getParcelableExtra("wannooData");
        mFromID = getIntent().getStringExtra("fromID");
        mFromType = getIntent().getStringExtra("fromType");
        // Defaults to 1 when the extra is missing; a value outside 1 to 3 leaves the title unset
        // and adds no images in setImageData.
        mImgType = getIntent().getIntExtra("imgType",1);
        switch (mImgType) {
            case 1:
                setTitleText("家装平面图");
                break;
            case 2:
                setTitleText("家装水电图");
                break;
            case 3:
                setTitleText("空间效果图");
                break;
        }
        initData();

    }

    private void initData() {
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("from_id", mFromID);
        map.put("from_type", mFromType);
        map.put("plan_type", "1");
        // The plan's space id is sent as plan_id.
        map.put("plan_id", mBean.getSpace_id());
        ToolsHttp.post(context, "https://app.shop.example/api/guanjia/getPlanDtails", map, new HttpCallback<InfoMineDecoraDetail>() {
            @Override
            public void onSuccess(int code, String msg, InfoMineDecoraDetail infos) {
                L.e("initData" + infos);
                setImageData(infos);

            }
        });
    }

    private void setImageData(InfoMineDecoraDetail data) {
        LinearLayout ln_img_parent = (LinearLayout) findViewById(R.id.img_parent);
        // The same image type that picked the title picks the list; each case clears the container
        // first, so a reload replaces the images instead of adding to them.
        switch (mImgType) {
            case 1:
                List<String> plan_img_arr = data.getSpace_plan_img_arr();
                ln_img_parent.removeAllViews();
                for (int i = 0; i < plan_img_arr.size(); i++) {
                    // Each URL gets its own inflated item_imge row, loaded through ToolsImage and
                    // appended in list order; an empty list leaves the container empty.
                    View view = LayoutInflater.from(this).inflate(R.layout.item_imge, null);
                    ImageView image = (ImageView) view.findViewById(R.id.image);
                    ToolsImage.loader(this, plan_img_arr.get(i), image);
                    ln_img_parent.addView(view);
                }
                break;
            case 2:
                List<String> hydripower_img_arr = data.getSpace_hydropower_img_arr();
                ln_img_parent.removeAllViews();
                for (int i = 0; i < hydripower_img_arr.size(); i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_imge, null);
                    ImageView image = (ImageView) view.findViewById(R.id.image);
                    ToolsImage.loader(this, hydripower_img_arr.get(i), image);
                    ln_img_parent.addView(view);
                }
                break;
            case 3:
                List<String> space_img_arr = data.getSpace_space_img_arr();
                ln_img_parent.removeAllViews();
                for (int i = 0; i < space_img_arr.size(); i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_imge, null);
                    ImageView image = (ImageView) view.findViewById(R.id.image);
                    ToolsImage.loader(this, space_img_arr.get(i), image);
                    ln_img_parent.addView(view);
                }
                break;
        }


    }
}
