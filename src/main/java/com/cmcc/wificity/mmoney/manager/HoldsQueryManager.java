/*
 * Parses a held-products response into a ListResult of HoldsProduct. parse forwards the body to
 * parseResponse. That method builds the result from the top-level code, message and "page" fields,
 * then uses parseHoldsList to turn each object in the "result" array into a HoldsProduct. Every
 * call creates fresh objects and keeps no state.
 */
package com.cmcc.wificity.mmoney.manager;

import android.content.Context;
import android.text.TextUtils;

import com.cmcc.wificity.mmoney.bean.HoldsProduct;
import com.cmcc.wificity.mmoney.bean.ListResult;
import com.cmcc.wificity.mmoney.bean.ResponseHeader;
import com.cylalix.wicity.core.DataUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 持有产品Manager
 */

public final class HoldsQueryManager extends BaseRequest
{

    public HoldsQueryManager(Context context, String url)
    {
        super(context, url);
    }

    @Override
    protected final Object parse(String json)
    {
        // The result is null only when the body is empty or cannot be turned into a JSON object.
        return parseResponse(json);
    }
    
    
    /**
     * 持有产品列表解析
     */
    private static List<HoldsProduct> parseHoldsList(JSONObject obj) {
    	// An absent, non-array or empty "result" gives back this empty list, never null.
    	List<HoldsProduct> crList = new ArrayList<HoldsProduct>();
    	JSONArray array = obj.optJSONArray("result");

    	if (array != null && array.length() > 0) {
    		for (int i = 0; i < array.length(); i++) {
    			// Non-object elements are skipped. An array of three entries with one number in it
    			// yields two products.
    			JSONObject childObj = array.optJSONObject(i);
    			if (childObj != null) {
    				HoldsProduct holds = new HoldsProduct();
    				// Keys are matched case-sensitively and mix styles, such as "Amount",
    				// "financeAnticipate" and "Finance_no", so each must match the server spelling
    				// exactly. Amount and financeAnticipate fall back to 0. AvailableShare and
    				// ShareAmount are kept as strings, not numbers.
    				holds.amount = childObj.optDouble("Amount", 0);
    				holds.financeAnticipate = childObj.optDouble("financeAnticipate", 0);
    				holds.availableShare = childObj.optString("AvailableShare");
    				holds.cashRemitFlag = childObj.optString("CashRemitFlag");
    				holds.currency = childObj.optString("Currency");
    				holds.finaceRedeemFlag = childObj.optString("FinaceRedeemFlag");
    				holds.financeAllName = childObj.optString("Finance_allname");
    				holds.financeEndDate = childObj.optString("Finance_enddate");
    				holds.financeNo = childObj.optString("Finance_no");
    				holds.shareAmount = childObj.optString("ShareAmount");
    				holds.status = childObj.optString("Status");
    				holds.productCategory = childObj.optString("ProductCategory");
    				crList.add(holds);
    			}
    		}
    		return crList;
    	} else {
    		return crList;
    	}
    }
    
    /**
     * 持有产品解析
     */
    private ListResult<HoldsProduct> parseResponse(final String json) {
        ListResult<HoldsProduct> result = null;
        // A null or empty body returns null at once.
        if (!TextUtils.isEmpty(json)) {
        	System.out.println("HoldsQueryManager json=" + json);
            JSONObject obj;
            try {
                // A conversion returning null and one that throws both end with a null result.
                obj = DataUtils.stringToJsonObject(json);
                if (obj == null){
                    return result;
                }
            } catch (Exception e) {
            	e.printStackTrace();
            	return result;
            }
            // Once created, the result always receives a header and a non-null items list.
            result = new ListResult<HoldsProduct>();
            
            // 设置返回码及返回提示信息
            result.code = obj.optString("code");
            result.message = obj.optString("message");
            
            // 设置返回头的page信息
            ResponseHeader header = new ResponseHeader();
            JSONObject pageObj = obj.optJSONObject("page");
            // A missing "page" leaves the header fields at their defaults. A missing key inside it
            // gives an empty string.
            if (pageObj != null) {
                header.currentPage = pageObj.optString("currentPage");
                header.pageSize = pageObj.optString("pageSize");
                header.totalCount = pageObj.optString("totalCount");
            }
            result.header = header;
            
            // 设置返回数据
            List<HoldsProduct>list = parseHoldsList(obj);
            // parseHoldsList never returns null, so items is always a list here.
            result.items = list;
        }
        return result;
    }
}
