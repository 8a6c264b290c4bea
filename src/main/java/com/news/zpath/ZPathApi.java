/*
 * Process-wide settings store and request factory. Settings live in a private SharedPreferences
 * file. getInstance builds the single instance lazily, and the preferences and their one editor
 * are fetched at that moment, so the application object must already exist. call and soapCall turn
 * ZpathCallParams into ZPathApiTask threads.
 */
package com.news.zpath;

import android.content.Context;
import android.content.SharedPreferences;

import com.news.NewsApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZPathApi {
    Map<String, String> configuration = new HashMap<String, String>();// 存放api程序依赖的配置文件信息

    public final static String CONFIG_FILENAME = "zhongqixing.conf";

    SharedPreferences configShare = NewsApplication.getApp()
            .getSharedPreferences(CONFIG_FILENAME, Context.MODE_PRIVATE);
    SharedPreferences.Editor configEditor = configShare.edit();

    private static ZPathApi instance;

    /**
     * 登陆zpath时的帐号
     */
    public static final String KEY_ACCOUNT = "account";
    /**
     * 用户登陆zpath登陆时输入的密码
     */
    public static final String KEY_PASSWORD = "password";
    /**
     * 城市id
     */
    public static final String KEY_DISTRICT = "district";
    public static final String TEMPDATA_DISPOSITION_FILENAME = "temp_disposition_filename";
    public static final String TEMPDATA_DOWNLOAD_LISTERNER = "temp_download_listerner";
    public static final String KEY_BASE_URL = "key_base_url";

    /**
     * 经度
     */
    public static final String KEY_LONGITUDE = "longitude";
    /**
     * 纬度
     */
    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_DEVID = "devid";
    private List<String> cookie;

    public List<String> getCookie() {
        return cookie;
    }

    public void setCookie(List<String> cookie) {
        this.cookie = cookie;
    }

    private ZPathApi() {

    }

    public static synchronized ZPathApi getInstance() {
        if (instance == null) {
            instance = new ZPathApi();
        }
        return instance;
    }

    public void load() {
        loadConfiguration();
    }

    /**
     * Replaces the map with a snapshot of all stored entries; later setKey calls do not show up in
     * it until this runs again.
     */
    public void loadConfiguration() {
        configuration.clear();
        configuration = (Map<String, String>) configShare.getAll();
    }

    /**
     * 根据key获取value
     * 
     * @param key
     * @return
     */
    public String getKey(String key) {
        // A missing key returns the empty string, so an absent value and a stored empty value look
        // the same.
        return configShare.getString(key, "");
    }

    /**
     * 写配置文件
     * 
     * @param key
     * @param value
     */
    public synchronized void setKey(String key, String value) {
        configEditor.putString(key, value);
        configEditor.commit();
    }

    public ZPathApiTask call(ZpathCallParams params) {
        ZPathApiTask task = new ZPathApiTask(params);
        // When autoStart is off, the caller must call start() on the returned task itself.
        if (params.isAutoStart()) {
            task.start();
        }
        return task;
    }

    /**
     * Same as call: the task decides whether to use SOAP from the parameters' SOAP flag, not from
     * which of these methods was used.
     */
    public ZPathApiTask soapCall(ZpathCallParams params) {
        ZPathApiTask task = new ZPathApiTask(params);
        if (params.isAutoStart()) {
            task.start();
        }
        return task;
    }

}
