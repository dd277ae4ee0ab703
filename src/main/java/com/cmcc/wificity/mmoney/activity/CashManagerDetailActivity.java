package com.cmcc.wificity.mmoney.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.cmcc.wificity.mmoney.adapter.ItemAdapter;
import com.cmcc.wificity.mmoney.action.Actions;
import com.cmcc.wificity.mmoney.manager.CashManagerDetailRequest;
import com.cmcc.wificity.mmoney.common.AppConfig;
import com.cmcc.wificity.plus.core.utils.des.DesEncryptor;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 现金管理——收益明细
 */
public class CashManagerDetailActivity extends MMoneyBaseActivity implements View.OnClickListener {
	
	private ImageButton backButton;
	
	private TextView titleView;
	
	ListView detailList;
	
	TextView emptyView;
	
	ItemAdapter detailAdapter;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 2131361899:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903054);
		backButton = (ImageButton) findViewById(2131361899);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(2131361900);
		titleView.setText(getString(2131230865));
		
		detailList = (ListView) findViewById(2131361847);
		emptyView = (TextView) findViewById(2131361846);
		
		/*
		 * 加载收益明细列表
		 */
		CashManagerDetailRequest request = new CashManagerDetailRequest(getActivity(), 
				"http://203.0.113.10/Financial/client/business");
		JSONObject requestJson = new JSONObject();
		JSONObject head = new JSONObject();
		JSONObject body = new JSONObject();
		try {
			head.put("action", Actions.QUERY_CASH_PROFIT_HISTORY_ACTION);
			head.put("digest", DesEncryptor.encrypt(Actions.QUERY_CASH_PROFIT_HISTORY_ACTION +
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
			request.listener = new CashManagerDetailCallback(this);
			request.post(entity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

}
