/*
 * Two static helpers that map null to an empty string or test for it.
 */
package com.kr.framework.util;

/**
 * Null-safe helpers for request values and objects.
 */
public class SoftUtil {

	/**
	 * "" for null, otherwise the string itself.
	 */
	public static String print(String str) {
		return str == null ? "" : str;
	}

	/**
	 * True for null or an empty string.
	 */
	public static boolean isEmpty(Object obj) {
		// Only a String with no characters matches the literal, so a blank "  " is not empty.
		return obj == null || "".equals(obj);
	}
}
