/*
 * Shows the open-account screen; tapping its button posts an account-creation request. The request
 * JSON has a head with the action, its digest, and userId and tokenId from AppConfig, plus an
 * empty body. The whole text is encrypted with DesEncryptor and posted through an
 * OpenAccountManager whose listener is an OpenAccountCallback bound to this activity.
 * MMoneyHomeActivity starts this screen with request code 400 and reloads its home info when it
 * closes.
 */
package com.cmcc.wificity.mmoney.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.action.Actions;
import com.cmcc.wificity.mmoney.common.AppConfig;
import com.cmcc.wificity.mmoney.manager.OpenAccountManager;
import com.cmcc.wificity.plus.core.utils.des.DesEncryptor;

public class OpenAccountActivity extends MMoneyBaseActivity implements View.OnClickListener {

	private ImageButton backButton;
	private TextView titleView;
	private Button openButton;

		
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.open_account_home);
			backButton = (ImageButton) findViewById(R.id.back_button);
			backButton.setOnClickListener(this);
			titleView = (TextView)findViewById(R.id.title_text);
			titleView.setText(getString(R.string.zhzc));
			openButton = (Button) findViewById(R.id.open_account_button);
			openButton.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back_button:
				finish();
				break;
			// Each tap builds a new manager and posts again, so repeated taps send repeated
			// requests; no paging fields are added here, unlike the list screens.
			case R.id.open_account_button:
				OpenAccountManager openAccountManager = new OpenAccountManager(getActivity(), "http://203.0.113.10/Financial/client/business");
				JSONObject interJsonObj = new JSONObject();
				JSONObject headerJsonObj = new JSONObject();
				JSONObject bodyJsonObj = new JSONObject();
				try {
					// constructor header object		
					headerJsonObj.put("action", Actions.FINANCIAL_ACCT_CREATE_ACTION);
					// The digest is the action name plus the fixed salt, encrypted with the same
					// key as the payload.
					headerJsonObj.put("digest", DesEncryptor.encrypt(Actions.FINANCIAL_ACCT_CREATE_ACTION + "YOUR_DIGEST_SALT", "YOUR_DES_KEY"));
					headerJsonObj.put("userId", AppConfig.getInstance(getActivity()).getString("user_userId"));
					headerJsonObj.put("tokenId", AppConfig.getInstance(getActivity()).getString("usertokenId"));
					// combine header and body
					interJsonObj.put("head", headerJsonObj);
					interJsonObj.put("body", bodyJsonObj);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				try {
					StringEntity entity = new StringEntity(DesEncryptor.encrypt(interJsonObj.toString(), "YOUR_DES_KEY"), "UTF-8");
					openAccountManager.listener = new OpenAccountCallback(this);
					openAccountManager.post(entity);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				break;

			default:
				break;
			}
		}
}
