/*
 * Lazily created single holder of the WeChat API object.
 */
package com.news.share.weixin;

import com.news.NewsApplication;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信分享的入口：向微信注册本应用，api 供界面处理微信回调
 */
public class WeixinApp {
	private static WeixinApp instance;
	/**
	 * Stays null until regToWX runs, so regToWX must be called before api is used.
	 */
	public IWXAPI api;

	private WeixinApp() {
	}

	public static WeixinApp getInstance() {
		if (instance == null) {
			instance = new WeixinApp();
		}
		return instance;
	}

	public void regToWX() {
		api = WXAPIFactory.createWXAPI(NewsApplication.getApp(), WeiXinConstant.APP_ID, true);
		api.registerApp(WeiXinConstant.APP_ID);
	}
}
