// Stand-in for the host's image file cache: each image URL maps to a file in the app's cache folder.
package com.cylalix.wicity.core.manager;

import android.content.Context;

import java.io.File;

public final class ImageManager {
    private static ImageManager instance;
    private final File dir;

    private ImageManager(File dir) {
        this.dir = dir;
    }

    public static void init(Context context) {
        instance = new ImageManager(context.getCacheDir());
    }

    public static ImageManager getInstance() {
        return instance;
    }

    public boolean isImageCached(String url) {
        return getImageCacheFile(url).isFile();
    }

    public File getImageCacheFile(String url) {
        return new File(dir, "img_" + Integer.toHexString(url.hashCode()));
    }
}
