/*
 * Binds TrustRecord entries to list rows and owns the single progress dialog that
 * RevokeResultCallback shows while a row's request runs. Each row's button gets a new
 * CancelClickListener holding this adapter and that row's record. Amounts are formatted by
 * AmountFormatter, and txStatus is turned into a label from the trust_statue array.
 */
package com.cmcc.wificity.mmoney.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.bean.TrustRecord;
import com.cmcc.wificity.mmoney.common.AmountFormatter;

import java.util.List;

public final class TrustOrderAdapter extends BaseAdapter {
	private List<TrustRecord> orders;
	private LayoutInflater inflater;
	private Resources resources;

	/**
	 * Package-visible so the result callbacks can null-check it and build toasts and intents from
	 * it.
	 */
	Context context;
	
	/**
	 * Created lazily on the first showProgress call and reused afterwards, so each adapter has at
	 * most one dialog.
	 */
	private Dialog progressDialog;

	/**
	 * Inflated once and reused as the dialog's content on every showing.
	 */
	private View progressView;

	private TextView progressText;
	 
	public TrustOrderAdapter(Context context, List<TrustRecord> orders) {
		this.orders = orders;
		inflater = LayoutInflater.from(context);
		this.context = context;
		
		progressView = LayoutInflater.from(context).inflate(R.layout.mmoney_loading_dialog, null);
		progressText = (TextView) progressView.findViewById(R.id.movie_ticket_loading_text);  
	
		resources = context.getResources();
	}
	
	protected final void showProgress() {
		
		String promptString = context.getString(R.string.loading_default);
		progressText.setText(promptString);
		
		if(progressDialog == null){
			progressDialog = new Dialog(context, R.style.mmoney_loading_dialog);  
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setContentView(progressView);
		}
		
		// A dialog already on screen is left alone, so repeated calls don't stack.
		if (progressDialog != null && !progressDialog.isShowing()) {  
			progressText.setText(promptString);
			progressDialog.show();
		}  
	}  
 
	protected final void dismissProgress(){
		if (progressDialog != null && progressDialog.isShowing()) {  
			progressDialog.dismiss();
		}  
	}
	
	@Override
	public final int getCount() {
		return orders.size();
	}

	@Override
	public final Object getItem(int i) {
		return orders.get(i);
	}

	@Override
	public final long getItemId(int i) {
		// The position doubles as the id, so ids shift if the list is reordered.
		return i;
	}

	@Override
	public final View getView(int i, View convertView, ViewGroup parent) {
		DetailHolder holder;

		if (convertView == null) {
			holder = new DetailHolder();
			convertView = inflater.inflate(
					R.layout.mmoney_mine_trust_list_item, null);

			holder.title = (TextView) convertView.findViewById(R.id.name_tv);
			holder.date = (TextView) convertView.findViewById(R.id.date_tv);
			holder.businessType = (TextView) convertView
					.findViewById(R.id.type_tv);
			holder.amount = (TextView) convertView
					.findViewById(R.id.money_tv);
			holder.shareAmount = (TextView) convertView
					.findViewById(R.id.amount_tv);
			holder.status = (TextView) convertView.findViewById(R.id.statue_tv);
			holder.actionButton = (Button) convertView.findViewById(R.id.revoke_bt);
			convertView.setTag(holder);
		} else {
			holder = (DetailHolder) convertView.getTag();
		}

		final TrustRecord order = orders.get(i);

		holder.title.setText(order.financeAllName);
		holder.date.setText(order.applyDate);
		holder.businessType.setText(order.businessType);
		holder.amount.setText(AmountFormatter.formatAmount(order.amount));
		holder.shareAmount.setText(order.shareAmount);
		// For example, txStatus "2" shows the array's third entry, while a missing, non-numeric or
		// out-of-range code shows an empty string.
		holder.status.setText(AmountFormatter.labelFor(order.txStatus, resources.getStringArray(R.array.trust_statue),""));
		// A new listener is set on every bind because recycled rows move to other records.
		holder.actionButton.setOnClickListener(
				new CancelClickListener(this, order));
		return convertView;
	}
}
