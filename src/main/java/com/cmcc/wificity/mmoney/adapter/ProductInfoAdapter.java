/*
 * Shows TransactionRecord items as product-record rows with name, date, applied and confirmed
 * money and shares, and a status badge. Views are recycled through a ProductInfoHolder kept in
 * each row's tag, so the seven view lookups run only when a row is first inflated. The list is
 * held by reference, so changes the caller makes to it show up on the next refresh.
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
			holder.dateView = (TextView) convertView.findViewById(R.id.date_tv);
			holder.amountView = (TextView) convertView
					.findViewById(R.id.apply_money_tv);
			// "Apply" ids feed the applied amount and share, and "sure" ids feed the confirmed
			// pair.
			holder.shareAmountView = (TextView) convertView.findViewById(R.id.apply_amount_tv);
			holder.confirmAmountView = (TextView) convertView.findViewById(R.id.sure_money_tv);
			holder.confirmShareView = (TextView) convertView.findViewById(R.id.sure_amount_tv);
			holder.badgeView = (ImageView) convertView.findViewById(R.id.statue_image);

			convertView.setTag(holder);
		} else {
			holder = (ProductInfoHolder) convertView.getTag();
		}
		// Every view, the badge included, is reset on each bind, so a reused row never keeps an
		// earlier record's values.
		final TransactionRecord record = products.get(i);

		holder.nameView.setText(record.financingName);
		holder.dateView.setText(record.transDate);
		holder.amountView.setText(AmountFormatter.formatAmount(record.amount));
		// Share values are shown as received, while only the two money values go through
		// AmountFormatter.
		holder.shareAmountView.setText(record.shareAmount);
		holder.confirmAmountView.setText(AmountFormatter.formatAmount(record.confirmAmount));
		holder.confirmShareView.setText(record.confirmShare);

		// badge image depends on the EnterAcctStatus code; unknown codes hide it
		if (record.enterAcctStatus.equals("0")) {
			// enterAcctStatus must be non-null here, because equals is called on it directly. For
			// example, "0" shows the success image and "1" shows the failed one.
			holder.badgeView.setBackgroundResource(R.drawable.mmoney_success);
			holder.badgeView.setVisibility(View.VISIBLE);
		} else if (record.enterAcctStatus.equals("1")) {
			holder.badgeView.setBackgroundResource(R.drawable.mmoney_failed);
			holder.badgeView.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the badge's space, so rows with and without a badge line up. Hiding
			// it also clears a badge left over from a recycled row.
			holder.badgeView.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

}
