/*
 * Wraps one public message string with no validation.
 */
package com.cmcc.wificity.mmoney.bean;

public final class MessageItem {

    public String message;
}
