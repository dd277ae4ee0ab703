// Stand-in for the host's SDK entry: keeps the application context the other api helpers use.
package com.cylalix.wicity.core.api;

import android.content.Context;

public final class Coreapi {
    static Context context;

    public static void init(Context context) {
        Coreapi.context = context.getApplicationContext();
    }
}
