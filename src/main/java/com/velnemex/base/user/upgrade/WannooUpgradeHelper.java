/*
 * Version upgrade in three steps that the caller chains. getUpgradeInfo posts the OS and the local
 * version code and hands the reply to the listener, and isNeedUpgrade compares the codes.
 * toUpgrade asks the user before opening the download URL.
 */
package com.velnemex.base.user.upgrade;

import android.content.Context;
import android.content.DialogInterface;

import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.info.InfoUpgrade;
import com.velnemex.base.port.Port;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.skip.ToolsSkip;

/**
 * 版本升级：查询最新版本，比本机版本号大时需要升级，升级打开下载链接
 */
public class WannooUpgradeHelper {

    public static void getUpgradeInfo(Context context, final WannooUpgradeListener listener) {
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("os", "android");
        map.put("version_code", Tools.getVersionCode());
        ToolsHttp.post(context, Port.USER.UPGRADE, map, new HttpCallback<InfoUpgrade>() {
            @Override
            public void onSuccess(int code, String msg, InfoUpgrade data) {
                // Only the success callback forwards to the listener; no error handler is
                // overridden here.
                listener.upgradeInfo(data);
            }
        }, false);
    }

    public static boolean isNeedUpgrade(InfoUpgrade info) {
        // Null info means no upgrade. For example, remote code 12 against local 11 needs one,
        // while equal codes do not.
        return null != info && info.getVersion_code() > Tools.getVersionCode();
    }

    public static void toUpgrade(final Context context, final InfoUpgrade info) {
        ToolsDialog.showSureDialogCancelableTrue(context, "发现新版本 " + info.getVersion_name() + "\n" + info.getContent(),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The link is opened through ToolsSkip.toActionView only after the user
                        // confirms the dialog.
                        ToolsSkip.toActionView(context, info.getUrl());
                    }
                });
    }
}
