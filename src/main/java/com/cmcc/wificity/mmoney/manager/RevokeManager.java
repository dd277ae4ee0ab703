/*
 * Parses a revoke (order-cancel) response into a WrappedResult holding a single IdItem. parse
 * delegates to parseResponse, which reads code, message, optional paging and the "url" field under
 * the "result" object. Null, empty or unparseable input gives null, and any parsed response gets a
 * non-null header and data.
 */
package com.cmcc.wificity.mmoney.manager;

import android.content.Context;
import android.text.TextUtils;

import com.cmcc.wificity.mmoney.bean.IdItem;
import com.cmcc.wificity.mmoney.bean.ResponseHeader;
import com.cmcc.wificity.mmoney.bean.WrappedResult;
import com.cylalix.wicity.core.DataUtils;

import org.json.JSONObject;

/**
 * 撤单
 */
public final class RevokeManager extends BaseRequest {
	public RevokeManager(Context context, String url) {
		super(context, url);
	}

	/**
	 * 解析撤单信息
	 */
	private WrappedResult<IdItem> parseResponse(String jsons) {
		WrappedResult<IdItem> result = null;
		// Null or zero-length input returns null without logging or parsing.
		if (!TextUtils.isEmpty(jsons)) {
			System.out.println("RevokeManager json=" + jsons);
			JSONObject jsonO;
			try {
				jsonO = DataUtils.stringToJsonObject(jsons);
				// A null object or an exception from the parser returns null, so the caller gets
				// no code or message.
				if (jsonO == null) {
					return result;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return result;
			}

			result = new WrappedResult<IdItem>();

			result.code = jsonO.optString("code");
			// Missing code or message keys come back as empty strings, not null.
			result.message = jsonO.optString("message");

			// 分页信息
			ResponseHeader header = new ResponseHeader();
			JSONObject jsonOpage = jsonO.optJSONObject("page");
			// Paging fields are set only when "page" is an object; otherwise the header stays
			// attached with its fields unassigned.
			if(jsonOpage != null) {
				header.currentPage = jsonOpage.optString("currentPage");
				header.pageSize = jsonOpage.optString("pageSize");
				header.totalCount = jsonOpage.optString("totalCount");
			}
			result.header = header;

			// The IdItem is attached whatever "result" holds, so data is never null once a
			// WrappedResult exists.
			IdItem item = new IdItem();
			// "result" is read as an object here, so an array under that key leaves the url
			// unassigned.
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
