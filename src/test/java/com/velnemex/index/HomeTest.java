/*
 * Starts the main activity and checks the home tab: its header shortcuts, blocks, banners and foot
 * row, the recommended goods paged in ten at a time, and the search page with its history and its
 * two ways out. Lookups of home rows need them laid out, so those tests run on the TALL screen.
 * goodsNames reads only attached rows. scrollToEnd and search wait for the stub requests their
 * step starts, and all three static helpers are shared with the other index tests.
 */
package com.velnemex.index;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.velnemex.AppTest;
import com.velnemex.base.R;
import com.velnemex.base.user.main.WannooMainActivity;
import com.velnemex.base.user.search.WannooSearchActivity2;
import com.velnemex.mall.UI.RrgGoodMoreActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home tab and search, from the app's start. */
public class HomeTest extends AppTest {

    /** A screen tall enough for every row of the home page. */
    static final String TALL = "h5000dp";

    /** Scrolls the list to its end and lets the requests that starts finish. */
    static void scrollToEnd(RecyclerView recycler) {
        // Bringing the last row into view is what asks for the next page in the lists these tests
        // scroll.
        recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
        waitHttp();
    }

    @Test
    @Config(qualifiers = TALL)
    public void homeShowsBlocksAndOpensPages() {
        WannooMainActivity main = start(WannooMainActivity.class);
        List<String> texts = texts(main.findViewById(R.id.wannoo_index_recycler));
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList(
                "数码", "限时特惠", "今日推荐", "品牌专区", "数码精选", "超值特卖", "美食", "产地直发", "服饰", "生活",
                "纯棉圆领T恤", "¥59.00", "市场价519.00元", "— 为你推荐 —")));
        // The fourth header shortcut is shown but disabled.
        assertFalse(main.findViewById(R.id.wannoo_list_index_head_item3).isEnabled());

        main.findViewById(R.id.wannoo_list_index_head_item0).performClick();
        RrgGoodMoreActivity list = next(main, RrgGoodMoreActivity.class);
        // The first shortcut opens the list for category 1, titled with that category's name.
        assertEquals("1", list.getIntent().getStringExtra("cate"));
        assertEquals("数码", text(list, R.id.title_text));
        main.findViewById(R.id.wannoo_list_index_head_item1).performClick();
        assertEquals("7", next(main, RrgGoodMoreActivity.class).getIntent().getStringExtra("activity_id"));
        main.findViewById(R.id.wannoo_list_index_body5_more).performClick();
        // The block's more link starts the list with no extras at all.
        assertNull(next(main, RrgGoodMoreActivity.class).getIntent().getExtras());

        // The first page of the head banner opens goods 2.
        GoodsListTest.viewPager(main.findViewById(R.id.wannoo_list_index_head_banner)).getChildAt(0).performClick();
        assertGoodsDetail(main, "2");
        main.findViewById(R.id.wannoo_list_index_body1_image11).performClick();
        assertGoodsDetail(main, "3");
        ((View) main.findViewById(R.id.wannoo_list_index_foot_image).getParent()).performClick();
        assertGoodsDetail(main, "23");
    }

    @Test
    public void homeLoadsRecommendedGoodsTenAtATime() {
        WannooMainActivity main = start(WannooMainActivity.class);
        RecyclerView recycler = (RecyclerView) main.findViewById(R.id.wannoo_index_recycler);
        // head, 9 blocks, foot title, 10 goods, more
        assertEquals(22, recycler.getAdapter().getItemCount());
        // Records where each page is inserted: with 22 rows the more row sits at 21, and once ten
        // goods go in before it, it sits at 31.
        final List<Integer> inserted = new java.util.ArrayList<>();
        recycler.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
            }
        });
        for (int i = 0; i < 3; i++) {
            scrollToEnd(recycler); // the more row comes into view: the next page
        }
        // Three scrolls: the first adds 10 goods, the second 5, and the third finds nothing left,
        // so 22 rows become 37 and the end text shows.
        assertEquals(37, recycler.getAdapter().getItemCount());
        assertEquals(java.util.Arrays.asList(21, 31), inserted); // each page goes in before the more row
        List<String> texts = texts(recycler);
        assertTrue(texts.contains("帆布托特包")); // on page 3
        assertTrue(texts.contains("没有更多了"));
    }

    @Test
    @Config(qualifiers = TALL)
    public void searchKeepsHistoryAndOpensGoodsList() {
        WannooMainActivity main = start(WannooMainActivity.class);
        main.findViewById(R.id.wannoo_index_top_center).performClick();
        WannooSearchActivity2 search = next(main, WannooSearchActivity2.class);
        // The list shows the three stub goods whose names contain 牛.
        search(search, "牛");
        RrgGoodMoreActivity list = next(search, RrgGoodMoreActivity.class);
        assertEquals(java.util.Arrays.asList("牛仔裤", "牛肉干", "进口牛奶 12盒"), goodsNames(list));

        search(search, "耳机");
        // A fresh search page reads back the saved history, newest keyword first.
        search = start(WannooSearchActivity2.class);
        assertEquals(java.util.Arrays.asList("耳机", "牛"), texts(search.findViewById(R.id.history_flowlayout)));
        click(search, R.id.img_delete);
        // Deleting empties the history for later starts too.
        assertEquals(0, start(WannooSearchActivity2.class).<android.view.ViewGroup>findViewById(R.id.history_flowlayout).getChildCount());

        Intent taobao = new Intent().putExtra("AC_TYPE", "taobao");
        // With AC_TYPE taobao, a search hands the keyword to the Taobao search list class under
        // SEARCH_KER instead of opening the goods list.
        search = start(WannooSearchActivity2.class, taobao);
        search(search, "耳机");
        Intent started = shadowOf(search).getNextStartedActivity();
        assertEquals("com.velnemex.wsm9580.index.taobao.TaobaoSearchListActivity", started.getComponent().getClassName());
        assertEquals("耳机", started.getStringExtra("SEARCH_KER"));
    }

    @Test
    public void searchButtonReturnsKeywordToHome() {
        WannooMainActivity main = start(WannooMainActivity.class);
        main.findViewById(R.id.wannoo_index_top_center).performClick();
        WannooSearchActivity2 search = next(main, WannooSearchActivity2.class);
        setText(search, R.id.wannoo_search_edit, "耳机");
        click(search, R.id.wannoo_search__right);
        // The right button finishes the page with the keyword, and main shows it in a toast once
        // back delivers the result.
        assertTrue(search.isFinishing());
        back(search, main);
        assertEquals("跳转搜索耳机", latestToast());
    }

    static void search(WannooSearchActivity2 search, String keyword) {
        EditText edit = (EditText) search.findViewById(R.id.wannoo_search_edit);
        edit.setText(keyword);
        // The search runs on the editor's search action, as the keyboard's search key would send
        // it.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitHttp();
    }

    static List<String> goodsNames(Activity list) {
        RecyclerView recycler = (RecyclerView) list.findViewById(R.id.rrg_goods_more);
        List<String> names = new java.util.ArrayList<>();
        // Only attached children are read, so the names depend on screen height and scroll
        // position.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            names.add(((TextView) recycler.getChildAt(i).findViewById(R.id.goods_more_name)).getText().toString());
        }
        return names;
    }
}
