package com.cmcc.wificity.mmoney.bean;

/**
 * url is a String and may be null; compare it with equals.
 */
public final class IdItem {

    public String url;
}
