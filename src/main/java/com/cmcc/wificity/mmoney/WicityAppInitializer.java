/*
 * Loads the native library "wicity" and sets up the image loader, CacheUtils and ImageManager
 * against the application context, once per process. The static block runs when the class is first
 * initialized, so the native library is loaded before getInstance builds the single instance.
 */
package com.cmcc.wificity.mmoney;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.cylalix.wicity.core.CacheUtils;
import com.cylalix.wicity.core.manager.ImageManager;

public final class WicityAppInitializer {

	static {
		System.loadLibrary("wicity");
	}

	private static WicityAppInitializer instance;

	private WicityAppInitializer(final Context context) {
		// don't hold the reference to Activity
		final Context appContext = context.getApplicationContext();

		// initialize ImageLoader(for on-line image)
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(appContext).threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).build();
		// The config uses thread priority 5 - 2 = 3 and LIFO order, so the newest request loads
		// first. It keeps one cached size per image in memory and uses MD5-hashed disc cache file
		// names.
		ImageLoader.getInstance().init(config);

		// initialize CacheUtils
		CacheUtils.init(context.getApplicationContext());

		// initialize ImageManager
		ImageManager.init(context.getApplicationContext());
	}

	public static WicityAppInitializer getInstance(final Context context) {
		// Only the first call's context is used; later calls return the existing instance and
		// ignore their argument.
		if (instance == null) {
			instance = new WicityAppInitializer(context);
		}
		return instance;
	}

}
