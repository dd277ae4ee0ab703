/*
 * Wraps one public value string, which is null until assigned.
 */
package com.cmcc.wificity.mmoney.bean;

public final class ValueItem {

    public String value;
}
