/*
 * Wraps one public text string, which is null until assigned.
 */
package com.cmcc.wificity.mmoney.bean;

public final class Label {

    public String text;
}
