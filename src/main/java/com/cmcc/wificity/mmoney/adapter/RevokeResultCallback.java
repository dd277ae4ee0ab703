/*
 * Handles the reply to the request fired by a trust order's action button, for TrustOrderAdapter.
 * The adapter's progress dialog is shown on start and dismissed by every outcome. On code "000000"
 * the data is taken as an IdItem, and a non-empty url opens WebViewActivity with the
 * online-payment title, started via ProxyActivity.getRemoteActivity2. A null reply, another code
 * or an empty url produces a toast, and nothing is shown without a context.
 */
package com.cmcc.wificity.mmoney.adapter;

import android.content.Intent;
import android.text.TextUtils;

import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.activity.WebViewActivity;
import com.cmcc.wificity.mmoney.bean.IdItem;
import com.cmcc.wificity.mmoney.bean.WrappedResult;
import com.cmcc.wificity.mmoney.manager.RequestListener;
import com.cmcc.wificity.mmoney.view.CustomToast;
import com.pelvirex.plugin.ProxyActivity;

final class RevokeResultCallback implements RequestListener {

	final TrustOrderAdapter owner;

	RevokeResultCallback(TrustOrderAdapter owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onStart() {
		owner.showProgress();
	}

	@Override
	public void onSuccess(Object result) {
		WrappedResult response = (WrappedResult) result;
		owner.dismissProgress();
		if (owner.context != null) {
			if (response == null) {
				CustomToast.makeCustom(owner.context, owner.context.getString(R.string.tips_service_fail)).show();
			} else {
				if (response.code.equals("000000")) {
					// Success data must be an IdItem here, not the UrlItem the other callbacks
					// cast to.
					String url = ((IdItem) response.data).url;

					if (!TextUtils.isEmpty(url)) {
						Intent intent = new Intent(owner.context, WebViewActivity.class);
						intent.putExtra("url", url);
						intent.putExtra("title", owner.context.getString(R.string.pay_online_title));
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
		owner.dismissProgress();
	}

	@Override
	public void onFailure() {
		owner.dismissProgress();
		if (owner.context != null) {
			CustomToast.makeCustom(owner.context, owner.context.getString(R.string.tips_network_fail)).show();
		}
	}
}
