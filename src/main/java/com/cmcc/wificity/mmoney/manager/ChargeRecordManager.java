/*
 * Turns a top-up record response body into a ListResult of ChargeRecord. parse hands the raw
 * string to parseResponse. That method converts it to a JSON object, fills code, message and a
 * page header, then calls parseChargeRecords to map each object in the "result" array onto a
 * ChargeRecord. Each call builds its own result and list, and nothing is shared between calls.
 */
package com.cmcc.wificity.mmoney.manager;

import android.content.Context;
import android.text.TextUtils;

import com.cmcc.wificity.mmoney.bean.ChargeRecord;
import com.cmcc.wificity.mmoney.bean.ListResult;
import com.cmcc.wificity.mmoney.bean.ResponseHeader;
import com.cylalix.wicity.core.DataUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 充值记录Manager
 */

public final class ChargeRecordManager extends BaseRequest
{

    public ChargeRecordManager(Context context, String url)
    {
        super(context, url);
    }

    @Override
    protected final Object parse(String json)
    {
        // The result is null only for a null or empty body, or for text that does not become a
        // JSON object.
        return parseResponse(json);
    }
    
    
    /**
     * 充值记录列表解析
     * @param obj 充值记录列表JSONObject对象
     */
    private static List<ChargeRecord> parseChargeRecords(JSONObject obj) {
    	// The list exists before any check, so an absent, non-array or empty "result" yields an
    	// empty list rather than null.
    	List<ChargeRecord> crList = new ArrayList<ChargeRecord>();
    	JSONArray array = obj.optJSONArray("result");
    	if (array != null && array.length() > 0) {
    		for (int i = 0; i < array.length(); i++) {
    			// Elements that are not objects are skipped silently. For example, [{...}, "x"]
    			// produces one record.
    			JSONObject childObj = array.optJSONObject(i);
    			if (childObj != null) {
    				ChargeRecord chargeRecord = new ChargeRecord();
    				// AMOUNT falls back to 0 when missing or not numeric. Every other field is
    				// read as a string, and a missing key gives an empty string. JNLNO and
    				// SPDBJNLNO are separate keys copied into separate fields.
    				chargeRecord.amount = childObj.optDouble("AMOUNT", 0);
    				chargeRecord.accountOpenBankCode = childObj.optString("ACCOUNTOPENBANKCODE");
    				chargeRecord.bindAccountNo = childObj.optString("BINDACCOUNTNO");
    				chargeRecord.chargeDate = childObj.optString("CHARGEDATE");
    				chargeRecord.createDate = childObj.optString("CREATEDATE");
    				chargeRecord.jnlNo = childObj.optString("JNLNO");
    				chargeRecord.openId = childObj.optString("OPENID");
    				chargeRecord.returnCode = childObj.optString("RETURNCODE");
					chargeRecord.returnMsg = childObj.optString("RETURNMSG");
					chargeRecord.spdbJnlNo = childObj.optString("SPDBJNLNO");
					chargeRecord.status = childObj.optString("STATUS");
					chargeRecord.updateDate = childObj.optString("UPDATEDATE");
					chargeRecord.userId = childObj.optString("USERID");
    				crList.add(chargeRecord);
    			}
    		}
    		return crList;
    	} else {
    		return crList;
    	}
    }
    
    /**
     * 充值记录解析
     */
    private ListResult<ChargeRecord> parseResponse(final String json) {
        ListResult<ChargeRecord> result = null;
        // A null or empty body returns null without touching the JSON layer.
        if (!TextUtils.isEmpty(json)) {
        	System.out.println("ChargeRecordManager json=" + json);
            JSONObject obj;
            try {
                // A conversion that returns null and one that throws both produce a null result.
                obj = DataUtils.stringToJsonObject(json);
                if (obj == null){
                    return result;
                }
            } catch (Exception e) {
            	e.printStackTrace();
            	return result;
            }
            // The result is created only after a JSON object exists, so a non-null result always
            // carries a header and an items list.
            result = new ListResult<ChargeRecord>();
            
            // 设置返回码及返回提示信息
            result.code = obj.optString("code");
            result.message = obj.optString("message");
            
            // 设置返回头的page信息
            ResponseHeader header = new ResponseHeader();
            JSONObject pageObj = obj.optJSONObject("page");
            // An absent "page" still yields a header, with its fields at their defaults. A numeric
            // value such as totalCount 15 is read as "15".
            if (pageObj != null) {
                header.currentPage = pageObj.optString("currentPage");
                header.pageSize = pageObj.optString("pageSize");
                header.totalCount = pageObj.optString("totalCount");
            }
            result.header = header;
            
            // 设置返回数据
            List<ChargeRecord>list = parseChargeRecords(obj);
            // items is never null, because parseChargeRecords always returns a list.
            result.items = list;
        }
        return result;
    }
}
