/*
 * Turns a list response into a ListResult of TrustRecord. parse delegates to parseResponse, which
 * reads code, message and the page header. parseTrustList then maps each object in the "result"
 * array to one record. Keys mix styles, such as "Amount" beside "Finance_no", and must match the
 * response exactly.
 */
package com.cmcc.wificity.mmoney.manager;

import android.content.Context;
import android.text.TextUtils;

import com.cmcc.wificity.mmoney.bean.ListResult;
import com.cmcc.wificity.mmoney.bean.ResponseHeader;
import com.cmcc.wificity.mmoney.bean.TrustRecord;
import com.cylalix.wicity.core.DataUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TrustQueryRequest extends BaseRequest<ListResult<TrustRecord>> {
	public TrustQueryRequest(Context context, String url) {
		super(context, url);
	}

	@Override
	protected final ListResult<TrustRecord> parse(String response) {
		return parseResponse(response);
	}

	/**
	 * Returns null for an empty body or one that is not a JSON object. Otherwise header is always
	 * set, and items is always a list, possibly empty. Page fields stay unset when "page" is
	 * absent.
	 */
	private ListResult<TrustRecord> parseResponse(String result) {
		ListResult<TrustRecord> baseResult = null;
		if (!TextUtils.isEmpty(result)) {
			System.out.println("TrustQueryManager json=" + result);
			JSONObject jsonObject = null;
			try {
				// Unparsable text or a null object yields a null result, not an empty ListResult.
				jsonObject = DataUtils.stringToJsonObject(result);
				if (jsonObject == null)
					return baseResult;
			} catch (Exception e) {
				e.printStackTrace();
				return baseResult;
			}
			baseResult = new ListResult<TrustRecord>();
			baseResult.code = jsonObject.optString("code");
			baseResult.message = jsonObject.optString("message");
			ResponseHeader baseInfo = new ResponseHeader();
			JSONObject page = jsonObject.optJSONObject("page");
			if (page != null) {
				baseInfo.currentPage = page.optString("currentPage");
				baseInfo.pageSize = page.optString("pageSize");
				baseInfo.totalCount = page.optString("totalCount");
			}
			baseResult.header = baseInfo;
			// Always a list; it stays empty when "result" is absent or not an array.
			baseResult.items = parseTrustList(jsonObject);
		}
		return baseResult;
	}

	private static List<TrustRecord> parseTrustList(JSONObject jsonObject) {
		List<TrustRecord> trustList = new ArrayList<TrustRecord>();
		JSONArray jsonArray = jsonObject.optJSONArray("result");
		if (jsonArray != null && jsonArray.length() > 0) {
			for (int i = 0; i < jsonArray.length(); i++) {
				// Entries that are not objects are skipped without error.
				JSONObject item = jsonArray.optJSONObject(i);
				if (item != null) {
					TrustRecord trustItem = new TrustRecord();
					// A numeric string is parsed, so "Amount":"200" gives 200.0; a missing or
					// unparsable value gives 0.
					trustItem.amount = item.optDouble("Amount", 0);
					trustItem.applyDate = item.optString("ApplyDate");
					trustItem.businessType = item.optString("BusinessType");
					trustItem.channel = item.optString("Channel");
					trustItem.financeAllName = item.optString("Finance_allname");
					trustItem.financeNo = item.optString("Finance_no");
					// ShareAmount stays a string, unlike Amount, so callers must parse it
					// themselves; absent keys here read as empty strings.
					trustItem.shareAmount = item.optString("ShareAmount");
					trustItem.transSeqNo = item.optString("TransSeqNo");
					trustItem.txStatus = item.optString("TxStatus");
					trustList.add(trustItem);
				}
			}
		}
		return trustList;
	}
}
