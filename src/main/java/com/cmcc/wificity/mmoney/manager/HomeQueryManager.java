/*
 * Parses the home-page finance response into a WrappedResult holding one FinanceSummary. parse
 * passes the body to parseResponse. That method reads code, message and the optional "page" block,
 * then copies the balance, rate and profit figures and a few flags from the "result" object into
 * the summary.
 */
package com.cmcc.wificity.mmoney.manager;

import android.content.Context;
import android.text.TextUtils;

import com.cmcc.wificity.mmoney.bean.FinanceSummary;
import com.cmcc.wificity.mmoney.bean.ResponseHeader;
import com.cmcc.wificity.mmoney.bean.WrappedResult;
import com.cylalix.wicity.core.DataUtils;

import org.json.JSONObject;

/**
 * 首页数据信息Manager
 */
public final class HomeQueryManager extends BaseRequest
{

    public HomeQueryManager(Context context, String url)
    {
        super(context, url);
    }

    @Override
    protected final Object parse(String json)
    {
        // The result is null only for an empty body or text that does not become a JSON object.
        return parseResponse(json);
    }
    
    /**
     * 首页数据信息解析
     */
    private WrappedResult<FinanceSummary> parseResponse(final String json) {
    	WrappedResult<FinanceSummary> result = null;
        if (!TextUtils.isEmpty(json)) {
        	System.out.println("HomeQueryManager json=" + json);
            JSONObject obj;
            try {
                obj = DataUtils.stringToJsonObject(json);
                // A null conversion result is handled the same way as a thrown exception: both
                // return null.
                if (obj == null){
                    return result;
                }
            } catch (Exception e) {
            	e.printStackTrace();
            	return result;
            }
            result = new WrappedResult<FinanceSummary>();
            
            // 设置返回码及返回提示信息
            result.code = obj.optString("code");
            result.message = obj.optString("message");
            
            // 设置返回头的page信息
            ResponseHeader header = new ResponseHeader();
            JSONObject pageObj = obj.optJSONObject("page");
            // Without "page" the header keeps its default fields. A missing key inside "page"
            // reads as an empty string.
            if (pageObj != null) {
                header.currentPage = pageObj.optString("currentPage");
                header.pageSize = pageObj.optString("pageSize");
                header.totalCount = pageObj.optString("totalCount");
            }
            result.header = header;
            
            // 设置返回的数据
            FinanceSummary summary = new FinanceSummary();
            // An absent or non-object "result" leaves the summary unfilled but still attached, so
            // data is non-null whenever the result is.
            JSONObject childObj = obj.optJSONObject("result");
            if (childObj != null) {
            	// Each numeric figure falls back to 0 when missing or not numeric. FundNo,
            	// RegisterDate, CashFundSign and IsActive are kept as strings, empty when missing.
            	summary.annualizedProfit = childObj.optDouble("AnnualizedProfit", 0);
            	summary.balance = childObj.optDouble("Balance", 0);
            	summary.currentRate = childObj.optDouble("CurrentRate", 0);
            	summary.currentSaleBalance = childObj.optDouble("CurrentSaleBalance", 0);
            	summary.freezeBalance = childObj.optDouble("FreezeBalance", 0);
            	summary.fundIncome = childObj.optDouble("FundIncome", 0);
            	summary.fundNo = childObj.optString("FundNo");
            	summary.registerDate = childObj.optString("RegisterDate");
            	summary.totalProfit = childObj.optDouble("TotalProfit", 0);
            	summary.yesterdayProfit = childObj.optDouble("YesterdayProfit",0);
            	summary.cashFundSign = childObj.optString("CashFundSign");
            	summary.isActive = childObj.optString("IsActive");
            }
            // data is set even when "result" was absent, so callers cannot rely on a null check to
            // detect missing figures.
            result.data = summary;
        }
        return result;
    }
}
