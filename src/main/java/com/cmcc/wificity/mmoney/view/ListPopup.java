/*
 * Shows a list of string options in a focusable drop-down PopupWindow below an anchor view and
 * reports the picked option as a code plus its label. setItems must run before any click so the
 * items array and the StringListAdapter match, and show sizes the window to the anchor. Item
 * clicks arrive through the ListView listener, and window dismissal is relayed through
 * PopupDismissListener to the public dismissListener.
 */
package com.cmcc.wificity.mmoney.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.constant.StockTypes;

/**
 * <p><b> 选项弹出框</b></p>
 */
public final class ListPopup implements AdapterView.OnItemClickListener {
    /**
     * 该弹出框被取消时调用
     */
    public OnPopupDismissListener dismissListener;
    /**
     * 选择事件监听器
     */
    public OnItemChosenListener itemListener;
    /**
     * 包含一个弹出窗口的对象
     */
    public PopupWindow popupWindow;

    /**
     * 上下文对象
     */
    private Context context;

    /**
     * 列表
     */
    private ListView listView;

    /**
     * 选项
     */
    private String[] items;

    /**
     * 构造函数
     * @param context 上下文对象
     */
    public ListPopup(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(
                R.layout.list_popup, null);
        this.listView = (ListView) view.findViewById(R.id.list);
        this.listView.setOnItemClickListener(this);
        // The final true makes the window focusable, so it takes key and touch focus while shown.
        popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, true);
        // Gives the window a drawable background, which older platform versions need before an
        // outside touch or the back key dismisses it.
        popupWindow.setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
    }

    /**
     * <p><b> 设置选项集合</b></p>
     * @param context 上下文对象
     * @param items 选项数组
     */
    public final void setItems(Context context, String[] items) {
        // The same array is kept here because onItemClick reads labels by position.
        this.items = items;
        StringListAdapter adpater = new StringListAdapter(this, context, items);
        this.listView.setAdapter(adpater);
    }

    /**
     * <p><b> 设置宽度与视图的宽度一样，即与锚视图一样</b></p>
     * @param anchor 锚视图
     */
    public final void show(View anchor) {
        // getWidth is 0 before the anchor is laid out, so show should be called after layout.
        this.popupWindow.setWidth(anchor.getWidth());
        this.popupWindow.showAsDropDown(anchor);
    }

    /**
     * <p><b> 选项点击监听事件</b></p>
     * @param parent 父视图
     * @param view 视图
     * @param position 位置
     * @param id id
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // Clicks are ignored entirely when no itemListener is set.
        if (this.itemListener != null) {
            String itemId = "";

            // Labels are matched against localized string resources and the first match wins; the
            // all-stock label and an unmatched first entry both give an empty code.
            if (this.items[position].equals(
                    this.context.getString(R.string.all_stock))) {
                itemId = "";
            } else if (this.items[position].equals(
                    this.context.getString(R.string.heavy_stock))) {
                itemId = StockTypes.HEAVY_STOCK;
            } else if (this.items[position].equals(
                    this.context.getString(R.string.revenue_stock))) {
                itemId = StockTypes.REVENUE_STOCK;
            }  else if (this.items[position].equals(
                    this.context.getString(R.string.quality_stock))) {
                itemId = StockTypes.QUALITY_STOCK;
            } else if (this.items[position].equals(
                    this.context.getString(R.string.new_stock))) {
                itemId = StockTypes.NEW_STOCK;
            } else if (this.items[position].equals(
                    this.context.getString(R.string.jihua_stock))) {
                itemId = StockTypes.JIHUA_STOCK;
            } else if (this.items[position].equals(
                    this.context.getString(R.string.daan_stock))) {
                itemId = StockTypes.DAAN_STOCK;
            } else if (this.items[position].equals(
                    this.context.getString(R.string.xinshu_stock))) {
                itemId = StockTypes.XINSHU_STOCK;
            } else if (this.items[position].equals(
                    this.context.getString(R.string.xingqu_stock))) {
                itemId = StockTypes.XINGQU_STOCK;
            } else if (this.items[position].equals(
                    this.context.getString(R.string.my_stock))) {
                itemId = StockTypes.MY_STOCK;
            } else if (position > 0) {
                // 收益类型/期限: code = place in the list after the first ("不限") entry
                itemId = String.valueOf(position - 1);
            }

            // For example items {不限, A, B} with B clicked give itemId "1", and the listener
            // receives that code with the label "B".
            this.itemListener.onItemChosen(itemId, items[position]);
        }
    }
}
