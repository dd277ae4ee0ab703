/*
 * Parses the account-information response for the "mine" screen into a WrappedResult holding one
 * AccountInfoBean. parse hands the body to parseResponse. That method reads code, message and the
 * optional "page" block, then copies the account fields from the "result" object into the bean.
 * Every call builds new objects and shares nothing.
 */
package com.cmcc.wificity.mmoney.manager;

import android.content.Context;
import android.text.TextUtils;

import com.cmcc.wificity.mmoney.bean.AccountInfoBean;
import com.cmcc.wificity.mmoney.bean.ResponseHeader;
import com.cmcc.wificity.mmoney.bean.WrappedResult;
import com.cylalix.wicity.core.DataUtils;

import org.json.JSONObject;

/**
 * 我的 信息查询Manager
 */
public final class MineQueryManager extends BaseRequest
{

    public MineQueryManager(Context context, String url)
    {
        super(context, url);
    }

    @Override
    protected final Object parse(String json)
    {
        // The result is null only for an empty body or text that does not become a JSON object.
        // Otherwise header and data are always set.
        return parseResponse(json);
    }
    
    
    /**
     * 我的数据解析
     */
    private WrappedResult<AccountInfoBean> parseResponse(final String json) {
        WrappedResult<AccountInfoBean> result = null;
        if (!TextUtils.isEmpty(json)) {
        	System.out.println("MineQueryManager json=" + json);
            JSONObject obj;
            try {
                obj = DataUtils.stringToJsonObject(json);
                // A null from the conversion and an exception both yield a null result.
                if (obj == null){
                    return result;
                }
            } catch (Exception e) {
            	e.printStackTrace();
            	return result;
            }
            result = new WrappedResult<AccountInfoBean>();
            
            // 设置返回码及返回提示信息
            result.code = obj.optString("code");
            result.message = obj.optString("message");
            
            // 设置返回头的page信息
            ResponseHeader header = new ResponseHeader();
            JSONObject pageObj = obj.optJSONObject("page");
            // An absent "page" leaves the header fields at their defaults. A missing key inside it
            // gives an empty string.
            if (pageObj != null) {
                header.currentPage = pageObj.optString("currentPage");
                header.pageSize = pageObj.optString("pageSize");
                header.totalCount = pageObj.optString("totalCount");
            }
            result.header = header;
            
            // 设置mine数据信息
            AccountInfoBean accountInfo = new AccountInfoBean();
            // If "result" is absent or is not an object, the bean is attached with no fields
            // filled.
            JSONObject childObj = obj.optJSONObject("result");
            if (childObj != null) {
            	// Only ACCOUNTBALANCE and BALANCE are read as numbers, falling back to 0. Every
            	// other field is a string, empty when its key is missing. Keys are matched exactly
            	// as written, including BIMDBANKCARDSTATUS.
            	accountInfo.accountBalance = childObj.optDouble("ACCOUNTBALANCE", 0);
            	accountInfo.accountOpenBankCode = childObj.optString("ACCOUNTOPENBANKCODE");
            	accountInfo.activeReturnCode = childObj.optString("ACTIVERETURNCODE");
            	accountInfo.activeReturnMsg = childObj.optString("ACTIVERETURNMSG");
            	accountInfo.balance = childObj.optDouble("BALANCE", 0);
            	accountInfo.bimdBankCardStatus = childObj.optString("BIMDBANKCARDSTATUS");
            	accountInfo.bindAccountNo = childObj.optString("BINDACCOUNTNO");
            	accountInfo.createDate = childObj.optString("CREATEDATE");
            	accountInfo.idNo = childObj.optString("IDNO");
            	accountInfo.idType = childObj.optString("IDTYPE");
            	accountInfo.isActive = childObj.optString("ISACTIVE");
            	accountInfo.jnlNo = childObj.optString("JNLNO");
            	accountInfo.openId = childObj.optString("OPENID");
            	accountInfo.returnCode = childObj.optString("RETURNCODE");
				accountInfo.returnMsg = childObj.optString("RETURNMSG");
				accountInfo.spdbJnlNo = childObj.optString("SPDBJNLNO");
				accountInfo.status = childObj.optString("STATUS");
				accountInfo.updateDate = childObj.optString("UPDATEDATE");
				accountInfo.webAccount = childObj.optString("WEBACCOUNT");
				// This is the only mixed-case key in the block, so its spelling differs from the
				// uppercase keys above.
				accountInfo.cashFundSign = childObj.optString("CashFundSign");
            }
            // data is always non-null here, even when "result" was missing.
            result.data = accountInfo;
        }
        return result;
    }
}
