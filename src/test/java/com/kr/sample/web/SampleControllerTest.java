/*
 * Integration tests that drive SampleController through MockMvc, so interceptors, the request
 * reader and the XML reply all take part. Every request in a test carries the same
 * MockHttpSession. A protected call therefore needs login first, and a second login replaces the
 * role.
 */
package com.kr.sample.web;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.*;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

import com.kr.framework.interceptor.XPInterceptor;

/**
 * Through the application's own configuration, WEB-INF/dispatcher-servlet.xml.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("file:src/main/webapp/WEB-INF/dispatcher-servlet.xml")
public class SampleControllerTest {

	@Autowired
	WebApplicationContext wac;

	MockMvc mvc;
	/**
	 * JUnit makes a new instance for each test method, so each test starts with its own empty
	 * session.
	 */
	MockHttpSession session = new MockHttpSession();

	@Before
	public void setUp() {
		// MockMvc is rebuilt per test from the shared context. The session field, not MockMvc,
		// carries sign-in state between requests.
		mvc = MockMvcBuilders.webAppContextSetup(wac).build();
	}

	void login(String role) throws Exception {
		// Locale.KOREA makes the stored locale ko_KR, which later shows in the codes output. The
		// expected reply confirms that login ran.
		mvc.perform(get("/login").session(session).param("userId", "kim").param("userRole", role).locale(Locale.KOREA))
				.andExpect(content().string("login kim ko_KR"));
	}

	ResultActions save(String body) throws Exception {
		// Posts the body as text/xml within the session, using the var, dataset, column, row and
		// removed elements of the reader's XML form.
		return mvc.perform(post("/xp/save").session(session).contentType(MediaType.TEXT_XML).content(body));
	}

	@Test
	public void xpSaveAnswersRowsByFlagAndTheVariables() throws Exception {
		login("user");
		// Row types 0, 1 and 2 plus one removed row. The expected output puts type 1 in inserted,
		// type 2 in updated and the removed row in deleted, and the type 0 row nowhere. The type 8
		// amount comes back as 1500.50 with its scale kept.
		save("<data><var name=\"userId\">kim</var><dataset name=\"input\">"
				+ "<column name=\"name\" type=\"2\"/><column name=\"amount\" type=\"8\"/>"
				+ "<row type=\"0\"><col name=\"name\">Park</col><col name=\"amount\">1</col></row>"
				+ "<row type=\"1\"><col name=\"name\">Kim</col><col name=\"amount\">1500.50</col></row>"
				+ "<row type=\"2\"><col name=\"name\">Choi</col><col name=\"amount\">7</col></row>"
				+ "<removed><col name=\"name\">Lee</col><col name=\"amount\">20</col></removed>"
				+ "</dataset></data>")
				.andExpect(status().isOk())
				.andExpect(xpath("/data/var[@name='ErrorCode']").string("0"))
				.andExpect(xpath("/data/var[@name='ErrorMsg']").string("success"))
				.andExpect(xpath("count(/data/dataset[@name='inserted']/row)").number(1.0))
				.andExpect(xpath("/data/dataset[@name='inserted']/row/col[@name='name']").string("Kim"))
				.andExpect(xpath("/data/dataset[@name='inserted']/row/col[@name='amount']").string("1500.50"))
				.andExpect(xpath("count(/data/dataset[@name='updated']/row)").number(1.0))
				.andExpect(xpath("/data/dataset[@name='updated']/row/col[@name='name']").string("Choi"))
				.andExpect(xpath("count(/data/dataset[@name='deleted']/row)").number(1.0))
				.andExpect(xpath("/data/dataset[@name='deleted']/row/col[@name='name']").string("Lee"))
				.andExpect(xpath("/data/dataset[@name='deleted']/row/col[@name='amount']").string("20"))
				.andExpect(xpath("/data/dataset[@name='variables']/row/col[@name='userId']").string("kim"));
	}

	@Test
	public void xpSaveIsDeniedBeforeSignInAndFailsWithoutInput() throws Exception {
		String noInput = "<data><var name=\"userId\">kim</var></data>";
		// Before login the session has no userId, so @Access(auth = "userId") denies the call and
		// the request ends forwarded to /logout without reaching save.
		save(noInput).andExpect(forwardedUrl("/logout"));

		login("user");
		// After login the same body reaches save, whose resultCode -1 and resultMsg come back as
		// ErrorCode and ErrorMsg with no dataset.
		save(noInput)
				.andExpect(status().isOk())
				.andExpect(xpath("/data/var[@name='ErrorCode']").string("-1"))
				.andExpect(xpath("/data/var[@name='ErrorMsg']").string("input dataset is missing"))
				.andExpect(xpath("count(/data/dataset)").number(0.0));
	}

	/**
	 * Passes only if postHandle returns without throwing when both the handler and the
	 * ModelAndView are null.
	 */
	@Test
	public void xpInterceptorLeavesAResponseWrittenByTheHandler() throws Exception {
		// A @ResponseBody handler leaves Spring no ModelAndView to pass on.
		new XPInterceptor().postHandle(new MockHttpServletRequest(), new MockHttpServletResponse(), null, null);
	}

	@Test
	public void codesNeedTheAdminRoleAndKeepTheMenu() throws Exception {
		// Both without login and when signed in as user, codes is redirected to /logout, whereas
		// save is forwarded. The role must equal admin.
		mvc.perform(get("/codes").session(session)).andExpect(redirectedUrl("/logout"));
		login("user");
		mvc.perform(get("/codes").session(session)).andExpect(redirectedUrl("/logout"));

		// A second login on the same session overwrites userRole with admin.
		login("admin");
		mvc.perform(get("/codes").session(session).param("menu_id", "3"))
				.andExpect(content().string(org.hamcrest.CoreMatchers.startsWith("menu_id=3 ")));
		// No menu_id parameter is sent now, yet menu_id=3 remains from the previous request. The
		// list starts with the =All entry, followed by codes 01 to 03 from sample_code.
		mvc.perform(get("/codes").session(session))
				.andExpect(content().string("menu_id=3 locale=ko_KR\n=All\n01=Seoul\n02=Busan\n03=Incheon\n"));
	}
}
