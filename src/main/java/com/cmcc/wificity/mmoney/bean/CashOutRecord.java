/*
 * One cash-out transaction record; only the amount is numeric, and the rest are unparsed strings
 * from the reply.
 */
package com.cmcc.wificity.mmoney.bean;

public final class CashOutRecord {

    public double amount;
    public String addr;
    public String channel;
    public String createDate;
    public String currency;
    public String fundAcctNo;
    public String fundNo;
    public String merId;
    public String merUserId;
    public String openId;
    public String returnCode;
    public String returnMsg;
    public String status;
    public String userId;
}
