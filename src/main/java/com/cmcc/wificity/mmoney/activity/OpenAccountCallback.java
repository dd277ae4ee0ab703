/*
 * Handles the request started by OpenAccountActivity. The activity's progress dialog is shown on
 * start and dismissed on every other outcome. On code "000000" with a non-empty url, a
 * WebViewActivity opens on that url and this screen finishes. A success with an empty url, a
 * non-success code, a null result or a failure each shows a toast and leaves the screen open.
 */
package com.cmcc.wificity.mmoney.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.bean.UrlItem;
import com.cmcc.wificity.mmoney.bean.WrappedResult;
import com.cmcc.wificity.mmoney.manager.RequestListener;
import com.cmcc.wificity.mmoney.view.CustomToast;

/**
 * 由OpenAccountActivity分出的内部类
 */
final class OpenAccountCallback implements RequestListener {
	/**
	 * Activity that owns the dialog and starts the follow-up WebViewActivity.
	 */
	final OpenAccountActivity activity;
	
	OpenAccountCallback(OpenAccountActivity activity) {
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
		if (activity.getActivity() != null) {
			if (result != null) {
				if (result.code.equals("000000")) {
					// On success data must be a UrlItem whose url holds the page address; any
					// other type throws ClassCastException.
					String url = ((UrlItem)result.data).url;
					if (!TextUtils.isEmpty(url)) {
						Intent intent = new Intent(activity.getActivity(), WebViewActivity.class);
						intent.putExtra("url", url);
						// The title extra is always the fixed open-account string resource, not a
						// value from the response.
						intent.putExtra("title", activity.getString(R.string.mm_open_account));
						activity.startActivity(intent);
						// Finishing after startActivity removes this screen, so leaving the web
						// view does not return here.
						activity.finish();
					} else {
						CustomToast.makeCustom(activity.getActivity(), activity.getString(R.string.mm_no_url)).show();
					}
				} else {
					// Any code other than "000000" shows the server's own result.message rather
					// than a local string.
					CustomToast.makeCustom(activity.getActivity(), result.message).show();
				}
			} else {
				// A null result uses the generic error text because there is no server message to
				// show.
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
