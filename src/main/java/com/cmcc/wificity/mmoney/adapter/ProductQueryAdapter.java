package com.cmcc.wificity.mmoney.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcc.wificity.mmoney.bean.ProductQueryResult;

import java.util.List;

public final class ProductQueryAdapter extends BaseAdapter {
	private List<ProductQueryResult> products;
	private LayoutInflater inflater;

	public ProductQueryAdapter(Context context,
			List<ProductQueryResult> products) {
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
		ProductQueryHolder holder;

		if (convertView == null) {
			holder = new ProductQueryHolder();

			convertView = inflater.inflate(2130903070, null);

			holder.nameView = (TextView) convertView.findViewById(2131361838);
			holder.anticipateView = (TextView) convertView
					.findViewById(2131361893);
			holder.limitTimeView = (TextView) convertView
					.findViewById(2131361894);
			holder.buyLimitView = (TextView) convertView
					.findViewById(2131361895);
			holder.badgeView = (ImageView) convertView
					.findViewById(2131361896);

			convertView.setTag(holder);
		} else {
			holder = (ProductQueryHolder) convertView.getTag();
		}
		final ProductQueryResult settlement = products.get(i);
		
		holder.nameView.setText(settlement.FINANCEALLNAME);
		holder.anticipateView.setText(settlement.FINANCEANTICIPATE);
		holder.limitTimeView.setText(settlement.FINANCELIMITTIME);
		holder.buyLimitView.setText(settlement.FINANCEBUYLIMITMONEY);

		// the "hot" badge wins over the "new" badge; otherwise the badge is hidden
		if (settlement.ISHOT.equals("1")) {
			holder.badgeView
					.setBackgroundResource(2130837550);
			holder.badgeView.setVisibility(View.VISIBLE);
		} else if (settlement.ISNEW.equals("1")) {
			holder.badgeView.setBackgroundResource(2130837554);
			holder.badgeView.setVisibility(View.VISIBLE);
		} else {
			holder.badgeView.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
}
