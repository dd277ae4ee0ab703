package com.cmcc.wificity.mmoney.manager;

import android.content.Context;
import android.text.TextUtils;

import com.cmcc.wificity.mmoney.bean.ResponseHeader;
import com.cmcc.wificity.mmoney.bean.UrlItem;
import com.cmcc.wificity.mmoney.bean.WrappedResult;
import com.cylalix.wicity.core.DataUtils;

import org.json.JSONObject;

/**
 * Parses the response into a WrappedResult whose data carries only the "url" field of "result".
 */
public final class SignAccountRequest extends BaseRequest<WrappedResult<UrlItem>> {
	public SignAccountRequest(Context context, String url) {
		super(context, url);
	}

	@Override
	protected final WrappedResult<UrlItem> parse(String response) {
		return parseResponse(response);
	}

	/**
	 * Returns null for an empty body or one that is not a JSON object. Otherwise header and data are
	 * always set. Their fields stay unset when "page" or "result" is absent, and missing keys read
	 * as empty strings.
	 */
	private WrappedResult<UrlItem> parseResponse(String result) {
		WrappedResult<UrlItem> baseResult = null;
		if (!TextUtils.isEmpty(result)) {
			System.out.println("SignAccountManager json=" + result);
			JSONObject jsonObject = null;
			try {
				jsonObject = DataUtils.stringToJsonObject(result);
				if (jsonObject == null)
					return baseResult;
			} catch (Exception e) {
				e.printStackTrace();
				return baseResult;
			}
			baseResult = new WrappedResult<UrlItem>();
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
			UrlItem valueItem = new UrlItem();
			JSONObject resultObject = jsonObject.optJSONObject("result");
			if (resultObject != null) {
				valueItem.url = resultObject.optString("url");
			}
			baseResult.data = valueItem;
		}
		return baseResult;
	}
}
