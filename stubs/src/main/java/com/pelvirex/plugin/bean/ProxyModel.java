// Stand-in for the host's loaded plug-in record: its resources, class loader and files.
package com.pelvirex.plugin.bean;

import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.File;

public final class ProxyModel {
    public AssetManager mAssetManager;
    public Resources mResources;
    public Resources.Theme mTheme;
    public String mCustomViewTag;
    public String mPath;
    public File dexLibDir;
    public File dexLibPar;
    public ClassLoader mClassLoader;
}
