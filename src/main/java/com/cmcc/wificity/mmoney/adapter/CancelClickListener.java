/*
 * Handles a tap on a trust order's cancel control. It builds a JSON request whose head holds the
 * action, a digest and the user id and token from AppConfig, and whose body holds the order's
 * TransSeqNo. It encrypts the whole text with DesEncryptor and posts it through a RevokeManager,
 * with a RevokeResultCallback bound to the same adapter receiving the result.
 */
package com.cmcc.wificity.mmoney.adapter;

import android.view.View;

import com.cmcc.wificity.mmoney.action.Actions;
import com.cmcc.wificity.mmoney.bean.TrustRecord;
import com.cmcc.wificity.mmoney.common.AppConfig;
import com.cmcc.wificity.mmoney.manager.RevokeManager;
import com.cmcc.wificity.plus.core.utils.des.DesEncryptor;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts an encrypted cancel request for the clicked order.
 */
final class CancelClickListener implements View.OnClickListener {

	/**
	 * Only transSeqNo is read from this record, and it is read at click time rather than when the
	 * listener is built.
	 */
	private final TrustRecord orderInfo;
	/**
	 * Supplies the context for the manager and for the AppConfig lookups, and is passed on to the
	 * result callback.
	 */
	final TrustOrderAdapter adapter;
	

	CancelClickListener(TrustOrderAdapter orderAdapter,
			TrustRecord order) {
		this.adapter = orderAdapter;
		this.orderInfo = order;
	}

	@Override
	public void onClick(View view) {

		String url = "http://203.0.113.10/Financial/client/business";

		RevokeManager rManager = new RevokeManager(adapter.context, url);
		JSONObject object = new JSONObject();

		JSONObject head = new JSONObject();
		JSONObject body = new JSONObject();
		try {
			body.put("TransSeqNo",orderInfo.transSeqNo);

			head.put("action", Actions.FINANCE_CANCEL_ACTION);
			// The digest is the action name joined to a fixed suffix, encrypted with the same key
			// that later encrypts the whole payload.
			head.put("digest",
					DesEncryptor.encrypt(Actions.FINANCE_CANCEL_ACTION
							+ "DIGEST_SALT", "CHANGEME"));
			head.put("userId", AppConfig.getInstance(adapter.context).getString(
					"user_userId"));
			head.put("tokenId", AppConfig.getInstance(adapter.context)
					.getString("usertokenId"));

			object.put("head", head);
			object.put("body", body);
			object.put("currentPage", "1");
			object.put("pageSize", "10");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			StringEntity stringEntity;
			// The server receives the DesEncryptor output of the JSON text rather than the JSON
			// itself, as a UTF-8 entity.
			stringEntity = new StringEntity(DesEncryptor.encrypt(object.toString(),
					"CHANGEME"), "UTF-8");
			// The callback is attached before post so that it is already in place when the result
			// comes back.
			rManager.listener = new RevokeResultCallback(adapter);
			rManager.post(stringEntity);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
	}

}
