/*
 * Handles the sign-agreement URL request for FinanceHomeFragment. Loading shows on start and hides
 * on every outcome. Then, if h() is non-null, a "000000" reply with a non-empty UrlItem url is
 * handed to the fragment's a(intent, 300). An empty url, another code or a null reply shows a
 * toast instead.
 */
package com.cmcc.wificity.mmoney.cashtreasure;

import android.content.Intent;
import android.text.TextUtils;

import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.activity.WebViewActivity;
import com.cmcc.wificity.mmoney.bean.UrlItem;
import com.cmcc.wificity.mmoney.bean.WrappedResult;
import com.cmcc.wificity.mmoney.manager.RequestListener;
import com.cmcc.wificity.mmoney.view.CustomToast;

/**
 * 签约资金账户请求回调
 * 
 */
final class HomeSignUrlCallback implements RequestListener {

	final FinanceHomeFragment outer;

	/**
	 * 构造函数
	 * 
	 * @param outer
	 *            所属Fragment
	 */
	HomeSignUrlCallback(FinanceHomeFragment outer) {
		this.outer = outer;
	}

	@Override
	public void onStart() {
		outer.showLoading();
	}

	@Override
	public void onSuccess(Object result) {
		WrappedResult wrappedResult = (WrappedResult) result;
		outer.hideLoading();
		if (outer.h() != null) {
			if (wrappedResult != null) {
				if (wrappedResult.code.equals("000000")) {
					UrlItem item = (UrlItem) wrappedResult.data;
					if (!TextUtils.isEmpty(item.url)) {
						Intent intent = new Intent(outer.h(), WebViewActivity.class);
						intent.putExtra("url", item.url);
						intent.putExtra("title", outer.a(R.string.finance_sign_agreement));
						// The intent goes back to the fragment with 300 rather than being started
						// here.
						outer.a(intent, 300);
					} else {
						CustomToast.makeCustom(outer.h(), outer.a(R.string.finance_tip_agreement)).show();
					}
				} else {
					// For a non-success code the server's own message is shown, not a fixed
					// string.
					CustomToast.makeCustom(outer.h(), wrappedResult.message).show();
				}
			} else {
				CustomToast.makeCustom(outer.h(), outer.a(R.string.result_error_txt)).show();
			}
		}
	}

	@Override
	public void onCancel() {
		outer.hideLoading();
	}

	@Override
	public void onFailure() {
		outer.hideLoading();
		if (outer.h() != null) {
			CustomToast.makeCustom(outer.h(), outer.a(R.string.network_error_txt)).show();
		}
	}
}
