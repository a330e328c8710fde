/*
 * Stand-in for the XPLATFORM X-API (no registry serves it), written from the framework's callers.
 */
package com.tobesoft.xplatform.data;

/**
 * A DataSet column: its name and its type code (2 string, 3 int, 7 float, 8 decimal, 12 blob).
 */
public class ColumnHeader {

	private final String name;
	private final int dataType;

	ColumnHeader(String name, int dataType) {
		this.name = name;
		this.dataType = dataType;
	}

	public String getName() {
		return name;
	}

	public int getDataType() {
		return dataType;
	}
}
