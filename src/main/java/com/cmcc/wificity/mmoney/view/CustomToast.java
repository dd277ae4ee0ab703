/*
 * Builds a short-duration toast whose content is inflated from the custom_toast layout, with the
 * given text placed in its toast_text view and the toast anchored near the bottom of the screen.
 * The private constructor means instances come only from makeCustom.
 */
package com.cmcc.wificity.mmoney.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cmcc.wificity.mmoney.R;

/**
 * 用自定义布局实现的Toast
 */
public final class CustomToast extends Toast {
    /**
     * 上下文对象
     */
    private Context context;

    /**
     * 构造函数
     * @param context 上下文对象
     */
    private CustomToast(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * <p><b> 创建Toast</b></p>
     * @param context 上下文对象
     * @param text 显示内容
     * @return Toast对象
     */
    public static CustomToast makeCustom(Context context, CharSequence text) {
        CustomToast sysToast = new CustomToast(context);
        LayoutInflater inflater =
                (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        View popView = inflater.inflate(R.layout.custom_toast, null);
        TextView textView = (TextView) popView.findViewById(R.id.toast_text);
        textView.setText(text);
        sysToast.setView(popView);
        sysToast.setDuration(Toast.LENGTH_SHORT);
        // The offset is 85 density-independent pixels turned into raw pixels, for example density
        // 2.0 gives 170 px above the bottom edge.
        int ybias = (int) (85 * dm.density);
        sysToast.setGravity(Gravity.BOTTOM, 0, ybias);
        return sysToast;
    }
}
