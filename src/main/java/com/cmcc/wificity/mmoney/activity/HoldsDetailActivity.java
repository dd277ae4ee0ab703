/*
 * Shows the user's holdings screen. onCreate wires the back button and title, then builds a JSON
 * request with a head (action, digest, userId, tokenId) and an empty body. It encrypts the whole
 * JSON text with DesEncryptor and posts it through a HoldsQueryManager. The reply goes to a
 * HoldsDetailCallback that receives this activity, and this class never fills the list itself.
 */
package com.cmcc.wificity.mmoney.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.action.Actions;
import com.cmcc.wificity.mmoney.adapter.OrderAdapter;
import com.cmcc.wificity.mmoney.common.AppConfig;
import com.cmcc.wificity.mmoney.manager.HoldsQueryManager;
import com.cmcc.wificity.plus.core.utils.des.DesEncryptor;

public class HoldsDetailActivity extends MMoneyBaseActivity implements View.OnClickListener {

	
		/**
		 * Only the back button registers this listener, so any click simply closes the screen.
		 */
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back_button:
				finish();
				break;

			default:
				break;
			}
		}

		private ImageButton backButton;
		private TextView titleView;
		
		/**
		 * Package-private; listView is looked up in onCreate, but adapter is never assigned
		 * anywhere in this class.
		 */
		ListView listView;
		OrderAdapter adapter;
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.holdsdetail);
			// 开启异步下载
			backButton = (ImageButton) findViewById(R.id.back_button);
			backButton.setOnClickListener(this);
			titleView = (TextView)findViewById(R.id.title_text);
			titleView.setText(getString(R.string.wntgxx));
			
			listView = (ListView) findViewById(R.id.order_listview);
			
			HoldsQueryManager holdsQueryManager = new HoldsQueryManager(getActivity(), "http://203.0.113.10/Financial/client/business");
			JSONObject interJsonObj = new JSONObject();
			JSONObject headerJsonObj = new JSONObject();
			JSONObject bodyJsonObj = new JSONObject();
			try {
				// constructor header object		
				headerJsonObj.put("action", Actions.FINANCE_HOLDS_QUERY_ACTION);
				// The digest is the action name followed by a fixed salt, encrypted with the same
				// key as the request payload.
				headerJsonObj.put("digest", DesEncryptor.encrypt(Actions.FINANCE_HOLDS_QUERY_ACTION + "YOUR_DIGEST_SALT", "YOUR_DES_KEY"));
				headerJsonObj.put("userId", AppConfig.getInstance(getActivity()).getString("user_userId"));
				headerJsonObj.put("tokenId", AppConfig.getInstance(getActivity()).getString("usertokenId"));
				// combine header and body
				interJsonObj.put("head", headerJsonObj);
				interJsonObj.put("body", bodyJsonObj);
				// Paging sits at the top level next to head and body, as strings: page 1, ten per
				// page.
				interJsonObj.put("currentPage", "1");
				interJsonObj.put("pageSize", "10");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				// The UTF-8 entity carries the encrypted JSON text, so the server receives
				// ciphertext rather than readable JSON.
				StringEntity entity = new StringEntity(DesEncryptor.encrypt(interJsonObj.toString(), "YOUR_DES_KEY"), "UTF-8");
				holdsQueryManager.listener = new HoldsDetailCallback(this);
				holdsQueryManager.post(entity);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
}
