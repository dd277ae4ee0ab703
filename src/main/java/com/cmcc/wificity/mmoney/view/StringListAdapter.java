/*
 * Backs the ListPopup's ListView with the string array passed to setItems, one popup_list_item row
 * per entry showing the string in its item TextView.
 */
package com.cmcc.wificity.mmoney.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cmcc.wificity.mmoney.R;

/**
 * <p><b> 自定义适配器类</b></p>
 */
final class StringListAdapter extends BaseAdapter {
    /**
     * 选项集合
     */
    private String[] items;

    /**
     * 布局填充器
     */
    private LayoutInflater inflater;

    /**
     * 包含该适配器的父类对象
     */
    final ListPopup popup;

    /**
     * 构造函数
     * @param popup 包含该适配器的父类对象
     * @param context 上下文对象
     * @param items 选项集合
     */
    public StringListAdapter(ListPopup popup, Context context, String[] items) {
        this.popup = popup;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * @return 子项的集合数目
     */
    @Override
    public final int getCount() {
        // A null items array throws here, so setItems must be given an array.
        return this.items.length;
    }

    /**
     * @param position 位置
     * @return 子项对象
     */
    @Override
    public final Object getItem(int position) {
        return this.items[position];
    }

    /**
     * @param position 位置
     * @return id
     */
    @Override
    public final long getItemId(int position) {
        // The position doubles as the row id, so ids run from 0 to length minus 1.
        return position;
    }

    /**
     * @param position 位置
     * @param convertView 子视图
     * @param parent 父视图
     * @return 视图控件
     */
    @Override
    public final View getView(int position, View convertView,
            ViewGroup parent) {
        // A new row is inflated on every call and the passed convertView is overwritten rather
        // than reused, so rows never carry old text.
        convertView = this.inflater.inflate(R.layout.popup_list_item, null);
        TextView item = (TextView) convertView.findViewById(R.id.item);
        item.setText(this.items[position]);
        return convertView;
    }
}
