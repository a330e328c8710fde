/*
 * Tests of ValueObjectUtil.addEmptyRow, which returns a new ValueObject with one blank row
 * inserted at an index and leaves the source unchanged. The blank row gets one default per column,
 * chosen from the Java type of the source's values.
 */
package com.kr.framework.vo;

import static org.junit.Assert.*;

import java.math.BigDecimal;

import org.junit.Test;

public class ValueObjectUtilTest {

	@Test
	public void addEmptyRowInsertsDefaultsPerType() {
		ValueObject vo = new ValueObject();
		vo.addRow(ValueObjectTest.row("s", "text", "i", 5, "l", 5L, "f", 1.5f, "d", 2.5d, "c", 'y', "b", true,
				"bytes", new byte[] { 1 }, "n", null));
		vo.set(1, "s", "second");

		ValueObject result = ValueObjectUtil.addEmptyRow(vo, 0);

		// The source keeps its 2 rows, so the result is a separate ValueObject. Rows after the
		// blank row at 0 shift down by one.
		assertEquals(3, result.size());
		assertEquals(2, vo.size());
		assertEquals("text", result.getString(1, "s"));
		assertEquals("second", result.getString(2, "s"));
		assertEquals("", result.get(0, "s"));
		// Integer, Long and Boolean columns all get Integer 0, and Float and Double get Double
		// 0.0. String and Character get "", a null value gets "", and a byte array gets null.
		assertEquals(0, result.get(0, "i"));
		assertEquals(0, result.get(0, "l"));
		assertEquals(0.0, result.get(0, "f"));
		assertEquals(0.0, result.get(0, "d"));
		assertEquals("", result.get(0, "c"));
		assertEquals(0, result.get(0, "b"));
		assertNull(result.get(0, "bytes"));
		assertEquals("", result.get(0, "n"));
	}

	@Test
	public void addEmptyRowMapsBigDecimalByScaleAndRange() {
		ValueObject vo = new ValueObject();
		vo.addRow(ValueObjectTest.row("small", new BigDecimal("1.50"), "zero", new BigDecimal("0.00"),
				"int", new BigDecimal("12"), "long", new BigDecimal("10000000000")));

		ValueObject result = ValueObjectUtil.addEmptyRow(vo, 0);

		// A BigDecimal with a nonzero scale, such as 1.50 or 0.00, maps to Double 0.0. Scale 0
		// maps to Integer 0 even beyond the int range, as 10000000000 shows.
		assertEquals(0.0, result.get(0, "small"));
		assertEquals(0.0d, result.get(0, "zero"));
		assertEquals(0, result.get(0, "int"));
		assertEquals(0, result.get(0, "long"));
		assertEquals(new BigDecimal("1.50"), result.get(1, "small"));
	}

	@Test
	public void addEmptyRowChecksTheIndex() {
		ValueObject vo = new ValueObject();
		vo.set("a", "x");
		try {
			// An index of 2 on one row throws, while 1 equals the size and appends.
			ValueObjectUtil.addEmptyRow(vo, 2);
			fail("index past size");
		} catch (IndexOutOfBoundsException expected) {
		}

		ValueObject appended = ValueObjectUtil.addEmptyRow(vo, 1);
		assertEquals("x", appended.get(0, "a"));
		assertEquals("", appended.get(1, "a"));

		ValueObject empty = new ValueObject();
		// An empty source comes back as the same instance whatever the index, with no row added
		// and no index check. A null source gives null.
		assertSame(empty, ValueObjectUtil.addEmptyRow(empty, 5));
		assertNull(ValueObjectUtil.addEmptyRow(null, 0));
	}
}
