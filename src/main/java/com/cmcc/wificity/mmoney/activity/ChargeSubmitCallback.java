/*
 * Reports the outcome of a charge-order request to the user through ChargeActivity. Every callback
 * works on the activity it was built with. onStart shows the activity's progress dialog and each
 * later callback dismisses it. The toast then uses one of three string resources: order placed,
 * order failed, or HTTP failure.
 */
package com.cmcc.wificity.mmoney.activity;

import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.bean.WrappedResult;
import com.cmcc.wificity.mmoney.manager.RequestListener;
import com.cmcc.wificity.mmoney.view.CustomToast;

/**
 * 由ChargeActivity分出的内部类
 */
final class ChargeSubmitCallback implements RequestListener {
	/**
	 * Owning screen; every dialog, string lookup and toast in this callback goes through it.
	 */
	final ChargeActivity activity;
	
	ChargeSubmitCallback(ChargeActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public final void onStart() {
		activity.showProgressDialog();
	}
	
	@Override
    public final void onSuccess(Object object) {
		WrappedResult result = (WrappedResult) object;
		activity.dismissProgressDialog();
		// The dialog is closed before this check, so it goes away even when the activity is
		// detached and nothing else is shown.
		if (activity.getActivity() != null) {
			if (result != null) {
				// Only code "000000" counts as a placed order, and result.code must not be null
				// here.
				if (result.code.equals("000000")) {
					CustomToast.makeCustom(activity.getActivity(), activity.getString(R.string.mm_charge_order_successed)).show();
				} else {
					CustomToast.makeCustom(activity.getActivity(), activity.getString(R.string.mm_charge_order_failed)).show();
				}
			} else {
				CustomToast.makeCustom(activity.getActivity(), activity.getString(R.string.mm_charge_order_failed)).show();
			}
			// The data is reloaded after any server answer, success or not, but not after
			// onFailure or onCancel.
			activity.requestData();
		}
	}
	
	@Override
    public final void onCancel() {
		// A cancelled request only closes the dialog: no toast and no reload.
		activity.dismissProgressDialog();
	}
	
	@Override
    public final void onFailure() {
		activity.dismissProgressDialog();
		if (activity.getActivity() != null) {
			// The network-failure text here is separate from the order-failed text shown for a
			// server reply.
			CustomToast.makeCustom(activity.getActivity(), activity.getString(R.string.mm_http_failed)).show();
		}
	}
}
