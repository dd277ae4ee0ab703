/*
 * ImageView that shows an image from a URL, taking its default drawable from attribute index 0 of
 * the WebImageView styleable. setURLAsync tries the shared BitmapCache, then BitmapLoader, and
 * only when both give nothing starts an AdImageDownloadThread that is handed this view; handler is
 * an AdImageHandler bound to this view. The size, scale and filter setters just store values in
 * fields.
 */
package com.cmcc.wificity.newad;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cmcc.wificity.mmoney.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cylalix.wicity.core.manager.ImageManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class NewAdWebImage extends ImageView {
    /**
     * 图片宽度
     */
    private int imageWidth;

    /**
     * 图片高度
     */
    private int imageHeight;

    BitmapCache bitmapCache;
    /**
     * 是否可以缩放
     */
    private boolean scaleEnabled;
    /**
     * 默认的图片
     */
    private Drawable defaultDrawable;

    /**
     * 缩放比例
     */
    private float scale;


    protected ImageLoader imageLoader;
	/**
	 * handler初始化，用于传递数据
	 */
	final Handler handler = new AdImageHandler(this);


    /**
     * 存取图片的管理类
     */
    private ImageManager imageManager;



    private boolean filter;

    /**
     * This 20 KB field is not the buffer readBytes uses; readBytes declares its own 1024-byte
     * local of the same name.
     */
    static int bufferSize = 20*1024;


    public NewAdWebImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.WebImageView);
        this.defaultDrawable = typeArray.getDrawable(0);
        // The TypedArray is recycled right after reading because it is a pooled resource.
        typeArray.recycle();
        this.bitmapCache = BitmapCache.getInstance();
        this.imageManager = ImageManager.getInstance();
        this.imageLoader = ImageLoader.getInstance();
    }




    /**
     * Copies the stream in 1024-byte chunks until read returns -1 and closes the stream, so the
     * caller must not use it afterwards; an empty stream gives an empty array.
     */
    public static byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
            byteBuffer.flush();
        }
        byteBuffer.close();
        inputStream.close();
        return byteBuffer.toByteArray();
    }


    /**
     * 获得图片缩放比例
     * @return 缩放比例
     */
    public float getScale() {
        return scale;
    }



    public int getsHeight() {
        return imageHeight;
    }


    /**
     * 设置默认的图片
     * @param d Drawable
     */
    public void setDefautDrawable(Drawable d) {
        this.defaultDrawable = d;
    }


    /**
     * 设置是否对Bitmap进行过滤
     * @param filter 是否过滤
     */
    public void setFilter(boolean filter) {
        this.filter = filter;
    }

    /**
     * 设置图片缩放比例
     * @param scale 缩放比例
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * 设置是否要进行缩放
     * @param scaleEnabled 是否缩放
     */
    public void setScale(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    /**
     * 根据网址读取图片
     * @param urlString 网址
     */
    public void setURLAsync(String urlString) {

        // The memory cache is checked first, so a hit sets the image on the calling thread with no
        // loading.
        Bitmap bitmap = bitmapCache.get(urlString);
        if (bitmap != null) {
            setImageBitmap(bitmap);
            return;
        }
        // An empty or null URL stops here after the cache miss, leaving the current image.
        if (TextUtils.isEmpty(urlString)) {
            return;
        }
        try {
            bitmap = BitmapLoader.load(urlString);
            // A bitmap from BitmapLoader is cached under the same URL so the next call hits the
            // cache.
            if (bitmap != null) {
                bitmapCache.put(urlString, bitmap);
                setImageBitmap(bitmap);
            } else {
                // Only when BitmapLoader gives null does a network thread start, and each such
                // call starts a new thread.
                Thread thread = new AdImageDownloadThread(this, urlString);
                thread.start();
            }
        } catch (OutOfMemoryError e) {
            // On OutOfMemoryError a bitmap already loaded is recycled and nothing is shown.
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }

    /**
     * 设置图片高度
     * @param height 图片高度
     */
    public void setsHeight(int height) {
        this.imageHeight = height;
    }

    /**
     * 图片缩放时候所需要的宽度参数(单位：px)
     *
     * @param width
     *            Control width
     */
    public void setsWidth(int width) {
        this.imageWidth = width;
    }

}
