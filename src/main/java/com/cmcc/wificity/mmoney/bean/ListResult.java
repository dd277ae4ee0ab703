/*
 * Generic holder pairing a header and a list of T with a code and a message.
 */
package com.cmcc.wificity.mmoney.bean;

import java.util.List;

public final class ListResult<T> {

    public ResponseHeader header;
    public List<T> items;
    public String code;
    public String message;

}
