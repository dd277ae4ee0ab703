// Stand-in for the host's plug-in version lookup: the version of a bundled plug-in is the
// MD5 of its apk under assets/plugin (the value ProxyManager stores after copying it).
package com.pelvirex.plugin.prefs;

import android.content.Context;

import com.pelvirex.plugin.util.Md5Util;

import java.io.IOException;
import java.io.InputStream;

public final class VersionUtils {
    public static String getVersion(Context context, String appId) {
        try (InputStream in = context.getAssets().open("plugin/" + appId + ".apk")) {
            return Md5Util.getStreamMd5(in);
        } catch (IOException e) {
            return null;
        }
    }
}
