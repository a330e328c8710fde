/*
 * Checks access before each controller method runs, using the inherited isAccessable, and sends
 * refused requests to /logout.
 */
package com.kr.framework.interceptor;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.ModelAndViewDefiningException;

public class DefaultInterceptor extends BaseInterceptor {

	final Log log = LogFactory.getLog(getClass());

	@Override
	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {

		if (handler instanceof HandlerMethod) {
			if (!super.isAccessable(request, response, (HandlerMethod) handler)) {
				// Spring renders this redirect view in place of the handler; non-HandlerMethod
				// handlers skip the check and always proceed.
				throw new ModelAndViewDefiningException(new ModelAndView("redirect:/logout"));
			}
		}

		return true;
	}

}
