/*
 * Shows the logged-in user's avatar, phone, level and nickname from the locally saved login info,
 * and lets the nickname be edited. Saving posts the new name. On success the saved login info is
 * updated so other screens see the change, and the success result is set, but the screen stays
 * open.
 */
package com.velnemex.mine.activity.details;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallbackNull;
import com.velnemex.base.info.InfoLogin;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.save.ToolsUser;
import com.velnemex.base.tools.skip.SkipResult;
import com.velnemex.mine.R;
import com.velnemex.mine.port.PortMine;

/**
 * 个人信息：显示登录的用户，可修改昵称；修改后返回 523，个人中心据此刷新
 */
public class MineDetailsActivity extends BaseActivity {

    private EditText mEditName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_mine_details);
        setTitleText("个人信息");

        // Assumes a saved login exists, since the info is used directly.
        InfoLogin info = ToolsUser.getLoginInfo();
        ToolsImage.loaderUser(context, info.getPhone_headimgurl(), (ImageView) findViewById(R.id.wannoo_mine_details_image));
        ((TextView) findViewById(R.id.wannoo_mine_details_phone)).setText(info.getPhone());
        ((TextView) findViewById(R.id.wannoo_mine_details_grade)).setText(info.getPhone_level());
        mEditName = (EditText) findViewById(R.id.wannoo_mine_details_name);
        mEditName.setText(info.getPhone_nickname());

        findViewById(R.id.wannoo_mine_details_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveName();
            }
        });
    }

    private void saveName() {
        // final so the success callback can write the same name into the saved login info.
        final String name = getEditString(mEditName, "请输入昵称");
        if (null == name) return;

        ToolsHttpMap map = new ToolsHttpMap();
        map.put("nickname", name);
        ToolsHttp.post(context, PortMine.USER_DETAILS_EDIT, map, new HttpCallbackNull() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                // The login info is read again at success time, then saved back with only the
                // nickname changed.
                InfoLogin info = ToolsUser.getLoginInfo();
                info.setPhone_nickname(name);
                ToolsUser.saveLoginInfo(info);
                // The activity does not finish here; the result reaches the caller whenever the
                // user leaves.
                setResult(SkipResult.SUCCESS);
                ToolsToast.showToast(msg);
            }
        });
    }
}
