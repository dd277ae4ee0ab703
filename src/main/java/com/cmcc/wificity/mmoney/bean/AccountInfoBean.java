/*
 * Holds the account details one reply returns. Only the two balances are doubles; every other
 * field, including status flags and return codes, stays as the raw string the server sent. All
 * fields are public and filled directly.
 */
package com.cmcc.wificity.mmoney.bean;

public final class AccountInfoBean {

    public double accountBalance;
    public double balance;
    public String accountOpenBankCode;
    public String activeReturnCode;
    public String activeReturnMsg;
    public String bimdBankCardStatus;
    public String bindAccountNo;
    public String createDate;
    public String idNo;
    public String idType;
    public String isActive;
    public String jnlNo;
    public String openId;
    public String returnCode;
    public String returnMsg;
    public String spdbJnlNo;
    public String status;
    public String updateDate;
    public String webAccount;
    public String cashFundSign;
}
