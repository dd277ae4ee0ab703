package com.cmcc.wificity.mmoney.bean;

/**
 * Holds one title string, null until assigned, with no validation.
 */
public final class TitleItem {

    public String title;
}
