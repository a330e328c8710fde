/*
 * Stand-in for the XPLATFORM X-API (no registry serves it), written from the framework's callers.
 */
package com.tobesoft.xplatform.data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Named variables in the order they were added.
 */
public class VariableList {

	private final Map<String, Variable> variables = new LinkedHashMap<String, Variable>();

	public void add(String name, String value) {
		variables.put(name, new Variable(value));
	}

	public List<String> keyList() {
		return new ArrayList<String>(variables.keySet());
	}

	public Variable get(String name) {
		return variables.get(name);
	}
}
