/*
 * Checked exception whose message joins the status and the text with a space; 404 with "Not Found"
 * reads "404 Not Found".
 */
package com.news.zpath;

/**
 * 请求失败：HTTP 状态码和说明
 */
public class ZPathException extends Exception {
	private static final long serialVersionUID = 1L;

	public ZPathException(int status, String message) {
		super(status + " " + message);
	}
}
