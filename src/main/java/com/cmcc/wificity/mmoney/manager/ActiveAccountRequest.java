package com.cmcc.wificity.mmoney.manager;

import android.content.Context;
import android.text.TextUtils;

import com.cmcc.wificity.mmoney.bean.ActiveAccountInfo;
import com.cmcc.wificity.mmoney.bean.ResponseHeader;
import com.cmcc.wificity.mmoney.bean.WrappedResult;
import com.cylalix.wicity.core.DataUtils;

import org.json.JSONObject;

/**
 * Parses the response into a WrappedResult whose data holds the "isActive" flag from "result".
 */
public final class ActiveAccountRequest extends BaseRequest<WrappedResult<ActiveAccountInfo>> {
	public ActiveAccountRequest(Context context, String url) {
		super(context, url);
	}

	@Override
	protected final WrappedResult<ActiveAccountInfo> parse(String response) {
		return parseResponse(response);
	}

	/**
	 * Returns null for an empty body or one that is not a JSON object. Otherwise header and data are
	 * always set. Their fields stay unset when "page" or "result" is absent.
	 */
	private WrappedResult<ActiveAccountInfo> parseResponse(String result) {
		WrappedResult<ActiveAccountInfo> baseResult = null;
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
			baseResult = new WrappedResult<ActiveAccountInfo>();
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
