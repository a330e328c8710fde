/*
 * Unchecked exception that ValueObject throws when adding a row would go past its maxRows limit.
 */
package com.kr.framework.vo;

public class TooManyRowsException extends RuntimeException {

	private static final long serialVersionUID = 748619623332347780L;

	public TooManyRowsException() {
		super();
	}

	public TooManyRowsException(String message) {
		super(message);
	}

}
