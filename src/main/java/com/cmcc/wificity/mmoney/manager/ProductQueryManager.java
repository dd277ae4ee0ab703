/*
 * Turns a product-query response string into a ListResult of ProductQueryResult items. parse hands
 * the raw string to parseResponse, which reads the top-level object for code, message and an
 * optional page block. It then passes that same object to parseList, which builds one item per
 * object in the "result" array. Null, empty or unparseable input gives null rather than an empty
 * ListResult, so a caller must treat null ("no usable response") differently from an empty items
 * list ("no products").
 */
package com.cmcc.wificity.mmoney.manager;

import android.content.Context;
import android.text.TextUtils;

import com.cmcc.wificity.mmoney.bean.ListResult;
import com.cmcc.wificity.mmoney.bean.ProductQueryResult;
import com.cmcc.wificity.mmoney.bean.ResponseHeader;
import com.cylalix.wicity.core.DataUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 产品列表.
 */
public final class ProductQueryManager extends BaseRequest {
	/**
	 * Context and url only go up to BaseRequest; this class holds no fields of its own, so each
	 * parsing call depends only on its argument.
	 */
	public ProductQueryManager(Context context, String url) {
		super(context, url);
	}

	/**
	 * 解析列表
	 */
	private static List<ProductQueryResult> parseList(JSONObject jsonO) {
		// A fresh list is returned even when "result" is absent, is not an array or is empty, so
		// items on a parsed response is an empty list in those cases, not null.
		List<ProductQueryResult> results = new ArrayList<ProductQueryResult>();
		JSONArray jsonA = jsonO.optJSONArray("result");
		if (jsonA != null && jsonA.length() > 0) {
			for (int i = 0; i < jsonA.length(); i++) {
				// optJSONObject gives null for an element that is not an object, such as a bare
				// string or a nested array, and that element is skipped. For example, [{...}, "x",
				// {...}] yields two items.
				JSONObject jsonObject = jsonA.optJSONObject(i);
				ProductQueryResult result = null;
				if (jsonObject != null) {
					result = new ProductQueryResult();
					// Every field is copied with optString, so numbers and dates keep their JSON
					// text form and a missing key gives an empty string rather than null.
					result.FINANCEALLNAME = jsonObject.optString("FINANCEALLNAME");
					result.FINANCEANTICIPATE = jsonObject.optString("FINANCEANTICIPATE");
					result.FINANCEANTICIPATEDATE = jsonObject.optString("FINANCEANTICIPATEDATE");
					result.FINANCEBUYDATE = jsonObject.optString("FINANCEBUYDATE");
					result.FINANCEBUYLIMITMONEY = jsonObject.optString("FINANCEBUYLIMITMONEY");
					result.FINANCEBUYLIMITSTEP = jsonObject.optString("FINANCEBUYLIMITSTEP");
					result.FINANCECURRENCY = jsonObject.optString("FINANCECURRENCY");
					result.FINANCEENDDATE = jsonObject.optString("FINANCEENDDATE");
					result.FINANCEINCOME = jsonObject.optString("FINANCEINCOME");
					result.FINANCELIMITTIME = jsonObject.optString("FINANCELIMITTIME");
					result.FINANCENO = jsonObject.optString("FINANCENO");
					result.FINANCEPURLIMITMONEY = jsonObject.optString("FINANCEPURLIMITMONEY");
					result.FINANCEPURLIMITSTEP = jsonObject.optString("FINANCEPURLIMITSTEP");
					result.FINANCERISKLEVEL = jsonObject.optString("FINANCERISKLEVEL");
					result.FINANCESALE = jsonObject.optString("FINANCESALE");
					result.FINANCESHENLIMITMONEY = jsonObject.optString("FINANCESHENLIMITMONEY");
					result.FINANCESHENLIMITSTEP = jsonObject.optString("FINANCESHENLIMITSTEP");
					result.FINANCESHORTNAME = jsonObject.optString("FINANCESHORTNAME");
					result.FINANCESTOPDATE = jsonObject.optString("FINANCESTOPDATE");
					result.FINANCETYPE = jsonObject.optString("FINANCETYPE");
					result.ISHOT = jsonObject.optString("ISHOT");
					result.ISNEW = jsonObject.optString("ISNEW");
					result.LINKADDRESS = jsonObject.optString("LINKADDRESS");
					results.add(result);
				}
			}
		}
		return results;
	}

	/**
	 * 解析产品列表信息
	 */
	private ListResult<ProductQueryResult> parseResponse(String jsons) {
		ListResult<ProductQueryResult> result = null;
		// Null or zero-length input skips logging and parsing and returns the initial null.
		if (!TextUtils.isEmpty(jsons)) {
			System.out.println("ProductQueryManager json=" + jsons);
			JSONObject jsonO;
			try {
				jsonO = DataUtils.stringToJsonObject(jsons);
				// Both a null parse result and a thrown exception end here with null, so no code
				// or message reaches the caller in either case.
				if (jsonO == null) {
					return result;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return result;
			}

			result = new ListResult<ProductQueryResult>();

			result.code = jsonO.optString("code");
			result.message = jsonO.optString("message");

			// 分页信息
			ResponseHeader header = new ResponseHeader();
			JSONObject jsonOpage = jsonO.optJSONObject("page");
			// Without a "page" object the header is still attached, but its three fields are left
			// unassigned.
			if (jsonOpage != null) {
				header.currentPage = jsonOpage.optString("currentPage");
				header.pageSize = jsonOpage.optString("pageSize");
				header.totalCount = jsonOpage.optString("totalCount");
			}
			result.header = header;

			result.items = parseList(jsonO);
		}
		return result;
	}

	@Override
	protected Object parse(String json) {
		return parseResponse(json);
	}
}
