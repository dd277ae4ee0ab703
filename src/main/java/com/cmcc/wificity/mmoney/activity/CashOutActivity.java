/*
 * Cash-fund redemption screen: onCreate shows the balance passed in the "money" extra, binds the
 * amount field, submit button and a radio group, then calls requestData to post a query for the
 * first page of past sales. The radio group writes saleType, and the submit click reads it
 * together with the typed amount into a sale request. So the choice in force at the moment of the
 * click is what gets sent. Replies go to callbacks that receive this activity.
 */
package com.cmcc.wificity.mmoney.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.adapter.RecordAdapter;
import com.cmcc.wificity.mmoney.action.Actions;
import com.cmcc.wificity.mmoney.manager.CashOutBuyRequest;
import com.cmcc.wificity.mmoney.manager.CashOutRecordManager;
import com.cmcc.wificity.mmoney.common.AppConfig;
import com.cmcc.wificity.plus.core.utils.des.DesEncryptor;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class CashOutActivity extends MMoneyBaseActivity implements View.OnClickListener, 
		RadioGroup.OnCheckedChangeListener {
	
	private ImageButton backButton;
	
	private TextView titleView;
	
	private TextView infoView;
	
	private Button submitButton;
	
	private EditText amountInput;
	
	private RadioGroup typeGroup;
	
	/**
	 * Package-private, so other classes in this package can reach the list and its adapter.
	 */
	ListView dataList;
	
	RecordAdapter adapter;
	
	/**
	 * 提交时的 SaleType，随单选项在 "3" 和 "2" 之间切换
	 */
	private String saleType = "3";
	
	/**
	 * Uses the same envelope as the other list queries, with an empty body and page 1 of 10, for
	 * the sale-history action.
	 */
	final void requestData() {
		
		CashOutRecordManager request = new CashOutRecordManager(getActivity(), 
				"http://203.0.113.10/Financial/client/business");
		JSONObject requestJson = new JSONObject();
		JSONObject head = new JSONObject();
		JSONObject body = new JSONObject();
		try {
			head.put("action", Actions.QUERY_CASH_FUND_SALE_HISTORY_ACTION);
			head.put("digest", DesEncryptor.encrypt(Actions.QUERY_CASH_FUND_SALE_HISTORY_ACTION +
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
			request.listener = new CashOutListCallback(this);
			request.post(entity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	

	@Override
	public void onClick(View v) {
		  switch(v.getId()) {
		  case R.id.top_back:
			  finish();
			  break;
		  case R.id.buy_bt:
				CashOutBuyRequest request = new CashOutBuyRequest(getActivity(), 
						"http://203.0.113.10/Financial/client/business");
				JSONObject requestJson = new JSONObject();
				JSONObject head = new JSONObject();
				JSONObject body = new JSONObject();
				try {
					// The typed text goes as-is; an empty field sends an empty string.
					body.put("Amount", amountInput.getText().toString());
					// Read at click time, so a sale after picking normal redemption sends "2";
					// with no radio change since creation it sends the initial "3".
					body.put("SaleType", saleType);
					body.put("IPAddr", "192.168.1.1");
					head.put("action", Actions.CASH_FUND_SALE_ACTION);
					head.put("digest", DesEncryptor.encrypt(Actions.CASH_FUND_SALE_ACTION +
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
					request.listener = new CashOutSubmitCallback(this);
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
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.fast_redeem_rb:
			saleType = "3";
			break;
		case R.id.normal_redeem_rb:
			saleType = "2";
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mmoney_mine_cash_out);
		backButton = (ImageButton) findViewById(R.id.top_back);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.mmoney_title_tv);
		titleView.setText(getString(R.string.mine_cash_out));
		infoView = (TextView) findViewById(R.id.account_money_tv);
		// Built from the "money" extra; if the caller set none, getStringExtra returns null and
		// concatenation prints "null". For example, extra "100" gives the label, a space, "100",
		// then the unit.
		infoView.setText(getString(R.string.mine_cash_left) + " " + 
				getIntent().getStringExtra("money") + getString(R.string.default_unit));
		amountInput = (EditText) findViewById(R.id.money_edit);
		submitButton = (Button) findViewById(R.id.buy_bt);
		submitButton.setOnClickListener(this);
		typeGroup = (RadioGroup) findViewById(R.id.redeem_rg);
		// Attached after setContentView, so a button checked by the layout itself does not call
		// onCheckedChanged; saleType keeps its initial "3" until the user changes the choice.
		typeGroup.setOnCheckedChangeListener(this);
		
		dataList = (ListView) findViewById(R.id.record_list);
		
		// The history query runs on every creation.
		requestData();
	}
}
