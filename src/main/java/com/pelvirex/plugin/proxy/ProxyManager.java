/*
 * Installs plugin APKs from the host's assets into a private directory, verifies them, and builds
 * a ProxyModel that holds the APK's own AssetManager, Resources, Theme and DexClassLoader. init
 * must run before getInstance; it attaches the host context and creates the maps, directories and
 * preference store. loadApp and loadAppForResult store launch state in package-private fields and
 * start a ProxyLoadTask, which calls loadModel on a worker thread. loadModel compares a stored MD5
 * to decide whether to reuse a cached model or recopy, then checks the signature, builds the
 * model, and records the version code and MD5. Models are held weakly in cache, and strongly in
 * models only when built for preload.
 */
package com.pelvirex.plugin.proxy;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.pelvirex.plugin.bean.ProxyModel;
import com.pelvirex.plugin.store.PreferenceStore;
import com.pelvirex.plugin.util.FileUtil;
import com.pelvirex.plugin.util.LogUtil;
import com.pelvirex.plugin.util.Md5Util;
import com.pelvirex.plugin.prefs.PackageUtils;
import com.pelvirex.plugin.prefs.SignatureChecker;
import com.pelvirex.plugin.prefs.SoExtractor;
import com.pelvirex.plugin.prefs.VersionUtils;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class ProxyManager extends ContextWrapper {
	/**
	 * Set once by init and never reset.
	 */
	private static ProxyManager instance;

	/**
	 * Strong references keep preset-built models alive, while cache maps each appId to a weak
	 * reference that may be collected.
	 */
	private Map<String, ProxyModel> models;
	private Map<String, WeakReference<ProxyModel>> cache;
    private File apkDir;
    private Context hostContext;
    /**
     * Parent of the per-app native library directories built in buildModel.
     */
    File cacheDir;
    private boolean checkSignature; 

    ProxyListener listener;
	Activity activity;
	Intent pendingIntent;
	// -1 startActivity,0,1,2 startActivityForResult
	int requestCode;
	// 待启动的activity
	String extraClass;

	/**
	 * Action of the intent that ProxyLoadTask launches for a loaded plugin.
	 */
	public static String viewAction = "com.pelvirex.plugin.VIEW";
	PreferenceStore preferenceStore;

	public static ProxyManager getInstance() {
		if (instance == null) {
			throw new IllegalArgumentException(
					"ProxyManager:You must call init first");
		}

		return instance;
	}

	public static void init(Context context) {
		// Later calls are ignored, so the context from the first call stays in effect.
		if (instance == null) {
			ProxyManager manager = new ProxyManager();
			// Attaching the base context makes the inherited getFilesDir, getAssets, getResources
			// and startActivity work through the host.
			manager.attachBaseContext(context);
			manager.hostContext = context;
			manager.models = new HashMap<String, ProxyModel>();
			manager.cache = new HashMap<String, WeakReference<ProxyModel>>();
			manager.apkDir = context.getDir("plugin", Context.MODE_PRIVATE);
			manager.cacheDir = context.getCacheDir();
			manager.checkSignature = true;
			manager.preferenceStore = new PreferenceStore();
			manager.preferenceStore.preferences = context.getSharedPreferences("plugin", Context.MODE_PRIVATE);
			instance = manager;
		}
	}

	protected ProxyManager() {
		super(null);
	}

	/**
	 * Builds a model for the APK at path. Its resources, class loader and freshly extracted native
	 * libraries are separate from the host's, and the model is always registered weakly in cache.
	 */
	private ProxyModel buildModel(String appId, String path, String tag,
			boolean preset) {
	    long memoryBefore = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
		ProxyModel proxyModel = new ProxyModel();
		try {
			// addAssetPath is invoked by reflection so this AssetManager reads the APK's
			// resources; a failure is only logged and construction continues.
			AssetManager assetManager = AssetManager.class.newInstance();
			Method addAssetPath = assetManager.getClass().getMethod(
					"addAssetPath", new Class[] { String.class });
			int result = (Integer) addAssetPath.invoke(assetManager,
					new Object[] { path });

			LogUtil.logDebug("loadResources->result", result + "->" + path);
			proxyModel.mAssetManager = assetManager;
		} catch (Exception e) {
			LogUtil.logError("loadResources", e.getMessage(), e);
		}

		// Metrics and configuration come from the host, so plugin resources resolve for the same
		// screen; the theme is then copied from the host theme.
		Resources superRes = super.getResources();
		Configuration config = superRes.getConfiguration();
		DisplayMetrics metrics = superRes.getDisplayMetrics();

		proxyModel.mResources = new Resources(proxyModel.mAssetManager,
				metrics, config);
		proxyModel.mTheme = proxyModel.mResources.newTheme();
		proxyModel.mTheme.setTo(hostContext.getTheme());

		long curr = System.currentTimeMillis();

		String fileDir = "dex";
		// The millisecond time gives each build a new library folder, for example libs12345, or
		// libs12345pre when preset.
		String soDir = "libs" + curr;
		if (preset) {
			fileDir += "pre";
			soDir += "pre";
		}

		// dex and dexpre keep the optimized output of preload builds apart from normal builds.
		File optimizedDir = new File(getFilesDir() + "/" + fileDir);
		if (!optimizedDir.exists()) {
			optimizedDir.mkdirs();
		}

		String optimizedDirPath = optimizedDir.getAbsolutePath();
		// With the system loader as parent, plugin classes delegate only to framework classes, not
		// to the host app's classes.
		ClassLoader parentClassLoader = ClassLoader.getSystemClassLoader();

		File dexLibPar = new File(cacheDir.getAbsolutePath() + File.separator
				+ appId);

		File dexLibDir = new File(dexLibPar.getAbsolutePath() + File.separator
				+ soDir);

		proxyModel.mCustomViewTag = tag;
		proxyModel.mPath = path;
		proxyModel.dexLibDir = dexLibDir;
		proxyModel.dexLibPar = dexLibPar;

		// 删除旧so目录
		if (proxyModel != null && proxyModel.dexLibPar != null) {
			// This removes every earlier library folder for this appId, including the parent of
			// dexLibDir, which is why dexLibDir is created again just below.
			FileUtil.deleteDir(proxyModel.dexLibPar);
		}
		if (!dexLibDir.exists())
			dexLibDir.mkdirs();

		// 释放加载so库
		extractLibs(path, dexLibDir.getAbsolutePath());

		DexClassLoader dexClassLoader = new DexClassLoader(path, optimizedDirPath,
				dexLibDir.getAbsolutePath(), parentClassLoader);
		proxyModel.mClassLoader = dexClassLoader;

		LogUtil.logDebug("proxyModel", "2->" + proxyModel);

		WeakReference<ProxyModel> wr = new WeakReference<ProxyModel>(proxyModel);
		// This replaces any earlier entry for the same appId.
		cache.put(appId, wr);

		if (preset) {
			models.put(appId, proxyModel);
		}

		long memoryAfter = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
		// Approximate heap growth in KB; a GC during the build can skew it or make it negative.
		LogUtil.logDebug("memory", (memoryAfter - memoryBefore) / 1024 + "KB");

		return proxyModel;
	}

	/**
	 * Returns null when the asset copy fails, the file does not parse as an APK, the signatures
	 * differ, or package info is unavailable. Being synchronized keeps concurrent loads from
	 * copying or extracting at the same time.
	 */
	synchronized ProxyModel loadModel(boolean preset, String appId) {
		ProxyModel proxyModel = null;
		String packageName = null;
		PackageInfo packageInfo = null;

		 // Only the calling thread, the task's worker, gets the lowered priority.
		 if (preset) {
			// 预加载时使用最低线程优先级
			 android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
		 }

		// 是否已经安装
		
		String extraPath = appId + ".apk";
		String apkFileName = apkDir + File.separator + extraPath;
		
		String lastFileName = appId + ".apk";
		// Names the same file as apkFileName.
		File realFile = new File(getInstance().apkDir + File.separator + lastFileName);
		boolean exist=realFile.exists();
		
		
		LogUtil.logDebug("ProxyManager", appId + (exist ? "->已安装" : "->未安装"));

		boolean upToDate = false;
		if (exist) {
			// 是否有新版本
			String newVersion = VersionUtils.getVersion(hostContext,appId);
			String oldVersion = preferenceStore.preferences.getString(appId + "md5", "");

			LogUtil.logDebug("ProxyManager", "newVersion->" + newVersion);
			LogUtil.logDebug("ProxyManager", "oldVersion->" + oldVersion);
			
			// Up to date only if a non-empty stored MD5 equals, ignoring case, the value from
			// VersionUtils; with nothing stored the default "" forces a recopy.
			upToDate=(oldVersion != null && oldVersion.length() != 0 && oldVersion.equalsIgnoreCase(newVersion));

			if (upToDate) {
				LogUtil.logDebug("ProxyManager", appId + "->无新版本");
			} else {
				LogUtil.logDebug("ProxyManager", appId + "->有新版本");
			}
			
			//无新版本 返回代理
			if(upToDate){
				proxyModel = getCachedModel(appId);
				LogUtil.logDebug("proxyModel", "1->"+ proxyModel);
				
				// If the weak reference was collected, control falls through without copying,
				// since exist and upToDate both hold, and the model is rebuilt from the existing
				// file.
				if (proxyModel != null) {
					return proxyModel;
				}
			}
		} 
		
		//有新版本或者未安装，则需要重新拷贝apk
		if(!exist||!upToDate){
			String fileName = appId + ".apk";
			LogUtil.logDebug("copyFile", "fileName->"+fileName);
			// A failed copy ends the load with null before any validation.
			boolean success = FileUtil.copyAsset(hostContext, "plugin", fileName);
			if (!success) {
				return null;
			}
		}

		// A non-null archive info is the test that the file parses as an APK.
		boolean isValid = hostContext.getPackageManager().getPackageArchiveInfo(apkFileName, PackageManager.GET_CONFIGURATIONS) != null;

		if (isValid) {
			LogUtil.logDebug(ProxyManager.class.getSimpleName(),"读取apk成功->" + apkFileName);

			// 校验签名
			if (checkSignature) {
				if (SignatureChecker.instance == null) {
					SignatureChecker.instance = new SignatureChecker();
				}
				SignatureChecker checker = SignatureChecker.instance;

				String src = SignatureChecker.getSignature(hostContext, null);
				String des = SignatureChecker.getSignature(hostContext, apkFileName);
				// The host's signature (null path) must equal the archive's; if either is null the
				// load is rejected.
				boolean valid = (src != null && des != null) ? src.equals(des)
						: false;
				if (!valid) {
					proxyModel = null;
					return proxyModel;
				}
			}

			packageInfo = PackageUtils.getPackageInfo(hostContext,apkFileName);
			// The APK's package name becomes the model's mCustomViewTag.
			if (apkFileName != null && packageInfo != null) {
				packageName = packageInfo.packageName;
				proxyModel = buildModel(appId, apkFileName, packageName, preset);
			}

			// 保存版本号
			PackageInfo archiveInfo = hostContext.getPackageManager().getPackageArchiveInfo(apkFileName, PackageManager.GET_CONFIGURATIONS);
			int versionCode = archiveInfo != null ? archiveInfo.versionCode : 0;
			SharedPreferences.Editor versionEditor = preferenceStore.preferences.edit();
			versionEditor.putInt(appId, versionCode);
			versionEditor.commit();
			// 保存md5
			String md5 = Md5Util.getFileMd5(new File(apkFileName));
			SharedPreferences.Editor md5Editor = preferenceStore.preferences.edit();
			md5Editor.putString(appId + "md5", md5);
			md5Editor.commit();

		} else {
			LogUtil.logDebug(ProxyManager.class.getSimpleName(),
					"读取apk失败->" + apkFileName);
		}

		return proxyModel;
	}

	/**
	 * Returns null if the model was never built or its weak reference has been collected.
	 */
	public ProxyModel getCachedModel(String appId) {
		ProxyModel proxyModel = null;
		WeakReference<ProxyModel> reference = cache.get(appId);
		if (reference != null) {
			proxyModel = reference.get();
		}
		return proxyModel;
	}

	/**
	 * Copies the APK's .so entries into libDir, then the files under the host assets folder
	 * armeabi. Exceptions are only printed, so the build continues with whatever libraries were
	 * written.
	 */
	private void extractLibs(String apkFileName, String libDir) {
		try {
			LogUtil.logError(ProxyManager.class.getSimpleName(),
					"exp so->" + apkFileName);
			SoExtractor.extract(new FileInputStream(apkFileName), libDir, ".so");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		// 释放assets中armeabi目录的so库
		try {
			String[] libs = getAssets().list("armeabi");
			for (int i = 0; i < libs.length; i++) {
				String assets = "armeabi" + "/" + libs[i];
				File destinationFile = new File(libDir + "/" + libs[i]);

				// Each asset keeps its file name inside libDir.
				FileUtil.copyAsset(this, assets, destinationFile);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setListener(ProxyListener listener) {
		this.listener = listener;
	}

	public void loadApp(String appId, Intent it) {
		loadAppForResult(appId, it, -1);
	}

	/**
	 * The shared fields are overwritten by each call, so a second call before the first task's
	 * onPostExecute replaces the first call's intent and request code.
	 */
	public void loadAppForResult(String appId, Intent it, int requestCode) {
		LogUtil.logDebug("loadProxyApp", "appId=" + appId);
		pendingIntent = it;
		this.requestCode = requestCode;
		new ProxyLoadTask(this, appId).execute();
	}

	public File getApkDir() {
		return apkDir;
	}

	/**
	 * extraClass is left untouched here.
	 */
	public void clearPending() {
		pendingIntent = null;
		requestCode = -1;
	}

}
