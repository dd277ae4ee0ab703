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

import com.cmcc.wificity.mmoney.bean.TrustRecord;
import com.cmcc.wificity.mmoney.common.AmountFormatter;

import java.util.List;

public final class OrderAdapter2 extends BaseAdapter {
	private List<TrustRecord> orders;
	private LayoutInflater inflater;
	private Resources resources;

	Context context;
	
	private Dialog progressDialog;

	private View progressView;

	private TextView progressText;
	 
	public OrderAdapter2(Context context, List<TrustRecord> orders) {
		this.orders = orders;
		inflater = LayoutInflater.from(context);
		this.context = context;
		
		inflater = LayoutInflater.from(context);
		progressView = LayoutInflater.from(context).inflate(2130903045, null);
		progressText = (TextView) progressView.findViewById(2131361807);  
	
		resources = context.getResources();
	}
	
	protected final void showProgress() {
		
		String promptString = context.getString(2131230724);
		progressText.setText(promptString);
		
		if(progressDialog == null){
			progressDialog = new Dialog(context, 2131296259);  
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setContentView(progressView);
		}
		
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
		return i;
	}

	@Override
	public final View getView(int i, View convertView, ViewGroup parent) {
		DetailHolder holder;

		if (convertView == null) {
			holder = new DetailHolder();
			convertView = inflater.inflate(
					2130903065, null);

			holder.title = (TextView) convertView.findViewById(2131361838);
			holder.date = (TextView) convertView.findViewById(2131361797);
			holder.amount = (TextView) convertView
					.findViewById(2131361848);
			holder.fee = (TextView) convertView
					.findViewById(2131361798);
			holder.balance = (TextView) convertView
					.findViewById(2131361867);
			holder.remark = (TextView) convertView.findViewById(2131361799);
			holder.actionButton = (Button) convertView.findViewById(2131361866);
			convertView.setTag(holder);
		} else {
			holder = (DetailHolder) convertView.getTag();
		}

		final TrustRecord order = orders.get(i);

		holder.title.setText(order.financeAllName);
		holder.date.setText(order.applyDate);
		holder.amount.setText(order.businessType);
		holder.fee.setText(AmountFormatter.formatAmount(order.amount));
		holder.balance.setText(order.shareAmount);
		holder.remark.setText(AmountFormatter.labelFor(order.txStatus, resources.getStringArray(2131099653),""));
		holder.actionButton.setOnClickListener(
				new CancelClickListener(this, order));
		return convertView;
	}
}
