/*
 * Keeps decoded bitmaps in memory, keyed by URL, through one shared instance. Values are held by
 * soft references, so the garbage collector may drop a bitmap under memory pressure; getBitmap
 * then returns null and the caller has to load it again.
 */
package com.cmcc.wificity.mmoney.common;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.WeakHashMap;

/**
 * 图片缓存
 * 
 */
public final class BitmapCache {
	private static BitmapCache instance = new BitmapCache();
	/**
	 * Keys are held weakly, so an entry can disappear once no other code holds that URL string.
	 */
	private WeakHashMap<String, SoftReference<Bitmap>> softCache = null;
	private WeakHashMap<String, WeakHashMap<String, SoftReference<Bitmap>>> nestedCache = null;

	public BitmapCache() {
		softCache = new WeakHashMap<String, SoftReference<Bitmap>>();
		nestedCache = new WeakHashMap<String, WeakHashMap<String, SoftReference<Bitmap>>>();
	}

	public static BitmapCache getInstance() {
		return instance;
	}

	public final Bitmap getBitmap(String url) {
		Bitmap bitmap = null;
		if (softCache.containsKey(url)) {
			SoftReference<Bitmap> ref = softCache.get(url);
			// The soft reference may already be cleared; a cleared entry stays in the map and
			// counts as a miss.
			bitmap = ref.get();
			if (null != bitmap) {
				return bitmap;
			}
		}
		return null;
	}

	public final void putBitmap(String url, Bitmap bitmap) {
		softCache.put(url, new SoftReference<Bitmap>(bitmap));
	}

}
