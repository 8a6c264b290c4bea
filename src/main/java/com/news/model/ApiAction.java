/*
 * Two string constants naming the login and register actions that API calls can put on their
 * request params.
 */
package com.news.model;

/**
 * api相关动作
 */
public class ApiAction {
	public static final String METHOD_LOGIN = "method_login";
	public static final String METHOD_REGISTER = "method_register";
}
