/*
 * Decides from a handler method's @Access annotation and the current HTTP session whether the
 * method may run, for the Spring interceptors that extend this adapter.
 */
package com.kr.framework.interceptor;

import com.kr.framework.security.Access;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * Holds the access rule that DefaultInterceptor and XPInterceptor rest on.
 */
public class BaseInterceptor extends HandlerInterceptorAdapter {

	/**
	 * A method without @Access, or whose auth() is "", passes. Otherwise auth() names the session
	 * attribute holding the signed-in user's security value: with no session or no such attribute
	 * the method is denied, with it the method passes when one of value() is "" or equals it.
	 */
	protected boolean isAccessable(HttpServletRequest request, HttpServletResponse response, HandlerMethod handler) {

		Access access = handler.getMethodAnnotation(Access.class);
		if (access == null || "".equals(access.auth())) {
			return true;
		}

		// 세션을 새로 만들지 않는다.
		HttpSession session = request.getSession(false);
		// A missing session is handled like a missing attribute, so both deny below.
		Object userValue = session == null ? null : session.getAttribute(access.auth());
		if (userValue == null) {
			return false;
		}

		for (String name : access.value()) {
			// The attribute is compared through its toString(). For example, auth "userRole" with
			// value {"admin"} passes a session holding "admin" and denies one holding "user". An
			// empty name in value() lets any signed-in value through.
			if ("".equals(name) || name.equals(userValue.toString())) {
				return true;
			}
		}
		// An empty value() array also ends here, so it denies every user.
		return false;
	}
}
