/*
 * Holds a fund code, net value, amount and status as public fields.
 */
package com.cmcc.wificity.mmoney.bean;

public final class FundItem {

    public String fundCode;
    public double netValue;
    public double amount;
    public String status;
}
