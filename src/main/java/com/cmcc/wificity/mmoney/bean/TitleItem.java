package com.cmcc.wificity.mmoney.bean;

/**
 * Holds one url string, null until assigned, with no validation.
 */
public final class TitleItem {

    public String url;
}
