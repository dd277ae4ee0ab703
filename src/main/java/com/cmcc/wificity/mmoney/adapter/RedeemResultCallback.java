/*
 * Handles the redeem request started from OrderAdapter. The adapter's loading indicator is shown
 * on start and hidden by every outcome. On code "000000" the reply's data is read as a UrlItem,
 * and a non-empty url opens in WebViewActivity, started from what ProxyActivity.getRemoteActivity2
 * returns. An empty url, any other code or a null reply gives a toast instead, and nothing is
 * shown once the adapter's context is null.
 */
package com.cmcc.wificity.mmoney.adapter;

import android.content.Intent;
import android.text.TextUtils;

import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.activity.WebViewActivity;
import com.cmcc.wificity.mmoney.bean.UrlItem;
import com.cmcc.wificity.mmoney.bean.WrappedResult;
import com.cmcc.wificity.mmoney.manager.RequestListener;
import com.cmcc.wificity.mmoney.view.CustomToast;
import com.pelvirex.plugin.ProxyActivity;

final class RedeemResultCallback implements RequestListener {

	final OrderAdapter owner;

	RedeemResultCallback(OrderAdapter owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onStart() {
		owner.showLoading();
	}

	@Override
	public void onSuccess(Object result) {
		WrappedResult response = (WrappedResult) result;
		owner.hideLoading();
		if (owner.context != null) {
			if (response == null) {
				CustomToast.makeCustom(owner.context, owner.context.getString(R.string.tips_service_fail)).show();
			} else {
				// Only "000000" counts as success. The code must be non-null here, and on success
				// data must be a UrlItem or the cast throws.
				if (response.code.equals("000000")) {
					String url = ((UrlItem) response.data).url;

					if (!TextUtils.isEmpty(url)) {
						Intent intent = new Intent(owner.context, WebViewActivity.class);
						intent.putExtra("url", url);
						intent.putExtra("title", owner.context.getString(R.string.query_title));
						ProxyActivity.getRemoteActivity2(owner.context).startActivity(intent);
					} else {
						CustomToast.makeCustom(owner.context, owner.context.getString(R.string.tips_response_error)).show();
					}
				} else {
					CustomToast.makeCustom(owner.context, owner.context.getString(R.string.tips_service_fail)).show();
				}
			}
		}
	}

	@Override
	public void onCancel() {
		owner.hideLoading();
	}

	@Override
	public void onFailure() {
		owner.hideLoading();
		if (owner.context != null) {
			CustomToast.makeCustom(owner.context, owner.context.getString(R.string.tips_network_fail)).show();
		}
	}
}
