package com.kr.framework.util;

import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SoftSelectOPS {

	/**
	 * Logger
	 */
	private static final Logger log = LoggerFactory.getLogger(SoftSelectOPS.class);
	
	public static Vector getSel(String sql) throws Exception {
		
		Vector result = new Vector();

		return result;
	}
	
	/**
	 * The caller's firstCode/firstCodeNm pair becomes the first entry, before anything else is
	 * added.
	 */
	public static Vector getSel(String sql, String firstCode, String firstCodeNm) throws Exception {
		
		Vector result = new Vector();
		
		try {
			SoftSelect sel = new SoftSelect();
			sel.setCode(firstCode);
			sel.setCode_nm(firstCodeNm);
			
			result.add(sel);
		} catch(Exception e) {
			log.error("SoftSelectOPS.getSel()  ????", e.toString());
			// The exception is rethrown after logging, so callers still see the failure.
			throw e;
		}

		return result;
	}
	
}
