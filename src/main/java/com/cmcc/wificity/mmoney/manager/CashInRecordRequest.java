/*
 * Turns a list response into a ListResult of CashInRecord. parse delegates to parseResponse, which
 * reads code, message and the optional page object. parseCashInList then builds one record per
 * object in the "result" array. Record keys here are upper-case, while the top-level and page keys
 * are mixed-case.
 */
package com.cmcc.wificity.mmoney.manager;

import android.content.Context;
import android.text.TextUtils;

import com.cmcc.wificity.mmoney.bean.CashInRecord;
import com.cmcc.wificity.mmoney.bean.ListResult;
import com.cmcc.wificity.mmoney.bean.ResponseHeader;
import com.cylalix.wicity.core.DataUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CashInRecordRequest extends BaseRequest<ListResult<CashInRecord>> {
	public CashInRecordRequest(Context context, String url) {
		super(context, url);
	}

	@Override
	protected final ListResult<CashInRecord> parse(String response) {
		return parseResponse(response);
	}

	/**
	 * Returns null for an empty body or one that is not a JSON object. Otherwise header is always
	 * set, and items is always a list, possibly empty. Page fields stay unset when "page" is
	 * absent.
	 */
	private ListResult<CashInRecord> parseResponse(String result) {
		ListResult<CashInRecord> baseResult = null;
		if (!TextUtils.isEmpty(result)) {
			System.out.println("CashInRecordManager json=" + result);
			JSONObject jsonObject = null;
			try {
				// Both a null return and an exception end parsing with a null result, which
				// ParseTask still delivers to onSuccess.
				jsonObject = DataUtils.stringToJsonObject(result);
				if (jsonObject == null)
					return baseResult;
			} catch (Exception e) {
				e.printStackTrace();
				return baseResult;
			}
			baseResult = new ListResult<CashInRecord>();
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
			// items is set even when "result" is missing or not an array; the list is then empty.
			baseResult.items = parseCashInList(jsonObject);
		}
		return baseResult;
	}

	/**
	 * Builds a new list on each call, in the order of the array.
	 */
	private static List<CashInRecord> parseCashInList(JSONObject jsonObject) {
		List<CashInRecord> list = new ArrayList<CashInRecord>();
		JSONArray jsonArray = jsonObject.optJSONArray("result");
		if (jsonArray != null && jsonArray.length() > 0) {
			for (int i = 0; i < jsonArray.length(); i++) {
				// Entries that are not JSON objects are skipped, so the list can be shorter than
				// the array: [{"AMOUNT":"100"},5] yields one record with amount 100.0 and every
				// string field empty.
				JSONObject item = jsonArray.optJSONObject(i);
				if (item != null) {
					CashInRecord cashInItem = new CashInRecord();
					// optDouble also parses numeric strings; a missing or unparsable AMOUNT
					// becomes 0.
					cashInItem.amount = item.optDouble("AMOUNT", 0);
					// Each string field reads as an empty string when its key is absent.
					cashInItem.acctNo = item.optString("ACCTNO");
					cashInItem.channel = item.optString("CHANNEL");
					cashInItem.createDate = item.optString("CREATEDATE");
					cashInItem.currency = item.optString("CURRENCY");
					cashInItem.fundAcctNo = item.optString("FUNDACCTNO");
					cashInItem.fundDate = item.optString("FUNDDATE");
					cashInItem.fundNo = item.optString("FUNDNO");
					cashInItem.interestDate = item.optString("INTERESTDATE");
					cashInItem.ipAddr = item.optString("IPADDR");
					cashInItem.merId = item.optString("MERID");
					cashInItem.merUserId = item.optString("MERUSERID");
					cashInItem.openId = item.optString("OPENID");
					cashInItem.returnCode = item.optString("RETURNCODE");
					cashInItem.returnMsg = item.optString("RETURNMSG");
					cashInItem.status = item.optString("STATUS");
					cashInItem.userId = item.optString("USERID");
					list.add(cashInItem);
				}
			}
		}
		return list;
	}
}
