package com.cmcc.wificity.mmoney.manager;

import android.content.Context;
import android.text.TextUtils;

import com.cmcc.wificity.mmoney.bean.PageInfo;
import com.cmcc.wificity.mmoney.bean.SingleResult;
import com.cmcc.wificity.mmoney.bean.WelcomeInfo;
import com.cylalix.wicity.core.DataUtils;

import org.json.JSONObject;

/**
 * Parses the response into a SingleResult whose data holds IMAGEURL and SHOWTIME from "result".
 */
public final class WelcomeRequest extends BaseRequest<SingleResult<WelcomeInfo>> {
	public WelcomeRequest(Context context, String url) {
		super(context, url);
	}

	@Override
	protected final SingleResult<WelcomeInfo> parse(String response) {
		return parseResponse(response);
	}

	/**
	 * Returns null for an empty body or one that is not a JSON object. Otherwise page and data are
	 * always set. Their fields stay unset when "page" or "result" is absent.
	 */
	private SingleResult<WelcomeInfo> parseResponse(String result) {
		SingleResult<WelcomeInfo> baseResult = null;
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
			baseResult = new SingleResult<WelcomeInfo>();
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
			WelcomeInfo keyValue = new WelcomeInfo();
			JSONObject resultObject = jsonObject.optJSONObject("result");
			if (resultObject != null) {
				// The keys are upper case, and JSON keys are case-sensitive. Both values stay
				// strings.
				keyValue.imageUrl = resultObject.optString("IMAGEURL");
				keyValue.showTime = resultObject.optString("SHOWTIME");
			}
			baseResult.data = keyValue;
		}
		return baseResult;
	}
}
