/*
 * Holds shared constants; AD_SCROLL_SECONDS is a five-second interval for advert scrolling.
 */
package com.cmcc.wificity.mmoney.common;

/**
 * 公共常量
 * 
 */
public final class Constants {
	public static final Integer AD_SCROLL_SECONDS = 5;
}
