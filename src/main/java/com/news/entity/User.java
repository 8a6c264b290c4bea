/*
 * Mutable holder for the logged-in account.
 */
package com.news.entity;

/**
 * 当前登录的用户；邮箱、性别、头像未知时为空串
 */
public class User {
	private String phone;
	private String pwd;
	private String nickName;
	/**
	 * mail, sex and head start as empty strings, so callers can show them without checking for
	 * null. phone, pwd and nickName start as null.
	 */
	private String mail = "";
	private String sex = "";
	private String head = "";

	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getMail() {
		return mail;
	}
	public void setMail(String mail) {
		this.mail = mail;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getHead() {
		return head;
	}
	public void setHead(String head) {
		this.head = head;
	}
}
