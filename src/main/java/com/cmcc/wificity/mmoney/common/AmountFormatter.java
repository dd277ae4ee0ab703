/*
 * Static helpers for display text: money as a fixed two-decimal string, and status codes as labels
 * from a string array.
 */
package com.cmcc.wificity.mmoney.common;

import java.text.DecimalFormat;

/**
 * 金额格式化, 状态码转文字
 */
public final class AmountFormatter {

	public static String format(double amount) {
		// The "0.00" pattern always keeps two decimals: 5 gives "5.00" and 86.6 gives "86.60",
		// rounded the DecimalFormat default way (half-even).
		return new DecimalFormat("0.00").format(amount);
	}

	public static String formatAmount(double amount) {
		return format(amount);
	}

	/**
	 * The code is an index into labels; a null, non-numeric or out-of-range code gives fallback.
	 */
	public static String mapLabel(String code, String[] labels, String fallback) {
		try {
			return labels[Integer.parseInt(code)];
		} catch (RuntimeException e) {
			return fallback;
		}
	}

	public static String labelFor(String code, String[] labels, String fallback) {
		return mapLabel(code, labels, fallback);
	}
}
