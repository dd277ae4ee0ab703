/*
 * One cash-in transaction record. Only the amount is a double; the dates, status and codes remain
 * unparsed strings from the server.
 */
package com.cmcc.wificity.mmoney.bean;

public final class CashInRecord {

    public double amount;
    public String acctNo;
    public String channel;
    public String createDate;
    public String currency;
    public String fundAcctNo;
    public String fundDate;
    public String fundNo;
    public String interestDate;
    public String ipAddr;
    public String merId;
    public String merUserId;
    public String openId;
    public String returnCode;
    public String returnMsg;
    public String status;
    public String userId;
}
