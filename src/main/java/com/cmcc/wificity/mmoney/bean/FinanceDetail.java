/*
 * Plain record of one product holding: principal and income are doubles, while dates, status and
 * currency stay as unparsed strings.
 */
package com.cmcc.wificity.mmoney.bean;

public final class FinanceDetail {

    public String productCode;
    public String productName;
    public double principal;
    public double income;
    public String status;
    public String startDate;
    public String endDate;
    public String currency;
    public String remark;
}
