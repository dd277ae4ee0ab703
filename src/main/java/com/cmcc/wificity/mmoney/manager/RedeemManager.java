/*
 * Parses a redeem response, which carries a single object rather than a list, into a WrappedResult
 * holding a UrlItem. parse delegates to parseResponse, which reads code, message, optional paging
 * and the "url" field under "result". Null, empty or unparseable input returns null.
 */
package com.cmcc.wificity.mmoney.manager;

import android.content.Context;
import android.text.TextUtils;

import com.cmcc.wificity.mmoney.bean.ResponseHeader;
import com.cmcc.wificity.mmoney.bean.UrlItem;
import com.cmcc.wificity.mmoney.bean.WrappedResult;
import com.cylalix.wicity.core.DataUtils;

import org.json.JSONObject;

/**
 * 赎回
 */
public final class RedeemManager extends BaseRequest {
	public RedeemManager(Context context, String url) {
		super(context, url);
	}

	/**
	 * 解析赎回信息
	 */
	private WrappedResult<UrlItem> parseResponse(String jsons) {
		WrappedResult<UrlItem> result = null;
		if (!TextUtils.isEmpty(jsons)) {
			System.out.println("RedeemManager json=" + jsons);
			JSONObject jsonO;
			try {
				jsonO = DataUtils.stringToJsonObject(jsons);
				// A null object or an exception from the parser returns null before any
				// WrappedResult exists.
				if (jsonO == null) {
					return result;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return result;
			}

			result = new WrappedResult<UrlItem>();

			result.code = jsonO.optString("code");
			result.message = jsonO.optString("message");

			// 分页信息
			ResponseHeader header = new ResponseHeader();
			JSONObject jsonOpage = jsonO.optJSONObject("page");
			// Paging fields are filled only when "page" is an object; otherwise the header stays
			// attached with unset fields.
			if (jsonOpage != null) {
				header.currentPage = jsonOpage.optString("currentPage");
				header.pageSize = jsonOpage.optString("pageSize");
				header.totalCount = jsonOpage.optString("totalCount");
			}
			result.header = header;

			// The UrlItem is attached even when "result" is missing or not an object, so data is
			// non-null on any parsed response, but url is assigned only in the branch below.
			UrlItem item = new UrlItem();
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
