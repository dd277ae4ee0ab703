package com.cmcc.wificity.mmoney.manager;

import android.content.Context;
import android.text.TextUtils;

import com.cmcc.wificity.mmoney.bean.CashOutBuyInfo;
import com.cmcc.wificity.mmoney.bean.ResponseHeader;
import com.cmcc.wificity.mmoney.bean.WrappedResult;
import com.cylalix.wicity.core.DataUtils;

import org.json.JSONObject;

/**
 * Parses the response into a WrappedResult whose data holds only Status from "result".
 */
public final class CashOutBuyRequest extends BaseRequest<WrappedResult<CashOutBuyInfo>> {
	public CashOutBuyRequest(Context context, String url) {
		super(context, url);
	}

	@Override
	protected final WrappedResult<CashOutBuyInfo> parse(String response) {
		return parseResponse(response);
	}

	/**
	 * Returns null for an empty body or one that is not a JSON object. Otherwise header and data are
	 * always set. Their fields stay unset when "page" or "result" is absent.
	 */
	private WrappedResult<CashOutBuyInfo> parseResponse(String result) {
		WrappedResult<CashOutBuyInfo> baseResult = null;
		if (!TextUtils.isEmpty(result)) {
			System.out.println("CashOutBuyManager json=" + result);
			JSONObject jsonObject = null;
			try {
				jsonObject = DataUtils.stringToJsonObject(result);
				if (jsonObject == null)
					return baseResult;
			} catch (Exception e) {
				e.printStackTrace();
				return baseResult;
			}
			baseResult = new WrappedResult<CashOutBuyInfo>();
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
			CashOutBuyInfo buyInfo = new CashOutBuyInfo();
			JSONObject resultObject = jsonObject.optJSONObject("result");
			if (resultObject != null) {
				// Status stays the server's raw string, empty when the key is absent.
				buyInfo.status = resultObject.optString("Status");
			}
			baseResult.data = buyInfo;
		}
		return baseResult;
	}
}
