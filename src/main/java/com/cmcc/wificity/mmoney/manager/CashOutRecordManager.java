/*
 * Turns a cash-out record response body into a ListResult of CashOutRecord. The overridden parse
 * hook passes the raw string to parseResponse. That method converts it to a JSON object and copies
 * the top-level code, message and "page" values into the result and its header. It then calls
 * parseCashOutRecords, which maps each object in the "result" array onto a CashOutRecord. No state
 * is kept between calls, and each parse builds a fresh result.
 */
package com.cmcc.wificity.mmoney.manager;

import android.content.Context;
import android.text.TextUtils;

import com.cmcc.wificity.mmoney.bean.CashOutRecord;
import com.cmcc.wificity.mmoney.bean.ListResult;
import com.cmcc.wificity.mmoney.bean.ResponseHeader;
import com.cylalix.wicity.core.DataUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提现记录Manager
 */

public final class CashOutRecordManager extends BaseRequest
{

    public CashOutRecordManager(Context context, String url)
    {
        super(context, url);
    }

    @Override
    protected final Object parse(String json)
    {
        // The result is null only for a null or empty body, or one that does not become a JSON
        // object. Any other body gives a result whose header and item list are both set.
        return parseResponse(json);
    }
    
    
    /**
     * 提现记录列表解析
     * @param obj 提现记录列表JSONObject对象
     */
    private static List<CashOutRecord> parseCashOutRecords(JSONObject obj) {
    	// The list is created before any check, so the caller always gets a list. It is empty when
    	// "result" is missing, is not an array, or has no elements.
    	List<CashOutRecord> crList = new ArrayList<CashOutRecord>();
    	JSONArray array = obj.optJSONArray("result");
    	if (array != null && array.length() > 0) {
    		for (int i = 0; i < array.length(); i++) {
    			// Entries that are not JSON objects are skipped rather than failing the parse. For
    			// example, an array like [{...}, 5, {...}] yields two records.
    			JSONObject childObj = array.optJSONObject(i);
    			if (childObj != null) {
    				CashOutRecord cashOutRecord = new CashOutRecord();
    				// A missing or non-numeric AMOUNT becomes 0. Each missing string key below
    				// becomes an empty string, so these fields are filled even when the server
    				// leaves keys out.
    				cashOutRecord.amount = childObj.optDouble("AMOUNT", 0);
    				cashOutRecord.addr = childObj.optString("ADDR");
    				cashOutRecord.channel = childObj.optString("CHANNEL");
    				cashOutRecord.createDate = childObj.optString("CREATEDATE");
    				cashOutRecord.currency = childObj.optString("CURRENCY");
    				cashOutRecord.fundAcctNo = childObj.optString("FUNDACCTNO");
    				cashOutRecord.fundNo = childObj.optString("FUNDNO");
    				cashOutRecord.merId = childObj.optString("MERID");
    				cashOutRecord.merUserId = childObj.optString("MERUSERID");
    				cashOutRecord.openId = childObj.optString("OPENID");
    				cashOutRecord.returnCode = childObj.optString("RETURNCODE");
    				cashOutRecord.returnMsg = childObj.optString("RETURNMSG");
    				cashOutRecord.status = childObj.optString("STATUS");
    				cashOutRecord.userId = childObj.optString("USERID");
    				crList.add(cashOutRecord);
    			}
    		}
    		return crList;
    	} else {
    		return crList;
    	}
    }
    
    /**
     * 提现记录解析
     */
    private ListResult<CashOutRecord> parseResponse(final String json) {
        ListResult<CashOutRecord> result = null;
        // A null or empty body skips all parsing and returns the still-null result.
        if (!TextUtils.isEmpty(json)) {
        	System.out.println("CashOutRecordManager json=" + json);
            JSONObject obj;
            try {
                // A null return and an exception from this conversion both end in a null result,
                // so the caller sees the same outcome for any text that is not a JSON object.
                obj = DataUtils.stringToJsonObject(json);
                if (obj == null){
                    return result;
                }
            } catch (Exception e) {
            	e.printStackTrace();
            	return result;
            }
            // From here on the result is non-null. It is created only once a JSON object is in
            // hand.
            result = new ListResult<CashOutRecord>();
            
            // 设置返回码及返回提示信息
            result.code = obj.optString("code");
            result.message = obj.optString("message");
            
            // 设置返回头的page信息
            ResponseHeader header = new ResponseHeader();
            JSONObject pageObj = obj.optJSONObject("page");
            // Without a "page" object the header is still attached, with its fields left at their
            // defaults. When "page" is present, a missing key gives an empty string and a number
            // such as currentPage 2 is read as "2".
            if (pageObj != null) {
                header.currentPage = pageObj.optString("currentPage");
                header.pageSize = pageObj.optString("pageSize");
                header.totalCount = pageObj.optString("totalCount");
            }
            result.header = header;
            
            // 设置返回数据
            List<CashOutRecord>list = parseCashOutRecords(obj);
            // items is never null here, because parseCashOutRecords always returns a list.
            result.items = list;
        }
        return result;
    }
}
