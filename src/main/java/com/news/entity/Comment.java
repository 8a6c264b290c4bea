/*
 * Plain holder for the fields of one comment. It can be duplicated with clone so that a copy can
 * be changed on its own.
 */
package com.news.entity;

/**
 * 新闻评论；hasZan 记录本列表中是否已点赞
 */
public class Comment implements Cloneable {
	private String commentId;
	private String newsId;
	private String fromUserId;
	private String fromNickName;
	private String fromHeadUrl;
	private String addTime;
	private String content;
	private String help;
	/**
	 * False until set, so a new comment counts as not yet liked.
	 */
	private boolean hasZan;

	/**
	 * Because the class implements Cloneable, super.clone never throws here. It copies every field
	 * value; the fields are Strings and a boolean, so setting a field on the copy leaves the
	 * original unchanged.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public String getCommentId() {
		return commentId;
	}
	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}
	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}
	public void setFromUserId(String fromUserId) {
		this.fromUserId = fromUserId;
	}
	public String getFromNickName() {
		return fromNickName;
	}
	public void setFromNickName(String fromNickName) {
		this.fromNickName = fromNickName;
	}
	public String getFromHeadUrl() {
		return fromHeadUrl;
	}
	public void setFromHeadUrl(String fromHeadUrl) {
		this.fromHeadUrl = fromHeadUrl;
	}
	public String getAddTime() {
		return addTime;
	}
	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getHelp() {
		return help;
	}
	public void setHelp(String help) {
		this.help = help;
	}
	public boolean isHasZan() {
		return hasZan;
	}
	public void setHasZan(boolean hasZan) {
		this.hasZan = hasZan;
	}
}
