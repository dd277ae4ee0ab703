/*
 * Status and two dates returned for a cash-in purchase, all kept as strings.
 */
package com.cmcc.wificity.mmoney.bean;

public final class CashInBuyInfo {

    public String fundDate;
    public String interestDate;
    public String status;
}
