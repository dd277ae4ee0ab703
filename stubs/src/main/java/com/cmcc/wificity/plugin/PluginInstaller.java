// Stand-in for the host's plug-in installer: asks the host's install screen, by a VIEW intent,
// to install the plug-in apk bundled at the given asset path.
package com.cmcc.wificity.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class PluginInstaller {
    public static void install(Context context, String assetPath, String appId) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("file:///android_asset/" + assetPath))
                .putExtra("extra.appid", appId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
