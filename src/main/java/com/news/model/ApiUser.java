/*
 * Builds user account requests for login, registration and profile editing. Each method fills a
 * new ZpathCallParams with its action constant, JSON auto-parsing, the listener, auto-start and
 * POST. It routes the request to BASE_URL with c=user and returns the task from ZPathApi's call.
 * Form values go in flat string maps, and only editUserInfo can add a file part. The methods keep
 * no state between calls.
 */
package com.news.model;

import com.news.util.SettingHelper;
import com.news.zpath.ZPathApi;
import com.news.zpath.ZPathApiTask;
import com.news.zpath.ZPathListerner;
import com.news.zpath.ZpathCallParams;
import com.news.zpath.ZpathConfig;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户相关接口
 */
public class ApiUser {

    /**
     * Action values set on each request, public and not final; the login value is lower case,
     * unlike the other two.
     */
    public static String ACTION_USER_LOGIN = "action_user_login";
    public static String ACTION_USER_REGISTER = "ACTION_USER_REGISTER";
    public static String ACTION_USER_EDITINFO = "ACTION_USER_EDITINFO";
    
    /**
     * 客户登录接口
     * @param listerner
     * @param mobile
     * @param password
     * @param sn
     * @return
     */
    public ZPathApiTask login(ZPathListerner listerner, String mobile, String password, String sn) {
        ZPathApi api = ZPathApi.getInstance();
        ZpathCallParams params = new ZpathCallParams();
        params.setAction(ACTION_USER_LOGIN);
        params.setAutoParseJson(true);
        params.setListerner(listerner);
        params.setAutoStart(true);
        params.setMethod("POST");
        params.setUrl(ZpathConfig.BASE_URL+"?c=user&a=login");

        Map<String, String> valueParams = new HashMap<String, String>();
        // The credentials go as plain form fields, and here sn comes from the caller rather than
        // from SettingHelper as in userRegister.
        valueParams.put("mobile", mobile);
        valueParams.put("password", password);
        valueParams.put("sn", sn);
        params.setParams(valueParams);
        return api.call(params);
    }

    /**
     * 用户注册
     * @param listerner
     * @param mobile
     * @param password
     * @param password1
     * @param nickname
     * @return
     */
    public ZPathApiTask userRegister(ZPathListerner listerner, String mobile, String password, String password1, String nickname) {
        ZPathApi api = ZPathApi.getInstance();
        ZpathCallParams params = new ZpathCallParams();
        params.setAction(ACTION_USER_REGISTER);
        params.setAutoParseJson(true);
        params.setListerner(listerner);
        params.setAutoStart(true);
        params.setUrl(ZpathConfig.BASE_URL+"?c=user&a=register");
        params.setMethod("POST");

        Map<String, String> valueParams = new HashMap<String, String>();
        // password and password1 are both sent as given; nothing here compares them.
        valueParams.put("mobile", mobile);
        valueParams.put("password", password);
        valueParams.put("password1", password1);
        valueParams.put("nickname", nickname);
        // sn is not a parameter; it always comes from SettingHelper.getAndroidId(), so the
        // registration carries that value.
        valueParams.put("sn", SettingHelper.getInstance().getAndroidId());
       
        params.setParams(valueParams);
        return api.call(params);
    }
    
    /**
     * 编辑客户信息
     * @param listerner
     * @param mobile
     * @param token
     * @param nickname
     * @param realname
     * @param email
     * @param birthday
     * @param sex
     * @param photo
     * @return
     */
    public ZPathApiTask editUserInfo(ZPathListerner listerner,String mobile, String token,String nickname, String realname, String email, String birthday,String sex, File photo) {
        ZPathApi api = ZPathApi.getInstance();
        ZpathCallParams params = new ZpathCallParams();
        params.setAction(ACTION_USER_EDITINFO);
        params.setAutoParseJson(true);
        params.setListerner(listerner);
        params.setAutoStart(true);
        params.setUrl(ZpathConfig.BASE_URL+"?c=user&a=edit");
        params.setMethod("POST");

        Map<String, String> valueParams = new HashMap<String, String>();
        // Every field is put even when null, so the map always has these seven keys; how a null
        // value is encoded is left to ZPathApi.
        valueParams.put("mobile", mobile);
        valueParams.put("token", token);
        valueParams.put("nickname", nickname);
        valueParams.put("realname", realname);
        valueParams.put("email", email);
        valueParams.put("birthday", birthday);
        valueParams.put("sex", sex);
       
        params.setParams(valueParams);
        
        // A null photo sends only the form fields; otherwise the file goes under the part name
        // "photo".
        if (photo != null) {
            Map<String, File> fileParams = new HashMap<String, File>();
            fileParams.put("photo", photo);
            params.setFileParams(fileParams);
        }
        
        return api.call(params);
    }
}
