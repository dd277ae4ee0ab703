/*
 * Turns a list response into a ListResult of CashManagerRecord. parse delegates to parseResponse,
 * which fills code, message and the page header. parseRecordList then maps each object in the
 * "result" array to one record with mixed-case keys such as "Amount" and "TransType".
 */
package com.cmcc.wificity.mmoney.manager;

import android.content.Context;
import android.text.TextUtils;

import com.cmcc.wificity.mmoney.bean.CashManagerRecord;
import com.cmcc.wificity.mmoney.bean.ListResult;
import com.cmcc.wificity.mmoney.bean.ResponseHeader;
import com.cylalix.wicity.core.DataUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CashManagerRecordRequest extends
		BaseRequest<ListResult<CashManagerRecord>> {
	public CashManagerRecordRequest(Context context, String url) {
		super(context, url);
	}

	@Override
	protected final ListResult<CashManagerRecord> parse(String response) {
		return parseResponse(response);
	}

	/**
	 * Returns null for an empty body or one that is not a JSON object. Otherwise header is always
	 * set, and items is always a list, possibly empty. Page fields stay unset when "page" is
	 * absent.
	 */
	private ListResult<CashManagerRecord> parseResponse(String result) {
		ListResult<CashManagerRecord> baseResult = null;
		if (!TextUtils.isEmpty(result)) {
			System.out.println("CashManagerRecordManager json=" + result);
			JSONObject jsonObject = null;
			try {
				// A null result or an exception here makes the whole parse return null.
				jsonObject = DataUtils.stringToJsonObject(result);
				if (jsonObject == null)
					return baseResult;
			} catch (Exception e) {
				e.printStackTrace();
				return baseResult;
			}
			baseResult = new ListResult<CashManagerRecord>();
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
			// items is never null: a missing or non-array "result" gives an empty list.
			baseResult.items = parseRecordList(jsonObject);
		}
		return baseResult;
	}

	private static List<CashManagerRecord> parseRecordList(JSONObject jsonObject) {
		List<CashManagerRecord> list = new ArrayList<CashManagerRecord>();
		JSONArray jsonArray = jsonObject.optJSONArray("result");
		if (jsonArray != null && jsonArray.length() > 0) {
			for (int i = 0; i < jsonArray.length(); i++) {
				// Non-object entries are dropped, so list positions can differ from array
				// positions.
				JSONObject item = jsonArray.optJSONObject(i);
				if (item != null) {
					CashManagerRecord recordItem = new CashManagerRecord();
					// Amount and FailAmount accept numbers or numeric strings, so
					// {"Amount":"50.5"} gives 50.5; a missing or unparsable value gives 0.
					recordItem.amount = item.optDouble("Amount", 0);
					recordItem.currency = item.optString("Currency");
					recordItem.failAmount = item.optDouble("FailAmount", 0);
					recordItem.fundNo = item.optString("FundNo");
					recordItem.hostSeqNo = item.optString("HostSeqNo");
					recordItem.status = item.optString("Status");
					// TransDate and TransTime are kept as separate raw strings, and absent keys
					// become empty strings.
					recordItem.transDate = item.optString("TransDate");
					recordItem.transTime = item.optString("TransTime");
					recordItem.transType = item.optString("TransType");
					list.add(recordItem);
				}
			}
		}
		return list;
	}
}
