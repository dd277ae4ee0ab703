/*
 * Parses the response to a top-up order request into a WrappedResult holding a single FundItem.
 * parse passes the body to parseResponse. That method reads code, message and the optional "page"
 * block, then fills a FundItem from the "result" object. Only amount and status are read from that
 * object.
 */
package com.cmcc.wificity.mmoney.manager;

import android.content.Context;
import android.text.TextUtils;

import com.cmcc.wificity.mmoney.bean.FundItem;
import com.cmcc.wificity.mmoney.bean.ResponseHeader;
import com.cmcc.wificity.mmoney.bean.WrappedResult;
import com.cylalix.wicity.core.DataUtils;

import org.json.JSONObject;

/**
 * 充值获取订单Manager
 */
public final class ChargeManager extends BaseRequest
{

    public ChargeManager(Context context, String url)
    {
        super(context, url);
    }

    @Override
    protected final Object parse(String json)
    {
        // The result is null only when the body is empty or does not become a JSON object.
        // Otherwise header and data are always set.
        return parseResponse(json);
    }
    
    /**
     * 充值获取订单解析
     */
    private WrappedResult<FundItem> parseResponse(final String json) {
    	WrappedResult<FundItem> result = null;
        if (!TextUtils.isEmpty(json)) {
        	System.out.println("ChargeManager json=" + json);
            JSONObject obj;
            try {
                obj = DataUtils.stringToJsonObject(json);
                // A null conversion result is treated like a thrown exception: both return null.
                if (obj == null){
                    return result;
                }
            } catch (Exception e) {
            	e.printStackTrace();
            	return result;
            }
            result = new WrappedResult<FundItem>();
            
            // 设置返回码及返回提示信息
            result.code = obj.optString("code");
            result.message = obj.optString("message");
            
            // 设置返回头的page信息
            ResponseHeader header = new ResponseHeader();
            JSONObject pageObj = obj.optJSONObject("page");
            // A missing "page" leaves the header fields at their defaults. A missing key inside
            // "page" gives an empty string.
            if (pageObj != null) {
                header.currentPage = pageObj.optString("currentPage");
                header.pageSize = pageObj.optString("pageSize");
                header.totalCount = pageObj.optString("totalCount");
            }
            result.header = header;
            
            // 设置返回的数据
            FundItem item = new FundItem();
            // If "result" is absent or is not an object, the FundItem is still attached unfilled,
            // so data is non-null whenever the result is. A non-numeric amount reads as 0.
            JSONObject childObj = obj.optJSONObject("result");
            if (childObj != null) {
            	item.amount = childObj.optDouble("amount", 0);
            	item.status = childObj.optString("status");
            }
            result.data = item;
        }
        return result;
    }
}
