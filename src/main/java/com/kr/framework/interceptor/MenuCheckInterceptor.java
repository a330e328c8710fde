/*
 * Keeps the menu chosen by the request's menu_id parameter in the session attribute menu_id, so
 * the choice persists across requests; it never blocks a request, always returning true.
 */
package com.kr.framework.interceptor;

import com.kr.framework.util.SoftUtil;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class MenuCheckInterceptor extends HandlerInterceptorAdapter {

	@Autowired
	Properties config;

	@Override
	public boolean preHandle(HttpServletRequest req, HttpServletResponse res, Object handler) throws Exception {

		HttpSession ses = req.getSession();

		if (ses == null) {
			// 세션정보가 없으면
			String menu_id = SoftUtil.print(req.getParameter("menu_id"));
			if ("".equals(menu_id))
				menu_id = "1";
			ses.setAttribute("menu_id", menu_id);
		} else {
			// 세션 정보가 있으면
			String old_menu_id = (String) ses.getAttribute("menu_id");
			String menu_id = SoftUtil.print(req.getParameter("menu_id"));

			// An empty value, or one equal to the stored id, leaves the session untouched: with
			// "3" stored, menu_id=5 stores "5", while an empty value keeps "3".
			if (!"".equals(menu_id) && !menu_id.equals(old_menu_id)) {
				ses.setAttribute("menu_id", menu_id);
			}
		}

		return true;
	}
}
