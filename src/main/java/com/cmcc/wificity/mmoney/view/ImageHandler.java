/*
 * Runs on the looper it was created on and applies a downloaded bitmap to the owning WebImageView.
 */
package com.cmcc.wificity.mmoney.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

/**
 * 初始化处理图像事件的Handler
 */
final class ImageHandler extends Handler {
    /**
     * 包含该处理类的上一层类对象
     */
    final WebImageView imageView;

    /**
     * 构造方法
     * @param imageView 包含该处理类的上一层类对象
     */
    ImageHandler(WebImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * @param msg 消息对象
     */
    @Override
    public final void handleMessage(Message msg) {
        Bitmap bitmap = (Bitmap) msg.obj;
        // A null bitmap, as sent after a failed decode, leaves the current image unchanged.
        if (bitmap != null) {
            this.imageView.setImageBitmap(bitmap);
        }
    }
}
