/*
 * Contract for turning an HTTP request into a model object.
 */
package com.kr.framework.xPlatform;

import javax.servlet.http.HttpServletRequest;

public interface UiAdaptor {
	
	public Class getModelName();
	
	public Object convert(HttpServletRequest request) throws Exception;
}
