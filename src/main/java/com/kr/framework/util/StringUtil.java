/*
 * Static string helpers for null-safe equality and left padding.
 */
package com.kr.framework.util;

/**
 * String helpers used by the ValueObject tools.
 */
public class StringUtil {

	/**
	 * Equality that is safe with nulls: two nulls are equal.
	 */
	public static boolean isEquals(String str1, String str2) {
		return str1 == null ? str2 == null : str1.equals(str2);
	}

	/**
	 * Pads str on the left with padChar up to length, e.g. lPad("7", 3, '0') gives "007".
	 */
	public static String lPad(String str, int length, char padChar) {
		StringBuilder sb = new StringBuilder();
		// No padding is added when str already has length characters or more, so lPad("1234", 3,
		// '0') stays "1234". A null str throws.
		for (int i = str.length(); i < length; i++) {
			sb.append(padChar);
		}
		return sb.append(str).toString();
	}
}
