/*
 * Shows held finance products as order_item rows and owns a modal loading dialog. getView fills
 * each row from a HoldsProduct and maps the category, redeem flag and status codes to labels
 * through string arrays. It also attaches a new OrderClickListener to the row's button. That
 * listener gets this adapter as its owner and reads the package-visible context field. showLoading
 * and hideLoading are protected, so code in this package can call them.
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
import com.cmcc.wificity.mmoney.bean.HoldsProduct;
import com.cmcc.wificity.mmoney.common.AmountFormatter;

import java.util.List;

public final class OrderAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<HoldsProduct> orders;

	private Resources resources;
	/**
	 * Package-visible so OrderClickListener can build its manager and read AppConfig with the same
	 * context.
	 */
	Context context;

	/**
	 * Inflated once in the constructor and reused as the dialog's content, so the dialog and
	 * loadingText always refer to the same views.
	 */
	private View loadingView;
	private TextView loadingText;
	/**
	 * Created on the first showLoading call and kept for the adapter's lifetime.
	 */
	private Dialog loadingDialog;

	/**
	 * The context must be able to host a Dialog window, such as an Activity, because showLoading
	 * builds the dialog from it.
	 */
	public OrderAdapter(final Context context, final List<HoldsProduct> orders) {
		super();
		this.orders = orders;
		this.context = context;
		this.resources = context.getResources();
		this.inflater = LayoutInflater.from(context);
		this.loadingView = LayoutInflater.from(context).inflate(R.layout.net_loading, null);
		this.loadingText = (TextView) this.loadingView.findViewById(R.id.loading_text);
	}

	protected void showLoading() {
		String text = context.getString(R.string.tips_redeeming);
		this.loadingText.setText(text);
		// The dialog is built lazily, only once. Touches outside it do not close it, so it stays
		// up until hideLoading dismisses it.
		if (loadingDialog == null) {
			loadingDialog = new Dialog(context, R.style.customDialog);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setContentView(loadingView);
		}
		// If the dialog is already visible it is not shown again, so a repeated call only
		// refreshes the text.
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingText.setText(text);
			loadingDialog.show();
		}
	}

	protected void hideLoading() {
		// Does nothing if the dialog was never created or is already hidden.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public int getCount() {
		return this.orders.size();
	}

	@Override
	public Object getItem(final int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		OrderHolder holder;
		if (convertView == null) {
			holder = new OrderHolder();
			convertView = this.inflater.inflate(R.layout.order_item, null);
			holder.orderNo = (TextView) convertView.findViewById(R.id.order_no);
			holder.title = (TextView) convertView.findViewById(R.id.top_left);
			holder.type = (TextView) convertView.findViewById(R.id.holding_type);
			holder.redeemFlag = (TextView) convertView.findViewById(R.id.debug);
			holder.rate = (TextView) convertView.findViewById(R.id.rate_value);
			holder.endDate = (TextView) convertView.findViewById(R.id.rate);
			holder.availableShare = (TextView) convertView.findViewById(R.id.status);
			holder.status = (TextView) convertView.findViewById(R.id.right);
			holder.actionButton = (Button) convertView.findViewById(R.id.action_button);
			convertView.setTag(holder);
		} else {
			holder = (OrderHolder) convertView.getTag();
		}

		HoldsProduct order = this.orders.get(position);

		holder.orderNo.setText(order.financeNo);
		holder.title.setText(order.financeAllName);
		holder.type.setText(AmountFormatter.mapLabel(order.productCategory, this.resources.getStringArray(R.array.holding_type), ""));
		holder.redeemFlag.setText(AmountFormatter.mapLabel(order.finaceRedeemFlag, this.resources.getStringArray(R.array.order_status), ""));
		// The rate is the formatted financeAnticipate value followed by "%".
		holder.rate.setText(AmountFormatter.format(order.financeAnticipate) + "%");		
		holder.endDate.setText(order.financeEndDate);
		holder.availableShare.setText(order.availableShare);
		holder.status.setText(AmountFormatter.mapLabel(order.status, this.resources.getStringArray(R.array.holding_channel), ""));
		// A new listener is set on every bind because recycled rows keep their button. Replacing
		// it makes the button act on the order now shown at this position.
		OrderClickListener listener = new OrderClickListener(this, order);
		holder.actionButton.setOnClickListener(listener);
		return convertView;
	}
}
