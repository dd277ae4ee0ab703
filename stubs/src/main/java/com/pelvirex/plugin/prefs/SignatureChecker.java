// Stand-in for the host's signature check: the signing certificate of an apk file,
// or of the host itself when the path is null.
package com.pelvirex.plugin.prefs;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class SignatureChecker {
    public static SignatureChecker instance;

    public static String getSignature(Context context, String apkPath) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info;
        try {
            info = apkPath == null
                    ? manager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES)
                    : manager.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        return info == null || info.signatures == null || info.signatures.length == 0
                ? null : info.signatures[0].toCharsString();
    }
}
