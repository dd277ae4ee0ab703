/*
 * Income-detail screen: onCreate binds the back button, list and count view, then posts one
 * encrypted query for the first page of cash profit history, handing the reply to a
 * CashManagerDetailCallback that holds this activity. Only the back button reacts to clicks.
 */
package com.cmcc.wificity.mmoney.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.cmcc.wificity.mmoney.R;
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
	
	/**
	 * Package-private so other classes in this package can reach the list, count view and adapter;
	 * onCreate sets no adapter on the list.
	 */
	ListView detailList;
	
	TextView countView;
	
	ItemAdapter detailAdapter;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mmoney_mine_manager_detail);
		backButton = (ImageButton) findViewById(R.id.top_back);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.mmoney_title_tv);
		titleView.setText(getString(R.string.mine_cash_manager_detail));
		
		detailList = (ListView) findViewById(R.id.list);
		countView = (TextView) findViewById(R.id.num_tv);
		
		/*
		 * 加载收益明细列表
		 */
		CashManagerDetailRequest request = new CashManagerDetailRequest(getActivity(), 
				"http://203.0.113.10/Financial/client/business");
		JSONObject requestJson = new JSONObject();
		JSONObject head = new JSONObject();
		// The body stays empty; paging sits at the top level beside head and body and asks for
		// page 1 with 10 items.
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
			// Set before post so the request carries its callback when sent.
			request.listener = new CashManagerDetailCallback(this);
			request.post(entity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

}
