/*
 * Handles login for the whole app from one lazily created instance. login remembers the username,
 * password and flag of the latest call and sends them with the device's Android id. Each reply is
 * matched to those remembered values. On a "true" status, loginOver saves the token and
 * credentials, builds a new current User and broadcasts the login to HomeActivityReceiver. It also
 * calls loginSuccess on a live LoginActivity. A rejected status or a request error calls
 * loginFailed instead, and with flag 1 a rejection also signs the app out.
 */
package com.news.entrance;

import android.app.Activity;
import android.content.Intent;

import com.news.HomeActivityReceiver;
import com.news.NewsApplication;
import com.news.entity.User;
import com.news.model.ApiUser;
import com.news.util.ActManagerUtil;
import com.news.util.SettingHelper;
import com.news.zpath.ZPathApiTask;
import com.news.zpath.ZPathListerner;

import org.cyvinex.JSONException;
import org.cyvinex.JSONObject;

public class LoginGlobal implements ZPathListerner{
	
	private static LoginGlobal instance;
	String usernameGlobal;
	String pwdGlobal;
	int loginFlag;

	private LoginGlobal(){
		
	}
	
	/**
	 * The first call creates the instance, and later calls return the same one, so the remembered
	 * fields carry over between logins.
	 */
	public static LoginGlobal getInstance(){
		if (null == instance) {
			instance = new LoginGlobal();
		}
		return instance;	
	}
	
	/**
	 * Only flag 1 changes behaviour: a rejected login then also clears the saved password, marks
	 * the app logged out and drops the current User.
	 */
	public void login(String username,String pwd,int flag){
		loginFlag = flag;
		usernameGlobal = username;
		pwdGlobal = pwd;
		ApiUser apiUser = new ApiUser();
		apiUser.login(this, username, pwd,SettingHelper.getInstance().getAndroidId());
	}

	@Override
	public void onCompleted(ZPathApiTask task, Object object) {
		String action = task.getAction();
		// Exceptions while reading the reply are printed and swallowed, so a malformed reply
		// reports neither success nor failure.
		try {
			if(object instanceof JSONObject){
				JSONObject obj=(JSONObject)object;
				if(action.equals(ApiUser.ACTION_USER_LOGIN)){
					loginOver(task,obj);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}

	@Override
	public void onError(ZPathApiTask task, Exception e) {
		e.printStackTrace();
		// LoginActivity is looked up through ActManagerUtil because this singleton holds no
		// activity; if none is tracked, the failure goes unreported.
		Activity login = ActManagerUtil.getInstance().getAct(LoginActivity.class);
		if (login != null && login instanceof LoginActivity) {
			LoginActivity l = (LoginActivity)login;
			l.loginFailed();
		}
	}

	public void loginOver(ZPathApiTask task,JSONObject obj)throws JSONException{
		// A reply without a status key does nothing at all.
		if(obj.has("status")){
			String status=obj.optString("status");
			if("true".equals(status)){
				NewsApplication.getApp().setFlagLogin(1);
				String token = "";
				// Each result field is optional: a missing path leaves an empty string, and a
				// missing token keeps whatever token was stored before.
				if(obj.findObjectForPath("result.token").found){
					token = obj.findObjectForPath("result.token").object.toString();
					NewsApplication.getApp().setToken(token);
				}			
				String nickname= "";
				if(obj.findObjectForPath("result.nickname").found){
					nickname = obj.findObjectForPath("result.nickname").object.toString();
				}
				String mail= "";
				if(obj.findObjectForPath("result.email").found){
					mail = obj.findObjectForPath("result.email").object.toString();
				}
				String sex= "";
				if(obj.findObjectForPath("result.sex").found){
					sex = obj.findObjectForPath("result.sex").object.toString();
				}
				String head = "";
				if(obj.findObjectForPath("result.photo").found){
					head = obj.findObjectForPath("result.photo").object.toString();
				}
				// The saved values come from the login call, not from the response; clearing the
				// logout marker records that the user is signed in.
				SettingHelper.getInstance().putUserName(usernameGlobal);
				SettingHelper.getInstance().putPwd(pwdGlobal);
				SettingHelper.getInstance().putLogout(false);
				User user = new User();
				// The login name doubles as the phone, matching SetPhoneAct, which writes a new
				// phone back into the saved user name.
				user.setPhone(usernameGlobal);
				user.setPwd(pwdGlobal);
				user.setNickName(nickname);				
				user.setMail(mail);
				user.setSex(sex);
				user.setHead(head);
				NewsApplication.getApp().setCurrentUser(user);
				try{
					NewsApplication.getApp().setFlagLogin(1);
				}catch(Exception e){
					
				}
				Intent intent = new Intent();
				// This action and flag pair is what the home receiver reads as a completed login.
				intent.putExtra("flag", HomeActivityReceiver.INTENT_LOGIN_FLAG);
				intent.setAction(HomeActivityReceiver.Action);
				NewsApplication.getApp().sendBroadcast(intent); //发送登陆成功的广播
				Activity login = ActManagerUtil.getInstance().getAct(LoginActivity.class);
				if (login != null && login instanceof LoginActivity) {
					LoginActivity l = (LoginActivity)login;
					l.loginSuccess();
				}
			}else{
				if(loginFlag==1){
					SettingHelper.getInstance().putPwd("");// 把不正确的密码清除掉
					SettingHelper.getInstance().putLogout(true);
					NewsApplication.getApp().setCurrentUser(null);
					NewsApplication.getApp().setFlagLogin(0);
				}
				// Failure reaches a live LoginActivity whatever the flag, so the screen is told
				// even when no stored state was cleared.
				Activity login = ActManagerUtil.getInstance().getAct(LoginActivity.class);
				if (login != null && login instanceof LoginActivity) {
					LoginActivity l = (LoginActivity)login;
					l.loginFailed();
				}
			}
		}
	}
}
