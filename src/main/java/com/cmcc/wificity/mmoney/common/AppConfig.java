/*
 * Reads user settings that another installed app, the package named by BASEINFO_PACKAGE, keeps in
 * its "base_config" shared preferences, by opening that package's context. One lazily created
 * instance holds the Context passed on the first call. Every read opens the package context again
 * and returns an empty string or false when that package can't be found. The static activities
 * list is shared, mutable state open to any caller.
 */
package com.cmcc.wificity.mmoney.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取用户信息配置文件内容
 * 
 */
public final class AppConfig {
    /**
     * Used only to open the other package's context in getPreferences.
     */
    private Context context;
    private static AppConfig instance;
    public static List<Activity> activities = new ArrayList<Activity>();

    private AppConfig(Context context) {
        this.context = context;
    }

    /**
     * 获取appConfig实例
     * 
     * @param context
     * @return appConfig实例
     */
    public static AppConfig getInstance(Context context) {
        // Only the first call creates the instance, so contexts passed on later calls are ignored.
        if (instance == null) {
            instance = new AppConfig(context);
        }
        return instance;
    }

    /**
     * 获取SharePreferernce
     * 
     * @return preference
     */
    private SharedPreferences getPreferences() {
        SharedPreferences preferences = null;
        try {
            // preferences stays null when the package isn't installed; callers treat null as no
            // data.
            preferences = context.createPackageContext(BASEINFO_PACKAGE, 0)
                    .getSharedPreferences("base_config", Context.MODE_PRIVATE);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return preferences;
    }

    /**
     * 获取SharePreference存储的String
     * 
     * @param key
     * @return String
     */
    public final String getString(String key) {
        SharedPreferences preferences = getPreferences();
        // Both a missing package and a missing key give "", so callers can't tell the two apart.
        String str = "";
        if (null != preferences) {
            str = preferences.getString(key, "");
        }
        return str;
    }

    /**
     * 获取是否登录
     * 
     * @return true/false
     */
    public final boolean isLoggedIn() {
        SharedPreferences preferences = getPreferences();
        if (null != preferences) {
            // false both when the flag is unset and when the package can't be opened.
            return preferences.getBoolean("is_login", false);
        }
        return false;
    }

    public static final String BASEINFO_PACKAGE = "com.cmcc.wificity";
}
