package com.cmcc.wificity.mmoney.view;

/**
 * <p><b> 点击弹出框中向导处理动作的监听器</b></p>
 */
public interface OnItemChosenListener {

    /**
     * <p><b> 向导处理点击事件的监听接口</b></p>
     * @param itemId 项的编号
     * @param itemName 项的名称
     */
    void onItemChosen(String itemId, String itemName);
}
