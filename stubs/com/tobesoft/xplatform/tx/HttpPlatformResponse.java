/*
 * Stand-in for the XPLATFORM X-API (no registry serves it), written from the framework's callers.
 */
package com.tobesoft.xplatform.tx;

import com.tobesoft.xplatform.data.PlatformData;
import com.tobesoft.xplatform.data.PlatformXml;

import javax.servlet.http.HttpServletResponse;

/**
 * Writes PlatformData to the response as text/xml in the charset set.
 */
public class HttpPlatformResponse {

	private final HttpServletResponse response;
	private String charset = "UTF-8";
	private PlatformData data;

	public HttpPlatformResponse(HttpServletResponse response) {
		this.response = response;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

	public void setData(PlatformData data) {
		this.data = data;
	}

	public void sendData() throws Exception {
		response.setContentType("text/xml; charset=" + charset);
		PlatformXml.write(data, response.getOutputStream(), charset);
	}
}
