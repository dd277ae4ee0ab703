/*
 * Generic holder pairing a header and one payload of T with a code and a message.
 */
package com.cmcc.wificity.mmoney.bean;

public final class WrappedResult<T> {

    public ResponseHeader header;
    public T data;
    public String code;
    public String message;
}
