package com.cmcc.wificity.mmoney.manager;

import android.content.Context;
import android.text.TextUtils;

import com.cmcc.wificity.mmoney.bean.CashInBuyInfo;
import com.cmcc.wificity.mmoney.bean.ResponseHeader;
import com.cmcc.wificity.mmoney.bean.WrappedResult;
import com.cylalix.wicity.core.DataUtils;

import org.json.JSONObject;

/**
 * Parses the response into a WrappedResult whose data holds FundDate, InterestDate and Status from
 * "result".
 */
public final class CashInBuyRequest extends BaseRequest<WrappedResult<CashInBuyInfo>> {
	public CashInBuyRequest(Context context, String url) {
		super(context, url);
	}

	@Override
	protected final WrappedResult<CashInBuyInfo> parse(String response) {
		return parseResponse(response);
	}

	/**
	 * Returns null for an empty body or one that is not a JSON object. Otherwise header and data are
	 * always set. Their fields stay unset when "page" or "result" is absent.
	 */
	private WrappedResult<CashInBuyInfo> parseResponse(String result) {
		WrappedResult<CashInBuyInfo> baseResult = null;
		if (!TextUtils.isEmpty(result)) {
			System.out.println("CashInBuyManager json=" + result);
			JSONObject jsonObject = null;
			try {
				jsonObject = DataUtils.stringToJsonObject(result);
				if (jsonObject == null)
					return baseResult;
			} catch (Exception e) {
				e.printStackTrace();
				return baseResult;
			}
			baseResult = new WrappedResult<CashInBuyInfo>();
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
			CashInBuyInfo dateItem = new CashInBuyInfo();
			JSONObject resultObject = jsonObject.optJSONObject("result");
			if (resultObject != null) {
				// Dates and status stay as the server's strings, and missing keys read as empty
				// strings.
				dateItem.fundDate = resultObject.optString("FundDate");
				dateItem.interestDate = resultObject.optString("InterestDate");
				dateItem.status = resultObject.optString("Status");
			}
			baseResult.data = dateItem;
		}
		return baseResult;
	}
}
