package com.cmcc.wificity.mmoney.manager;

import android.content.Context;
import android.text.TextUtils;

import com.cmcc.wificity.mmoney.bean.UrlItem;
import com.cmcc.wificity.mmoney.bean.ResponseHeader;
import com.cmcc.wificity.mmoney.bean.WrappedResult;
import com.cylalix.wicity.core.DataUtils;

import org.json.JSONObject;

/**
 * 对某个产品进行买入操作Manager
 */
public final class ProductBuyManager extends BaseRequest
{

    public ProductBuyManager(Context context, String url)
    {
        super(context, url);
    }

    @Override
    protected final Object parse(String json)
    {
        // Null comes back only for an empty body or one that does not parse to a JSON object.
        // Otherwise header and UrlItem are always set.
        return parseResponse(json);
    }
    
    /**
     * 解析
     */
    private WrappedResult<UrlItem> parseResponse(final String json) {
    	WrappedResult<UrlItem> result = null;
        if (!TextUtils.isEmpty(json)) {
        	System.out.println("ProductBuyManager json=" + json);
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
            // With no "page" the header still comes back, with empty fields.
            JSONObject pageObj = obj.optJSONObject("page");
            if (pageObj != null) {
                header.currentPage = pageObj.optString("currentPage");
                header.pageSize = pageObj.optString("pageSize");
                header.totalCount = pageObj.optString("totalCount");
            }
            result.header = header;
            
            // 设置返回的数据
            UrlItem item = new UrlItem();
            // Only url is read from "result". Without that object the UrlItem is returned
            // unfilled.
            JSONObject childObj = obj.optJSONObject("result");
            if (childObj != null) {
            	// A missing url reads as an empty string, not null.
            	item.url = childObj.optString("url");
            }
            result.data = item;
        }
        return result;
    }
}
