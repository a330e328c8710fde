/*
 * Reads an XPLATFORM request and converts its contents into a ValueObjectAssembler. read receives
 * and parses the body, passes each DataSet to readDataSet and the variable list to
 * readVariableList, and collects the results. readDataSet fills its ValueObject one column at a
 * time, tagging rows with a one-letter flag and appending removed rows after the live ones. The
 * static inputType, set once to binary, chooses the wire format for every instance.
 */
package com.kr.framework.web;

import com.kr.framework.vo.ValueObject;
import com.kr.framework.vo.ValueObjectAssembler;
import com.tobesoft.xplatform.data.ColumnHeader;
import com.tobesoft.xplatform.data.DataSet;
import com.tobesoft.xplatform.data.PlatformData;
import com.tobesoft.xplatform.data.VariableList;
import com.tobesoft.xplatform.tx.HttpPlatformRequest;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Turns each DataSet of an XPLATFORM request into a ValueObject stored under the DataSet's name,
 * and the request's variables into one stored under XPLATFORM_VARIABLELIST_KEY.
 */
public class XPRequestReader implements WebRequestReader {

	private static final Log log = LogFactory.getLog(XPRequestReader.class);

	public static final String XPLATFORM_VARIABLELIST_KEY = "variables";

	protected static final String XPLATFORM_INPUT_TYPE_KEY = "automedi.web.input.type";

	/**
	 * Shared by all instances; read compares it with the two type constants to pick the format
	 * passed to HttpPlatformRequest.
	 */
	protected static String inputType = null;

	/** binary type */
	protected static final String XPLATFORM_INPUT_TYPE_BIN = "BIN";

	/** xml type */
	protected static final String XPLATFORM_INPUT_TYPE_XML = "XML";

	/**
	 * Same text as ValueObjectUtil.VALUEOBJECT_ROWTYPE_COLUMNNAME, so the row filters there find
	 * the flags written here.
	 */
	private static final String ROWTYPE_NAME = "_nara_rowtype";

	static {
		try {
			// Binary is the only format chosen here, so read builds a PlatformBinary request
			// unless inputType is reassigned.
			inputType = XPLATFORM_INPUT_TYPE_BIN;
		} catch (Exception e) {
			log.error("", e);
		}
	}

	/**
	 * WebRequestReader의 read 기능 구현.
	 * 
	 */
	@Override
	public ValueObjectAssembler read(HttpServletRequest request)
			throws Exception {

		// Start time is used only for the debug timing message.
		long stime = System.currentTimeMillis();

		HttpPlatformRequest req = null;
		if (XPLATFORM_INPUT_TYPE_XML.equals(inputType)) {
			req = new HttpPlatformRequest(request, "PlatformXml");
		} else if (XPLATFORM_INPUT_TYPE_BIN.equals(inputType)) {
			req = new HttpPlatformRequest(request, "PlatformBinary");
		}
	
		// Parses the request body; getData below reads the result, so this call must come first.
		req.receiveData();

		PlatformData data = req.getData();

		ValueObjectAssembler vos = new ValueObjectAssembler();

		DataSet ds = null;
		ValueObject vo = null;
		int length = data.getDataSetCount();
		for (int idx = 0; idx < length; idx++) {
			ds = data.getDataSet(idx);
			log.info("전송 DataSet[" + idx + "]" + ds.getName());

			vo = readDataSet(ds);

			vos.set(ds.getName(), vo);
		}

		// The variables go in after all DataSets, in a single-row ValueObject.
		vos.set(XPLATFORM_VARIABLELIST_KEY, readVariableList(data.getVariableList()));

		long etime = System.currentTimeMillis();
		if (log.isDebugEnabled()) {
			log
					.debug("DataSet -> ValueObject 변환 시간 : " + (etime - stime)
							+ " msecs.");
		}
		return vos;
	}

	/**
	 * DataSet을 읽어 ValueObject를 생성하여 리텀한다.
	 */
	private ValueObject readDataSet(DataSet ds) {

		ValueObject vo = new ValueObject();

		ColumnHeader header = null;
		String colName = null;
		int colType = 0;
		int rowType = 0;

		// The outer loop is by column, so each row's flag is written once per column, always with
		// the same value: three columns and two rows write each flag three times.
		int size = ds.getColumnCount();
		for (int idx = 0; idx < size; idx++) {
			header = ds.getColumn(idx);
			colName = header.getName();
			colType = header.getDataType();

			if (log.isDebugEnabled()) {
				log.debug("컬럼명 |" + colName + "|" + colType);
			}
			int rowSize = ds.getRowCount();
			for (int rowIdx = 0; rowIdx < rowSize; rowIdx++) {
				// Codes 0 to 3 map to n, i, u, d; other codes leave the flag unset. The flag goes
				// in _nara_rowtype, the column ValueObjectUtil reads.
				rowType = ds.getRowType(rowIdx);
				
				// row type code -> row type flag
				switch (rowType) {
				case 0:
					vo.set(rowIdx, ROWTYPE_NAME, 'n');
					break;
				case 1:
					vo.set(rowIdx, ROWTYPE_NAME, 'i');
					break;
				case 2:
					vo.set(rowIdx, ROWTYPE_NAME, 'u');
					break;
				case 3:
					vo.set(rowIdx, ROWTYPE_NAME, 'd');
					break;
				}

				// column data type code -> matching getter
				switch (colType) {
				// Columns with any other type code are not stored, so their names never appear in
				// the ValueObject.
				case 2:
					vo.set(rowIdx, colName, ds.getString(rowIdx, colName));
					break;
				case 3:
					vo.set(rowIdx, colName, ds.getInt(rowIdx, colName));
					break;
				case 8:
					vo.set(rowIdx, colName, ds.getBigDecimal(rowIdx, colName));
					break;
				case 7:
					vo.set(rowIdx, colName, ds.getFloat(rowIdx, colName));
					break;
				case 12:
					vo.set(rowIdx, colName, ds.getBlob(rowIdx, colName));
					break;
				}
			}
			// Removed rows follow the live rows: with 4 live rows and 2 removed, they land at
			// indices 4 and 5.
			int voSize = rowSize;
			int removedRowCount = ds.getRemovedRowCount();
			for (int rowIdx = 0; rowIdx < removedRowCount; rowIdx++, voSize++) {
				switch (colType) {
				case 2:
					vo.set(voSize, colName, ds.getRemovedStringData(rowIdx,
							colName));
					break;
				case 3:
					vo
							.set(voSize, colName, ds.getRemovedIntData(rowIdx,
									colName));
					break;
				case 8:
					vo.set(voSize, colName, ds.getRemovedBigDecimalData(rowIdx,
							colName));
					break;
				case 7:
					vo.set(voSize, colName, ds.getRemovedFloatData(rowIdx,
							colName));
					break;
				case 12:
					vo.set(voSize, colName, ds.getRemovedBlobData(rowIdx,
							colName));
					break;
				}

				// Removed rows are flagged 'd' whatever their column type, so
				// ValueObjectUtil.getDeleteRows picks them up along with live rows of row type 3.
				vo.set(voSize, ROWTYPE_NAME, 'd');
			}
		}

		return vo;
	}

	/**
	 * VariableList를 읽어 ValueObject를 생성하여 리턴한다.
	 */
	private ValueObject readVariableList(VariableList vars) {

		ValueObject vo = new ValueObject();

		List keys = vars.keyList();
		String key = null;

		int size = keys.size();
		for (int idx = 0; idx < size; idx++) {
			key = (String) keys.get(idx);

			// Each variable is stored as its String form, whatever its declared type.
			vo.set(key, vars.get(key).getString());
		}

		return vo;
	}

}
