/*
 * Unit tests of ValueObject, a list of HashMap rows with typed getters, and of
 * ValueObjectAssembler, which holds several ValueObjects by name. row builds fixture rows from key
 * and value pairs, and recordingLog fakes a commons-logging Log that captures trace output. The
 * tests pin down typed conversion and defaults, the row cap, index rules for addRow and set, copy
 * independence, the ten-row dump limit and wrapping a List.
 */
package com.kr.framework.vo;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.logging.Log;
import org.junit.Test;

public class ValueObjectTest {

	/**
	 * A Log with trace enabled that records every trace message.
	 */
	static Log recordingLog(List<Object> traced) {
		// The dynamic proxy implements every Log method. trace calls record their first argument,
		// boolean methods such as isTraceEnabled answer true, and the rest return null, so
		// dumpTable sees trace logging as on.
		return (Log) Proxy.newProxyInstance(Log.class.getClassLoader(), new Class<?>[] { Log.class },
				(proxy, method, args) -> {
					if ("trace".equals(method.getName())) {
						traced.add(args[0]);
					}
					return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
				});
	}

	static HashMap<String, Object> row(Object... keyValues) {
		HashMap<String, Object> row = new HashMap<String, Object>();
		// Arguments alternate key and value. An odd count throws ArrayIndexOutOfBoundsException on
		// the last key, and a key that is not a String fails the cast.
		for (int i = 0; i < keyValues.length; i += 2) {
			row.put((String) keyValues[i], keyValues[i + 1]);
		}
		return row;
	}

	@Test
	public void typedGettersReturnValuesAndDefaults() {
		ValueObject vo = new ValueObject();
		vo.set("i", 5);
		vo.set("d", 3.9d);
		vo.set("c", 'x');
		vo.set("b", true);
		vo.set("n", (Object) null);

		assertEquals(5, vo.getInt("i"));
		assertEquals("5", vo.getString("i"));
		// A double of 3.9 is truncated, not rounded, to 3 by both getInt and getLong.
		assertEquals(3, vo.getInt("d"));
		assertEquals(3L, vo.getLong("d"));
		assertEquals('x', vo.getChar("c"));
		assertTrue(vo.getBoolean("b"));

		// A stored null reads as "". A missing key reads as the zero of each type, a space for
		// char and false for boolean, unless a default is passed.
		assertEquals("", vo.getString("n"));
		assertEquals("dflt", vo.getString("missing", "dflt"));
		assertEquals(0, vo.getInt("missing"));
		assertEquals(0L, vo.getLong("missing"));
		assertEquals(0f, vo.getFloat("missing"), 0f);
		assertEquals(0d, vo.getDouble("missing"), 0d);
		assertEquals(' ', vo.getChar("missing"));
		assertFalse(vo.getBoolean("missing"));
		assertEquals(7, vo.getInt("missing", 7));

		vo.set("s", "5");
		// Typed getters cast rather than parse, so the String "5" throws ClassCastException.
		try {
			vo.getInt("s");
			fail("a String is not a Number");
		} catch (ClassCastException expected) {
		}
	}

	@Test
	public void rowCapRefusesTheRowPastIt() {
		// A cap of 2 admits rows 0 and 1. Both the third addRow and set on new index 2 throw
		// TooManyRowsException and leave the size at 2.
		ValueObject vo = new ValueObject(2);
		vo.addRow(row("a", 1));
		vo.set(1, "a", 2);
		try {
			vo.addRow(row("a", 3));
			fail("third row over a cap of 2");
		} catch (TooManyRowsException expected) {
		}
		try {
			vo.set(2, "a", 3);
			fail("set on a new row over the cap");
		} catch (TooManyRowsException expected) {
		}
		assertEquals(2, vo.size());

		try {
			// A cap of 0 refuses even the first row.
			new ValueObject(0).addRow(row());
			fail("a cap of 0 refuses every row");
		} catch (TooManyRowsException expected) {
		}
	}

	@Test
	public void addRowAndSetIndexRules() {
		ValueObject vo = new ValueObject();
		// By default a null row is stored as an empty map. The two-argument form with false throws
		// NullPointerException instead.
		vo.addRow(null);
		assertEquals(0, vo.getRow(0).size());
		try {
			vo.addRow(null, false);
			fail("null refused when isNull is false");
		} catch (NullPointerException expected) {
		}

		// Index 1 equals the size here, so the row is appended. Inserting at 0 then shifts it to
		// index 2, and index 4 on a size of 3 throws.
		vo.addRow(1, row("a", "appended"));
		vo.addRow(0, row("a", "first"));
		assertEquals("first", vo.getString(0, "a"));
		assertEquals("appended", vo.getString(2, "a"));
		try {
			vo.addRow(4, row());
			fail("index past size");
		} catch (IndexOutOfBoundsException expected) {
		}

		vo.set(1, "b", "x");
		assertEquals("x", vo.getString(1, "b"));
		assertEquals(3, vo.size());
		// set at exactly the size appends a new row, growing 3 rows to 4. Any index past that
		// throws, as does a negative one.
		vo.set(3, "b", "new");
		assertEquals(4, vo.size());
		try {
			vo.set(5, "b", "gap");
			fail("set past size");
		} catch (IndexOutOfBoundsException expected) {
		}
		try {
			vo.getRow(-1);
			fail("negative index");
		} catch (IndexOutOfBoundsException expected) {
		}
	}

	@Test
	public void copyTableRowsAreIndependent() {
		// getCopyTable copies each row map as well as the list. Changing a copied row or adding to
		// the copy leaves the ValueObject and its table as they were.
		ValueObject vo = new ValueObject();
		vo.set("a", "original");
		List<HashMap> copy = vo.getCopyTable();
		copy.get(0).put("a", "changed");
		copy.add(new HashMap());

		assertEquals("original", vo.getString("a"));
		assertEquals(1, vo.size());
		assertNotSame(vo.getTable(), copy);
	}

	@Test
	public void dumpTablePrintsAtMostTenRows() {
		ValueObject vo = new ValueObject();
		for (int i = 0; i < 25; i++) {
			// Each set uses an index equal to the current size and so appends, building 25 one-key
			// rows.
			vo.set(i, "_nara_rowtype", 'n');
		}
		List<Object> traced = new ArrayList<Object>();
		vo.dumpTable(recordingLog(traced));

		assertEquals(2, traced.size());
		String dump = (String) traced.get(0);
		// A single trace holds rows 0 to 9, each as a KEY line and a VALUE line prefixed with its
		// three-digit index. Row 10 onward is left out, and a second trace gives the full count of
		// 25.
		assertTrue(dump.startsWith("\n[000] KEY  :{0:%}\n[000] VALUE:{0:n}\n"));
		assertTrue(dump.contains("[007] KEY  :{0:%}"));
		assertTrue(dump.endsWith("[009] VALUE:{0:n}"));
		assertFalse(dump.contains("[010]"));
		assertTrue(((String) traced.get(1)).contains("25 is the number of all the rows"));

		traced.clear();
		// An empty ValueObject traces only one fixed message.
		new ValueObject().dumpTable(recordingLog(traced));
		assertEquals(Arrays.asList("This ValueObject is empty.............."), traced);
	}

	@Test
	public void assemblerSetFromListKeepsRowsAndCap() {
		ValueObjectAssembler voa = new ValueObjectAssembler();
		HashMap first = row("amount", new BigDecimal("10"));
		// Setting from a List keeps the given map objects themselves, so row 0 is the same
		// instance. A BigDecimal of 20 reads through getInt as 20.
		voa.set("list", Arrays.asList(first, row("amount", new BigDecimal("20"))));

		ValueObject vo = voa.get("list");
		assertEquals(2, vo.size());
		assertSame(first, vo.getRow(0));
		assertEquals(20, vo.getInt(1, "amount"));

		try {
			// A null list throws NullPointerException and leaves no entry under that name.
			voa.set("nothing", (List) null);
			fail("a null list");
		} catch (NullPointerException expected) {
		}
		assertFalse(voa.containsKey("nothing"));
	}
}
