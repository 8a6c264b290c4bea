/*
 * Builds news API requests: a paged news list and a registration call that can attach a file. Each
 * method configures a new ZpathCallParams with JSON auto-parsing, auto-start and the listener, and
 * returns the task from ZPathApi's call. No HTTP method is set, so the params default applies.
 */
package com.news.model;

import com.news.zpath.ZPathApi;
import com.news.zpath.ZPathApiTask;
import com.news.zpath.ZPathListerner;
import com.news.zpath.ZpathCallParams;
import com.news.zpath.ZpathConfig;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.cyvinex.JSONObject;

/**
 * 新闻接口
 */
public class ApiNews {
	/**
	 * Public and non-final; this is the value given to setAction for list requests.
	 */
	public static String ACTION_GET_NEWS_LIST = "ACTION_GET_NEWS_LIST";

	/**
	 * 获取新闻列表
	 * @param listerner
	 * @param token
	 * @param type
	 * @param num
	 * @param page
	 * @return
	 */
	public ZPathApiTask getNewsList(ZPathListerner listerner,String token,int type,int num,int page) {
		// type, num and page are sent as decimal strings, for example page 2 becomes "2".
		ZPathApi api = ZPathApi.getInstance();
		ZpathCallParams params = new ZpathCallParams();
		params.setAction(ACTION_GET_NEWS_LIST);
		params.setAutoParseJson(true);
		params.setListerner(listerner);
		params.setAutoStart(true);
		params.setUrl(ZpathConfig.BASE_URL + "?c=news&a=getList");

		Map<String, String> valueParams = new HashMap<String, String>();
		valueParams.put("token", token);
		valueParams.put("type", type+"");
		valueParams.put("num", num+"");
		valueParams.put("page", page+"");
		params.setParams(valueParams);
		return api.call(params);
	}
	
	/**
	 * 注册
	 */
	public ZPathApiTask userRegister(ZPathListerner listerner,
			String account, String pwd, String pwdRepeate, File file) {
		ZPathApi api = ZPathApi.getInstance();
		ZpathCallParams params = new ZpathCallParams();
		// Tagged with the shared ApiAction register constant rather than a constant of this class.
		params.setAction(ApiAction.METHOD_REGISTER);
		params.setAutoParseJson(true);
		params.setListerner(listerner);
		params.setAutoStart(true);
		params.setUrl(ZpathConfig.BASE_URL
				+ "index.php?c=User&a=service&method=register");

		Map<String, String> valueParams = new HashMap<String, String>();
		JSONObject json = new JSONObject();
		// The three fields are packed into one JSON string sent as "contents"; a put failure is
		// only logged, so a partial object can still be sent.
		try {
			json.put("mobile", account);
			json.put("password", pwd);
			json.put("password1", pwdRepeate);

		} catch (Exception e) {
			e.printStackTrace();
		}
		valueParams.put("contents", json.toString());
		// A null file means a plain form request; otherwise the file goes under the part name
		// "file".
		if (file != null) {
			Map<String, File> fileParams = new HashMap<String, File>();
			fileParams.put("file", file);
			params.setFileParams(fileParams);
		}
		params.setParams(valueParams);
		return api.call(params);
	}
}
