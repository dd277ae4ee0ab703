package com.cmcc.wificity.mmoney.manager;

import android.content.Context;
import android.text.TextUtils;

import com.cmcc.wificity.mmoney.bean.ActiveAccountInfo;
import com.cmcc.wificity.mmoney.bean.PageInfo;
import com.cmcc.wificity.mmoney.bean.SingleResult;
import com.cylalix.wicity.core.DataUtils;

import org.json.JSONObject;

/**
 * Parses the response into a SingleResult whose data holds the "isActive" flag from "result".
 */
public final class ActiveAccountRequest extends BaseRequest<SingleResult<ActiveAccountInfo>> {
	public ActiveAccountRequest(Context context, String url) {
		super(context, url);
	}

	@Override
	protected final SingleResult<ActiveAccountInfo> parse(String response) {
		return parseResponse(response);
	}

	/**
	 * Returns null for an empty body or one that is not a JSON object. Otherwise page and data are
	 * always set. Their fields stay unset when "page" or "result" is absent.
	 */
	private SingleResult<ActiveAccountInfo> parseResponse(String result) {
		SingleResult<ActiveAccountInfo> baseResult = null;
		if (!TextUtils.isEmpty(result)) {
			System.out.println("ActiveAccountManager json=" + result);
			JSONObject jsonObject = null;
			try {
				jsonObject = DataUtils.stringToJsonObject(result);
				if (jsonObject == null)
					return baseResult;
			} catch (Exception e) {
				e.printStackTrace();
				return baseResult;
			}
			baseResult = new SingleResult<ActiveAccountInfo>();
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
			ActiveAccountInfo data = new ActiveAccountInfo();
			JSONObject resultObject = jsonObject.optJSONObject("result");
			if (resultObject != null) {
				// isActive is kept as the raw string. A missing key gives an empty string, not
				// false.
				data.isActive = resultObject.optString("isActive");
			}
			baseResult.data = data;
		}
		return baseResult;
	}
}
