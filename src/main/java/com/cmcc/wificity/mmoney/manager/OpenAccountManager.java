package com.cmcc.wificity.mmoney.manager;

import android.content.Context;
import android.text.TextUtils;

import com.cmcc.wificity.mmoney.bean.ResponseHeader;
import com.cmcc.wificity.mmoney.bean.UrlItem;
import com.cmcc.wificity.mmoney.bean.WrappedResult;
import com.cylalix.wicity.core.DataUtils;

import org.json.JSONObject;

/**
 * 开通理财功能Manager
 */
public final class OpenAccountManager extends BaseRequest
{

    public OpenAccountManager(Context context, String url)
    {
        super(context, url);
    }

    @Override
    protected final Object parse(String json)
    {
        // Returns null only when the body is empty or is not a JSON object. Otherwise the result
        // always holds a header and a UrlItem.
        return parseResponse(json);
    }
    
    /**
     * 开通理财功能解析
     */
    private WrappedResult<UrlItem> parseResponse(final String json) {
    	WrappedResult<UrlItem> result = null;
        if (!TextUtils.isEmpty(json)) {
        	System.out.println("OpenAccountManager json=" + json);
            JSONObject obj;
            try {
                obj = DataUtils.stringToJsonObject(json);
                if (obj == null){
                    return result;
                }
            } catch (Exception e) {
            	e.printStackTrace();
            	return result;
            }
            result = new WrappedResult<UrlItem>();
            
            // 设置返回码及返回提示信息
            result.code = obj.optString("code");
            result.message = obj.optString("message");
            
            // 设置返回头的page信息
            ResponseHeader header = new ResponseHeader();
            // The header is attached even without "page", holding empty fields.
            JSONObject pageObj = obj.optJSONObject("page");
            if (pageObj != null) {
                header.currentPage = pageObj.optString("currentPage");
                header.pageSize = pageObj.optString("pageSize");
                header.totalCount = pageObj.optString("totalCount");
            }
            result.header = header;
            
            // 设置返回的数据
            UrlItem item = new UrlItem();
            // Only url is taken from "result". If that object is absent, the UrlItem comes back
            // unfilled.
            JSONObject childObj = obj.optJSONObject("result");
            if (childObj != null) {
            	// A missing url reads as an empty string rather than null.
            	item.url = childObj.optString("url");
            }
            result.data = item;
        }
        return result;
    }
}
