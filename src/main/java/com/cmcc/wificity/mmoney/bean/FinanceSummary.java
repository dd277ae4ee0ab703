package com.cmcc.wificity.mmoney.bean;

/**
 * All money figures are doubles defaulting to 0.0, and updateTime remains an unparsed string.
 */
public final class FinanceSummary {

    public String accountNo;
    public String accountName;
    public double totalAssets;
    public double totalPrincipal;
    public double totalIncome;
    public double dailyIncome;
    public double availableAmount;
    public double frozenAmount;
    public double yieldRate;
    public double profit;
    public String currency;
    public String updateTime;
    public String fundNo;
    public String registerDate;
}
