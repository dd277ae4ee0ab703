// Stand-in for the host's cache setup: makes sure the app's cache folder exists.
package com.cylalix.wicity.core;

import android.content.Context;

public final class CacheUtils {
    public static void init(Context context) {
        context.getCacheDir().mkdirs();
    }
}
