/*
 * Wraps one public note string, which is null until assigned.
 */
package com.cmcc.wificity.mmoney.bean;

public final class NoteItem {

    public String note;
}
