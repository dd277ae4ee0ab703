/*
 * Handles the reply to a cash-out submission for a CashOutActivity, showing the progress dialog at
 * start and dismissing it in the other callbacks. Code "000000" gives a cash-out success toast,
 * while another code or a null result gives a cash-out failed toast. onFailure reuses the cash-in
 * network-failure text.
 */
package com.cmcc.wificity.mmoney.activity;

import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.bean.WrappedResult;
import com.cmcc.wificity.mmoney.manager.RequestListener;
import com.cmcc.wificity.mmoney.view.CustomToast;

/**
 * <p> Title: CashOutSubmitCallback.java </p>
 */
final class CashOutSubmitCallback implements RequestListener {
	
	/**
	 * 宿主
	 */
	final CashOutActivity activity;
	
	/**
	 * 构造函数
	 * @param activity 宿主
	 */
	CashOutSubmitCallback(CashOutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		activity.showProgressDialog();
	}

	@Override
	public final void onSuccess(Object fullData) {
		WrappedResult result = (WrappedResult) fullData;

		activity.dismissProgressDialog();
		if (activity.getActivity() != null) {// check activity
			if (result != null) {
				if (result.code.equals("000000")) {
					CustomToast.makeCustom(activity.getActivity(),
							activity.getString(R.string.mm_cash_out_submit_success)).show();
				} else {
					CustomToast.makeCustom(activity.getActivity(),
							activity.getString(R.string.mm_cash_out_submit_failed)).show();
				}
			} else {
				CustomToast.makeCustom(activity.getActivity(),
						activity.getString(R.string.mm_cash_out_submit_failed)).show();
			}

			// The host reloads its data after every answered submission, success or not; cancel
			// and network failure skip this.
			activity.requestData();
		}
	}

	@Override
	public final void onCancel() {
		activity.dismissProgressDialog();
	}

	@Override
	public final void onFailure() {
		activity.dismissProgressDialog();
		if (activity.getActivity() != null) {// check activity
			CustomToast.makeCustom(
					activity.getActivity(),
					activity.getString(R.string.mm_cash_in_request_network_failed)).show();
		}
	}
}
