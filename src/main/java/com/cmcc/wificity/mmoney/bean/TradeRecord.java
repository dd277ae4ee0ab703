package com.cmcc.wificity.mmoney.bean;

/**
 * tradeDate and tradeStatus are raw strings; no format is enforced here.
 */
public final class TradeRecord {

    public String tradeNo;
    public String productName;
    public double amount;
    public String tradeDate;
    public String tradeStatus;
}
