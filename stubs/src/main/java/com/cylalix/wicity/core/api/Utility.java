// Stand-in for the host's plug-in check: a plug-in is installed when its apk is in the
// host's private "plugin" folder (where FileUtil.copyAsset puts it). Needs Coreapi.init first.
package com.cylalix.wicity.core.api;

import android.content.Context;

import java.io.File;

public final class Utility {
    public static boolean isAppInstalled(String appId) {
        return new File(Coreapi.context.getDir("plugin", Context.MODE_PRIVATE), "app_" + appId + ".apk").isFile();
    }
}
