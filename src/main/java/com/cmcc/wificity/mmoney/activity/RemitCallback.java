/*
 * Reports the progress and outcome of a list request to RemitActivity, filling its listView with a
 * new ProductStatusAdapter when the code is "000000". The activity's progress dialog is shown on
 * start and dismissed on every other outcome. No code gets special handling here, "100005"
 * included: every non-success code gets the generic error toast.
 */
package com.cmcc.wificity.mmoney.activity;

import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.adapter.ProductStatusAdapter;
import com.cmcc.wificity.mmoney.bean.ListResult;
import com.cmcc.wificity.mmoney.manager.RequestListener;
import com.cmcc.wificity.mmoney.view.CustomToast;

/**
 * 由RemitActivity分出的内部类
 */
final class RemitCallback implements RequestListener {
	/**
	 * Screen whose dialog, adapter field and listView are updated; RemitResultCallback also holds
	 * this activity.
	 */
	final RemitActivity activity;
	
	RemitCallback(RemitActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public final void onStart() {
		activity.showProgressDialog();
	}
	
	@Override
    public final void onSuccess(Object object) {
		// The cast precedes the dismiss, so a wrong type throws ClassCastException and the dialog
		// stays up.
		ListResult result = (ListResult) object;
		activity.dismissProgressDialog();
		if (activity.getActivity() != null) {
			if (result != null) {
				if (result.code.equals("000000")) {
					// The new adapter replaces any previous one, so the list holds only this
					// response's items.
					activity.adapter = new ProductStatusAdapter(activity.getActivity(), result.items);
					activity.listView.setAdapter(activity.adapter);
				} else {
					CustomToast.makeCustom(activity.getActivity(), activity.getString(R.string.mm_http_error)).show();
				}
			} else {
				CustomToast.makeCustom(activity.getActivity(), activity.getString(R.string.mm_http_error)).show();
			}
		}
	}
	
	@Override
    public final void onCancel() {
		activity.dismissProgressDialog();
	}
	
	@Override
    public final void onFailure() {
		activity.dismissProgressDialog();
		if (activity.getActivity() != null) {
			CustomToast.makeCustom(activity.getActivity(), activity.getString(R.string.mm_http_failed)).show();
		}
	}
}
