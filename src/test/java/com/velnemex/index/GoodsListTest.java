/*
 * Follows a home block's more link into the goods list. It checks the banner's page count, paging
 * ten goods at a time, the sort buttons with their arrow images, and opening a goods detail. The
 * h1000dp screen decides how many rows are laid out. goodsNames and the click on the third child
 * only see those rows.
 */
package com.velnemex.index;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.velnemex.AppTest;
import com.velnemex.base.R;
import com.velnemex.base.user.main.WannooMainActivity;
import com.velnemex.mall.UI.RrgGoodMoreActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static com.velnemex.index.HomeTest.goodsNames;
import static com.velnemex.index.HomeTest.scrollToEnd;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** The goods list, reached from a home block's "more". */
@Config(qualifiers = "h1000dp")
public class GoodsListTest extends AppTest {

    @Test
    public void goodsListSortsPagesAndOpensGoods() {
        WannooMainActivity main = start(WannooMainActivity.class);
        ((RecyclerView) main.findViewById(R.id.wannoo_index_recycler)).scrollToPosition(5);
        waitHttp();
        main.findViewById(R.id.wannoo_list_index_body5_more).performClick();
        RrgGoodMoreActivity list = next(main, RrgGoodMoreActivity.class);
        RecyclerView recycler = (RecyclerView) list.findViewById(R.id.rrg_goods_more);
        assertEquals(2, viewPager(list.findViewById(R.id.good_more_banner)).getAdapter().getCount());
        assertEquals(10, recycler.getAdapter().getItemCount());
        scrollToEnd(recycler); // the last item shows: the next page
        assertEquals(20, recycler.getAdapter().getItemCount());
        scrollToEnd(recycler);
        // The stub list holds 25 goods, so the count goes 10, then 20, then 25 with a last page of
        // 5.
        assertEquals(25, recycler.getAdapter().getItemCount());

        click(list, R.id.rrg_btn3); // price, highest first
        assertEquals(asList("平板电脑", "羽绒服", "运动鞋"), goodsNames(list).subList(0, 3));
        assertEquals(R.drawable.rrg_bottom_sel, image(list, R.id.rrg_btn3_bottom));
        click(list, R.id.rrg_btn3); // lowest first
        assertEquals(asList("手机壳", "USB-C 数据线", "帆布托特包"), goodsNames(list).subList(0, 3));
        assertEquals(R.drawable.rrg_top_sel, image(list, R.id.rrg_btn3_top));
        click(list, R.id.rrg_btn2); // sales, most first; the price arrows reset
        assertEquals(asList("手机壳", "USB-C 数据线", "坚果礼盒"), goodsNames(list).subList(0, 3));
        assertEquals(R.drawable.rrg_top, image(list, R.id.rrg_btn3_top));
        assertEquals(R.drawable.rrg_bottom_sel, image(list, R.id.rrg_btn2_bottom));

        ((RecyclerView) list.findViewById(R.id.rrg_goods_more)).getChildAt(2).performClick();
        // After the sales sort the third visible row is goods 16.
        assertGoodsDetail(list, "16");
    }

    /**
     * Searches depth-first, children in order, and returns the first ViewPager found, or null if
     * the tree holds none, so it works whether the given view is the pager or contains one.
     */
    static ViewPager viewPager(View view) {
        if (view instanceof ViewPager) return (ViewPager) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager pager = viewPager(((ViewGroup) view).getChildAt(i));
                if (pager != null) return pager;
            }
        }
        return null;
    }
}
