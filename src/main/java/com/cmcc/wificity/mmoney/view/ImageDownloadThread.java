/*
 * Fetches one image URL on a background thread, decodes it, writes the raw bytes to the cache file
 * for that URL, then hands the bitmap to the owning WebImageView through its loadHandler and
 * bitmapCache. A network or stream failure ends the thread after printing the stack trace, and no
 * message is sent.
 */
package com.cmcc.wificity.mmoney.view;

import android.graphics.Bitmap;
import android.os.Message;

import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 下载图像的线程类
 */
final class ImageDownloadThread extends Thread {
    /**
     * 包含该处理类的上一层类对象
     */
    final WebImageView imageView;

    /**
     * URL地址
     */
    private final String url;

    /**
     * 构造函数
     * @param imageView 包含该处理类的上一层类对象
     * @param url URL地址
     */
    ImageDownloadThread(WebImageView imageView, String url) {
        this.imageView = imageView;
        this.url = url;
    }

    @Override
    public final void run() {
        InputStream in;
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpGet getRequest = new HttpGet(this.url);
            HttpResponse response = httpClient.execute(getRequest);
            // Buffering holds the whole response body in memory before it is read.
            BufferedHttpEntity httpEntity =
                    new BufferedHttpEntity(response.getEntity());
            in = httpEntity.getContent();
            if (in == null) {
                throw new RuntimeException("stream is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        byte[] img = null;
        Bitmap bitmap = null;
        try {
            // If reading or decoding runs out of memory, bitmap stays null and the steps below
            // still run with it.
            try {
                img = WebImageView.readStream(in);//网络图片
                if (img != null) {
                    bitmap = android.graphics.BitmapFactory.decodeByteArray(img, 0, img.length);
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            in.close();
            try (FileOutputStream imageOut = new FileOutputStream(this.imageView
                    .imageManager.getImageCacheFile(this.url))) {
                imageOut.write(img);
            }
            // Any exception in the cache-file write skips this message and the cache entry, so the
            // view is only updated after the file is written.
            Message message = this.imageView.loadHandler.obtainMessage(0, bitmap);
            this.imageView.loadHandler.sendMessage(message);
            this.imageView.bitmapCache.putBitmap(url, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
