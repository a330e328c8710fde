package com.kr.framework.web;

import com.kr.framework.vo.ValueObjectAssembler;

import javax.servlet.http.HttpServletRequest;

/**
 * 클라이언트에서 전송되어 온 모든 필요한 정보 및 값을 추출하여 ValueObjectAssembler에 담아서 리턴하는 인터페이스
 */
public interface WebRequestReader {
	/**
	 * 모든 작업이 끝난 후 Request로 부터 읽어들인 VO를 VO Iterator에 담은 VOAssembler를 반환한다.
	 */
	public ValueObjectAssembler read(HttpServletRequest request)
			throws Exception;
}
