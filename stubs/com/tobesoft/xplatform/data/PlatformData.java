/*
 * Stand-in for the XPLATFORM X-API (no registry serves it), written from the framework's callers.
 */
package com.tobesoft.xplatform.data;

/**
 * What one request or response carries: variables and DataSets.
 */
public class PlatformData {

	private DataSetList dataSetList = new DataSetList();
	private VariableList variableList = new VariableList();

	public void setDataSetList(DataSetList dataSetList) {
		this.dataSetList = dataSetList;
	}

	public void setVariableList(VariableList variableList) {
		this.variableList = variableList;
	}

	public int getDataSetCount() {
		return dataSetList.dataSets.size();
	}

	public DataSet getDataSet(int index) {
		return dataSetList.dataSets.get(index);
	}

	public VariableList getVariableList() {
		return variableList;
	}
}
