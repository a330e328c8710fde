/*
 * Gives controllers the current servlet request, its session and that session's locale code, each
 * looked up anew through Spring's thread-bound request context on every call.
 */
package com.kr.framework.web;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class BaseController {

	public HttpServletRequest getRequest() {
		RequestAttributes requestAttributes = RequestContextHolder.currentRequestAttributes();

		return ((ServletRequestAttributes) requestAttributes).getRequest();
	}

	public HttpSession getSession() {
		return getRequest().getSession();
	}

	/**
	 * Returns null when the session holds no localeKey attribute; getSession creates a session if
	 * none exists yet.
	 */
	public String getLocaleCode() {
		return (String) getSession().getAttribute("localeKey");
	}

}
