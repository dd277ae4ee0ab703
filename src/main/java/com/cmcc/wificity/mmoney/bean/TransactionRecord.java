package com.cmcc.wificity.mmoney.bean;

/**
 * amount and confirmAmount are doubles, so cent values may not be exact.
 */
public final class TransactionRecord {

    public String financingNo;
    public String shareAmount;
    public String transDate;
    public String enterAcctStatus;
    public double amount;
    public double confirmAmount;
    public String financingName;
    public String channel;
    public String confirmShare;
    public String businessType;
}
