/*
 * One held product. amount and financeAnticipate are doubles, while shares, flags and dates stay
 * strings, so shareAmount is shown as received.
 */
package com.cmcc.wificity.mmoney.bean;

public final class HoldsProduct {

    public double amount;
    public double financeAnticipate;
    public String availableShare;
    public String cashRemitFlag;
    public String currency;
    public String finaceRedeemFlag;
    public String financeAllName;
    public String financeEndDate;
    public String financeNo;
    public String shareAmount;
    public String status;
    public String productCategory;
}
