/*
 * Before a controller method runs, applies the inherited isAccessable check; afterwards it points
 * the ModelAndView at the xplatformViewByMap view and rewrites the model into MiResultCode,
 * MiResultMsg and, on success, MiDTO. The controller's resultCode picks the branch: "-1" passes
 * its own message through, and anything else is reported as success. afterCompletion only
 * delegates to the base class.
 */
package com.kr.framework.interceptor;

import com.kr.framework.vo.ValueObjectAssembler;

import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ui.ModelMap;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.ModelAndViewDefiningException;

public class XPInterceptor extends BaseInterceptor {

	@Autowired
	Properties config;

	/**
	 * Logger
	 */
	private static final Logger log = LoggerFactory.getLogger(XPInterceptor.class);
	private List<String> preHandleUriList = null;
	private List<String> postHandleUriList = null;
	private String encoding = "UTF-8";
	private String default_encode_method = "PlatformBinary";

	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler)
			throws Exception {

		if (handler instanceof HandlerMethod) {
			if (!super.isAccessable(request, response, (HandlerMethod) handler)) {
				// Without a redirect: prefix, this bare view name makes Spring resolve and render
				// /logout as a view for the current request.
				throw new ModelAndViewDefiningException(new ModelAndView("/logout"));
			}
		}

		return true;
	}

	@Override
	public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler,
			ModelAndView modelAndView) throws Exception {

		// A handler that wrote the response itself leaves no ModelAndView to render.
		if (modelAndView == null) {
			return;
		}

		ModelMap model = modelAndView.getModelMap();

		//make temp xp view info
		modelAndView.setViewName("xplatformViewByMap");

		// resultCode must be a String or absent; null, "0" or any value other than "-1" takes the
		// success branch.
		String retCode = (String) model.get("resultCode");
		if ("-1".equals(retCode)) {
			modelAndView.addObject("MiResultCode", retCode);
			modelAndView.addObject("MiResultMsg", model.get("resultMsg"));
		} else {
			// The success branch always reports code "0" and "success", whatever the controller
			// set; results must be a ValueObjectAssembler or null, and null becomes a null MiDTO.
			ValueObjectAssembler retVOA = (ValueObjectAssembler)model.get("results");
			modelAndView.addObject("MiResultCode", "0");
			modelAndView.addObject("MiResultMsg", "success");
			modelAndView.addObject("MiDTO", retVOA);
		}

		log.info("mav to String : " + modelAndView.toString());

		super.postHandle(request, response, handler, modelAndView);
	}

	@Override
	public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex)
			throws Exception {

		super.afterCompletion(request, response, handler, ex);
	}

	public void setPreHandleUriList(List<String> preHandleUriList) {
		this.preHandleUriList = preHandleUriList;
	}

	public void setPostHandleUriList(List<String> postHandleUriList) {
		this.postHandleUriList = postHandleUriList;
	}
}
