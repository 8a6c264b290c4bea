/*
 * Value object for one news item. Every field is a String or an int, so the whole object can be
 * serialized and carried as an intent extra.
 */
package com.news.entity;

import java.io.Serializable;

/**
 * 新闻条目，作为 intent 的 extra 在界面间传递
 */
public class News implements Serializable {
	/**
	 * Fixed at 1 so that serialized copies stay readable after compatible changes. Changing it
	 * makes News objects serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String newsId;
	private String title;
	private String publishTime;
	private String content;
	private String smallImg;
	private String url;
	private String type;
	private String addTime;
	/**
	 * The three int counters start at 0 until they are set.
	 */
	private int love;
	private int sweat;
	private int anger;

	public String getNewsId() {
		return newsId;
	}
	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getPublishTime() {
		return publishTime;
	}
	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getSmallImg() {
		return smallImg;
	}
	public void setSmallImg(String smallImg) {
		this.smallImg = smallImg;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getAddTime() {
		return addTime;
	}
	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	public int getLove() {
		return love;
	}
	public void setLove(int love) {
		this.love = love;
	}
	public void setSweat(int sweat) {
		this.sweat = sweat;
	}
	public int getAnger() {
		return anger;
	}
	public void setAnger(int anger) {
		this.anger = anger;
	}
}
