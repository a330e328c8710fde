/*
 * Mutable code/name pair; SoftSelectOPS builds one per query row, and both fields stay null until
 * set.
 */
package com.kr.framework.util;

public class SoftSelect {

	private String code;
	private String code_nm;
	
	public String getCode() {
		return code;
	}
	
	public String getCode_nm() {
		return code_nm;
	}
	
	public void setCode(String code) {
		this.code = code;
	}
	
	public void setCode_nm(String code_nm) {
		this.code_nm = code_nm;
	}
}
