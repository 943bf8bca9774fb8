package com.velnemex.mine;

import android.support.v7.app.AlertDialog;

import com.velnemex.AppTest;
import com.velnemex.base.user.main.WannooMainActivity;

import org.robolectric.shadows.ShadowDialog;

/** The user-centre tests' shared steps: open the user-centre tab and its menu, list dialogs. */
public abstract class MineTest extends AppTest {

    /** The main activity on its user-centre tab. */
    static WannooMainActivity main() {
        WannooMainActivity main = start(WannooMainActivity.class);
        click(main, com.velnemex.base.R.id.wannoo_main_tab3);
        return main;
    }

    /** The main activity after a tap on the user centre's menu row with this title. */
    static WannooMainActivity menu(String title) {
        WannooMainActivity main = main();
        clickRow(list(main, R.id.wannoo_mine_recycler), title);
        return main;
    }

    /** Clicks an item of the latest list dialog. */
    static void pick(int index) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
        waitHttp();
    }
}
