/*
 * Parses a remit (transfer-in) response into a WrappedResult holding a single TitleItem. parse
 * forwards to parseResponse, which reads code, message, optional paging and the "url" field under
 * the "result" object. Null, empty or unparseable input returns null, while any parsed response
 * carries a non-null header and data.
 */
package com.cmcc.wificity.mmoney.manager;

import android.content.Context;
import android.text.TextUtils;

import com.cmcc.wificity.mmoney.bean.ResponseHeader;
import com.cmcc.wificity.mmoney.bean.TitleItem;
import com.cmcc.wificity.mmoney.bean.WrappedResult;
import com.cylalix.wicity.core.DataUtils;

import org.json.JSONObject;

/**
 * 转入
 */
public final class RemitManager extends BaseRequest {
	public RemitManager(Context context, String url) {
		super(context, url);
	}

	/**
	 * 解析转入信息
	 */
	private WrappedResult<TitleItem> parseResponse(String jsons) {
		WrappedResult<TitleItem> result = null;
		// Null or zero-length input skips logging and parsing and returns null.
		if (!TextUtils.isEmpty(jsons)) {
			System.out.println("RemitManager json=" + jsons);
			JSONObject jsonO;
			try {
				jsonO = DataUtils.stringToJsonObject(jsons);
				// A null parse result or any exception ends here with null, so no code or message
				// reaches the caller.
				if (jsonO == null) {
					return result;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return result;
			}

			result = new WrappedResult<TitleItem>();

			// optString turns a missing code or message into an empty string rather than null.
			result.code = jsonO.optString("code");
			result.message = jsonO.optString("message");

			// 分页信息
			ResponseHeader header = new ResponseHeader();
			JSONObject jsonOpage = jsonO.optJSONObject("page");
			// Without a "page" object the header is still attached, but its fields are never
			// assigned.
			if(jsonOpage != null) {
				header.currentPage = jsonOpage.optString("currentPage");
				header.pageSize = jsonOpage.optString("pageSize");
				header.totalCount = jsonOpage.optString("totalCount");
			}
			result.header = header;

			TitleItem item = new TitleItem();
			// If "result" is missing or is not an object, the TitleItem is still attached, but its
			// url is never assigned.
			JSONObject jsonOresult = jsonO.optJSONObject("result");
			if(jsonOresult != null) {
				item.url = jsonOresult.optString("url");
			}
			result.data = item;
		}
		return result;
	}

	@Override
	protected Object parse(String json) {
		return parseResponse(json);
	}
}
