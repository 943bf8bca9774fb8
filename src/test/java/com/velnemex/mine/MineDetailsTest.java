/*
 * Changes the nickname on the details page, opened from the first row of the user centre list, and
 * checks that the new name appears in that list after returning.
 */
package com.velnemex.mine;

import android.support.v7.widget.RecyclerView;

import com.velnemex.base.user.main.WannooMainActivity;
import com.velnemex.mine.activity.details.MineDetailsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MineDetailsTest extends MineTest {

    @Test
    public void nicknameChangeShowsInUserCentre() {
        login("13800000001", "abc123");
        WannooMainActivity main = main();
        list(main, R.id.wannoo_mine_recycler).getChildAt(0).performClick();
        MineDetailsActivity details = next(main, MineDetailsActivity.class);
        assertEquals("13800000001", text(details, R.id.wannoo_mine_details_phone));
        assertEquals("测试用户", text(details, R.id.wannoo_mine_details_name));

        setText(details, R.id.wannoo_mine_details_name, "优券达人");
        // Saving shows a success toast. The list only shows the new name once back() has returned
        // to the main page.
        click(details, R.id.wannoo_mine_details_btn);
        assertEquals("修改成功", latestToast());
        back(details, main);
        RecyclerView recycler = list(main, R.id.wannoo_mine_recycler);
        assertTrue(texts(recycler).toString(), texts(recycler).contains("优券达人"));
    }
}
