/*
 * Stand-in for the XPLATFORM X-API (no registry serves it), written from the framework's callers.
 */
package com.tobesoft.xplatform.data;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A named table. Cells are kept as the text of the XML form and converted by the typed getters:
 * an absent cell reads as null (0 for int and float), a blob cell is base64. Row types: 0 normal,
 * 1 inserted, 2 updated, 3 deleted. Removed rows are kept apart from the live ones.
 */
public class DataSet {

	private final String name;
	final List<ColumnHeader> columns = new ArrayList<ColumnHeader>();
	final List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
	final List<Integer> rowTypes = new ArrayList<Integer>();
	final List<Map<String, String>> removedRows = new ArrayList<Map<String, String>>();

	public DataSet(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void addColumn(String name, int dataType, int size) {
		// The size argument is dropped in this stub, while the X-API's DataSet keeps the column
		// size on its column header.
		columns.add(new ColumnHeader(name, dataType));
	}

	public int getColumnCount() {
		return columns.size();
	}

	public ColumnHeader getColumn(int index) {
		return columns.get(index);
	}

	public int getRowCount() {
		return rows.size();
	}

	/**
	 * Adds an empty normal row and returns its index.
	 */
	public int newRow() {
		rows.add(new HashMap<String, String>());
		rowTypes.add(0);
		return rows.size() - 1;
	}

	public void set(int row, String column, String value) {
		rows.get(row).put(column, value);
	}

	public int getRowType(int row) {
		return rowTypes.get(row);
	}

	public String getString(int row, String column) {
		return rows.get(row).get(column);
	}

	public int getInt(int row, String column) {
		return toInt(getString(row, column));
	}

	public BigDecimal getBigDecimal(int row, String column) {
		return toBigDecimal(getString(row, column));
	}

	public float getFloat(int row, String column) {
		return toFloat(getString(row, column));
	}

	public byte[] getBlob(int row, String column) {
		return toBlob(getString(row, column));
	}

	public int getRemovedRowCount() {
		return removedRows.size();
	}

	public String getRemovedStringData(int row, String column) {
		return removedRows.get(row).get(column);
	}

	public int getRemovedIntData(int row, String column) {
		return toInt(getRemovedStringData(row, column));
	}

	public BigDecimal getRemovedBigDecimalData(int row, String column) {
		return toBigDecimal(getRemovedStringData(row, column));
	}

	public float getRemovedFloatData(int row, String column) {
		return toFloat(getRemovedStringData(row, column));
	}

	public byte[] getRemovedBlobData(int row, String column) {
		return toBlob(getRemovedStringData(row, column));
	}

	private static int toInt(String text) {
		return isEmpty(text) ? 0 : Integer.parseInt(text.trim());
	}

	private static BigDecimal toBigDecimal(String text) {
		return isEmpty(text) ? null : new BigDecimal(text.trim());
	}

	private static float toFloat(String text) {
		return isEmpty(text) ? 0f : Float.parseFloat(text.trim());
	}

	private static byte[] toBlob(String text) {
		return text == null ? null : Base64.getMimeDecoder().decode(text);
	}

	private static boolean isEmpty(String text) {
		return text == null || text.trim().isEmpty();
	}
}
