/*
 * Cash-fund summary screen: onCreate binds seven figure views and two clickable rows, then posts
 * one balance-and-profit query whose reply goes to a CashManagerCallback holding this activity.
 * The rows open the income-detail and transaction-record screens, and the back button finishes.
 * Unlike the list screens, this request carries no currentPage or pageSize, only a head and a body
 * with IPAddr.
 */
package com.cmcc.wificity.mmoney.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.action.Actions;
import com.cmcc.wificity.mmoney.manager.HomeQueryManager;
import com.cmcc.wificity.mmoney.common.AppConfig;
import com.cmcc.wificity.plus.core.utils.des.DesEncryptor;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 现金管理
 */
public class CashManagerActivity extends MMoneyBaseActivity implements View.OnClickListener {
	
	private ImageButton backButton;
	
	private TextView titleView;
	
	/**
	 * Package-private figure views, reachable from other classes in this package; onCreate only
	 * binds them and sets no text.
	 */
	TextView balanceView;
	TextView yesterdayProfitView;
	TextView fundIncomeView;
	TextView annualizedProfitView;
	TextView totalProfitView;
	TextView freezeBalanceView;
	TextView saleBalanceView;
	private LinearLayout detailLayout;
	private LinearLayout recordLayout;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		// Each row starts its screen with a fresh Intent carrying no extras; this activity is not
		// finished and stays below it.
		case R.id.income_detail_ll:
			startActivity(new Intent(getActivity(), CashManagerDetailActivity.class));
			break;
		case R.id.record_ll:
			startActivity(new Intent(getActivity(), CashManagerRecordActivity.class));
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mmoney_mine_cash_manager);
		backButton = (ImageButton) findViewById(R.id.top_back);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.mmoney_title_tv);
		titleView.setText(getString(R.string.mine_cash_manager));
		balanceView = (TextView) findViewById(R.id.money);
		yesterdayProfitView = (TextView) findViewById(R.id.yesterday_money_tv);
		fundIncomeView = (TextView) findViewById(R.id.thousands_income_tv);
		annualizedProfitView = (TextView) findViewById(R.id.seven_income_tv);
		totalProfitView = (TextView) findViewById(R.id.totle_income_tv);
		freezeBalanceView = (TextView) findViewById(R.id.dongjie_income_tv);
		saleBalanceView = (TextView) findViewById(R.id.redeem_income_tv);
		detailLayout = (LinearLayout) findViewById(R.id.income_detail_ll);
		recordLayout = (LinearLayout) findViewById(R.id.record_ll);
		
		detailLayout.setOnClickListener(this);
		recordLayout.setOnClickListener(this);
		
		// The query runs once per onCreate and nothing in this class repeats it on resume, so
		// returning from the detail or record screen does not re-query from here.
		HomeQueryManager request = new HomeQueryManager(getActivity(), 
				"http://203.0.113.10/Financial/client/business");
		JSONObject requestJson = new JSONObject();
		JSONObject head = new JSONObject();
		JSONObject body = new JSONObject();
		try {
			body.put("IPAddr", "192.168.1.1");
			head.put("action", Actions.QUERY_BALANCE_AND_PROFIT_ACTION);
			head.put("digest", DesEncryptor.encrypt(Actions.QUERY_BALANCE_AND_PROFIT_ACTION +
					"DIGEST_SALT_PLACEHOLDER", "DES_KEY_PLACEHOLDER"));
			head.put("userId", AppConfig.getInstance(getActivity()).getString("user_userId"));
			head.put("tokenId", AppConfig.getInstance(getActivity()).getString("usertokenId"));
			requestJson.put("head", head);
			requestJson.put("body", body);
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		
		try {
			// Head and body are serialized together and encrypted into one string, sent as a UTF-8
			// entity, so the posted body is the encrypted text rather than the JSON itself.
			StringEntity entity = new StringEntity(DesEncryptor.encrypt(requestJson.toString(), 
					"DES_KEY_PLACEHOLDER"), HTTP.UTF_8);
			request.listener = new CashManagerCallback(this);
			request.post(entity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

}
