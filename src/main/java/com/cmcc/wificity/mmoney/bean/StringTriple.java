/*
 * Three public, mutable strings; equals is not overridden, so comparison is by identity.
 */
package com.cmcc.wificity.mmoney.bean;

public final class StringTriple {

    public String first;
    public String second;
    public String third;
}
