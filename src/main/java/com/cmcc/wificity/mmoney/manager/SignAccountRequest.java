package com.cmcc.wificity.mmoney.manager;

import android.content.Context;
import android.text.TextUtils;

import com.cmcc.wificity.mmoney.bean.PageInfo;
import com.cmcc.wificity.mmoney.bean.SignAccountInfo;
import com.cmcc.wificity.mmoney.bean.SingleResult;
import com.cylalix.wicity.core.DataUtils;

import org.json.JSONObject;

/**
 * Parses the response into a SingleResult whose data carries only the "url" field of "result".
 */
public final class SignAccountRequest extends BaseRequest<SingleResult<SignAccountInfo>> {
	public SignAccountRequest(Context context, String url) {
		super(context, url);
	}

	@Override
	protected final SingleResult<SignAccountInfo> parse(String response) {
		return parseResponse(response);
	}

	/**
	 * Returns null for an empty body or one that is not a JSON object. Otherwise page and data are
	 * always set. Their fields stay unset when "page" or "result" is absent, and missing keys read
	 * as empty strings.
	 */
	private SingleResult<SignAccountInfo> parseResponse(String result) {
		SingleResult<SignAccountInfo> baseResult = null;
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
			baseResult = new SingleResult<SignAccountInfo>();
			baseResult.code = jsonObject.optString("code");
			baseResult.message = jsonObject.optString("message");
			PageInfo baseInfo = new PageInfo();
			JSONObject page = jsonObject.optJSONObject("page");
			if (page != null) {
				baseInfo.currentPage = page.optString("currentPage");
				baseInfo.pageSize = page.optString("pageSize");
				baseInfo.totalCount = page.optString("totalCount");
			}
			baseResult.page = baseInfo;
			SignAccountInfo valueItem = new SignAccountInfo();
			JSONObject resultObject = jsonObject.optJSONObject("result");
			if (resultObject != null) {
				valueItem.url = resultObject.optString("url");
			}
			baseResult.data = valueItem;
		}
		return baseResult;
	}
}
