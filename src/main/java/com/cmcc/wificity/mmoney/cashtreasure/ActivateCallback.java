/*
 * Receives the outcome of the activation request built in FinanceHomeFragment.requestActivation,
 * showing and hiding the fragment's loading indicator around it. Result code 000000 sets the
 * shared static activated flag. That flag lets the next cash-in click in
 * FinanceHomeFragment.onClick skip the activation dialog; every other outcome only shows a toast.
 */
package com.cmcc.wificity.mmoney.cashtreasure;

import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.bean.WrappedResult;
import com.cmcc.wificity.mmoney.manager.RequestListener;
import com.cmcc.wificity.mmoney.view.CustomToast;

/**
 * 激活请求回调
 * 
 */
final class ActivateCallback implements RequestListener {

	final FinanceHomeFragment outer;

	/**
	 * 构造函数
	 * 
	 * @param outer
	 *            所属Fragment
	 */
	ActivateCallback(FinanceHomeFragment outer) {
		this.outer = outer;
	}

	@Override
	public void onStart() {
		outer.showLoading();
	}

	@Override
	public void onSuccess(Object result) {
		WrappedResult wrappedResult = (WrappedResult) result;
		// Loading is hidden before the h() check, so it is cleared even when no toast can be
		// shown.
		outer.hideLoading();
		if (outer.h() != null) {
			if (wrappedResult != null) {
				if (wrappedResult.code.equals("000000")) {
					FinanceHomeFragment.activated = true;
					CustomToast.makeCustom(outer.h(), outer.a(R.string.finance_tip_activated)).show();
				} else if (wrappedResult.code.equals("100005")) {
					CustomToast.makeCustom(outer.h(), outer.a(R.string.finance_result_not_support_activate)).show();
				} else {
					CustomToast.makeCustom(outer.h(), outer.a(R.string.finance_result_activate_fail)).show();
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
