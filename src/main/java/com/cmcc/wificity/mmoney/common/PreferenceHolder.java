/*
 * Wraps the plugin's private "mmoney_config" preferences. getInstance builds a new holder on every
 * call, and all holders share that one file.
 */
package com.cmcc.wificity.mmoney.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 插件自己的配置 (mm_loading_url, mm_isLoading, mm_showTime)
 */
public final class PreferenceHolder {
    public SharedPreferences preferences;

    private PreferenceHolder(Context context) {
        preferences = context.getSharedPreferences("mmoney_config", Context.MODE_PRIVATE);
    }

    public static PreferenceHolder getInstance(Context context) {
        return new PreferenceHolder(context);
    }

    public final void putBoolean(String key, boolean value) {
        // commit writes before returning, so the value is stored when this method ends.
        preferences.edit().putBoolean(key, value).commit();
    }
}
