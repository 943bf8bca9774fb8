package com.velnemex.mall;

import android.app.Activity;
import android.content.Intent;

import com.velnemex.AppTest;
import com.velnemex.mall.UI.Buy9580SpecDialog;
import com.velnemex.mall.UI.GoodsDetailActivity;

/** Helpers of the mall tests: a page's texts, goods and their spec choice. */
public abstract class MallTest extends AppTest {

    static String texts(Activity activity) {
        return texts(layout(activity)).toString();
    }

    static GoodsDetailActivity detail(String goodsId) {
        return start(GoodsDetailActivity.class, new Intent().putExtra("goodsId", goodsId));
    }

    /** Opens the goods' spec choice from its detail page and picks these values. */
    static Buy9580SpecDialog spec(String goodsId, String... values) {
        GoodsDetailActivity detail = detail(goodsId);
        click(detail, R.id.buy9580_layout_spec);
        Buy9580SpecDialog spec = next(detail, Buy9580SpecDialog.class);
        for (String value : values) clickText(spec, value);
        return spec;
    }
}
