/*
 * Spring MVC handlers for sign-in, sign-out, an XPLATFORM-style save and a plain-text code list.
 * login puts userId and userRole in the session, and the @Access rule reads those attributes, so
 * save and codes are denied until login has run. save reads the whole request through the injected
 * WebRequestReader and answers a ModelAndView whose model is rendered as the reply. codes builds
 * text from session values and a query run through SoftSelectOPS.
 */
package com.kr.sample.web;

import com.kr.framework.security.Access;
import com.kr.framework.util.SoftSelect;
import com.kr.framework.util.SoftSelectOPS;
import com.kr.framework.vo.ValueObject;
import com.kr.framework.vo.ValueObjectAssembler;
import com.kr.framework.vo.ValueObjectUtil;
import com.kr.framework.web.BaseController;
import com.kr.framework.web.WebRequestReader;
import com.kr.framework.web.XPRequestReader;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

/**
 * Sample controller that uses each part of the framework once.
 */
@Controller
public class SampleController extends BaseController {

	/**
	 * Receives the trace dump of every ValueObject parsed by save.
	 */
	private static final Log log = LogFactory.getLog(SampleController.class);

	/**
	 * Turns the request into a ValueObjectAssembler keyed by DataSet name, with the request
	 * variables under XPRequestReader.XPLATFORM_VARIABLELIST_KEY.
	 */
	@Autowired
	WebRequestReader reader;

	/**
	 * Keeps userId, userRole and the request's locale in the session.
	 */
	@RequestMapping("/login")
	@ResponseBody
	public String login(@RequestParam String userId, @RequestParam String userRole) {
		HttpSession session = getSession();
		session.setAttribute("userId", userId);
		session.setAttribute("userRole", userRole);
		// Keeps the locale's toString form, such as ko_KR for Locale.KOREA. The test expects the
		// reply "login kim ko_KR" for that locale.
		session.setAttribute("localeKey", getRequest().getLocale().toString());
		return "login " + userId + " " + getLocaleCode();
	}

	@RequestMapping("/logout")
	@ResponseBody
	public String logout() {
		// Dropping the whole session removes userId and userRole, so every later @Access check
		// denies until the next login.
		getSession().invalidate();
		return "logout";
	}

	/**
	 * Answers the inserted, updated and deleted rows of the DataSet "input" and the request's
	 * variables, or resultCode -1 without "input".
	 */
	@Access(auth = "userId")
	@RequestMapping("/xp/save")
	public ModelAndView save() throws Exception {
		ValueObjectAssembler voa = reader.read(getRequest());
		// The dump runs before the input check, so even a failing request is logged.
		voa.dumpValueObjects(log);

		ModelAndView mav = new ModelAndView();
		ValueObject input = voa.get("input");
		// Without a DataSet named input, save answers resultCode -1 and no results. The test sees
		// this as ErrorCode -1 with no dataset at all.
		if (input == null) {
			mav.addObject("resultCode", "-1");
			mav.addObject("resultMsg", "input dataset is missing");
			return mav;
		}

		ValueObjectAssembler results = new ValueObjectAssembler();
		// Rows are split by their row flag. The test sends types 0, 1 and 2 plus one removed row,
		// and expects one row each in inserted, updated and deleted, with the type 0 row in none.
		results.set("inserted", ValueObjectUtil.getInsertRows(input));
		results.set("updated", ValueObjectUtil.getUpdateRows(input));
		results.set("deleted", ValueObjectUtil.getDeleteRows(input));
		// The request variables go back as one more ValueObject, so userId=kim returns in the
		// variables dataset.
		results.set("variables", voa.get(XPRequestReader.XPLATFORM_VARIABLELIST_KEY));
		mav.addObject("results", results);
		return mav;
	}

	/**
	 * The session's menu and locale, then the code list with "All" first.
	 */
	@Access(value = "admin", auth = "userRole")
	@RequestMapping("/codes")
	@ResponseBody
	public String codes() throws Exception {
		// menu_id is read from the session, not from the request. The test sends menu_id=3 once as
		// a parameter and sees it again on a later request that does not send it.
		StringBuilder sb = new StringBuilder("menu_id=").append(getSession().getAttribute("menu_id"))
				.append(" locale=").append(getLocaleCode()).append("\n");
		// Judging by the test's expected output, the "" and "All" arguments put a first entry with
		// an empty code and the name All ahead of the query rows, giving "=All".
		for (Object sel : SoftSelectOPS.getSel("select code, code_nm from sample_code order by code", "", "All")) {
			// Each element is cast to SoftSelect because the loop receives them as Object.
			sb.append(((SoftSelect) sel).getCode()).append("=").append(((SoftSelect) sel).getCode_nm()).append("\n");
		}
		return sb.toString();
	}
}
