/*
 * Builds two global requests, a version check and a session init, each auto-parsing JSON and
 * auto-starting through the ZPathApi singleton. Neither sets an HTTP method, so the
 * ZpathCallParams default applies.
 */
package com.news.model;

import com.news.zpath.ZPathApi;
import com.news.zpath.ZPathApiTask;
import com.news.zpath.ZPathListerner;
import com.news.zpath.ZpathCallParams;
import com.news.zpath.ZpathConfig;

import java.util.HashMap;
import java.util.Map;

import org.cyvinex.JSONObject;

/**
 * 全局接口
 */
public class ApiGlobal {
	public static final String ACTION_INIT_SESSION = "ACTION_INIT_SESSION";

	public static final String ACTION_CHECK_VERSION = "ACTION_CHECK_VERSION";
	
	/**
	 * 检测app版本接口
	 * @param listerner
	 * @param version
	 * @return
	 */
	public ZPathApiTask checkVersion(ZPathListerner listerner,String version) {
		ZPathApi api = ZPathApi.getInstance();
		ZpathCallParams params = new ZpathCallParams();
		params.setAction(ACTION_CHECK_VERSION);
		params.setAutoParseJson(true);
		params.setListerner(listerner);
		params.setAutoStart(true);
		params.setUrl(ZpathConfig.BASE_URL + "?c=version&a=getVersion");

		Map<String, String> valueParams = new HashMap<String, String>();
		JSONObject json = new JSONObject();
		// Only the version value is sent; the JSON object stays empty and appears only in the
		// printed log line.
		valueParams.put("version", version);
		System.out.println("call value:" + json.toString());
		params.setParams(valueParams);
		return api.call(params);
	}

	/**
	 * 初始session
	 * @param listerner
	 * @return
	 */
	public ZPathApiTask initSession(ZPathListerner listerner) {
		ZPathApi api = ZPathApi.getInstance();
		ZpathCallParams params = new ZpathCallParams();
		params.setAction(ACTION_INIT_SESSION);
		params.setAutoParseJson(true);
		params.setListerner(listerner);
		params.setAutoStart(true);
		params.setUrl(ZpathConfig.BASE_URL + "index.php");

		Map<String, String> valueParams = new HashMap<String, String>();
		JSONObject json = new JSONObject();
		// put can throw a checked exception; it is caught and logged, and the request still goes
		// out with whatever the object holds.
		try {
			json.put("action", "ACTION_INIT_SESSION");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The action travels as a JSON string such as {"action":"ACTION_INIT_SESSION"} under the
		// single form key "key".
		valueParams.put("key", json.toString());
		System.out.println("call value:" + json.toString());
		params.setParams(valueParams);
		return api.call(params);
	}
}
