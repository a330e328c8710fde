/*
 * Stand-in for the XPLATFORM X-API (no registry serves it), written from the framework's callers.
 */
package com.tobesoft.xplatform.tx;

import com.tobesoft.xplatform.data.PlatformData;
import com.tobesoft.xplatform.data.PlatformXml;

import javax.servlet.http.HttpServletRequest;

/**
 * Reads the request body, in the stand-in's one XML form whatever content type name is given.
 */
public class HttpPlatformRequest {

	private final HttpServletRequest request;
	private PlatformData data;

	public HttpPlatformRequest(HttpServletRequest request, String contentType) {
		this.request = request;
	}

	public void receiveData() throws Exception {
		data = PlatformXml.read(request.getInputStream());
	}

	public PlatformData getData() {
		return data;
	}
}
