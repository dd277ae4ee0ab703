/*
 * Mutable string pair; equals is not overridden, so two pairs compare by identity.
 */
package com.cmcc.wificity.mmoney.bean;

public final class KeyValue {

    public String key;
    public String value;
}
