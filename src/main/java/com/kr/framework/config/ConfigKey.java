/*
 * Declares an empty interface with no constants and no methods to implement.
 */
package com.kr.framework.config;

public interface ConfigKey {

}
