/*
 * Binds ChargeRecord entries to product_item rows. Each row shows the formatted amount, the charge
 * date and a status label taken through AmountFormatter.mapLabel from the product_type string
 * array. ProductHolder is stored as the row tag and keeps the three TextViews, so recycled rows
 * skip the lookups.
 */
package com.cmcc.wificity.mmoney.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.bean.ChargeRecord;
import com.cmcc.wificity.mmoney.common.AmountFormatter;

import java.util.List;

public final class ProductAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<ChargeRecord> items;

	private Resources resources;

	public ProductAdapter(final Context context, final List<ChargeRecord> items) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		// Resources are kept so that each bind can fetch the product_type array directly.
		this.resources = context.getResources();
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ProductHolder holder;
		// Inflation and view lookup happen only for a new row; recycled rows reuse the holder from
		// their tag.
		if (convertView == null) {
			holder = new ProductHolder();
			convertView = this.inflater.inflate(R.layout.product_item, null);
			holder.amount = (TextView) convertView.findViewById(R.id.top_left);
			holder.date = (TextView) convertView.findViewById(R.id.bottom_left);
			holder.status = (TextView) convertView.findViewById(R.id.right);
			convertView.setTag(holder);
		} else {
			holder = (ProductHolder) convertView.getTag();
		}

		ChargeRecord item = this.items.get(position);
		holder.amount.setText(AmountFormatter.format(item.amount));
		holder.date.setText(item.chargeDate);
		// The status code is labeled from product_type, not from a status array, and the fallback
		// is the literal string "null".
		holder.status.setText(AmountFormatter.mapLabel(item.status, this.resources.getStringArray(R.array.product_type), "null"));
		return convertView;
	}
}
