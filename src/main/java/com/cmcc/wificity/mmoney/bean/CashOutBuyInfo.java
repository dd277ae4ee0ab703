/*
 * Carries only the status string returned for a cash-out purchase.
 */
package com.cmcc.wificity.mmoney.bean;

public final class CashOutBuyInfo {

    public String status;
}
