package com.kr.framework.util;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class SoftSelectOPS {

	/**
	 * Logger
	 */
	private static final Logger log = LoggerFactory.getLogger(SoftSelectOPS.class);

	/**
	 * The application's DataSource, kept for the static methods when Spring creates this bean.
	 */
	private static DataSource dataSource;

	@Autowired
	public void setDataSource(DataSource dataSource) {
		SoftSelectOPS.dataSource = dataSource;
	}
	
	/**
	 * Runs the SQL as given: one SoftSelect per row, code from the first column and code_nm from
	 * the second, in the query's order.
	 */
	public static Vector getSel(String sql) throws Exception {
		
		Vector result = new Vector();

		try (Connection con = dataSource.getConnection();
				Statement stmt = con.createStatement();
				ResultSet rs = stmt.executeQuery(sql)) {
			while (rs.next()) {
				SoftSelect sel = new SoftSelect();
				sel.setCode(rs.getString(1));
				sel.setCode_nm(rs.getString(2));
				result.add(sel);
			}
		}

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
			result.addAll(getSel(sql));
		} catch(Exception e) {
			log.error("SoftSelectOPS.getSel()  ????", e.toString());
			// The exception is rethrown after logging, so callers still see the failure.
			throw e;
		}

		return result;
	}
	
}
