/*
 * Handles the balance and profit summary response. It blocks the cash-in button while the request
 * runs, writes the summary figures into the fragment, and starts the counter animation toward a
 * target derived from the response. It also sets the fragment's static hasAccount, activated and
 * cashInEnabled flags, which FinanceHomeFragment.onClick reads.
 */
package com.cmcc.wificity.mmoney.cashtreasure;

import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.bean.FinanceSummary;
import com.cmcc.wificity.mmoney.bean.WrappedResult;
import com.cmcc.wificity.mmoney.manager.RequestListener;
import com.cmcc.wificity.mmoney.common.AmountFormatter;
import com.cmcc.wificity.mmoney.view.CustomToast;

import java.util.Timer;

/**
 * 理财首页信息请求回调
 * 
 */
final class HomeInfoCallback implements RequestListener {

	final FinanceHomeFragment outer;

	/**
	 * 构造函数
	 * 
	 * @param outer
	 *            所属Fragment
	 */
	HomeInfoCallback(FinanceHomeFragment outer) {
		this.outer = outer;
	}

	@Override
	public void onStart() {
		outer.showLoading();
		// The button stays disabled until a response arrives, so onClick cannot act on flags from
		// an earlier load.
		outer.actionButton.setClickable(false);
	}

	@Override
	public void onSuccess(Object result) {
		WrappedResult wrappedResult = (WrappedResult) result;
		outer.hideLoading();
		outer.actionButton.setClickable(true);
		if (outer.h() != null && wrappedResult != null) {
			// All three codes carry a FinanceSummary in data; 100009 and 100010 still fill the
			// figures but mark the user as having no account.
			if (wrappedResult.code.equals("000000")
					|| wrappedResult.code.equals("100009")
					|| wrappedResult.code.equals("100010")) {
				FinanceSummary financeSummary = (FinanceSummary) wrappedResult.data;
				outer.rateText.setText(new StringBuilder().append(
						AmountFormatter.format(financeSummary.annualizedProfit * 100.0))
						.append("%").toString());
				outer.amountText.setText(AmountFormatter.format(financeSummary.balance));
				outer.termText.setText(AmountFormatter.format(financeSummary.fundIncome));
				outer.profitText.setText(AmountFormatter.format(financeSummary.yesterdayProfit));
				outer.startAmountText.setText(AmountFormatter.format(financeSummary.totalProfit));
				// 收益历史累计
				double percent = (financeSummary.annualizedProfit * 100.0) / (financeSummary.currentRate);
				outer.targetTick = (int) (percent * 100.0);
				if (outer.targetTick != 0) {
					outer.tickInterval = 2 * 1000 / outer.targetTick;
				} else {
					outer.tickInterval = 1;
				}
				// The period is clamped to at least 1 ms. A targetTick above 2000 makes the
				// integer division 0, and a negative target gives a negative period, which
				// Timer.schedule rejects.
				if (outer.tickInterval <= 0) {
					outer.tickInterval = 1;
				}
				// A new handler is created on every response; CountdownTask reads this field on
				// each run.
				outer.countdownHandler = new CountdownHandler(outer);
				// A timer still running from an earlier response is kept, so a new period applies
				// only after stopCountdown has cleared it.
				if (outer.countdownTimer == null) {
					if (outer.countdownTask == null) {
						outer.countdownTask = new CountdownTask(outer);
					}
					// A daemon timer, so its thread does not keep the process alive.
					outer.countdownTimer = new Timer(true);
					outer.countdownTimer.schedule(outer.countdownTask, 10L, outer.tickInterval);
				}

				// 判断有无开户和激活
				FinanceHomeFragment.hasAccount = true;
				if (wrappedResult.code.equals("100009")) {
					FinanceHomeFragment.hasAccount = false;
					CustomToast.makeCustom(outer.h(),
							outer.a(R.string.finance_result_activate_not_open_account)).show();
				} else if (wrappedResult.code.equals("100010")) {
					FinanceHomeFragment.hasAccount = false;
					CustomToast.makeCustom(outer.h(), wrappedResult.message).show();
				} else if (financeSummary.isActive.equals("00")) {
					FinanceHomeFragment.activated = true;
					if (financeSummary.cashFundSign.equals("0")) {
						FinanceHomeFragment.cashInEnabled = true;
					} else {
						FinanceHomeFragment.cashInEnabled = false;
						CustomToast.makeCustom(outer.h(),
								outer.a(R.string.finance_tip_cash_in_prohibitted)).show();
					}
				} else {
					FinanceHomeFragment.activated = false;
					CustomToast.makeCustom(outer.h(),
							outer.a(R.string.finance_tip_account_unactivated)).show();
				}
			} else {
				CustomToast.makeCustom(outer.h(), outer.a(R.string.result_error_txt)).show();
			}
		}
	}

	@Override
	public void onCancel() {
		outer.hideLoading();
		outer.actionButton.setClickable(false);
	}

	@Override
	public void onFailure() {
		outer.hideLoading();
		if (outer.h() != null) {
			CustomToast.makeCustom(outer.h(), outer.a(R.string.network_error_txt)).show();
			outer.actionButton.setClickable(false);
		}
	}
}
