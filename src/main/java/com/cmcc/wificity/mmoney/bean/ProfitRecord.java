/*
 * Mutable record of one profit entry; only profitAmount is numeric, and it is held as a double.
 */
package com.cmcc.wificity.mmoney.bean;

public final class ProfitRecord {

    public String profitNo;
    public String productName;
    public double profitAmount;
    public String profitDate;
    public String accountNo;
    public String currency;
    public String status;
    public String payDate;
    public String remark;
}
