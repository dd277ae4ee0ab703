/*
 * Holds one public, mutable code string, which is null until assigned.
 */
package com.cmcc.wificity.mmoney.bean;

public final class CodeItem {

    public String code;
}
