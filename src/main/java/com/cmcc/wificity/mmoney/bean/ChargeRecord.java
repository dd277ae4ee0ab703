/*
 * One charge record: a double amount plus account, journal, date and status fields kept as raw
 * strings.
 */
package com.cmcc.wificity.mmoney.bean;

public final class ChargeRecord {

    public double amount;
    public String accountOpenBankCode;
    public String bindAccountNo;
    public String chargeDate;
    public String createDate;
    public String jnlNo;
    public String openId;
    public String returnCode;
    public String returnMsg;
    public String spdbJnlNo;
    public String status;
    public String updateDate;
    public String userId;
}
