/*
 * Stand-in for the XPLATFORM X-API (no registry serves it), written from the framework's callers.
 */
package com.tobesoft.xplatform.data;

/**
 * One named string value of a VariableList.
 */
public class Variable {

	private final String value;

	Variable(String value) {
		this.value = value;
	}

	public String getString() {
		return value;
	}
}
