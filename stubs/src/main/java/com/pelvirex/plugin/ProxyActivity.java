// Stand-in for the host's plug-in proxy: plug-in activities are ordinary Activities here,
// so the activity that starts them (and any other intent) is the context's own Activity.
package com.pelvirex.plugin;

import android.app.Activity;
import android.content.Context;

public final class ProxyActivity {
    public static Activity getRemoteActivity2(Context context) {
        return (Activity) context;
    }
}
