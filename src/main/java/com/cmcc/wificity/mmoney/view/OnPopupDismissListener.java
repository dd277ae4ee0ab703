package com.cmcc.wificity.mmoney.view;

/**
 * <p><b> 公共的弹出框解除动作的监听器</b></p>
 */
public interface OnPopupDismissListener {

    /**
     * <p><b> 弹出框解除动作事件的监听接口</b></p>
     */
    void onDismiss();
}
