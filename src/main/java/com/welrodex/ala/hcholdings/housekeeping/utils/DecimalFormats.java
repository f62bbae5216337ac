/*
 * Formats an amount with exactly two decimals, using the default locale.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils;

public class DecimalFormats {
	public static String formatMoney(double amount) {
		return String.format("%.2f", amount);
	}
}
