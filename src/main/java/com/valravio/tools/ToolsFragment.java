package com.valravio.tools;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Fragment 工具
 */
public class ToolsFragment {

    /**
     * 把 fragment 放进页面的容器 container
     */
    public static void addFragment(FragmentActivity activity, Fragment fragment, @IdRes int container) {
        activity.getSupportFragmentManager().beginTransaction().add(container, fragment).commit();
    }
}
