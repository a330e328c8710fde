/*
 * Holds several ValueObject tables under string keys, backed by one HashMap that every setter,
 * getter and dump method shares. A List given to set is wrapped in a new ValueObject through
 * addTable, so it is bound by that table's default row limit. The dump methods walk the keys and
 * hand each table to ValueObject.dumpTable, with or without a row cap.
 */
package com.kr.framework.vo;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;

/**
 * 하나의 거래 복수 ValueObject들을 묶어놓은 클래스 
 * 
 *
 */
public class ValueObjectAssembler implements Serializable {

	private static final long serialVersionUID = -170399080161532924L;

	private HashMap<String, ValueObject> valueObjects = new HashMap<String, ValueObject>();

	
	public void set(String key, ValueObject vo) {
		valueObjects.put(key, vo);
	}
	
	/**
	 * Rows are added by reference, not copied. A null list throws NullPointerException, and too
	 * many rows throw TooManyRowsException, before anything is stored under key.
	 */
	public void set(String key, List vo) { 
		ValueObject nvo = new ValueObject();
		nvo.addTable(vo);
		valueObjects.put(key, nvo);
	}
	
	public ValueObject get(String key) {
		return valueObjects.get(key);
	}
	
	public int size() {
		return valueObjects.size();
	}
	
	public void clear() {
		valueObjects.clear();
	}
	
	public boolean isEmpty() {
		return valueObjects.isEmpty();
	}
	
	public boolean containsKey(String key) {
		return valueObjects.containsKey(key);
	}
	
	/**
	 * This is a live view of the map's keys, so removing a key from it removes that table here.
	 */
	public Collection<String> getKeySet() {
		return valueObjects.keySet();
	}
	
	public Collection<ValueObject> getValueSet() {
		return valueObjects.values();
	}
	
	public HashMap<String, ValueObject> getValueObjects() {
		return valueObjects;
	}
	
	public void dumpValueObjects(Log traceLog) {
		
		if(traceLog.isTraceEnabled()) {
			
			Iterator<String> iter = this.getKeySet().iterator();
			
			while(iter.hasNext()) {
				String key = iter.next();
				this.dumpValueObjects(key, traceLog);				
			}
		}		
	}
	
	public void dumpValueObjects(Log traceLog, int maxRows) {
		
		if(traceLog.isTraceEnabled()) {
			
			Iterator<String> iter = this.getKeySet().iterator();
			
			while(iter.hasNext()) {
				String key = iter.next();
				this.dumpValueObjects(key, traceLog, maxRows);
			}
		}
	}
	
	public void dumpValueObjects(String key, Log traceLog) {
		
		// The key must be present: for an absent key vo is null, and the dumpTable call below
		// throws NullPointerException even when tracing is off.
		ValueObject vo = this.get(key);
		
		if(traceLog.isTraceEnabled()) {
			traceLog.trace("[" + key + "] ValueObject Dump. ");
		}
		
		vo.dumpTable(traceLog);
	}
	
	public void dumpValueObjects(String key, Log traceLog, int maxRows) {
			
		ValueObject vo = this.get(key);
		
		if(traceLog.isTraceEnabled()) {
			traceLog.trace("[" + key + "] ValueObject Dump. ");
		}
		
		vo.dumpTable(traceLog, maxRows);
	}
	
	public void remove(String key) {
		this.valueObjects.remove(key);
	}

}
