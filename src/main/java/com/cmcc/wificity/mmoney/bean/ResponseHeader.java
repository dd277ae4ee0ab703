/*
 * All header fields, including page size and total count, are strings that need parsing before use
 * as numbers.
 */
package com.cmcc.wificity.mmoney.bean;

public final class ResponseHeader {

    public String timestamp;
    public String resultCode;
    public String resultMessage;
    public String currentPage;
    public String pageSize;
    public String totalCount;
}
