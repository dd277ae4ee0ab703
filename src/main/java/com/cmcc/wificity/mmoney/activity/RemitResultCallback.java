/*
 * Handles RemitActivity's result-page request. The activity's progress dialog is shown on start
 * and dismissed on every other outcome. On code "000000" with a non-empty url taken from a
 * TitleItem, a WebViewActivity opens with a fixed remit-result title. Unlike the open-account and
 * product callbacks, a non-success code shows the generic error string rather than the server
 * message. The activity is not finished after navigating.
 */
package com.cmcc.wificity.mmoney.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.bean.TitleItem;
import com.cmcc.wificity.mmoney.bean.WrappedResult;
import com.cmcc.wificity.mmoney.manager.RequestListener;
import com.cmcc.wificity.mmoney.view.CustomToast;

/**
 * 由RemitActivity分出的内部类
 */
final class RemitResultCallback implements RequestListener {
	/**
	 * Same activity type that RemitCallback updates, so both callbacks share its progress dialog.
	 */
	final RemitActivity activity;
	
	RemitResultCallback(RemitActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public final void onStart() {
		activity.showProgressDialog();
	}
	
	@Override
    public final void onSuccess(Object object) {
		// A non-WrappedResult object throws ClassCastException here, before the dialog is
		// dismissed.
		WrappedResult result = (WrappedResult) object;
		activity.dismissProgressDialog();
		// The dismiss above runs regardless, and the navigation or toast happens only when
		// getActivity() returns non-null.
		if (activity.getActivity() != null) {
			if (result != null) {
				if (result.code.equals("000000")) {
					// On success data must be a TitleItem, and its url field holds the page
					// address.
					String url = ((TitleItem) result.data).url;
					if (!TextUtils.isEmpty(url)) {
						Intent intent = new Intent(activity.getActivity(), WebViewActivity.class);
						intent.putExtra("url", url);
						intent.putExtra("title", activity.getString(R.string.mm_remit_result));
						// No finish() follows, so going back from the web view returns to
						// RemitActivity.
						activity.startActivity(intent);
					} else {
						CustomToast.makeCustom(activity.getActivity(), activity.getString(R.string.mm_no_url)).show();
					}
				} else {
					// The server's result.message is ignored here, and every failing code shows
					// the same local error text.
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
