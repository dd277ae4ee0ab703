/*
 * Mutable summary record whose money and rate figures are doubles, so cent values may not be
 * exact; cashFundSign and isActive are strings, not booleans.
 */
package com.cmcc.wificity.mmoney.bean;

public final class FinanceSummary {

    public String cashFundSign;
    public String isActive;
    public double balance;
    public double currentSaleBalance;
    public double freezeBalance;
    public double yesterdayProfit;
    public double annualizedProfit;
    public double totalProfit;
    public double fundIncome;
    public double currentRate;
    public String currency;
    public String updateTime;
    public String fundNo;
    public String registerDate;
}
