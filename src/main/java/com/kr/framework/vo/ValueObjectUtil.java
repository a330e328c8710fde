package com.kr.framework.vo;

import com.kr.framework.util.SoftUtil;
import com.kr.framework.util.StringUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helpers that filter ValueObject rows by a one-character row-type flag and build a defaulted copy
 * of a row.
 */
public class ValueObjectUtil {

	private static final Log log = LogFactory.getLog(ValueObjectUtil.class);
	
	/**
	 * Flag column read by the getInsertRows, getUpdateRows, getDeleteRows and getNormalRows
	 * helpers: the one XPRequestReader writes.
	 */
	public static final String VALUEOBJECT_ROWTYPE_COLUMNNAME= "_nara_rowtype";
	
	public static final String VALUEOBJECT_ROWTYPE_COLUMNNAME_REPLACE= "%";	
	
	public static final String VALUEOBJECT_ROWTYPE_INSERT = "i";
	public static final String VALUEOBJECT_ROWTYPE_DELETE = "d";
	public static final String VALUEOBJECT_ROWTYPE_UPDATE = "u";
	public static final String VALUEOBJECT_ROWTYPE_NORMAL = "n";
	
	
	
	public static ValueObject getInsertRows(ValueObject srcVO) {
		return getRows(srcVO, VALUEOBJECT_ROWTYPE_COLUMNNAME, VALUEOBJECT_ROWTYPE_INSERT);
	}

	public static ValueObject getUpdateRows(ValueObject srcVO) {
		return getRows(srcVO, VALUEOBJECT_ROWTYPE_COLUMNNAME, VALUEOBJECT_ROWTYPE_UPDATE);
	}

	public static ValueObject getDeleteRows(ValueObject srcVO) {
		return getRows(srcVO, VALUEOBJECT_ROWTYPE_COLUMNNAME, VALUEOBJECT_ROWTYPE_DELETE);
	}
	
	public static ValueObject getNormalRows(ValueObject srcVO) {
		return getRows(srcVO, VALUEOBJECT_ROWTYPE_COLUMNNAME, VALUEOBJECT_ROWTYPE_NORMAL);
	}	

	public static ValueObject getRows(ValueObject srcVO, char value) {
		return getRows(srcVO, VALUEOBJECT_ROWTYPE_COLUMNNAME, value);
	}	

	
	/**
	 * Returns a new ValueObject and never null; when SoftUtil.isEmpty reports the source empty,
	 * the result has no rows. Matching rows keep source order and are renumbered from 0, so flags
	 * n,i,u,i with value 'i' give source rows 1 and 3 as rows 0 and 1.
	 */
	public static ValueObject getRows(ValueObject srcVO, String colName, char value) {
		if (SoftUtil.isEmpty(srcVO)) {
			if (log.isInfoEnabled()) {
				log.info("Source ValueObject is null! return a ValueObject " +
						"instance that size is 0");
			}
			return new ValueObject();
		}
		// 새로 생성할 ValueObject
		ValueObject retVO = new ValueObject();
		
		int retVOIndex = 0;
		
		int length = srcVO.size();
		// Source ValueObject's row loop
		for (int idx = 0; idx < length; idx++) {
			// if ValueObject's value euqals arguments, add new ValueObject.
			if (srcVO.getChar(idx, colName) == value) {
				// Using retVOIndex rather than idx keeps the result's row numbers gapless.
				retVO.addRow(retVOIndex, srcVO.getRow(idx));
				retVOIndex++;
			}
		}
		return retVO;
	}
	public static ValueObject getRows(ValueObject srcVO, String colName, String value) {
		if (SoftUtil.isEmpty(srcVO)) {
			if (log.isInfoEnabled()) {
				log.info("Source ValueObject is null! return a ValueObject " +
						"instance that size is 0");
			}
			return new ValueObject();
		}
		// 새로 생성할 ValueObject
		ValueObject retVO = new ValueObject();
		
		int retVOIndex = 0;
		
		int length = srcVO.size();
		// Source ValueObject's row loop
		for (int idx = 0; idx < length; idx++) {
			String val = srcVO.getString(idx, colName);
			// Only the column value is lowercased; value is compared exactly as passed in.
			val = val.toLowerCase();
			// if ValueObject's value euqals arguments, add new ValueObject.
			if (StringUtil.isEquals(val, value)) {
				retVO.addRow(retVOIndex, srcVO.getRow(idx));
				retVOIndex++;
			}
		}
		return retVO;
	}	
	
	/**
	 * Returns an empty set, never null, for a null or rowless ValueObject.
	 */
	public static Set<String> getColumnNames(ValueObject vo) {
		Set<String> columnNames = new HashSet<String>();
		if (vo != null && vo.size() > 0) {
			Iterator<String> iter = vo.getRow().keySet().iterator();
			while (iter.hasNext()) {
				columnNames.add(iter.next());
			}
			return columnNames;
		} else {
			return columnNames;
		}
	}	
	
	
	/**
	 * A null or empty vo is returned unchanged. An index above size throws; otherwise row index (the
	 * last row when index is size) is copied, every value is replaced by a default for its type, and
	 * the row is inserted at index in a copy of the table.
	 */
	public static ValueObject addEmptyRow(ValueObject vo, int index) {
		if (SoftUtil.isEmpty(vo) || vo.size() == 0) {
			if (log.isInfoEnabled()) {
				log.info("Source ValueObject is null! return a ValueObject " 
						+ "instance that size is 0");
			}
			return vo;
		}
		
		if (index > vo.size()) {
			throw new IndexOutOfBoundsException("The index you want is outside the scope. " 
					+ "ValueObject size=" + vo.size() + ", You want=" + index);
		}
		// new ValueObject
		ValueObject copyVO = new ValueObject();
		// set table information from target ValueObject
		copyVO.setTable(vo.getCopyTable());
		// get copied row from target ValueObject
		HashMap map = vo.copyRow(index < vo.size() ? index : index - 1);
		// get column names from that copied.
		Set<String> keys = ValueObjectUtil.getColumnNames(copyVO);
		
		Object obj;
		Class clazz;
		for (String key : keys) {
			obj = map.get(key);	
			clazz = null;
			// A null value is handled as a String, so it becomes "".
			if (obj == null) {
				clazz = "".getClass();
			} else {
				clazz = obj.getClass();
			}
			// BigDecimal만 아래에서 처리
			if (clazz == BigDecimal.class) {
				BigDecimal bigDecimal = (BigDecimal)obj;
				if (bigDecimal.scale() > 0) {
					// scale > 0 -> 실수표현
					double d = bigDecimal.doubleValue();
					// Float.MIN_VALUE is the smallest positive float, so zero and negative
					// decimals take the Double branch.
					if(d <= Float.MAX_VALUE && d >= Float.MIN_VALUE) {
						obj = new Float(bigDecimal.floatValue());									
					} else {
						obj = new Double(bigDecimal.doubleValue());
					}					
				} else {
					// 정수표현
					long d = bigDecimal.longValue();
					if(d <= Integer.MAX_VALUE && d >= Integer.MIN_VALUE) {
						obj = new Integer(bigDecimal.intValue());				
					} else {
						obj = new Long(bigDecimal.longValue());
					}
				}				
				clazz = obj.getClass();
			}
			
			// Booleans get integer 0 and Characters get "", byte arrays become null, and any other
			// class keeps its copied value.
			if (clazz == String.class) {
				map.put(key, "");
			} else if (clazz == Boolean.class) {
				map.put(key, 0);
			} else if (clazz == Character.class) {
				map.put(key, "");
			} else if (clazz == Integer.class) {
				map.put(key, 0);				
			} else if (clazz == Long.class) {
				map.put(key, 0);				
			} else if (clazz == Float.class) {
				map.put(key, 0.0);				
			} else if (clazz == Double.class) {
				map.put(key, 0.0);				
			} else if (clazz == byte[].class) {
				map.put(key, null);
			}			
		}				
					
		// vo에 new row add.
		copyVO.addRow(index, map);		

		return copyVO;
	}		

}
