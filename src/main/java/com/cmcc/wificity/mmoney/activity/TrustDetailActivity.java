/*
 * Shows a list of trust orders. onCreate binds the back button and title, then posts one query
 * with action FINANCE_TRUST_QUERY_ACTION, and the reply goes to TrustDetailCallback. The request
 * uses a head with action, digest, userId and tokenId, an empty body, and page "1" of size "10".
 * All of it is DES-encrypted and sent as a UTF-8 entity. listView and adapter are package-visible,
 * next to the private views.
 */
package com.cmcc.wificity.mmoney.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.action.Actions;
import com.cmcc.wificity.mmoney.adapter.TrustOrderAdapter;
import com.cmcc.wificity.mmoney.common.AppConfig;
import com.cmcc.wificity.mmoney.manager.TrustQueryRequest;
import com.cmcc.wificity.plus.core.utils.des.DesEncryptor;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p> Title: TrustDetailActivity.java </p>
 */
public class TrustDetailActivity extends MMoneyBaseActivity implements OnClickListener {
	
	private ImageButton backButton;
	private TextView titleView;
	ListView listView;
	TrustOrderAdapter adapter;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mm_trust_list);
		backButton = (ImageButton) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getString(R.string.mm_trust_detail));

		listView = (ListView) findViewById(R.id.trust_data_list);
		
		// The query is sent only from onCreate, so returning to this screen does not reload the
		// list.
		TrustQueryRequest dm = new TrustQueryRequest(getActivity(),
				"http://203.0.113.10/Financial/client/business");

		JSONObject jo = new JSONObject();

		JSONObject head = new JSONObject();
		// body stays empty; the user is identified only by the head fields read from AppConfig.
		JSONObject body = new JSONObject();
		try {

			head.put("action", Actions.FINANCE_TRUST_QUERY_ACTION);
			head.put("digest", DesEncryptor.encrypt(Actions.FINANCE_TRUST_QUERY_ACTION
					+ "YOUR_DIGEST_SALT", "YOUR_DES_KEY"));
			head.put("userId", AppConfig.getInstance(getActivity()).getString(
					"user_userId"));
			head.put("tokenId", AppConfig.getInstance(getActivity()).getString(
					"usertokenId"));
			jo.put("head", head);
			jo.put("body", body);
			jo.put("currentPage", "1");
			jo.put("pageSize", "10");
		} catch (JSONException e1) {
			// A JSONException is only printed, and whatever was built is still sent.
			e1.printStackTrace();
		}

		StringEntity entity;
		try {
			entity = new StringEntity(DesEncryptor.encrypt(jo.toString(),
					"YOUR_DES_KEY"), HTTP.UTF_8);
			// The listener is set before post so the reply reaches TrustDetailCallback with this
			// activity.
			dm.listener = new TrustDetailCallback(this);
			dm.post(entity);
		} catch (UnsupportedEncodingException e) {
			// If building the entity fails, no request is posted and the list stays empty.
			e.printStackTrace();
		}
	}
}
