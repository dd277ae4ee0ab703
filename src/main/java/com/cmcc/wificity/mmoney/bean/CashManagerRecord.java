/*
 * One fund transaction: amount and failed amount as doubles, with date, time, type and status left
 * as strings.
 */
package com.cmcc.wificity.mmoney.bean;

public final class CashManagerRecord {

    public double amount;
    public double failAmount;
    public String currency;
    public String fundNo;
    public String hostSeqNo;
    public String status;
    public String transDate;
    public String transTime;
    public String transType;
}
