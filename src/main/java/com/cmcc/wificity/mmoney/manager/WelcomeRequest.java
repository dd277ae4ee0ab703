package com.cmcc.wificity.mmoney.manager;

import android.content.Context;
import android.text.TextUtils;

import com.cmcc.wificity.mmoney.bean.ResponseHeader;
import com.cmcc.wificity.mmoney.bean.WrappedResult;
import com.cmcc.wificity.mmoney.bean.KeyValue;
import com.cylalix.wicity.core.DataUtils;

import org.json.JSONObject;

/**
 * Parses the response into a WrappedResult whose data holds IMAGEURL and SHOWTIME from "result".
 */
public final class WelcomeRequest extends BaseRequest<WrappedResult<KeyValue>> {
	public WelcomeRequest(Context context, String url) {
		super(context, url);
	}

	@Override
	protected final WrappedResult<KeyValue> parse(String response) {
		return parseResponse(response);
	}

	/**
	 * Returns null for an empty body or one that is not a JSON object. Otherwise header and data are
	 * always set. Their fields stay unset when "page" or "result" is absent.
	 */
	private WrappedResult<KeyValue> parseResponse(String result) {
		WrappedResult<KeyValue> baseResult = null;
		if (!TextUtils.isEmpty(result)) {
			System.out.println("WelcomeManager json=" + result);
			JSONObject jsonObject = null;
			try {
				jsonObject = DataUtils.stringToJsonObject(result);
				if (jsonObject == null)
					return baseResult;
			} catch (Exception e) {
				e.printStackTrace();
				return baseResult;
			}
			baseResult = new WrappedResult<KeyValue>();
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
			KeyValue keyValue = new KeyValue();
			JSONObject resultObject = jsonObject.optJSONObject("result");
			if (resultObject != null) {
				// The keys are upper case, and JSON keys are case-sensitive. Both values stay
				// strings.
				keyValue.key = resultObject.optString("IMAGEURL");
				keyValue.value = resultObject.optString("SHOWTIME");
			}
			baseResult.data = keyValue;
		}
		return baseResult;
	}
}
