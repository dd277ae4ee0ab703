/*
 * Finance home screen: builds the view, requests the balance and profit summary, and routes the
 * cash-in button through the open-account, activation, signing or cash-in step. Each server call
 * builds a JSON object with a head (action, DES digest of the action, and user id and token from
 * AppConfig) and a body. It DES-encrypts the whole text and posts it with a callback class
 * (HomeInfoCallback, ActivateCallback or HomeSignUrlCallback). HomeInfoCallback fills the text
 * views, sets the static flags onClick reads, and starts the counter animation, which
 * CountdownTask and CountdownHandler drive until stopCountdown ends it.
 */
package com.cmcc.wificity.mmoney.cashtreasure;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.activity.CashInActivity;
import com.cmcc.wificity.mmoney.activity.OpenAccountActivity;
import com.cmcc.wificity.mmoney.action.Actions;
import com.cmcc.wificity.mmoney.manager.ActiveAccountRequest;
import com.cmcc.wificity.mmoney.manager.HomeQueryManager;
import com.cmcc.wificity.mmoney.manager.SignAccountRequest;
import com.cmcc.wificity.mmoney.common.AppConfig;
import com.cmcc.wificity.newad.NewAdvertLoopView;
import com.cmcc.wificity.plus.core.utils.des.DesEncryptor;

import java.io.UnsupportedEncodingException;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The static flags are shared by every instance and outlive the fragment; they hold whatever the
 * last home-info or activation response set.
 */
public final class FinanceHomeFragment extends LoadingFragment implements View.OnClickListener {
	/** 是否已经开户的标志 */
	public static boolean hasAccount = false;
	/** 是否可以转入的标志 */
	public static boolean cashInEnabled = false;
	/** 是否已经激活的标志 */
	public static boolean activated = false;
	public static boolean pendingRefresh = false;
	/** 收益历史累计 */
	TextView[] digitViews = new TextView[4];
	/**
	 * These five views are filled by HomeInfoCallback: amountText with balance, termText with
	 * fundIncome, profitText with yesterdayProfit, rateText with annualizedProfit as a percentage,
	 * and startAmountText with totalProfit.
	 */
	TextView amountText;
	TextView termText;
	TextView profitText;
	TextView rateText;
	TextView startAmountText;
	/** 收益历史累计计时任务 */
	Timer countdownTimer = null;
	/** 收益历史累计任务 */
	TimerTask countdownTask = null;
	/** 收益历史累计 */
	Message countdownMessage = null;
	/** 处理历史收益累计数字翻转的Handler */
	Handler countdownHandler = null;
	/** 收益历史累计的当前值 */
	int currentTick = 0;
	/** 收益历史累计的目标值 */
	int targetTick = 0;
	/** 收益历史累计的默认步进次数 */
	private final int defaultInterval = 10;
	/** 收益历史累计的步进值 */
	int tickInterval = defaultInterval;
	/**开户转入按钮*/
	Button actionButton;
	/** 收益历史累计的容器  */
	private LinearLayout countdownLayout;

	/**
	 * Inflates the layout, starts the ad slot request, and looks up the four counter digits and
	 * the summary views. It registers this fragment as click listener for the counter container
	 * and the action button before the first loadHomeInfo, so those views exist when
	 * HomeInfoCallback writes to them.
	 */
	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.p2_activity_finance_home, null);
		NewAdvertLoopView adView = (NewAdvertLoopView) contentView
				.findViewById(R.id.finance_home_newadvertloopview);
		adView.requestAds("AD_SLOT_ID_PLACEHOLDER", 100);

		// digitViews[0] must be the ones digit, because showDigits writes the lowest digit first.
		digitViews[0] = (TextView) contentView.findViewById(R.id.finance_home_start_digit1);
		digitViews[1] = (TextView) contentView.findViewById(R.id.finance_home_start_digit2);
		digitViews[2] = (TextView) contentView.findViewById(R.id.finance_home_start_digit3);
		digitViews[3] = (TextView) contentView.findViewById(R.id.finance_home_start_digit4);
		amountText = (TextView) contentView.findViewById(R.id.finance_home_amount);
		termText = (TextView) contentView.findViewById(R.id.finance_home_term);
		profitText = (TextView) contentView.findViewById(R.id.finance_home_profit);
		startAmountText = (TextView) contentView.findViewById(R.id.finance_home_start);
		rateText = (TextView) contentView.findViewById(R.id.finance_home_rate);
		countdownLayout = (LinearLayout) contentView.findViewById(R.id.finance_home_start_root);
		countdownLayout.setOnClickListener(this);

		actionButton = (Button) contentView.findViewById(R.id.finance_home_cash_in);
		actionButton.setOnClickListener(this);
		loadHomeInfo();
		return contentView;
	}
	
	@Override
	public void a(int requestCode, int resultCode, Intent intent) {
		// Every listed request code reloads the summary, so the flags and figures are read again
		// after returning; 100 and 200 are the codes onClick uses for the open-account and cash-in
		// screens.
		switch (requestCode) {
			case 100:
				loadHomeInfo();
				break;
			case 200:
				loadHomeInfo();
				break;
			case 300:
				loadHomeInfo();
				break;
			default:
				break;
		}
		super.a(requestCode, resultCode, intent);
	}
	
	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
	}

	/**
	 * 请求理财首页信息
	 */
	public void loadHomeInfo() {
		// 请求理财首页信息
		HomeQueryManager homeRequest = new HomeQueryManager(h(),
				"http://203.0.113.10/Financial/client/business");
		JSONObject jsonRequest = new JSONObject();
		JSONObject messageHead = new JSONObject();
		JSONObject body = new JSONObject();
		// A JSONException is only printed; the request is still encrypted and posted with whatever
		// fields were put.
		try {
			body.put("IPAddr", "192.168.1.1");
			messageHead.put("action", Actions.QUERY_BALANCE_AND_PROFIT_ACTION);
			// The digest is the DES encryption of the action name followed by a fixed suffix,
			// under the same key that encrypts the whole request.
			messageHead.put("digest", DesEncryptor.encrypt(new StringBuilder()
					.append(Actions.QUERY_BALANCE_AND_PROFIT_ACTION)
					.append("DIGEST_SALT_PLACEHOLDER").toString(), "DES_KEY_PLACEHOLDER"));
			messageHead.put("userId", AppConfig.getInstance(h()).getString(
					"user_userId"));
			messageHead.put("tokenId", AppConfig.getInstance(h()).getString(
					"usertokenId"));
			jsonRequest.put("head", messageHead);
			jsonRequest.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// If the UTF-8 entity cannot be built, the exception is only printed and the request is
		// never posted.
		try {
			StringEntity entity = new StringEntity(DesEncryptor.encrypt(jsonRequest.toString(),
					"DES_KEY_PLACEHOLDER"), "UTF-8");
			// A new HomeInfoCallback per request; it writes to this fragment's views and static
			// flags.
			homeRequest.listener = new HomeInfoCallback(this);
			homeRequest.post(entity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 请求激活资金账户
	 */
	public void requestActivation() {
		// Same envelope as loadHomeInfo but with an empty body; ActivateCallback sets activated on
		// success without reloading the summary.
		ActiveAccountRequest activeRequest = new ActiveAccountRequest(h(),
				"http://203.0.113.10/Financial/client/business");
		JSONObject jsonRequest = new JSONObject();
		JSONObject messageHead = new JSONObject();
		JSONObject body = new JSONObject();
		try {
			messageHead.put("action", Actions.FINANCIAL_ACTIVE_ACTION);
			messageHead.put("digest",
					DesEncryptor.encrypt(Actions.FINANCIAL_ACTIVE_ACTION + "DIGEST_SALT_PLACEHOLDER",
							"DES_KEY_PLACEHOLDER"));
			messageHead.put("userId", AppConfig.getInstance(h()).getString("user_userId"));
			messageHead
					.put("tokenId", AppConfig.getInstance(h()).getString("usertokenId"));
			jsonRequest.put("head", messageHead);
			jsonRequest.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			StringEntity entity = new StringEntity(DesEncryptor.encrypt(jsonRequest.toString(),
					"DES_KEY_PLACEHOLDER"), "UTF-8");
			activeRequest.listener = new ActivateCallback(this);
			activeRequest.post(entity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 显示各数字的数值
	 */
	 static void showDigits(int tick, TextView[] digitViews) {
		// Writes tick one decimal digit per view, lowest first: 1234 gives [0]=4, [1]=3, [2]=2,
		// [3]=1. A value of 7 reads 0007 from [3] down to [0], and values above 9999 show only
		// their last four digits.
		for (int i = 0; i < digitViews.length; i++) {
			digitViews[i].setText(new StringBuilder().append(tick % 10).toString());
			tick /= 10;
		}
	}
	
	/**
	 * 切换到转入界面
	 */
	@Override
	public void onClick(View view) {
		// The checks run in the order hasAccount, activated, cashInEnabled, each read from the
		// static flags set by HomeInfoCallback or ActivateCallback. The first unmet one decides
		// the step, and CashInActivity opens only when all three hold.
		switch (view.getId()) {
			case R.id.finance_home_cash_in:
				if (!hasAccount) {
					Intent openAccountIntent = new Intent(h(), OpenAccountActivity.class);
					// Request code 100 makes a(int, int, Intent) reload the summary on return.
					a(openAccountIntent, 100);
				} else if (!activated) {
					// The positive button hands off to HomeActivateDialogListener; the negative
					// button only closes the dialog.
					AlertDialog alertDialog = new AlertDialog.Builder(h())
							.setMessage(a(R.string.finance_tip_activate))
							.setPositiveButton("\u6fc0\u6d3b", new HomeActivateDialogListener(this))
							.setNegativeButton("\u53d6\u6d88",  null)
							.create();
					alertDialog.show();
				} else if (!cashInEnabled) {
					// 请求签约资金账户获取协议书地址
					SignAccountRequest signRequest = new SignAccountRequest(h(),
							"http://203.0.113.10/Financial/client/business");
					// The signing request uses the same envelope with the IPAddr body; its
					// response goes to HomeSignUrlCallback.
					JSONObject jsonRequest = new JSONObject();
					JSONObject messageHead = new JSONObject();
					JSONObject body = new JSONObject();
					try {
						body.put("IPAddr", "192.168.1.1");
						messageHead.put("action", Actions.CASH_FUND_SIGN_ACTION);
						messageHead.put("digest", DesEncryptor.encrypt(Actions.CASH_FUND_SIGN_ACTION
								+ "DIGEST_SALT_PLACEHOLDER", "DES_KEY_PLACEHOLDER"));
						messageHead.put("userId", AppConfig.getInstance(h()).getString(
								"user_userId"));
						messageHead.put("tokenId", AppConfig.getInstance(h()).getString(
								"usertokenId"));
						jsonRequest.put("head", messageHead);
						jsonRequest.put("body", body);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					try {
						StringEntity signEntity = new StringEntity(DesEncryptor.encrypt(
								jsonRequest.toString(), "DES_KEY_PLACEHOLDER"), "UTF-8");
						signRequest.listener = new HomeSignUrlCallback(this);
						signRequest.post(signEntity);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				} else {
					Intent intent = new Intent(h(), CashInActivity.class);
					// Request code 200 also triggers a reload on return.
					a(intent, 200);
				}
				break;
			case R.id.finance_home_start_root:
				// Tapping the counter cuts the animation short and jumps to the target value.
				stopCountdown();
				break;
		}
	}
	
	/**
	 * 停止收益历史累计的计时
	 */
	final void stopCountdown() {
		// 收益历史累计计时停止
		if (countdownTask != null && countdownTimer != null) {
			// A cancelled Timer cannot schedule again, and a TimerTask can be scheduled only once.
			// Both are therefore set to null, because HomeInfoCallback creates fresh ones only
			// when these fields are null.
			countdownTask.cancel();
			countdownTask = null;
			countdownTimer.cancel();
			countdownTimer.purge();
			countdownTimer = null;
			// Drops step messages already queued, so no stale digit update lands after the stop.
			countdownHandler.removeMessages(1);
			// When the counter finished on its own, the target is already shown.
			if (currentTick != targetTick) {
				showDigits(targetTick, digitViews);
			}
		}
	}
}
