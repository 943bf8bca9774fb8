/*
 * Prompts for identity verification when the saved auth status is false. Builder.show reads the
 * status from ToolsUser and, for an unverified user, shows a two-button dialog. Button 1 starts
 * the approve page for a result with ApproveHelper.REQUEST_CODE, so the fragment's
 * onActivityResult should check ApproveHelper.isApproveSuccess.
 */
package com.velnemex.base.tools.dialog.approve;

import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.velnemex.base.R;
import com.velnemex.base.tools.save.ToolsUser;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.base.user.web.WebIdentifyName;

/**
 * 未实名认证时的提示：按钮 0 交给调用方（如关闭页面），按钮 1 打开认证页（路由 approve）
 */
public class DialogApprove {

    public static class Builder {
        private final Fragment fragment;
        private View.OnClickListener btn0ClickListener;

        public Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder setBtn0ClickListener(View.OnClickListener listener) {
            btn0ClickListener = listener;
            return this;
        }

        /** 已认证返回 false；未认证弹出提示并返回 true */
        public boolean show() {
            if (ToolsUser.getUserAuth().isAuthStatus()) {
                return false;
            }
            View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.wannoo_dialog_approve, null);
            // The dialog is not cancelable, so the user must press one of the two buttons to leave
            // it.
            final AlertDialog dialog = new AlertDialog.Builder(fragment.getContext()).setView(view).setCancelable(false).show();
            view.findViewById(R.id.wannoo_dialog_approve_btn0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each button dismisses the dialog before acting, so the dialog never stays up
                    // behind the next page.
                    dialog.dismiss();
                    // btn0 is optional; without a listener, the button only closes the dialog.
                    if (null != btn0ClickListener) btn0ClickListener.onClick(v);
                }
            });
            view.findViewById(R.id.wannoo_dialog_approve_btn1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The page is started from the fragment, so its result returns to that
                    // fragment's onActivityResult with REQUEST_CODE.
                    ToolsSkip.toActivityForResult(fragment, WebIdentifyName.approve.getName(), ApproveHelper.REQUEST_CODE);
                }
            });
            return true;
        }
    }
}
