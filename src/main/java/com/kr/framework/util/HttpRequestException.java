/*
 * Unchecked exception carrying a message or a wrapped cause, so callers need not declare it.
 */
package com.kr.framework.util;

public class HttpRequestException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public HttpRequestException() {
	}

	public HttpRequestException(Exception e) {
		super(e);
	}

	public HttpRequestException(String string) {
		super(string);
	}
}
