/*
 * Sends a request for one held product when its row's button is clicked. onClick builds a JSON
 * request whose head holds the action, a digest, the user id and the token, and whose body holds
 * the financeNo. It DES-encrypts the whole JSON text and posts it as a UTF-8 entity through a new
 * RedeemManager. The result goes to a RedeemResultCallback built for the owning adapter.
 */
package com.cmcc.wificity.mmoney.adapter;

import android.view.View;

import com.cmcc.wificity.mmoney.action.Actions;
import com.cmcc.wificity.mmoney.bean.HoldsProduct;
import com.cmcc.wificity.mmoney.common.AppConfig;
import com.cmcc.wificity.mmoney.manager.RedeemManager;
import com.cmcc.wificity.plus.core.utils.des.DesEncryptor;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

final class OrderClickListener implements View.OnClickListener {

	/**
	 * Package-visible; the request code reads the adapter's context through it, and it is handed
	 * on to the result callback.
	 */
	final OrderAdapter owner;
	private final HoldsProduct order;

	OrderClickListener(OrderAdapter owner, HoldsProduct order) {
		super();
		this.owner = owner;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		RedeemManager manager = new RedeemManager(owner.context, "http://203.0.113.10/Financial/client/business");

		JSONObject request = new JSONObject();
		JSONObject head = new JSONObject();
		JSONObject body = new JSONObject();
		try {
			body.put("financeNo", order.financeNo);
			head.put("action", Actions.FINANCE_RANSOM_ACTION);
			// the digest is the encrypted action name followed by a fixed suffix
			head.put("digest", DesEncryptor.encrypt(Actions.FINANCE_RANSOM_ACTION + "YOUR_DIGEST_SALT", "YOUR_DES_KEY"));
			head.put("userId", AppConfig.getInstance(owner.context).getString("user_userId"));
			head.put("tokenId", AppConfig.getInstance(owner.context).getString("usertokenId"));

			request.put("head", head);
			request.put("body", body);
			// Paging fields sit at the top level beside head and body and are sent as the strings
			// "1" and "10".
			request.put("currentPage", "1");
			request.put("pageSize", "10");
		} catch (JSONException e) {			
			// If a put fails, the trace is printed and the partly built request is still encrypted
			// and sent below.
			e.printStackTrace();
		}

		try {
			String data = DesEncryptor.encrypt(request.toString(), "YOUR_DES_KEY");
			StringEntity entity = new StringEntity(data, "UTF-8");
			// The callback is attached before post so the response has a receiver.
			manager.listener = new RedeemResultCallback(owner);
			manager.post(entity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
