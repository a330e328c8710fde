/*
 * Stand-in for the XPLATFORM X-API (no registry serves it), written from the framework's callers.
 */
package com.tobesoft.xplatform.data;

import java.util.ArrayList;
import java.util.List;

/**
 * DataSets in the order they were added.
 */
public class DataSetList {

	final List<DataSet> dataSets = new ArrayList<DataSet>();

	public void add(DataSet dataSet) {
		dataSets.add(dataSet);
	}
}
