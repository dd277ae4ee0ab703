/*
 * Pairs a date string with a double amount in two public, mutable fields.
 */
package com.cmcc.wificity.mmoney.bean;

public final class AmountItem {

    public String date;
    public double amount;
}
