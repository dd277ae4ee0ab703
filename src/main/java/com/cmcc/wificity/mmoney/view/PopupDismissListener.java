/*
 * Forwards the PopupWindow dismiss event to the ListPopup's dismissListener, read at dismiss time
 * so it can be assigned after construction; nothing happens when it is null.
 */
package com.cmcc.wificity.mmoney.view;

import android.widget.PopupWindow;

/**
 * 包内解除该弹出框的监听器
 */
final class PopupDismissListener
        implements
            PopupWindow.OnDismissListener {
    /**
     * 包含该接口对象的父类对象
     */
    final ListPopup popup;

    /**
     * 构造函数,包内调用
     * @param popup 包含该接口对象的父类对象
     */
    PopupDismissListener(ListPopup popup) {
        this.popup = popup;
    }

    /**
     * <p><b> 解除该弹出框的函数</b></p>
     */
    @Override
    public final void onDismiss() {
        if (this.popup.dismissListener != null) {
            this.popup.dismissListener.onDismiss();
        }
    }
}
