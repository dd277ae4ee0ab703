// Stand-in for the host's package helper: reads the package information of an apk file.
package com.pelvirex.plugin.prefs;

import android.content.Context;
import android.content.pm.PackageInfo;

public final class PackageUtils {
    public static PackageInfo getPackageInfo(Context context, String apkPath) {
        return context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
    }
}
