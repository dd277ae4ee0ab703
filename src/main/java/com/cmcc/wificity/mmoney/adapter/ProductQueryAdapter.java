/*
 * Shows ProductQueryResult items as product rows with full name, anticipated return, time limit,
 * minimum buy money and a hot or new badge. getView recycles rows through a ProductQueryHolder
 * stored in the view tag and rebinds every field on each call. The adapter reads the caller's list
 * directly and keeps no state of its own beyond that list and the inflater.
 */
package com.cmcc.wificity.mmoney.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcc.wificity.mmoney.R;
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

			convertView = inflater.inflate(R.layout.mmoney_product_list_item, null);

			holder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
			holder.anticipateView = (TextView) convertView
					.findViewById(R.id.finance_anticipate_tv);
			holder.limitTimeView = (TextView) convertView
					.findViewById(R.id.limit_time_tv);
			holder.buyLimitView = (TextView) convertView
					.findViewById(R.id.lowest_money_tv);
			holder.badgeView = (ImageView) convertView
					.findViewById(R.id.top_right_logo);

			convertView.setTag(holder);
		} else {
			holder = (ProductQueryHolder) convertView.getTag();
		}
		final ProductQueryResult product = products.get(i);
		
		// The four product fields are displayed as given strings, with no formatting.
		holder.nameView.setText(product.FINANCEALLNAME);
		holder.anticipateView.setText(product.FINANCEANTICIPATE);
		holder.limitTimeView.setText(product.FINANCELIMITTIME);
		holder.buyLimitView.setText(product.FINANCEBUYLIMITMONEY);

		// the "hot" badge wins over the "new" badge; otherwise the badge is hidden
		if (product.ISHOT.equals("1")) {
			// ISHOT must be non-null. ISNEW is compared only when ISHOT is not "1", so a product
			// with both flags set to "1" gets the hot image.
			holder.badgeView
					.setBackgroundResource(R.drawable.mmoney_product_hot);
			holder.badgeView.setVisibility(View.VISIBLE);
		} else if (product.ISNEW.equals("1")) {
			holder.badgeView.setBackgroundResource(R.drawable.mmoney_product_new);
			holder.badgeView.setVisibility(View.VISIBLE);
		} else {
			// The badge must be hidden explicitly, because a recycled row may still show an
			// earlier product's badge; INVISIBLE also keeps its space.
			holder.badgeView.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
}
