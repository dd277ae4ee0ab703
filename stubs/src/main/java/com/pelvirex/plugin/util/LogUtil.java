// Stand-in for the host's log helper: writes to android.util.Log.
package com.pelvirex.plugin.util;

import android.util.Log;

public final class LogUtil {
    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
