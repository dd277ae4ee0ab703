/*
 * Parses a remit-record list response into a ListResult of ChargeRecord. parse delegates to
 * parseResponse, which reads code, message and paging, then calls parseList to map each object of
 * the "result" array to one record. Null, empty or unparseable input returns null, and a parsed
 * response always carries an items list that may be empty.
 */
package com.cmcc.wificity.mmoney.manager;

import android.content.Context;
import android.text.TextUtils;

import com.cmcc.wificity.mmoney.bean.ListResult;
import com.cmcc.wificity.mmoney.bean.ChargeRecord;
import com.cmcc.wificity.mmoney.bean.ResponseHeader;
import com.cylalix.wicity.core.DataUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 转入记录.
 */
public final class RemitRecordManager extends BaseRequest {
	public RemitRecordManager(Context context, String url) {
		super(context, url);
	}

	/**
	 * 解析转入记录列表
	 */
	private static List<ChargeRecord> parseList(JSONObject jsonO) {
		List<ChargeRecord> results = new ArrayList<ChargeRecord>();
		// A missing or non-array "result" leaves the list empty rather than null.
		JSONArray jsonA = jsonO.optJSONArray("result");
		if (jsonA != null && jsonA.length() > 0) {
			for (int i = 0; i < jsonA.length(); i++) {
				JSONObject jsonObject = jsonA.optJSONObject(i);
				ChargeRecord record = null;
				// Elements that are not objects are skipped, so the record count can be smaller
				// than the array length.
				if (jsonObject != null) {
					record = new ChargeRecord();
					// AMOUNT is the only numeric field; missing or non-numeric values become 0.0.
					record.amount = jsonObject.optDouble("AMOUNT", 0.0);
					// Keys are upper-case and must match exactly; any mismatch gives an empty
					// string through optString.
					record.accountOpenBankCode = jsonObject.optString("ACCOUNTOPENBANKCODE");
					record.bindAccountNo = jsonObject.optString("BINDACCOUNTNO");
					record.createDate = jsonObject.optString("CREATEDATE");
					record.jnlNo = jsonObject.optString("JNLNO");
					record.openId = jsonObject.optString("OPENID");
					record.returnCode = jsonObject.optString("RETURNCODE");
					record.returnMsg = jsonObject.optString("RETURNMSG");
					record.spdbJnlNo = jsonObject.optString("SPDBJNLNO");
					record.status = jsonObject.optString("STATUS");
					record.updateDate = jsonObject.optString("UPDATEDATE");
					record.userId = jsonObject.optString("USERID");
					results.add(record);
				}
			}
		}
		return results;
	}

	/**
	 * 解析转入记录信息
	 */
	private ListResult<ChargeRecord> parseResponse(String jsons) {
		ListResult<ChargeRecord> result = null;
		// Null or empty input returns null at once.
		if (!TextUtils.isEmpty(jsons)) {
			System.out.println("RemitRecordManager json=" + jsons);
			JSONObject jsonO;
			try {
				jsonO = DataUtils.stringToJsonObject(jsons);
				// A null object or a parse exception returns null before a ListResult is created.
				if (jsonO == null) {
					return result;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return result;
			}

			result = new ListResult<ChargeRecord>();

			result.code = jsonO.optString("code");
			result.message = jsonO.optString("message");

			// 分页信息
			ResponseHeader header = new ResponseHeader();
			JSONObject jsonOpage = jsonO.optJSONObject("page");
			// Paging is read only when "page" is an object; otherwise the header is attached with
			// its fields unassigned.
			if(jsonOpage != null) {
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
