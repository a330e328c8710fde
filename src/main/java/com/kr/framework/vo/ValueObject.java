package com.kr.framework.vo;

import com.kr.framework.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A table of HashMap rows capped at maxRows. Methods without an idx act on row 0. Typed getters
 * return the defaults below when a cell is missing or null.
 */
public final class ValueObject implements Serializable {

	private static final long serialVersionUID = -667554667025469438L;
	
	public static final String DEFAULT_VALUEOBJECT_NAME = "unnamed";
	/**
	 * With the default cap, the 100001st row fails with TooManyRowsException.
	 */
	public static final int DEFAULT_MAX_ROWS = 100000;

	public static final int INTEGER_DEFAULT_VALUE = 0;
	public static final long LONG_DEFAULT_VALUE = 0;
	public static final float FLOAT_DEFAULT_VALUE = 0f;
	public static final double DOUBLE_DEFAULT_VALUE = 0;
	public static final char CHAR_DEFAULT_VALUE = ' ';
	public static final boolean BOOLEAN_DEFAULT_VALUE = false;
	public static final String STRING_DEFAULT_VALUE = "" ;
	
	/**
	 * True makes the one-argument addRow store an empty row instead of throwing on null.
	 */
	private final static boolean ADDROW_DEFAULT_ISNULL_VALUE = true;
	
	private final static Log log = LogFactory.getLog(ValueObject.class);
	
	private final static int MAX_DUMPTABLE_SIZE = 10;                         // dumpTable()메소드를 사용할때 table 을 loop돌리는 최대크기

	
	private int maxRows = DEFAULT_MAX_ROWS;                           // maximum number of rows

	private String name = DEFAULT_VALUEOBJECT_NAME;      // table name

	/**
	 * Rows are kept by reference: the add and set methods store the caller's map, not a copy.
	 */
	private List<HashMap> table = new ArrayList<HashMap>();   // results table

	/**
	 * Kept apart from the rows, so clear, setTable and remove leave column types in place.
	 */
	private Map<String, Class<?>> typeTable = new HashMap<String, Class<?>>();
	
	// Column 값의 Class type 을 가진 row 의 key
	private static final String ROWTYPE_NAME = "_nara_rowtype";
	

	//
	// Constructor Methods
	//	

	public ValueObject() {
	}

	public ValueObject(String name) {
		this.name = name;
	}

	/**
	 * A cap of 0 or less makes every add throw TooManyRowsException.
	 */
	public ValueObject(int maxRows) {
		this.maxRows = maxRows;
	}

	public ValueObject(String name, int maxRows) {
		this.name = name;
		this.maxRows = maxRows;
	}

	//
	// Getter & Setter Methods
	//

	// table 이름을 구한다.
	public String getName() {
		return name;
	}

	// table 의 크기를 구한다. (table 안에 들어있는 row 수)
	public int size() {
		return table.size();
	}

	/**
	 * table을 모두 지운다.
	 * 
	 */
	public void clear() {
		// Removes rows only; typeTable keeps its entries.
		table.clear();
	}


	/**
	 * table을 리턴한다.
	 * 
	 */
	public List<HashMap> getTable() {
		// This is the live list. Rows added through it skip the maxRows check.
		return table;
	}

	/**
	 * table을 Deep Clone하여 리턴한다.
	 * 
	 */
	public List<HashMap> getCopyTable() {
		// HashMap.clone copies each row map, but the values inside are the same objects. Changing
		// a mutable value shows in both tables.
		List<HashMap> cloneTable = new ArrayList<HashMap>();
		for(HashMap row : table) {
			cloneTable.add( (HashMap)row.clone());
		}
		return cloneTable;
	}
	
	/**
	 * List<HashMap> type의 table을 Set한다.
	 */
	public void setTable(List<HashMap> aTable) {
		// The table is emptied before copying. If the cap is hit partway, only the rows added so
		// far remain. A null list just leaves the table empty. Null elements are stored as null
		// rows, since add does not replace them.
		clear();		
		if(aTable!=null) {
			for(HashMap map : aTable) {
				this.add(map);
			}
		}
	}

	/**
	 * List<HashMap> type의 table을 Deep Clone하여 Set한다.
	 * 
	 */
	public void setCopyTable(List<HashMap> aTable) {
		// Each row map is cloned shallowly. A null element fails on clone after the earlier rows
		// are already added.
		clear();
		if(aTable!=null) {
			for(HashMap map : aTable) {
				this.add((HashMap)map.clone());
			}
		}
	}
	
	/**
	 * List<HashMap> type의 table을 더한다.
	 * 
	 */
	public void addTable(List<HashMap> aTable) throws NullPointerException {
		// Appends by reference and throws on a null list. On overflow the rows appended before the
		// failing one stay.
		if(aTable!=null) {
			for(HashMap map : aTable) {
				this.add(map);
			}
		} else {
			throw new NullPointerException("Input value is null.");
		}
	}

	/**
	 * List<HashMap> type의 table을 Deep Clone하여 더한다.
	 * 
	 */
	public void addCopyTable(List<HashMap> aTable) {
		if(aTable!=null) {
			for(HashMap map : aTable) {
				this.add((HashMap)map.clone());
			}
		} else {
			throw new NullPointerException("Input value is null.");
		}
	}
	
	//
	// Utility Methods
	//

	public void remove(int idx) throws IndexOutOfBoundsException{

		if (idx >= size() || idx < 0) {
			throw new IndexOutOfBoundsException("You can't remove '" + idx + "' row. maxRows=" +maxRows  );
		}

		table.remove(idx);
	}
	
	public void remove(int idx, String key) throws IndexOutOfBoundsException, NullPointerException {
		if (idx >= size() || idx < 0) {
			throw new IndexOutOfBoundsException("You can't remove '" + idx + "' row. maxRows=" +maxRows  );
		}
		
		HashMap row = getRow(idx);
		if(row == null) {
			throw new NullPointerException("The selected row is null.");
		}
		// Removing a key the row lacks does nothing.
		row.remove(key);
	}

	/**
	 * 첫번째 row 에서 key 가 존재하는지 검사한다.
	 * 
	 * @param key
	 * @return 맵에 지정 키가 존재하면 true, 아니면 false
	 */
	public boolean containsKey(String key) {
		return containsKey(0, key);
	}
	
	/**
	 * idx 번째 row 에서 key 가 존재하는지 검사한다.
	 * 
	 * @param key
	 * @return 맵에 지정 키가 존재하면 true, 아니면 false
	 */
	public boolean containsKey(int idx, String key) {
		// A negative or too-large idx gives false instead of propagating the exception.
		HashMap map = null;
		try {
			map = getRow(idx);
		} catch(IndexOutOfBoundsException ioobe) {
			return false;
		}
		return map.containsKey(key);
	}
	
	/**
	 * The new ValueObject has the default name and cap. It holds the same row map, so edits show
	 * in both objects.
	 */
	public ValueObject getRowAsVO(int idx) {		
		ValueObject rowVO = new ValueObject();
		rowVO.addRow(this.getRow(idx));
		return rowVO;
	}
	
	public ValueObject getRowAsVO() {
		return getRowAsVO(0);
	}


	// 지정한 row 의 값을 dump 한다.
	public void dumpRow(int idx, Log traceLog) {

		// All work, including the range check in getRow, happens only at trace level. With tracing
		// off, a bad idx goes unnoticed.
		if (traceLog.isTraceEnabled()) {

			HashMap map = this.getRow(idx);

			if (map == null) {
				traceLog.trace("This row is null.");
				return;
			}

			if (map.size() <= 0) {
				traceLog.trace("This row is empty.");
				return;
			}

			// Key and value lists share one running position, e.g. {0:a|1:b|} over {0:x|1:y|},
			// with a trailing '|'.
			StringBuilder sbKey = new StringBuilder("[").append(StringUtil.lPad(Integer.toString(idx),3,'0')).append("]").append( " KEY   LIST : " ).append("{");
			StringBuilder sbValue = new StringBuilder("[").append(StringUtil.lPad(Integer.toString(idx),3,'0')).append("]").append( " VALUE LIST : " ).append("{");

			String key = null;
			int i = 0;
			// HashMap gives no set key order, so the position numbers can differ between runs for
			// the same keys.
			for (Iterator iter = map.keySet().iterator(); iter.hasNext();) {
				key = (String) iter.next();
				// The row-type key is printed as "%" in the key list; its value is still printed.
				if(ROWTYPE_NAME.equals(key)) {
					sbKey.append(i).append(":").append(ValueObjectUtil.VALUEOBJECT_ROWTYPE_COLUMNNAME_REPLACE).append("|");					
				} else {
					sbKey.append(i).append(":").append( key ).append("|");
				}
				sbValue.append(i).append(":").append( map.get(key) ).append("|");
				i++;
			}

			sbKey.append("}");
			sbValue.append("}");

			traceLog.trace("\n" + sbKey.toString() + "\n" + sbValue.toString());
		}

	}

	// 첫번째 row 의 값을 dump 한다.
	public void dumpRow(Log traceLog) {
		dumpRow(0, traceLog);
	}

	// 값을 모두 dump 한다. (최대 MAX_DUMPTABLE_SIZE 개의 row)
	public void dumpTable(Log traceLog) {

		if (traceLog.isTraceEnabled()) {

			if (table == null) {
				traceLog.trace("This ValueObject is null...............");
				return;
			}

			if (size() <= 0) {
				traceLog.trace("This ValueObject is empty..............");
				return;
			}

			int size = 0;
			// At most 10 rows are printed. With 25 rows, rows 0 to 9 appear, then the notice
			// reports 25.
			if(MAX_DUMPTABLE_SIZE < size()) {
				size = MAX_DUMPTABLE_SIZE; 
			} else {
				size = size();
			}

			StringBuilder sbKey = new StringBuilder(); 
			StringBuilder sbValue = new StringBuilder();
			StringBuilder sbLog = new StringBuilder();

			for (int idx = 0; idx < size; idx++) {
				HashMap map = this.getRow(idx);

				// A null or empty row ends the whole dump. Rows collected so far in sbLog are not
				// logged.
				if (map == null) {
					traceLog.trace("This row is null.");
					return;
				}

				if (map.size() <= 0) {
					traceLog.trace("This row is empty.");
					return;
				}							

				sbKey.append("[").append(StringUtil.lPad(Integer.toString(idx),3,'0')).append("]").append( " KEY  :" ).append("{");
				sbValue.append("[").append(StringUtil.lPad(Integer.toString(idx),3,'0')).append("]").append( " VALUE:" ).append("{");
				
				
				String key = null;
				int i = 0;
				for (Iterator iter = map.keySet().iterator(); iter.hasNext();) {
					key = (String) iter.next();

					if(ROWTYPE_NAME.equals(key)) {
						sbKey.append(i).append(":").append(ValueObjectUtil.VALUEOBJECT_ROWTYPE_COLUMNNAME_REPLACE);
					} else {
						sbKey.append(i).append(":").append( key );
					}

					sbValue.append(i).append(":").append( map.get(key) );
					
					// Commas go between entries only. Two keys give {0:a,1:b}.
					if(i != map.keySet().size() - 1 ) {
						sbKey.append(",");
						sbValue.append(",");
					}
					
					i++;
				}

				sbKey.append("}");
				sbValue.append("}");
				sbKey.append("\n");
				
				// No newline after the last row's value line, so the log ends on that row.
				if(idx != size - 1) {
					sbValue.append("\n");
				}

				sbLog.append(sbKey.toString()).append(sbValue.toString());
				// The builders are reset per row. sbLog alone accumulates the output.
				sbKey.setLength(0);
				sbValue.setLength(0);
			}
			
			traceLog.trace("\n" + sbLog.toString());
			
			if(MAX_DUMPTABLE_SIZE < size()) {
				traceLog.trace("\n ---------------- The rest is omitted. \n - " + size() + " is the number of all the rows" );
			}			

		}
	}

	/**
	 * maxSize 개수 만큼만 출력 메소드.
	 * maxSize 개가 size() 보다 클 경우는 모든 row를 출력한다.
	 *
	 * @param traceLog
	 * @param maxSize
	 */
	public void dumpTable( Log traceLog, int maxSize ) {

		if( traceLog.isTraceEnabled() ) {

			if( table == null ) {
				traceLog.trace( "This ValueObject is null." );
				return;
			}

			if( size() <= 0 ) {
				traceLog.trace( "This ValueObject is empty." );
				return;
			}			

			int size = 0;
			// A maxSize of 0 or less runs no rows. Only a newline and the omitted notice are
			// logged.
			if( maxSize < size() ) {
				size = maxSize; 
			} else {
				size = size();
			}			

			StringBuilder sbKey = new StringBuilder(); 
			StringBuilder sbValue = new StringBuilder();
			StringBuilder sbLog = new StringBuilder();

			for( int idx = 0; idx < size; idx++ ) {
				HashMap map = this.getRow( idx );

				if( map == null ) {
					traceLog.trace( "This row is null." );
					return;
				}

				if (map.size() <= 0) {
					traceLog.trace( "This row is empty." );
					return;
				}

				sbKey.append( "[" ).append( StringUtil.lPad( Integer.toString( idx ),3,'0') ).append( "]" ).append( " KEY  :" ).append( "{" );
				sbValue.append( "[" ).append( StringUtil.lPad( Integer.toString( idx ),3,'0') ).append( "]" ).append( " VALUE:" ).append( "{" );				
				
				
				String key = null;
				int i = 0;
				
				for( Iterator iter = map.keySet().iterator(); iter.hasNext(); ) {
					key = (String)iter.next();

					if(ROWTYPE_NAME.equals(key)) {
						sbKey.append( i ).append( ":" ).append( ValueObjectUtil.VALUEOBJECT_ROWTYPE_COLUMNNAME_REPLACE );
					} else {
						sbKey.append( i ).append( ":" ).append( key );
					}

					sbValue.append( i ).append( ":" ).append( map.get( key ) );
					
					if( i != map.keySet().size() - 1 ) {
						sbKey.append( "," );
						sbValue.append( "," );
					}
					
					i++;
				}

				sbKey.append( "}" );
				sbValue.append( "}" );
				sbKey.append( "\n" );
				
				if( idx != size-1 ) {
					sbValue.append( "\n" );
				}

				sbLog.append( sbKey.toString() ).append( sbValue.toString() );
				sbKey.setLength(0);
				sbValue.setLength(0);
			}
			
			traceLog.trace( "\n" + sbLog.toString() );
			
			if( maxSize < size() ) {
				traceLog.trace( "\n ---------------- The rest is omitted. \n - " + size() + " is the number of all the rows" );
			}			

		}
	}
	

	// index 위치를 명시하여 row 를 추가합니다.
	private void add(int idx, HashMap row) throws TooManyRowsException {

		// Only the cap is checked here. ArrayList.add throws IndexOutOfBoundsException for idx < 0
		// or idx > size().
		if (table.size() >= maxRows) {
			throw new TooManyRowsException("You can't add more rows. max rows=" + maxRows);
		}

		table.add(idx, row);
	}

	// 맨 마지막에 row 를 추가합니다.
	private void add(HashMap row) throws TooManyRowsException {
		// At the cap, the append is refused and the table keeps its current rows.
		if (table.size() >= maxRows)
			throw new TooManyRowsException("You can't add more rows. max rows=" + maxRows);
		table.add(row);
	}

	// 지정한 row 의 값을 설정한다. (HashMap 의 내용을 설정)
	public void setRow(int idx,HashMap map) throws IndexOutOfBoundsException {

		// A negative idx passes this check, and then table.set throws IndexOutOfBoundsException.
		if ( size() <= idx ) {
			throw new IndexOutOfBoundsException("The index you want is outside the scope. ValueObject size=" + size() + ", You want=" + idx) ;
		}

		// A null map becomes an empty row, so later get calls on this row find no keys instead of
		// failing.
		if( map == null ) {
			map = new HashMap();
		}

		table.set(idx, map);
	}

	// 첫번째 row 의 값을 설정한다. (HashMap 의 내용을 설정)
	public void setRow(HashMap map) throws IndexOutOfBoundsException {
		this.setRow(0, map);
	}

	/**
	 * addRow의 isNull의 값은 ADDROW_DEFAULT_ISNULL_VALUE(=true)로 기본설정된다.
	 * 입력값이 null일 경우는 새로운 map을 만들어서 값을 저장한다.
	 * 
	 * @param map
	 */
	public void addRow(HashMap map) {
		addRow(map, ADDROW_DEFAULT_ISNULL_VALUE);
	}

	/**
	 * 값을 추가한다.
	 * isNull이 true일 경우는 입력값이 null일 경우 새로운 map을 자동으로 만들어서 값을 저장한다.
	 * isNull이 false일 경우는 입력값이 null이면 NullPointerException을 던진다.
	 * 
	 * @param map
	 * @param isNull add할 객체가 null일 경우, true면 새로운 객체를 생성하여 값을 넣음, false면 NullPointerException이 발생함.
	 */
	public void addRow(HashMap map, boolean isNull) throws NullPointerException {

		if( map == null ) {
			if(isNull) {
				map = new HashMap();
			} else {
				throw new NullPointerException("Input value is null.");
			}
		}

		this.add(map);
	}

	/**
	 * 값을 추가한다.
	 * 입력값이 null일 경우는 새로운 map을 만들어서 값을 저장한다.
	 * 
	 * @param idx
	 * @param map
	 */
	public void addRow(int idx, HashMap map) {
		addRow(idx, map, ADDROW_DEFAULT_ISNULL_VALUE);
	}

	/**
	 * 값을 추가한다.
	 * isNull이 true일 경우는 입력값이 null일 경우 새로운 map을 자동으로 만들어서 값을 저장한다.
	 * isNull이 false일 경우는 입력값이 null이면 NullPointerException을 던진다.
	 * 
	 * @param idx
	 * @param map
	 * @param isNull
	 */
	public void addRow(int idx, HashMap map, boolean isNull) throws NullPointerException {

		// idx == size() is allowed and appends, e.g. size 3 with idx 3 adds row 3.
		if (idx > size() ) {
			throw new IndexOutOfBoundsException("The index you want is outside the scope. ValueObject size=" + size() + ", You want=" + idx);
		}

		if( map == null ) {
			if( isNull ) {
				map = new HashMap();
			} else {
				throw new NullPointerException("Input value is null.");
			}
		}

		this.add(idx, map);
	}


	/**
	 * index 가 idx인 HashMap 를 리턴한다. (row 반환)
	 * index가 범위에 맞지 않는 것을 넣었을 때는 예외를 던진다.
	 * 
	 */
	public HashMap getRow(int idx) throws IndexOutOfBoundsException {
		if ( table.size() <= idx || idx < 0) {
			throw new IndexOutOfBoundsException("The index you want is outside the scope. ValueObject size=" + size() + ", You want=" + idx);
		}
		return table.get(idx);
	}

	/**
	 * 첫 번째(index가 0) row를 리턴한다.
	 * 
	 */
	public HashMap getRow() {
		return this.getRow(0);
	}

	/**
	 * idx값에 해당하는 row를 Clone한 map을 리턴한다.
	 * 
	 */
	public HashMap copyRow(int idx) {
		return (HashMap)this.getRow(idx).clone();
	}

	/**
	 * 첫 번째(index가 0) row를 Clone한 map을 리턴한다.
	 * 
	 */
	public HashMap copyRow() {
		return this.copyRow(0);
	}

	/**
	 * idx row에 key와 value를 set 한다.
	 * 
	 */
	public void set(int idx, String key, Object value) {
		HashMap row = null;
		// Writes into an existing row; a null row at idx is replaced by a new map. With no row at
		// idx, a new map is inserted at idx: idx == size() appends, and idx > size() throws from
		// ArrayList.add.
		if(table.size() > idx && table.get(idx) != null) {
			row = table.get(idx);
		} else if(table.size() > idx) {
			row = new HashMap();
			table.set(idx, row);
		} else {
			row = new HashMap();
			this.add(idx, row);
		}
		row.put(key, value);
	}

	/**
	 * 첫 번째(index가 0) row에 key와 value를 set 한다.
	 * 
	 */
	public void set(String key, Object value) {
		this.set(0, key, value);
	}

	/**
	 * 첫 번째(index가 0) row에 key와 String type인 value를 set 한다.
	 * 
	 */
	public void set(String key, String value) {
		this.set(0, key, value);
	}

	/**
	 * idx row에 key와 char type인 value를 set 한다.
	 * 
	 */
	public void set(int idx, String key, char value) {
		this.set(idx, key, new Character(value));
	}

	/**
	 * 첫 번째(index가 0) row에 key와 char type인 value를 set 한다.
	 * 
	 */
	public void set(String key, char value) {
		this.set(0, key, new Character(value));
	}

	/**
	 * idx row에 key와 boolean type인 value를 set 한다.
	 * 
	 */
	public void set(int idx, String key, boolean value) {
		this.set(idx, key, new Boolean(value));
	}

	/**
	 * 첫 번째(index가 0) row에 key와 boolean type인 value를 set 한다.
	 * 
	 */
	public void set(String key, boolean value) {
		this.set(0, key, new Boolean(value));
	}

	/**
	 * idx row에 key와 int type인 value를 set 한다.
	 * 
	 */
	public void set(int idx, String key, int value) {
		this.set(idx, key, new Integer(value));
	}

	/**
	 * 첫 번째(index가 0) row에 key와 int type인 value를 set 한다.
	 * 
	 */
	public void set(String key, int value) {
		this.set(0, key, new Integer(value));
	}

	/**
	 * idx row에 key와 long type인 value를 set 한다.
	 * 
	 */
	public void set(int idx, String key, long value) {
		this.set(idx, key, new Long(value));
	}

	/**
	 * 첫 번째(index가 0) row에 key와 long type인 value를 set 한다.
	 * 
	 */
	public void set(String key, long value) {
		this.set(0, key, new Long(value));
	}

	/**
	 * idx row에 key와 float type인 value를 set 한다.
	 * 
	 */
	public void set(int idx, String key, float value) {
		this.set(idx, key, new Float(value));
	}

	/**
	 * 첫 번째(index가 0) row에 key와 float type인 value를 set 한다.
	 * 
	 */
	public void set(String key, float value) {
		this.set(0, key, new Float(value));
	}

	/**
	 * idx row에 key와 double type인 value를 set 한다.
	 * 
	 */
	public void set(int idx, String key, double value) {
		this.set(idx, key, new Double(value));
	}

	/**
	 * 첫 번째(index가 0) row에 key와 double type인 value를 set 한다.
	 * 
	 */
	public void set(String key, double value) {
		this.set(0, key, new Double(value));
	}

	/**
	 * idx row에 key에 대한 값을 리턴한다. (셀 데이타 반환)
	 * 
	 */
	public Object get(int idx, String key) {
		HashMap row = getRow(idx);
		return row.get(key);
	}

	/**
	 * idx row에 key가 없거나, key에 의한 값이 null일 경우 defaultValue를 리턴한다.
	 * 
	 */
	public Object get(int idx, String key, Object defaultValue) {
		// A missing key and a key stored with null both yield defaultValue.
		Object obj = this.get(idx, key);
		if(obj == null) obj = defaultValue;
		return obj;
	}

	/**
	 * 첫 번째(index가 0) row에 key에 대한 값을 리턴한다. (셀 데이타 반환)
	 * 
	 */
	public Object get(String key) {
		return this.get(0, key);
	}

	/**
	 * 첫 번째(index가 0) row에 key가 없거나, key에 의한 값이 null일 경우 defaultValue를 리턴한다.
	 * 
	 */
	public Object get(String key, Object defaultValue) {
		return this.get(0, key, defaultValue);
	}

	/**
	 * idx row에 key에 대한 값이 null일 경우 빈 String을 리턴한다. (셀 데이타 반환)
	 * 
	 */
	public String getString(int idx, String key) {
		return getString(idx, key, STRING_DEFAULT_VALUE);
	}

	/**
	 * 첫 번째(index가 0) row에 key에 대한 값이 null일 경우 빈 String을 리턴한다. (셀 데이타 반환)
	 * 
	 */
	public String getString(String key) {
		return getString(0, key);
	}

	/**
	 * idx row key가 없거나 key에 대한 값이 null일 경우 defaultValue를 리턴한다. (셀
	 * 데이타 반환) 
	 * 
	 */
	public String getString(int idx, String key, String defaultValue) {
		Object obj = this.get(idx, key, defaultValue);
		// Any stored value is turned into text, e.g. Integer 5 gives "5". A null defaultValue with
		// a missing value fails here.
		return obj.toString();
	}
	
	/**
	 * 첫 번째(index가 0) row key가 없거나 key에 대한 값이 null일 경우 defaultValue를 리턴한다. (셀
	 * 데이타 반환) 
	 * 
	 */
	public String getString(String key, String defaultValue) {
		return getString(0, key, defaultValue);
	}

	/**
	 * idx row key가 없거나 key에 대한 값이 null일 경우 0을 리턴한다. (셀 데이타 반환)
	 * 
	 */
	public int getInt(int idx, String key) {
		return getInt(idx, key, INTEGER_DEFAULT_VALUE);
	}
	
	/**
	 * 첫 번째(index가 0) row key가 없거나 key에 대한 값이 null일 경우 0을 리턴한다. (셀 데이타 반환)
	 * 
	 */
	public int getInt(String key) {
		return getInt(0, key);
	}

	/**
	 * idx row key가 없거나 key에 대한 값이 null일 경우 defaultValue를 리턴한다. (셀 데이타 반환)
	 * 
	 */
	public int getInt(int idx, String key, int defaultValue) {
		Object obj = this.get(idx, key);
		if(obj == null) return defaultValue;
		// The value must be a Number. A String "5" throws ClassCastException, and a Double 3.9
		// returns 3.
		return ((Number)this.get(idx,key)).intValue();
	}
	
	/**
	 * 첫 번째(index가 0) row key가 없거나 key에 대한 값이 null일 경우 defaultValue를 리턴한다. (셀 데이타 반환)
	 * 
	 */
	public int getInt(String key, int defaultValue) {
		return getInt( 0, key, defaultValue);
	}

	/**
	 * idx row key가 없거나 key에 대한 값이 null일 경우 0을 리턴한다. (셀 데이타 반환)
	 * 
	 */
	public long getLong(int idx, String key) {
		return getLong(idx, key, LONG_DEFAULT_VALUE);
	}
	
	/**
	 * 첫 번째(index가 0) row key가 없거나 key에 대한 값이 null일 경우 0을 리턴한다. (셀 데이타 반환)
	 * 
	 */
	public long getLong(String key) {
		return getLong( 0, key);
	}

	/**
	 * idx row key가 없거나 key에 대한 값이 null일 경우 defaultValue를 리턴한다. (셀 데이타 반환)
	 * 
	 */
	public long getLong(int idx, String key, long defaultValue) {		
		Object obj = this.get(idx, key);
		if(obj == null) return defaultValue;
		// Same rule as getInt: a non-Number value throws ClassCastException.
		return ((Number)this.get(idx,key)).longValue();
	}

	/**
	 * 첫 번째(index가 0) row key가 없거나 key에 대한 값이 null일 경우 defaultValue를 리턴한다. (셀 데이타 반환)
	 * 
	 */
	
	public long getLong(String key, long defaultValue) {
		return getLong( 0, key, defaultValue );
	}

	/**
	 * idx row key가 없거나 key에 대한 값이 null일 경우 0.0f을 리턴한다. (셀 데이타 반환)
	 * 
	 */
	public float getFloat(int idx, String key) {
		return getFloat(idx, key, FLOAT_DEFAULT_VALUE);
	}
	
	/**
	 * 첫 번째(index가 0) row key가 없거나 key에 대한 값이 null일 경우 0.0f을 리턴한다. (셀 데이타 반환)
	 * 
	 */
	public float getFloat(String key) {
		return getFloat( 0, key);
	}

	/**
	 * idx row key가 없거나 key에 대한 값이 null일 경우 defaultValue를 리턴한다. (셀 데이타 반환)
	 * 
	 */
	public float getFloat(int idx, String key, float defaultValue) {		
		Object obj = this.get(idx, key);
		if(obj == null) return defaultValue;
		// A stored Double is narrowed to float and may lose precision.
		return ((Number)this.get(idx,key)).floatValue();
	}

	/**
	 * 첫 번째(index가 0) row key가 없거나 key에 대한 값이 null일 경우 defaultValue를 리턴한다. (셀 데이타 반환)
	 * 
	 */
	public float getFloat(String key, float defaultValue) {
		return getFloat( 0, key, defaultValue );
	}

	/**
	 * idx row key가 없거나 key에 대한 값이 null일 경우 0.0을 리턴한다. (셀 데이타 반환)
	 * 
	 */
	public double getDouble(int idx, String key) {
		return getDouble(idx, key, DOUBLE_DEFAULT_VALUE);
	}
	
	/**
	 * 첫 번째(index가 0) row key가 없거나 key에 대한 값이 null일 경우 0.0을 리턴한다. (셀 데이타 반환)
	 * 
	 */
	public double getDouble(String key) {
		return getDouble( 0, key);
	}

	/**
	 * idx row key가 없거나 key에 대한 값이 null일 경우 defaultValue를 리턴한다. (셀 데이타 반환)
	 * 
	 */
	public double getDouble(int idx, String key, double defaultValue) {		
		Object obj = this.get(idx, key);
		if(obj == null) return defaultValue;
		return ((Number)this.get(idx,key)).doubleValue();
	}

	/**
	 * 첫 번째(index가 0) row key가 없거나 key에 대한 값이 null일 경우 defaultValue를 리턴한다. (셀 데이타 반환)
	 * 
	 */
	public double getDouble(String key, double defaultValue) {
		return getDouble( 0, key, defaultValue );
	}

	/**
	 * idx row key가 없거나 key에 대한 값이 null일 경우 false를 리턴한다. (셀 데이타 반환)
	 * 
	 */
	public boolean getBoolean(int idx, String key) {
		return getBoolean(idx, key, BOOLEAN_DEFAULT_VALUE);
	}
	
	/**
	 * 첫 번째(index가 0) row key가 없거나 key에 대한 값이 null일 경우 false를 리턴한다. (셀 데이타 반환)
	 * 
	 */
	public boolean getBoolean(String key) {
		return getBoolean( 0, key);
	}

	/**
	 * idx row key가 없거나 key에 대한 값이 null일 경우 defaultValue를 리턴한다. (셀 데이타 반환)
	 * 
	 */
	public boolean getBoolean(int idx, String key, boolean defaultValue) {		
		Object obj = this.get(idx, key);
		if(obj == null) return defaultValue;
		// The value must be a Boolean. A String "true" throws ClassCastException.
		return ((Boolean)this.get(idx,key)).booleanValue();
	}

	/**
	 * 첫 번째(index가 0) row key가 없거나 key에 대한 값이 null일 경우 defaultValue를 리턴한다. (셀 데이타 반환)
	 * 
	 */
	public boolean getBoolean(String key, boolean defaultValue) {
		return getBoolean( 0, key, defaultValue);
	}
	
	/**
	 * idx row key가 없거나 key에 대한 값이 null일 경우 ' ' char를 리턴한다. (셀 데이타 반환)
	 * 
	 */
	public char getChar(int idx, String key) {
		return getChar(idx, key, CHAR_DEFAULT_VALUE);
	}
	
	/**
	 * 첫 번째(index가 0) row key가 없거나 key에 대한 값이 null일 경우 ' ' char를 리턴한다. (셀 데이타 반환)
	 * 
	 */
	public char getChar(String key) {
		return getChar( 0, key);
	}

	/**
	 * idx row key가 없거나 key에 대한 값이 null일 경우 defaultValue를 리턴한다. (셀 데이타 반환)
	 * 
	 */
	public char getChar(int idx, String key, char defaultValue) {		
		Object obj = this.get(idx, key);
		if(obj == null) return defaultValue;
		// The value must be a Character. A one-letter String throws ClassCastException.
		return ((Character)this.get(idx,key)).charValue();
	}
	
	/**
	 * 첫 번째(index가 0) row key가 없거나 key에 대한 값이 null일 경우 defaultValue를 리턴한다. (셀 데이타 반환)
	 * 
	 */
	public char getChar(String key, char defaultValue) {
		return getChar( 0, key, defaultValue );
	}
	
	/**
	 * column type 정보를 설정한다.
	 * 
	 * @param key
	 * @param obj
	 */
	public void setColumnType(String key, Class<?> obj) {
		// Putting the same key again replaces the earlier type.
		typeTable.put(key, obj);
	}
	
	/**
	 * column type 정보 key set
	 * 
	 * @return
	 */
	public Set<String> getColumnTypeKeys() {
		// A live view: removing a key from it removes that column type.
		return typeTable.keySet();
	}
	
	public Class<?> getColumnType(String key) {
		return typeTable.get(key);
	}
	
	/**
	 * table에 column type이 있는지 여부를 반환한다.
	 * 
	 * @return
	 */
	public boolean hasColumnType() {
		
		if(typeTable.size() > 0) {
			return true;
		}
		
		return false;
	}

}
