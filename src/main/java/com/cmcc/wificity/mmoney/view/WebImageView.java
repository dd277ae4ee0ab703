/*
 * An ImageView that shows an image from a URL by trying each source in turn. It first checks the
 * in-memory BitmapCache, then decodes ImageManager's cached file from disk, and last starts an
 * ImageDownloadThread. A bitmap decoded from the file is put into BitmapCache, so the next call
 * for that URL is served from memory. The size, scale, filter and ratio fields are only stored and
 * read by the accessors here.
 */
package com.cmcc.wificity.mmoney.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cmcc.wificity.mmoney.WicityAppInitializer;
import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.common.BitmapCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cylalix.wicity.core.manager.ImageManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 网络图片缓存
 * 
 */
public class WebImageView extends ImageView {
	/**
	 * Shared instances, fetched once in the constructor.
	 */
	BitmapCache bitmapCache;
	ImageManager imageManager;
	protected ImageLoader imageLoader;
	private Drawable defaultDrawable;
	private int displayWidth;
	private int displayHeight;
	private float scale;
	private boolean filter;
	private boolean keepRatio;
	final Handler loadHandler = new ImageHandler(this);
	public WebImageView(Context context) {
		this(context, null);
	}

	public WebImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WebImageView);
		// Null when the defaultImage attribute isn't set.
		defaultDrawable = ta.getDrawable(R.styleable.WebImageView_defaultImage);
		// recycle hands the TypedArray back for reuse, so it must not be touched after this line.
		ta.recycle();
		// Called before the singletons below are fetched; its return value isn't kept.
		WicityAppInitializer.getInstance(context);
		bitmapCache = BitmapCache.getInstance();
		imageManager = ImageManager.getInstance();
		imageLoader = ImageLoader.getInstance();
	}
	private void loadAsync(String imgUrl) {
		// Each call starts a new thread; a URL that is already loading is not checked for.
		ImageDownloadThread asyncImage = new ImageDownloadThread(this, imgUrl);
		asyncImage.start();
	}
	static int bufferSize = 20 * 1024;

	/**
	 * Reads to the end of the stream in 1 KB chunks and closes it, so the caller can't reuse the
	 * stream. If read throws IOException, the stream is left open.
	 */
	public static byte[] readStream(InputStream inStream) throws IOException {
		ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;
		while ((len = inStream.read(buffer)) != -1) {
			outSteam.write(buffer, 0, len);
		}
		outSteam.close();
		inStream.close();
		return outSteam.toByteArray();
	}
	public void setsWidth(int sWidth){
		displayWidth = sWidth;
	}
	public void setsHeight(int sHeight){
		displayHeight = sHeight;
	}
	public float getScale() {
		return scale;
	}
	public int getsHeight(){
		return displayHeight;
	}
	public void setDefautDrawable(Drawable defautDrawable) {
		this.defaultDrawable = defautDrawable;
	}
	public void setFilter(boolean filter) {
		this.filter = filter;
	}
	public void setScale(float scale) {
		this.scale = scale;
	}
	/**
	 * This boolean overload sets keepRatio, not scale; the argument type decides which field a
	 * setScale call changes.
	 */
	public void setScale(boolean keepRatio) {
		this.keepRatio = keepRatio;
	}
	public void setURLAsync(String imgUrl) {
		Bitmap bitmap;
		
        // A null URL reaches this lookup before the empty check; WeakHashMap accepts null keys.
        if((bitmap = bitmapCache.getBitmap(imgUrl))!=null){
        	setImageBitmap(bitmap);
        }else{
        	// A null or empty URL with no memory hit leaves the current image unchanged.
        	if(!TextUtils.isEmpty(imgUrl)){
        		Bitmap destBitmap = null;
        		if ((destBitmap = bitmapCache.getBitmap(imgUrl)) != null) {
        			setImageBitmap(destBitmap);
        		} else {
        			if (imageManager.isImageCached(imgUrl)) {
        				File f = imageManager.getImageCacheFile(imgUrl);
        				// If the file lookup returns null, nothing is shown and no download
        				// starts.
        				if (null != f) {
        					try {
        						// decodeFile returns null for an unreadable file, which falls back
        						// to downloading.
        						destBitmap = android.graphics.BitmapFactory.decodeFile(f.getPath());
        						if (destBitmap != null) {
        							bitmapCache.putBitmap(imgUrl, destBitmap);
        							setImageBitmap(destBitmap);
        						} else {
        							loadAsync(imgUrl);
        						}
        					} catch (OutOfMemoryError error) {
        						// destBitmap is non-null only when the error came after decoding;
        						// either way no image is set and no download starts.
        						if (destBitmap != null) {
        							destBitmap.recycle();
        						}
        					}
        				}
        			} else {
        				try {
        					loadAsync(imgUrl);
        				} catch (OutOfMemoryError error) {
        					if (destBitmap != null) {
        						destBitmap.recycle();
        					}
        				}
        			}
        		}
        	}
        }
	}
}
