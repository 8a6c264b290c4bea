/*
 * Builds comment-related API requests: listing a news item's comments, posting a comment, setting
 * a news mood and liking a comment. Each method fills a fresh ZpathCallParams with an action
 * constant, the listener, JSON auto-parsing, auto-start, POST and a BASE_URL query route. It then
 * puts its form values in a new map and returns the task from the ZPathApi singleton's call. The
 * methods share no state, so they can be called in any order.
 */
package com.news.model;

import com.news.zpath.ZPathApi;
import com.news.zpath.ZPathApiTask;
import com.news.zpath.ZPathListerner;
import com.news.zpath.ZpathCallParams;
import com.news.zpath.ZpathConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 评论接口
 */
public class ApiComment {
	/**
	 * Each request sets one of these as its action; they are public and not final, so reassigning
	 * one changes the action that every later call sends.
	 */
	public static String ACTION_GET_NEWS_COMMENT = "ACTION_GET_NEWS_COMMENT";
	public static String ACTION_START_COMMENT = "ACTION_START_COMMENT";
	public static String ACTION_SET_MOOD = "ACTION_SET_MOOD";
	public static String ACTION_SET_ZAN = "ACTION_SET_ZAN";
	/**
	 * 获取新闻评论
	 */
	public ZPathApiTask getNewsComment(ZPathListerner listerner, String token,
			String newsId, String num, String page) {
		ZPathApi api = ZPathApi.getInstance();
		ZpathCallParams params = new ZpathCallParams();
		params.setAction(ACTION_GET_NEWS_COMMENT);
		params.setAutoParseJson(true);
		params.setListerner(listerner);
		params.setAutoStart(true);
		params.setMethod("POST");
		params.setUrl(ZpathConfig.BASE_URL + "?c=comment&a=list");

		// num and page are passed through as strings unchanged, unlike ApiNews, which converts
		// ints; a null argument is stored as a null map value.
		Map<String, String> valueParams = new HashMap<String, String>();
		valueParams.put("token", token);
		valueParams.put("newsId", newsId);
		valueParams.put("num", num);
		valueParams.put("page", page);
		params.setParams(valueParams);
		return api.call(params);
	}

	/**
	 * 开始发表评论
	 */
	public ZPathApiTask startComment(ZPathListerner listerner, String token,
			String newsId, String content) {
		ZPathApi api = ZPathApi.getInstance();
		ZpathCallParams params = new ZpathCallParams();
		params.setAction(ACTION_START_COMMENT);
		params.setAutoParseJson(true);
		params.setListerner(listerner);
		params.setAutoStart(true);
		params.setMethod("POST");
		// Same pattern as getNewsComment but routed to a=add, carrying the comment content instead
		// of paging values.
		params.setUrl(ZpathConfig.BASE_URL + "?c=comment&a=add");

		Map<String, String> valueParams = new HashMap<String, String>();
		valueParams.put("token", token);
		valueParams.put("newsId", newsId);
		valueParams.put("content", content);
		params.setParams(valueParams);
		return api.call(params);
	}

	/**
	 * 设置新闻的情绪
	 */
	public ZPathApiTask setMood(ZPathListerner listerner, String token, String newsId, String type) {
		ZPathApi api = ZPathApi.getInstance();
		ZpathCallParams params = new ZpathCallParams();
		params.setAction(ACTION_SET_MOOD);
		params.setAutoParseJson(true);
		params.setListerner(listerner);
		params.setAutoStart(true);
		params.setMethod("POST");
		// Routed through the news controller (c=news) rather than comment, although it sits with
		// the comment calls; type is sent exactly as given.
		params.setUrl(ZpathConfig.BASE_URL + "?c=news&a=setMood");

		Map<String, String> valueParams = new HashMap<String, String>();
		valueParams.put("token", token);
		valueParams.put("newsId", newsId);
		valueParams.put("type", type);
		params.setParams(valueParams);
		return api.call(params);
	}
	
	/**
	 * 点赞
	 * @param token
	 * @param commentId
	 * @return
	 */
	public ZPathApiTask setZan(ZPathListerner listerner,String token, String commentId) {
		ZPathApi api = ZPathApi.getInstance();
		ZpathCallParams params = new ZpathCallParams();
		params.setAction(ACTION_SET_ZAN);
		params.setAutoParseJson(true);
		params.setListerner(listerner);
		params.setAutoStart(true);
		params.setMethod("POST");
		params.setUrl(ZpathConfig.BASE_URL + "?c=comment&a=help");

		// Only token and commentId are sent, on the a=help route of the comment controller.
		Map<String, String> valueParams = new HashMap<String, String>();
		valueParams.put("token", token);
		valueParams.put("commentId", commentId);
		params.setParams(valueParams);
		return api.call(params);
	}
}
