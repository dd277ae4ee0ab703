/*
 * Top-up screen: onCreate binds the views, shows the account and last-number extras, and calls
 * requestData to post a query for the first page of recharge history; tapping the buy button posts
 * a recharge with the typed amount. Both requests share a head of action, digest, user id and
 * token, a body, and paging fields. Each is encrypted as one string and hands its reply to a
 * callback that receives this activity.
 */
package com.cmcc.wificity.mmoney.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.adapter.ProductAdapter;
import com.cmcc.wificity.mmoney.action.Actions;
import com.cmcc.wificity.mmoney.manager.ChargeManager;
import com.cmcc.wificity.mmoney.manager.ChargeRecordManager;
import com.cmcc.wificity.mmoney.common.AppConfig;
import com.cmcc.wificity.plus.core.utils.des.DesEncryptor;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class ChargeActivity extends MMoneyBaseActivity implements View.OnClickListener {
	
	private ImageButton backButton;
	
	private TextView titleView;
	
	private TextView infoView;
	
	private Button submitButton;
	
	private EditText amountInput;
	
	private TextView lastNumView;
	
	/**
	 * Package-private, so other classes in this package can reach the list and its adapter.
	 */
	ListView dataList;
	
	ProductAdapter adapter;
	
	/**
	 * Sends {"head":{...},"body":{},"currentPage":"1","pageSize":"10"} for the recharge-history
	 * action, so only ten records are requested.
	 */
	final void requestData() {
		ChargeRecordManager request = new ChargeRecordManager(getActivity(), 
				"http://203.0.113.10/Financial/client/business");
		JSONObject requestJson = new JSONObject();
		JSONObject head = new JSONObject();
		JSONObject body = new JSONObject();
		try {
			head.put("action", Actions.RECHARGE_HISTORY_ACTION);
			head.put("digest", DesEncryptor.encrypt(Actions.RECHARGE_HISTORY_ACTION +
					"DIGEST_SALT_PLACEHOLDER", "DES_KEY_PLACEHOLDER"));
			head.put("userId", AppConfig.getInstance(getActivity()).getString("user_userId"));
			head.put("tokenId", AppConfig.getInstance(getActivity()).getString("usertokenId"));
			requestJson.put("head", head);
			requestJson.put("body", body);
			requestJson.put("currentPage", "1");
			requestJson.put("pageSize", "10");
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		
		try {
			StringEntity entity = new StringEntity(DesEncryptor.encrypt(requestJson.toString(), 
					"DES_KEY_PLACEHOLDER"), HTTP.UTF_8);
			request.listener = new ChargeCallback(this);
			request.post(entity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		case R.id.buy_bt:
			/*
			 * 充值
			 */
			ChargeManager request = new ChargeManager(getActivity(), 
					"http://203.0.113.10/Financial/client/business");
			JSONObject requestJson = new JSONObject();
			JSONObject head = new JSONObject();
			JSONObject body = new JSONObject();
			try {
				// The key is lowercase "amount", unlike "Amount" in the cash-in and cash-out
				// bodies, and this body has no IPAddr; the text goes as typed, empty included.
				body.put("amount", amountInput.getText().toString());
				head.put("action", Actions.RECHARGE_ACTION);
				// The digest is this action followed by the fixed suffix, encrypted with the same
				// key literal as the payload.
				head.put("digest", DesEncryptor.encrypt(Actions.RECHARGE_ACTION
						+ "DIGEST_SALT_PLACEHOLDER", "DES_KEY_PLACEHOLDER"));
				head.put("userId", AppConfig
						.getInstance(getActivity()).getString("user_userId"));
				head.put("tokenId", AppConfig.getInstance(getActivity()).getString(
						"usertokenId"));
				requestJson.put("head", head);
				requestJson.put("body", body);
				requestJson.put("currentPage", "1");
				requestJson.put("pageSize", "10");
			} catch (JSONException e2) {
				e2.printStackTrace();
			}

			try {
				StringEntity entity = new StringEntity(DesEncryptor.encrypt(
						requestJson.toString(), "DES_KEY_PLACEHOLDER"), HTTP.UTF_8);
				// Assigned before post so the callback is in place when the request is sent.
				request.listener = new ChargeSubmitCallback(this);
				request.post(entity);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mmoney_charge);
		backButton = (ImageButton) findViewById(R.id.top_back);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.mmoney_title_tv);
		titleView.setText(getString(R.string.charge));
		infoView = (TextView) findViewById(R.id.account_money_tv);
		
		amountInput = (EditText) findViewById(R.id.money_edit);
		
		submitButton = (Button) findViewById(R.id.buy_bt);
		submitButton.setOnClickListener(this);
		
		dataList = (ListView) findViewById(R.id.record_list);
		
		lastNumView = (TextView) findViewById(R.id.account_name);
		// Joins two extras with a space, and a missing extra prints as "null". For example,
		// account "Bank" and lastNum "1234" give "Bank 1234".
		lastNumView.setText(getIntent().getStringExtra("account") + " " + 
				getIntent().getStringExtra("lastNum"));
		
		// The history request starts on each creation.
		requestData();
	}

}
