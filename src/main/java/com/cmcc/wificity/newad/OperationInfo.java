/*
 * Builds a fresh JSON object holding the device model and OS release strings from
 * android.os.Build.
 */
package com.cmcc.wificity.newad;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点击同步时上报的终端信息：机型与系统版本
 */
final class OperationInfo {
	static JSONObject get(Context context) throws JSONException {
		return new JSONObject().put("model", Build.MODEL).put("os_version", Build.VERSION.RELEASE);
	}
}
