/*
 * Checks the decoration order list reached from the user centre menu. Only an order in the 待确认
 * state opens its project page, where spaces can be viewed and checked. Submitting and confirming
 * a plan moves that order to 已确认.
 */
package com.velnemex.mine;

import android.widget.LinearLayout;

import com.velnemex.mine.activity.mydecoration.MyDecorationActivity;
import com.velnemex.mine.activity.mydecoration.WannooDecorationConfirmActivity;
import com.velnemex.mine.activity.mydecoration.WannooDecorationDetailActivity;
import com.velnemex.mine.activity.mydecoration.WannooDecorationProjectActivity;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** My decoration orders, opened from the user centre's menu. */
public class DecorationTest extends MineTest {

    @Before
    public void logIn() {
        login("13800000001", "abc123");
    }

    @Test
    public void planOrderedAndConfirmed() {
        MyDecorationActivity list = next(menu("我的家装"), MyDecorationActivity.class);
        assertTrue(texts(layout(list)).containsAll(Arrays.asList("方案设计中", "待确认", "已确认", "待受理")));
        view(list, "待确认").performClick();
        WannooDecorationProjectActivity project = next(list, WannooDecorationProjectActivity.class);
        assertTrue(texts(layout(project)).containsAll(Arrays.asList("客厅", "主卧")));

        row(project, "客厅").findViewById(R.id.img_space_plane).performClick();
        WannooDecorationDetailActivity detail = next(project, WannooDecorationDetailActivity.class);
        assertEquals("家装平面图", text(detail, R.id.wannoo_title_text));
        // The living room's plane image opens a detail page holding two images.
        assertEquals(2, ((LinearLayout) detail.findViewById(R.id.img_parent)).getChildCount());

        // Checking 主卧 before submitting makes it the space shown on the confirm page.
        row(project, "主卧").findViewById(R.id.ln_check_parent).performClick();
        view(project, "提交方案").performClick();
        waitHttp();
        WannooDecorationConfirmActivity confirm = next(project, WannooDecorationConfirmActivity.class);
        assertTrue(texts(layout(confirm)).contains("主卧"));
        click(confirm, R.id.tv_confirm);
        assertEquals("该订单已确认", latestToast());
        List<String> after = texts(layout(next(confirm, MyDecorationActivity.class)));
        assertFalse(after.contains("待确认"));
        // The confirmed order joins the one already in that state, giving two 已确认 entries and no
        // 待确认.
        assertEquals(2, Collections.frequency(after, "已确认"));
    }

    @Test
    public void onlyPlansAwaitingConfirmationOpen() {
        MyDecorationActivity list = next(menu("我的家装"), MyDecorationActivity.class);
        // Tapping each of the other statuses must start no page.
        for (String status : new String[]{"方案设计中", "已确认", "待受理"}) view(list, status).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
