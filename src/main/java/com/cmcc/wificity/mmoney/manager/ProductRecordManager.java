/*
 * Parses a transaction-record list response into a ListResult of TransactionRecord. parse
 * delegates to parseResponse, which fills code, message and paging from the top-level object. It
 * then calls parseList to map each object in the "result" array to one record. Null, empty or
 * unparseable input returns null, while a parsed response always carries a non-null items list.
 */
package com.cmcc.wificity.mmoney.manager;

import android.content.Context;
import android.text.TextUtils;

import com.cmcc.wificity.mmoney.bean.ListResult;
import com.cmcc.wificity.mmoney.bean.ResponseHeader;
import com.cmcc.wificity.mmoney.bean.TransactionRecord;
import com.cylalix.wicity.core.DataUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 交易记录.
 */
public final class ProductRecordManager extends BaseRequest {
	public ProductRecordManager(Context context, String url) {
		super(context, url);
	}

	/**
	 * 解析交易列表
	 */
	private static List<TransactionRecord> parseList(JSONObject jsonO) {
		List<TransactionRecord> results = new ArrayList<TransactionRecord>();
		// optJSONArray returns null when "result" is missing or holds a non-array value, and both
		// cases fall through to the empty list.
		JSONArray jsonA = jsonO.optJSONArray("result");
		if (jsonA != null && jsonA.length() > 0) {
			for (int i = 0; i < jsonA.length(); i++) {
				JSONObject jsonObject = jsonA.optJSONObject(i);
				TransactionRecord record = null;
				// Non-object array elements are dropped, so the record count can be lower than the
				// array length.
				if (jsonObject != null) {
					record = new TransactionRecord();
					// Amount and ConfirmAmount are the only numeric fields; a missing or
					// non-numeric value becomes 0.0 and cannot be told apart from a real zero.
					// ConfirmShare and ShareAmount stay as text.
					record.amount = jsonObject.optDouble("Amount", 0.0);
					record.businessType = jsonObject.optString("BusinessType");
					record.channel = jsonObject.optString("Channel");
					record.confirmAmount = jsonObject.optDouble("ConfirmAmount", 0.0);
					record.confirmShare = jsonObject.optString("ConfirmShare");
					record.enterAcctStatus = jsonObject.optString("EnterAcctStatus");
					record.financingName = jsonObject.optString("FinancingName");
					record.financingNo = jsonObject.optString("FinancingNo");
					record.shareAmount = jsonObject.optString("ShareAmount");
					record.transDate = jsonObject.optString("TransDate");
					results.add(record);
				}
			}
		}
		return results;
	}

	/**
	 * 解析交易记录信息
	 */
	private ListResult<TransactionRecord> parseResponse(String jsons) {
		ListResult<TransactionRecord> result = null;
		// Null or empty input returns null without logging.
		if (!TextUtils.isEmpty(jsons)) {
			System.out.println("ProductRecordManager json=" + jsons);
			JSONObject jsonO;
			try {
				jsonO = DataUtils.stringToJsonObject(jsons);
				// A null object or a parse exception returns null before any ListResult is built.
				if (jsonO == null) {
					return result;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return result;
			}

			result = new ListResult<TransactionRecord>();

			result.code = jsonO.optString("code");
			result.message = jsonO.optString("message");

			// 分页信息
			ResponseHeader header = new ResponseHeader();
			JSONObject jsonOpage = jsonO.optJSONObject("page");
			// A missing "page" leaves the header attached with its fields unassigned.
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
