/*
 * Stores, reads and deletes string values in the private preference file named config for page
 * storage commands. saveStorage, getStorage and removeStorage unpack the name and data entries
 * from a request parameter map and delegate to the key-based methods. Each of those methods
 * fetches the preferences anew through getSharedPreferences. Writes use apply, so they are queued
 * and the call returns before the disk write finishes.
 */
package com.jk724.health.h5brige.common.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jk724.health.data.JKApplication;
import com.jk724.health.h5brige.common.constant.TagnameConstant;

import java.util.Map;

/**
 * 操作SharedPreference的辅助类
 *
 */

public class SharedPreferenceHelper {

    private static final String SHAREDPERFERENCE_NAME = "config";

    /**
     * 获取SharedPreferences
     *
     * @return SharedPreferences
     */
    private static SharedPreferences getSharedPreferences() {
        return JKApplication.getApp().getSharedPreferences(SHAREDPERFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 向SharedPreferences存入String
     *
     * @param key   键
     * @param value 值
     */
    public static void putStringInSharedPreferences(String key, String value) {
        SharedPreferences mSharedPreferences = SharedPreferenceHelper.getSharedPreferences();
        mSharedPreferences.edit().putString(key, value).apply();

    }

    /**
     * 根据key获取SharedPreferences中存储的String
     *
     * @param key 键
     * @return 值
     */
    public static String getConfigString(String key) {
        String name = null;
        SharedPreferences mSharedPreferences = SharedPreferenceHelper.getSharedPreferences();
        // A missing key yields an empty string, never null.
        name = mSharedPreferences.getString(key, "");
        return name;
    }

    /**
     * 根据Key删除SharedPreferences中存储的值
     *
     * @param key 键
     */
    public static void removeStringInSharedPreferences(String key) {
        SharedPreferences mSharedPreferences = SharedPreferenceHelper.getSharedPreferences();
        mSharedPreferences.edit().remove(key).apply();
    }


    /**
     * 保存数据--setstorage
     *
     * @param param 参数
     * @return boolean
     */
    public static boolean saveStorage(Map<String, Object> param) {
        // Both name and data must be non-empty Strings. A missing or empty entry leaves storage
        // untouched and returns false; for example, name k with data "" returns false.
        boolean result = false;
        if (param != null) {
            String key = (String) param.get(TagnameConstant.NAME);
            String value = (String) param.get(TagnameConstant.DATA);
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                SharedPreferenceHelper.putStringInSharedPreferences(key, value);
                result = true;
            }
        }
        return result;
    }

    /**
     * 获取数据--getstorage
     *
     * @param param 参数
     * @return String
     */
    public static String getStorage(Map<String, Object> param) {
        // Returns null when param is null or name is empty, but an empty string when the name is
        // simply not stored, so callers can tell the two cases apart.
        String value = null;
        if (param != null) {
            String name = (String) param.get(TagnameConstant.NAME);
            if (!TextUtils.isEmpty(name)) {
                value = SharedPreferenceHelper.getConfigString(name);
            }
        }
        return value;
    }


    /**
     * 删除数据--removestorage
     *
     * @param param 参数
     * @return boolean
     */
    public static boolean removeStorage(Map<String, Object> param) {
        // Returns true whenever a non-empty name is given, whether or not the key existed.
        boolean result = false;
        if (param != null) {
            String name = (String) param.get(TagnameConstant.NAME);
            if (!TextUtils.isEmpty(name)) {
                SharedPreferenceHelper.removeStringInSharedPreferences(name);
                result = true;
            }
        }

        return result;
    }
}
