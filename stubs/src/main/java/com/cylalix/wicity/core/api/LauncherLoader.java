// Stand-in for the host's plug-in launcher: starts the named activity with the given extras.
package com.cylalix.wicity.core.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class LauncherLoader {
    public static void startLauncherActivity(Context context, String appId, String className, Bundle extras) {
        Intent intent = new Intent().setClassName(context, className).putExtras(extras);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
