/*
 * String constants "0" through "8" used as product-type filter codes; because they are strings,
 * they must be compared with equals, not as numbers.
 */
package com.cmcc.wificity.mmoney.constant;

/**
 * 产品类型筛选码 (financeType), view/ListPopup
 */
public final class StockTypes {
	public static final String HEAVY_STOCK = "0";
	public static final String REVENUE_STOCK = "1";
	public static final String QUALITY_STOCK = "2";
	public static final String NEW_STOCK = "3";
	public static final String JIHUA_STOCK = "4";
	public static final String DAAN_STOCK = "5";
	public static final String XINSHU_STOCK = "6";
	public static final String XINGQU_STOCK = "7";
	public static final String MY_STOCK = "8";
}
