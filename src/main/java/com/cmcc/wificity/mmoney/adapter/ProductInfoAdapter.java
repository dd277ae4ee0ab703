package com.cmcc.wificity.mmoney.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.bean.TransactionRecord;
import com.cmcc.wificity.mmoney.common.AmountFormatter;

import java.util.List;

public final class ProductInfoAdapter extends BaseAdapter {

	private List<TransactionRecord> products;
	
    private LayoutInflater inflater;

	public ProductInfoAdapter(Context context,
			List<TransactionRecord> products) {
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
		return i;
	}

	@Override
	public final View getView(int i, View convertView, ViewGroup parent) {
		ProductInfoHolder holder;

		if (convertView == null) {
			holder = new ProductInfoHolder();

			convertView = inflater.inflate(R.layout.mmoney_mine_product_record_list_item, null);

			holder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
			holder.periodView = (TextView) convertView.findViewById(R.id.date_tv);
			holder.amountView = (TextView) convertView
					.findViewById(R.id.apply_money_tv);
			holder.rateView = (TextView) convertView.findViewById(R.id.apply_amount_tv);
			holder.limitView = (TextView) convertView.findViewById(R.id.sure_money_tv);
			holder.dateView = (TextView) convertView.findViewById(R.id.sure_amount_tv);
			holder.badgeView = (ImageView) convertView.findViewById(R.id.statue_image);

			convertView.setTag(holder);
		} else {
			holder = (ProductInfoHolder) convertView.getTag();
		}
		final TransactionRecord settlement = products.get(i);

		holder.nameView.setText(settlement.type);
		holder.periodView.setText(settlement.time);
		holder.amountView.setText(AmountFormatter.formatAmount(settlement.amount));
		holder.rateView.setText(settlement.date);
		holder.limitView.setText(AmountFormatter.formatAmount(settlement.balance));
		holder.dateView.setText(settlement.status);
		holder.badgeView = (ImageView) convertView.findViewById(R.id.statue_image);

		// badge image depends on the counterparty code; unknown codes hide it
		if (settlement.counterparty.equals("0")) {
			holder.badgeView.setBackgroundResource(R.drawable.mmoney_success);
			holder.badgeView.setVisibility(View.VISIBLE);
		} else if (settlement.counterparty.equals("1")) {
			holder.badgeView.setBackgroundResource(R.drawable.mmoney_failed);
			holder.badgeView.setVisibility(View.VISIBLE);
		} else {
			holder.badgeView.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

}
