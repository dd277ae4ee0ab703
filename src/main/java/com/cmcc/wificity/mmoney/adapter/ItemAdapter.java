/*
 * Binds AmountItem entries to item_amount rows, with the date on top and the formatted amount
 * below. ItemHolder is kept as the row tag and holds the two TextViews, so a recycled row skips
 * the view lookups.
 */
package com.cmcc.wificity.mmoney.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.bean.AmountItem;
import com.cmcc.wificity.mmoney.common.AmountFormatter;

import java.util.List;

public final class ItemAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<AmountItem> items;

	public ItemAdapter(final Context context, final List<AmountItem> items) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(final int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(final int position) {
		// Positions double as ids, so ids change whenever the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		ItemHolder holder;
		// A null convertView means no row can be reused, so the layout is inflated and its views
		// are cached on the tag.
		if (convertView == null) {
			holder = new ItemHolder();
			convertView = this.inflater.inflate(R.layout.item_amount, null);
			holder.date = (TextView) convertView.findViewById(R.id.top_left);
			holder.value = (TextView) convertView.findViewById(R.id.bottom_left);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}

		AmountItem item = this.items.get(position);
		holder.date.setText(item.date);
		holder.value.setText(AmountFormatter.format(item.amount));		
		return convertView;
	}
}
