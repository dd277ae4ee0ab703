/*
 * Reports the progress and outcome of a list request to TrustDetailActivity. onStart shows the
 * activity's progress dialog, and onSuccess, onCancel and onFailure all dismiss it. On code
 * "000000" the activity's listView shows a TrustOrderAdapter over result.items. Code "100005"
 * shows a no-more-data toast, and other codes, a null result or a failure show error toasts.
 */
package com.cmcc.wificity.mmoney.activity;

import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.adapter.TrustOrderAdapter;
import com.cmcc.wificity.mmoney.bean.ListResult;
import com.cmcc.wificity.mmoney.manager.RequestListener;
import com.cmcc.wificity.mmoney.view.CustomToast;

/**
 * 由TrustDetailActivity分出的内部类
 */
final class TrustDetailCallback implements RequestListener {
	/**
	 * Screen whose dialog, adapter field and listView are updated.
	 */
	final TrustDetailActivity activity;

	TrustDetailCallback(TrustDetailActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onStart() {
		activity.showProgressDialog();
	}

	@Override
    public final void onSuccess(Object object) {
		// The cast precedes the dismiss, so a wrong object type throws ClassCastException and the
		// dialog stays up.
		ListResult result = (ListResult) object;
		activity.dismissProgressDialog();
		// The dismiss above always runs, and all UI changes below require getActivity() to return
		// non-null.
		if (activity.getActivity() != null) {
			if (result != null) {
				if (result.code.equals("000000")) {
					// On success a new TrustOrderAdapter replaces the whole list rather than adding to
					// it.
					activity.adapter = new TrustOrderAdapter(activity.getActivity(), result.items);
					activity.listView.setAdapter(activity.adapter);
				} else if (result.code.equals("100005")) {
					CustomToast.makeCustom(activity.getActivity(), activity.getString(R.string.mm_no_more_data)).show();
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
