/*
 * Wraps the private SharedPreferences file "setting" as a lazily created singleton. It offers
 * string get and put by any key, plus fixed keys for user name, password, logout flag and Android
 * ID. Each put commits synchronously at once. Getters return an empty string, or false for the
 * logout flag, when the key is absent.
 */
package com.news.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.news.NewsApplication;

public class SettingHelper {

	private static SettingHelper instance;
	SharedPreferences sp;
	SharedPreferences.Editor editor;

	private SettingHelper() {
		init();
	}

	public static SettingHelper getInstance() {
		if (instance == null) {
			instance = new SettingHelper();
		}
		return instance;
	}

	public void init() {
		sp = NewsApplication.getApp().getSharedPreferences("setting",
				Context.MODE_PRIVATE);
		// One Editor is kept and reused for all writes.
		editor = sp.edit();
	}

	public void putOneConfig(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}

	public String getOneConfig(String key) {
		return sp.getString(key, "");
	}

	/**
	 * Tells an absent key apart from one stored as an empty string, which getOneConfig cannot do.
	 */
	public boolean isContainKey(String key) {
		return sp.contains(key);
	}

	public String getUserName() {
		return sp.getString("username", "");
	}

	public void putUserName(String name) {
		editor.putString("username", name);
		editor.commit();
	}

	public String getPwd() {
		return sp.getString("pwd", "");
	}

	public void putPwd(String pwd) {
		editor.putString("pwd", pwd);
		editor.commit();
	}

	public void putLogout(boolean flag) {
		editor.putBoolean("logout", flag);
		editor.commit();
	}

	public boolean getLogout() {
		return sp.getBoolean("logout", false);
	}

	public void putAndroidId(String id) {
		editor.putString("androidid", id);
		editor.commit();
	}
	
	public String getAndroidId() {
		return sp.getString("androidid", "");
	}

}
