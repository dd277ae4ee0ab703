/*
 * Parses an earnings-record list response into a ListResult of TradeRecord. parse forwards to
 * parseResponse, which reads code, message and paging, then calls parseList on the same object to
 * map each element of "result". Null, empty or unparseable input gives null, while a parsed
 * response gets an items list that may be empty.
 */
package com.cmcc.wificity.mmoney.manager;

import android.content.Context;
import android.text.TextUtils;

import com.cmcc.wificity.mmoney.bean.ListResult;
import com.cmcc.wificity.mmoney.bean.ResponseHeader;
import com.cmcc.wificity.mmoney.bean.TradeRecord;
import com.cylalix.wicity.core.DataUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 收益记录.
 */
public final class ProfitRecordManager extends BaseRequest {
	public ProfitRecordManager(Context context, String url) {
		super(context, url);
	}

	/**
	 * 解析收益记录列表
	 */
	private static List<TradeRecord> parseList(JSONObject jsonO) {
		List<TradeRecord> results = new ArrayList<TradeRecord>();
		// A missing or non-array "result" yields an empty list, not null.
		JSONArray jsonA = jsonO.optJSONArray("result");
		if (jsonA != null && jsonA.length() > 0) {
			for (int i = 0; i < jsonA.length(); i++) {
				JSONObject jsonObject = jsonA.optJSONObject(i);
				TradeRecord record = null;
				if (jsonObject != null) {
					record = new TradeRecord();
					// Amount is the only number read; absent or non-numeric values fall back to
					// 0.0.
					record.amount = jsonObject.optDouble("Amount", 0.0);
					record.currency = jsonObject.optString("Currency");
					// These source keys use mixed-case underscore names, unlike the camel-case
					// names in the transaction record, so each key must match the server spelling
					// exactly. optString gives an empty string for any that are missing.
					record.productName = jsonObject.optString("Finance_allname");
					record.financeNo = jsonObject.optString("Finance_no");
					record.tradeDate = jsonObject.optString("TransDate");
					results.add(record);
				}
			}
		}
		return results;
	}

	/**
	 * 解析收益记录信息
	 */
	private ListResult<TradeRecord> parseResponse(String jsons) {
		ListResult<TradeRecord> result = null;
		// Null or empty input skips parsing and returns null.
		if (!TextUtils.isEmpty(jsons)) {
			System.out.println("ProfitRecordManager json=" + jsons);
			JSONObject jsonO;
			try {
				jsonO = DataUtils.stringToJsonObject(jsons);
				// A null object or any parse exception returns null, so the caller sees neither
				// code nor message.
				if (jsonO == null) {
					return result;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return result;
			}

			result = new ListResult<TradeRecord>();

			result.code = jsonO.optString("code");
			result.message = jsonO.optString("message");

			// 分页信息
			ResponseHeader header = new ResponseHeader();
			JSONObject jsonOpage = jsonO.optJSONObject("page");
			// Paging fields are set only when "page" is an object.
			if (jsonOpage != null) {
				header.currentPage = jsonOpage.optString("currentPage");
				header.pageSize = jsonOpage.optString("pageSize");
				header.totalCount = jsonOpage.optString("totalCount");
			}
			result.header = header;

			result.items = parseList(jsonO);
		}
		return result;
	}

	@Override
	protected Object parse(String json) {
		return parseResponse(json);
	}
}
