package com.cmcc.wificity.mmoney.manager;

import android.content.Context;
import android.text.TextUtils;

import com.cmcc.wificity.mmoney.bean.ListResult;
import com.cmcc.wificity.mmoney.bean.ResponseHeader;
import com.cmcc.wificity.mmoney.bean.AmountItem;
import com.cylalix.wicity.core.DataUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the response into a ListResult of AmountItem, one record per object in the "result"
 * array.
 */
public final class CashManagerDetailRequest extends
		BaseRequest<ListResult<AmountItem>> {
	public CashManagerDetailRequest(Context context, String url) {
		super(context, url);
	}

	@Override
	protected final ListResult<AmountItem> parse(String response) {
		return parseResponse(response);
	}

	/**
	 * Returns null for an empty body or one that is not a JSON object. Otherwise header is always
	 * set, and items is always a list, possibly empty. Page fields stay unset when "page" is
	 * absent.
	 */
	private ListResult<AmountItem> parseResponse(String result) {
		ListResult<AmountItem> baseResult = null;
		if (!TextUtils.isEmpty(result)) {
			System.out.println("CashManagerDetailManager json=" + result);
			JSONObject jsonObject = null;
			try {
				jsonObject = DataUtils.stringToJsonObject(result);
				if (jsonObject == null)
					return baseResult;
			} catch (Exception e) {
				e.printStackTrace();
				return baseResult;
			}
			baseResult = new ListResult<AmountItem>();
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
			baseResult.items = parseProfitList(jsonObject);
		}
		return baseResult;
	}

	/**
	 * A missing, non-array or empty "result" gives an empty list, never null. Entries that are not
	 * objects are skipped.
	 */
	private static List<AmountItem> parseProfitList(JSONObject jsonObject) {
		List<AmountItem> list = new ArrayList<AmountItem>();
		JSONArray jsonArray = jsonObject.optJSONArray("result");
		if (jsonArray != null && jsonArray.length() > 0) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject item = jsonArray.optJSONObject(i);
				if (item != null) {
					AmountItem moneyItem = new AmountItem();
					// A Profit that is missing or not numeric becomes 0. The date field receives
					// the ProfitDate string.
					moneyItem.amount = item.optDouble("Profit", 0);
					moneyItem.date = item.optString("ProfitDate");
					list.add(moneyItem);
				}
			}
		}
		return list;
	}
}
