/*
 * Shows a list of TradeRecord items as profit-record rows, each with a product name, a trade date
 * and a formatted amount. getView inflates a row only when no recycled view is offered. It caches
 * the row's three TextViews in a ProductDetailHolder stored as the view's tag, so reused rows skip
 * the lookups. The list is kept by reference, so it is shared with the caller rather than copied.
 */
package com.cmcc.wificity.mmoney.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.bean.TradeRecord;
import com.cmcc.wificity.mmoney.common.AmountFormatter;

import java.util.List;

public final class ProductDetailAdapter extends BaseAdapter {
	private List<TradeRecord> products;
	private LayoutInflater inflater;


	public ProductDetailAdapter(Context context, List<TradeRecord> products) {
		this.products = products;
		inflater = LayoutInflater.from(context);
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
		// The position doubles as the id, so ids stay tied to positions rather than to records
		// when the list changes.
		return i;
	}

	@Override
	public final View getView(int i, View convertView, ViewGroup parent) {
		ProductDetailHolder holder;

		if (convertView == null) {
			holder = new ProductDetailHolder();

			convertView = inflater.inflate(
					R.layout.mmoney_mine_profit_record_list_item, null);

			holder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
			holder.dateView = (TextView) convertView.findViewById(R.id.date_tv);
			holder.amountView = (TextView) convertView
					.findViewById(R.id.money_tv);

			convertView.setTag(holder);
		} else {
			holder = (ProductDetailHolder) convertView.getTag();
		}

		// Every field is rebound on each call, because a recycled view still shows the texts of
		// the row it last displayed.
		final TradeRecord record = products.get(i);

		holder.nameView.setText(record.productName);
		holder.dateView.setText(record.tradeDate);
		holder.amountView.setText(AmountFormatter.formatAmount(record.amount));

		return convertView;
	}	
}
