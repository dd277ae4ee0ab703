/*
 * Shows ChargeRecord items as remittance rows with creation date, formatted amount and a status
 * label. Rows are recycled through a ProductStatusHolder in the view tag. Each bind passes the raw
 * status, the remit_record_statue string array and a "null" fallback to AmountFormatter.labelFor
 * to get the label.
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

public final class ProductStatusAdapter extends BaseAdapter {
	private List<ChargeRecord> products;
	private LayoutInflater inflater;
	private Resources resources;


	public ProductStatusAdapter(Context context, List<ChargeRecord> products) {
		this.products = products;
		inflater = LayoutInflater.from(context);
		// Kept so that getView can fetch the status label array; the array itself is fetched again
		// on every bind.
		this.resources = context.getResources();
	}

	@Override
	public final int getCount() {
		return products.size();
	}

	@Override
	public final Object getItem(int i) {
		return products.get(i);
	}

	@Override
	public final long getItemId(int i) {
		// Ids are positions, so they change whenever the list order changes.
		return i;
	}

	@Override
	public final View getView(int i, View convertView, ViewGroup parent) {
		ProductStatusHolder holder;

		if (convertView == null) {
			holder = new ProductStatusHolder();

			convertView = inflater.inflate(R.layout.mmoney_remit_list_item, null);

			holder.dateView = (TextView) convertView.findViewById(R.id.date_tv);
			holder.amountView = (TextView) convertView.findViewById(R.id.money_tv);
			holder.statusView = (TextView) convertView.findViewById(R.id.statue_tv);

			convertView.setTag(holder);
		} else {
			holder = (ProductStatusHolder) convertView.getTag();
		}

		// Date is shown as given, while the amount and status both go through AmountFormatter.
		final ChargeRecord record = products.get(i);

		holder.dateView.setText(record.createDate);
		holder.amountView.setText(AmountFormatter.formatAmount(record.amount));
		// status code is mapped to a label from the string array resource
		holder.statusView.setText(AmountFormatter.labelFor(record.status, resources
				.getStringArray(R.array.remit_record_statue), "null"));
		return convertView;
	}	
}
