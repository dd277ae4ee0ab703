// Stand-in for the host's file helper: deletes folders and copies asset files out to storage.
package com.pelvirex.plugin.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtil {
    public static void deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        dir.delete();
    }

    // Copies assets/<dir>/<name> to the app's private folder of the same name.
    public static boolean copyAsset(Context context, String dir, String name) {
        try {
            copyAsset(context, dir + "/" + name, new File(context.getDir(dir, Context.MODE_PRIVATE), name));
            return true;
        } catch (IOException e) {
            LogUtil.logError("FileUtil", "copy failed: " + dir + "/" + name, e);
            return false;
        }
    }

    public static void copyAsset(Context context, String assetPath, File target) throws IOException {
        try (InputStream in = context.getAssets().open(assetPath); OutputStream out = new FileOutputStream(target)) {
            in.transferTo(out);
        }
    }
}
