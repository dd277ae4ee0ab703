/*
 * Lists CashManagerRecord entries as status_item rows. Each row shows a type label from the
 * bill_type array, the formatted amount, the transaction date and an icon chosen by transaction
 * type. StatusHolder is kept on the row tag and caches the three TextViews and the ImageView, so
 * recycled rows are rebound without new lookups.
 */
package com.cmcc.wificity.mmoney.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.bean.CashManagerRecord;
import com.cmcc.wificity.mmoney.common.AmountFormatter;

import java.util.List;

public final class StatusAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<CashManagerRecord> items;

	private Resources resources;

	public StatusAdapter(final Context context, final List<CashManagerRecord> items) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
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
		StatusHolder holder;
		// Only a new row inflates status_item; a recycled row returns its StatusHolder from the
		// tag.
		if (convertView == null) {
			holder = new StatusHolder();
			convertView = this.inflater.inflate(R.layout.status_item, null);
			holder.type = (TextView) convertView.findViewById(R.id.contact_name);
			holder.amount = (TextView) convertView.findViewById(R.id.top_left);
			holder.date = (TextView) convertView.findViewById(R.id.bottom_left);
			holder.icon = (ImageView) convertView.findViewById(R.id.right_image);
			convertView.setTag(holder);
		} else {
			holder = (StatusHolder) convertView.getTag();
		}

		CashManagerRecord item = this.items.get(position);
		// transType must be non-null, since it is passed here and then compared with equals below.
		// The same code drives both this label and the icon, and the label fallback is the literal
		// text "null".
		holder.type.setText(AmountFormatter.mapLabel(item.transType, this.resources.getStringArray(R.array.bill_type), "null"));
		holder.amount.setText(AmountFormatter.format(item.amount));
		holder.date.setText(item.transDate);

		// the icon depends on the item's transaction type; unknown types hide it
		if (item.transType.equals("0")) {
			// Each branch sets the visibility as well as the image, because a recycled row may
			// arrive with its icon hidden by an earlier unknown type. For example, "1" selects
			// cell_icon_02 and makes the icon visible.
			holder.icon.setBackgroundResource(R.drawable.cell_icon_01);
			holder.icon.setVisibility(View.VISIBLE);
		} else if (item.transType.equals("1")) {
			holder.icon.setBackgroundResource(R.drawable.cell_icon_02);
			holder.icon.setVisibility(View.VISIBLE);
		} else if (item.transType.equals("2")) {
			holder.icon.setBackgroundResource(R.drawable.lshd_object_03);
			holder.icon.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the icon's space, so the rows keep the same layout whatever the
			// type.
			holder.icon.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

}
