/*
 * Saves string lists as Gson JSON, one key per list, in a SharedPreferences file named from
 * SAVE_NAME plus "_list".
 */
package com.velnemex.base.tools.sputil;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnemex.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存字符串列表
 */
public class SPUtil {

    private static SharedPreferences sp() {
        return BaseApplication.getAppContext().getSharedPreferences(BaseApplication.SAVE_NAME + "_list", Context.MODE_PRIVATE);
    }

    /** 返回可修改的 ArrayList，没有时为空表 */
    public static List<String> getDataList(String key) {
        // A missing key parses "[]" to an empty list. A list saved as null is stored as "null",
        // which parses to null and comes back as a new empty ArrayList.
        List<String> list = new Gson().fromJson(sp().getString(key, "[]"), new TypeToken<ArrayList<String>>() {
        }.getType());
        return list == null ? new ArrayList<String>() : list;
    }

    public static void setDataList(String key, List<String> list) {
        // Replaces the whole stored list; to add one item, read the list, change it and save it
        // back.
        sp().edit().putString(key, new Gson().toJson(list)).apply();
    }
}
