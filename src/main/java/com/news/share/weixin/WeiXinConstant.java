/*
 * Holds one public constant, the WeChat application ID string.
 */
package com.news.share.weixin;

public class WeiXinConstant {
	public static final String APP_ID = "YOUR_WEIXIN_APP_ID";
}
