/*
 * Fills the CashManagerActivity summary screen from a finance-summary reply. The progress dialog
 * is shown in onStart and dismissed first in every other callback. When the wrapped result carries
 * code "000000", its data field is cast to FinanceSummary and seven amounts are formatted with
 * AmountFormatter into the host's text views. Another code shows a request-failed toast, and
 * onFailure shows a network-failure toast.
 */
package com.cmcc.wificity.mmoney.activity;

import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.bean.FinanceSummary;
import com.cmcc.wificity.mmoney.bean.WrappedResult;
import com.cmcc.wificity.mmoney.common.AmountFormatter;
import com.cmcc.wificity.mmoney.manager.RequestListener;
import com.cmcc.wificity.mmoney.view.CustomToast;

/**
 * <p> Title: CashManagerCallback.java </p>
 */
final class CashManagerCallback implements RequestListener {
	
	/**
	 * 宿主
	 */
	final CashManagerActivity activity;
	
	/**
	 * 构造函数
	 * @param activity 宿主
	 */
	CashManagerCallback(CashManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		activity.showProgressDialog();
	}

	@Override
	public final void onSuccess(Object fullData) {
		WrappedResult result = (WrappedResult) fullData;

		activity.dismissProgressDialog();
		if (activity.getActivity() != null) {// check activity
			// A null result falls through with no toast, leaving every view as it was.
			if (result != null) {	
				if (result.code.equals("000000")) {
					// The cast assumes this reply put a FinanceSummary in data; any other type
					// throws ClassCastException.
					FinanceSummary report = (FinanceSummary) result.data;

					activity.balanceView.setText(AmountFormatter.format(report.balance));
					activity.yesterdayProfitView.setText(AmountFormatter.format(report.yesterdayProfit));
					activity.fundIncomeView.setText(AmountFormatter.format(report.fundIncome));
					activity.annualizedProfitView.setText(AmountFormatter.format(report.annualizedProfit));
					activity.totalProfitView.setText(AmountFormatter.format(report.totalProfit));
					activity.freezeBalanceView.setText(AmountFormatter.format(report.freezeBalance));
					// The sale-balance view takes the currentSaleBalance field of the summary.
					activity.saleBalanceView.setText(AmountFormatter.format(report.currentSaleBalance));
				} else {
					CustomToast.makeCustom(activity.getActivity(),
							activity.getString(R.string.mm_cash_in_request_failed)).show();
				}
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
		if (activity.getActivity() != null) {// check activity
			CustomToast.makeCustom(
					activity.getActivity(),
					activity.getString(R.string.mm_cash_in_request_network_failed)).show();
		}
	}
}
