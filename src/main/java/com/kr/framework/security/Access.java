/*
 * Method annotation kept at runtime, so its permission names and security id can be read by
 * reflection.
 */
package com.kr.framework.security;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.web.bind.annotation.Mapping;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Mapping 
public @interface Access {    	
	/**
	 * Defaults to one empty string, not an empty array.
	 */
	String[] value() default {""}; // 메소드 권한의 이름
	String auth() default ""; // 보안 id명
}
