/*
 * Carries the single activation flag as the raw string from the reply.
 */
package com.cmcc.wificity.mmoney.bean;

public final class ActiveAccountInfo {

    public String isActive;
}
