package com.cmcc.wificity.mmoney.bean;

/**
 * tradeDate and currency are raw strings; no format is enforced here.
 */
public final class TradeRecord {

    public String financeNo;
    public String productName;
    public double amount;
    public String tradeDate;
    public String currency;
}
