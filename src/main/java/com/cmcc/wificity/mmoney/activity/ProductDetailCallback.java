/*
 * Handles the link request started by ProductDetailActivity. The activity's progress dialog is
 * shown on start and dismissed on every other outcome. On code "000000" with a non-empty url, a
 * WebViewActivity opens on that url, titled with the product name. Codes "100009" and "100011" map
 * to two local warning strings. Any other code shows the server's message, and a null result or a
 * failure shows a generic toast.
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
 * 由ProductDetailActivity分出的内部类
 */
final class ProductDetailCallback implements RequestListener {
	/**
	 * Activity that supplies the dialog, the product used for the title, and the Context for
	 * toasts.
	 */
	final ProductDetailActivity activity;
	
	ProductDetailCallback(ProductDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public final void onStart() {
		activity.showProgressDialog();
	}
	
	@Override
    public final void onSuccess(Object object) {
		// The cast precedes the dismiss, so a wrong object type throws ClassCastException with the
		// dialog still showing.
		WrappedResult result = (WrappedResult) object;
		activity.dismissProgressDialog();
		if (activity.getActivity() != null) {
			if (result != null) {
				if (result.code.equals("000000")) {
					// Success requires data to be a UrlItem; any other type throws
					// ClassCastException here.
					String url = ((UrlItem)result.data).url;
					if (!TextUtils.isEmpty(url)) {
						Intent intent = new Intent(activity.getActivity(), WebViewActivity.class);
						intent.putExtra("url", url);
						// The title comes from activity.product, so product must be set before
						// this request completes or this line throws NullPointerException.
						intent.putExtra("title", activity.product.FINANCEALLNAME);
						// Unlike OpenAccountCallback, this screen is not finished, so going back
						// from the web view returns to the product detail.
						activity.startActivity(intent);
					} else {
						CustomToast.makeCustom(activity.getActivity(), activity.getString(R.string.mm_no_url)).show();
					}
				} else if (result.code.equals("100009")) {
					CustomToast.makeCustom(activity.getActivity(), activity.getString(R.string.mm_link_warning)).show();
				} else if (result.code.equals("100011")) {
					CustomToast.makeCustom(activity.getActivity(), activity.getString(R.string.mm_link_warning_2)).show();
				} else {
					// Every unmatched non-success code falls through to the server-supplied
					// message text.
					CustomToast.makeCustom(activity.getActivity(), result.message).show();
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
