/*
 * Screen where the user enters an amount to remit, showing a balance and account taken from the
 * launching intent. Every request is a JSON object with a head (action, digest, userId, tokenId),
 * a body and two paging fields. The whole object is DES-encrypted and posted as a UTF-8 string
 * entity. onResume posts a history query answered by RemitCallback, and the submit button posts
 * the typed amount with a RemitResultCallback. listView and adapter are package-visible fields,
 * unlike the private views.
 */
package com.cmcc.wificity.mmoney.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.action.Actions;
import com.cmcc.wificity.mmoney.adapter.ProductStatusAdapter;
import com.cmcc.wificity.mmoney.common.AppConfig;
import com.cmcc.wificity.mmoney.manager.RemitManager;
import com.cmcc.wificity.mmoney.manager.RemitRecordManager;
import com.cmcc.wificity.plus.core.utils.des.DesEncryptor;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Title: RemitActivity.java
 * </p>
 */
public class RemitActivity extends MMoneyBaseActivity implements
		OnClickListener {

	private ImageButton backButton;
	private TextView titleView;
	private TextView accountView;
	private TextView moneyView;
	private EditText amountEdit;
	private Button submitButton;
	ListView listView;
	ProductStatusAdapter adapter;

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.submit:

			// A new manager is built for each tap, so each submission carries its own listener.
			RemitManager dm = new RemitManager(getActivity(),
					"http://203.0.113.10/Financial/client/business");

			JSONObject jo = new JSONObject();

			JSONObject head = new JSONObject();
			JSONObject body = new JSONObject();
			try {
				// The amount is sent as the raw text of the edit box, with no parsing or range
				// check here; an empty box sends an empty string.
				body.put("amount", amountEdit.getText().toString());

				head.put("action", Actions.REMIT_ACTION);
				// The digest is the action name joined with a fixed suffix and DES-encrypted under
				// the same key later used for the whole request.
				head.put("digest", DesEncryptor.encrypt(
						Actions.REMIT_ACTION + "YOUR_DIGEST_SALT",
						"YOUR_DES_KEY"));
				head.put("userId", AppConfig.getInstance(getActivity())
						.getString("user_userId"));
				head.put("tokenId", AppConfig.getInstance(getActivity())
						.getString("usertokenId"));
				// If a put throws JSONException, the stack trace is printed and the partly built
				// object is still encrypted and sent below.
				jo.put("head", head);
				jo.put("body", body);
				// Paging fields sit at the top level beside head and body, fixed to page "1" and
				// size "10".
				jo.put("currentPage", "1");
				jo.put("pageSize", "10");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			StringEntity entity;
			try {
				// The entire JSON text is encrypted, so the entity carries only the ciphertext
				// string.
				entity = new StringEntity(
						DesEncryptor.encrypt(jo.toString(),
								"YOUR_DES_KEY"), HTTP.UTF_8);
				// The listener is assigned before post so that callbacks from this request reach
				// RemitResultCallback.
				dm.listener = new RemitResultCallback(this);
				dm.post(entity);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			break;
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
		setContentView(R.layout.mm_remit);
		backButton = (ImageButton) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getString(R.string.mm_remit_cash));

		moneyView = (TextView) findViewById(R.id.amount);
		// String concatenation turns a missing "money" extra into the text "null" between the
		// balance and currency labels.
		moneyView.setText(getString(R.string.mm_balance) + " "
				+ getIntent().getStringExtra("money") + getString(R.string.mm_yuan));

		amountEdit = (EditText) findViewById(R.id.amount_edit);
		submitButton = (Button) findViewById(R.id.submit);
		submitButton.setOnClickListener(this);

		listView = (ListView) findViewById(R.id.data_list);

		accountView = (TextView) findViewById(R.id.account);
		// The account label is the "account" extra, then a space, then the "lastNum" extra.
		accountView.setText(getIntent().getStringExtra("account") + " "
				+ getIntent().getStringExtra("lastNum"));
	}

	@Override
	public void onResume() {
		// The remit history is requested every time the screen comes to the foreground, including
		// right after onCreate.
		RemitRecordManager dm = new RemitRecordManager(getActivity(),
				"http://203.0.113.10/Financial/client/business");

		JSONObject jo = new JSONObject();

		JSONObject head = new JSONObject();
		JSONObject body = new JSONObject();
		try {

			head.put("action", Actions.REMIT_HISTORY_ACTION);
			head.put("digest", DesEncryptor.encrypt(Actions.REMIT_HISTORY_ACTION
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
			e1.printStackTrace();
		}

		StringEntity entity;
		try {
			entity = new StringEntity(DesEncryptor.encrypt(jo.toString(),
					"YOUR_DES_KEY"), HTTP.UTF_8);
			dm.listener = new RemitCallback(this);
			dm.post(entity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// super.onResume() runs last, after the history request has been posted.
		super.onResume();
	}
}
