package com.cmcc.wificity.mmoney.manager;

import android.content.Context;
import android.text.TextUtils;

import com.cmcc.wificity.mmoney.bean.ListResult;
import com.cmcc.wificity.mmoney.bean.PageInfo;
import com.cmcc.wificity.mmoney.bean.ProfitRecord;
import com.cylalix.wicity.core.DataUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the response into a ListResult of ProfitRecord, one record per object in the "result"
 * array.
 */
public final class CashManagerDetailRequest extends
		BaseRequest<ListResult<ProfitRecord>> {
	public CashManagerDetailRequest(Context context, String url) {
		super(context, url);
	}

	@Override
	protected final ListResult<ProfitRecord> parse(String response) {
		return parseResponse(response);
	}

	/**
	 * Returns null for an empty body or one that is not a JSON object. Otherwise page is always
	 * set, and data is always a list, possibly empty. Page fields stay unset when "page" is
	 * absent.
	 */
	private ListResult<ProfitRecord> parseResponse(String result) {
		ListResult<ProfitRecord> baseResult = null;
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
			baseResult = new ListResult<ProfitRecord>();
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
			baseResult.data = parseProfitList(jsonObject);
		}
		return baseResult;
	}

	/**
	 * A missing, non-array or empty "result" gives an empty list, never null. Entries that are not
	 * objects are skipped.
	 */
	private static List<ProfitRecord> parseProfitList(JSONObject jsonObject) {
		List<ProfitRecord> list = new ArrayList<ProfitRecord>();
		JSONArray jsonArray = jsonObject.optJSONArray("result");
		if (jsonArray != null && jsonArray.length() > 0) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject item = jsonArray.optJSONObject(i);
				if (item != null) {
					ProfitRecord moneyItem = new ProfitRecord();
					// A Profit that is missing or not numeric becomes 0. The name field receives
					// the ProfitDate string.
					moneyItem.amount = item.optDouble("Profit", 0);
					moneyItem.name = item.optString("ProfitDate");
					list.add(moneyItem);
				}
			}
		}
		return list;
	}
}
