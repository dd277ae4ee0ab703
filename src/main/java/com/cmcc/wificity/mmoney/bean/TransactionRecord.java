package com.cmcc.wificity.mmoney.bean;

/**
 * amount and balance are doubles, so cent values may not be exact.
 */
public final class TransactionRecord {

    public String orderNo;
    public String date;
    public String time;
    public String counterparty;
    public double amount;
    public double balance;
    public String type;
    public String channel;
    public String status;
    public String remark;
}
