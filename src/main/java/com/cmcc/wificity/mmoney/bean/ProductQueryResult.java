/*
 * Serializable record of one product's attributes; every field is a public String named in upper
 * case, so dates, amounts and limit values stay as raw text.
 */
package com.cmcc.wificity.mmoney.bean;

import java.io.Serializable;

public class ProductQueryResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public String FINANCEALLNAME;
    public String FINANCENO;
    public String FINANCESHORTNAME;
    public String FINANCETYPE;
    public String FINANCERISKLEVEL;
    public String FINANCECURRENCY;
    public String FINANCESALE;
    public String FINANCEINCOME;
    public String FINANCEANTICIPATE;
    public String FINANCEANTICIPATEDATE;
    public String FINANCEENDDATE;
    public String FINANCESTOPDATE;
    public String FINANCEBUYDATE;
    /**
     * The limit amounts and steps are strings here and must be parsed before any arithmetic or
     * comparison.
     */
    public String FINANCEBUYLIMITMONEY;
    public String FINANCEBUYLIMITSTEP;
    public String FINANCESHENLIMITMONEY;
    public String FINANCESHENLIMITSTEP;
    public String FINANCEPURLIMITMONEY;
    public String FINANCEPURLIMITSTEP;
    public String LINKADDRESS;
    public String FINANCELIMITTIME;
    public String ISHOT;
    public String ISNEW;
}
