/*
 * The per-row data TrustOrderAdapter displays; only amount is numeric, and it is the only field
 * that gets formatted.
 */
package com.cmcc.wificity.mmoney.bean;

public final class TrustRecord {

    public double amount;
    public String applyDate;
    public String businessType;
    public String channel;
    public String financeAllName;
    public String financeNo;
    public String shareAmount;
    public String transSeqNo;
    public String txStatus;
}
