/*
 * Wraps one public url string with no format checking.
 */
package com.cmcc.wificity.mmoney.bean;

public final class UrlItem {

    public String url;
}
