/*
 * Registers a new account. register checks the four inputs in a fixed order and shows the first
 * problem in the error line. Otherwise it keeps copies of phone, password and nickname and calls
 * ApiUser.userRegister with this activity as listener. On a "true" status, registerOver signs the
 * new user in locally by setting the login flag, current User and token. It then broadcasts the
 * login to HomeActivityReceiver and finishes this screen and LoginActivity. Any other status shows
 * a failure message. Touches and the register button both hide the soft keyboard through
 * cancelSoft.
 */
package com.news.entrance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.news.HomeActivityReceiver;
import com.news.NewsApplication;
import com.news.R;
import com.news.entity.User;
import com.news.model.ApiUser;
import com.news.util.ActManagerUtil;
import com.news.util.BaseActivity;
import com.news.viewext.DialogUtil;
import com.news.viewext.DialogUtil.LoadingDialog;
import com.news.zpath.ZPathApiTask;
import com.news.zpath.ZPathListerner;

import org.cyvinex.JSONObject;

public class RegisterActivity extends BaseActivity implements OnClickListener,ZPathListerner{
	EditText edt_phone,
			 edt_pwd,
			 edt_pwd1,
			 edt_nick_name;
	TextView tv_register,
			 tv_error_info,
			 tv_top;
	LoadingDialog ld;
	/**
	 * Copies of the submitted values; registerOver builds the User from these instead of rereading
	 * the inputs.
	 */
	String phone,password,nickName;

	@Override
	  protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register); 
		initView();
	}

	public void initView(){
		ld = DialogUtil.createLoadingDialog(this,"注册");
		edt_phone = (EditText)findViewById(R.id.edt_phone);
		edt_pwd = (EditText)findViewById(R.id.edt_pwd);
		edt_pwd1 =(EditText)findViewById(R.id.edt_pwd1);
		edt_nick_name = (EditText)findViewById(R.id.edt_nick_name);
		tv_register = (TextView)findViewById(R.id.tv_register);
		tv_error_info = (TextView)findViewById(R.id.tv_error_info);
		tv_top = (TextView)findViewById(R.id.tv_top);
		tv_register.setOnClickListener(this);
		tv_top.setOnClickListener(this);
	}

	public void register(){
		// Clears the last message so an old error does not remain beside a new attempt.
		tv_error_info.setText("");
		cancelSoft();
		String phone = edt_phone.getText().toString();
		String pwd = edt_pwd.getText().toString();
		String pwd1 = edt_pwd1.getText().toString();
		String nickName = edt_nick_name.getText().toString();
		// Only the first failing check is shown: empty nickname, then any empty phone or password
		// entry, then a mismatch. For example, an empty nickname with different passwords shows
		// only the nickname message.
		if(TextUtils.isEmpty(nickName)){
			tv_error_info.setText("请输入昵称");
		}else if(TextUtils.isEmpty(phone)||TextUtils.isEmpty(pwd)||TextUtils.isEmpty(pwd1)){
			tv_error_info.setText("不能为空 ");
		}else if(!pwd.equals(pwd1)){
			tv_error_info.setText("两次输入密码不一样");
		}else{
			ld.show();
			this.phone = phone;
			this.password = pwd;
			this.nickName = nickName;
			ApiUser apiUser = new ApiUser();
			// Both password entries are sent, although they are equal by this point.
			apiUser.userRegister(this, phone, pwd, pwd1,nickName);
		}
	}


	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id){
		case R.id.tv_top:
			this.finish();
			break;
		case R.id.tv_register:
			register();
			break;
		}	
	}
	
	
	public void cancelSoft(){		
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		System.out.println("down");
		// getCurrentFocus can be null when no view holds focus; the guard skips hiding the
		// keyboard then.
		if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
			imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
			InputMethodManager.HIDE_NOT_ALWAYS
			);
		}		
	}
	
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs on every touch before normal dispatch, so tapping anywhere closes the keyboard;
        // returning super's result keeps normal touch handling.
        cancelSoft();
        return super.dispatchTouchEvent(ev);
    }
	
	@Override
	public void onCompleted(ZPathApiTask task, Object object) {
		String action = task.getAction();
		try {
			if(object instanceof JSONObject){
				JSONObject obj=(JSONObject)object;
				// Dismissed before the action check, so any JSON reply closes the dialog; a reply
				// of another type leaves it showing.
				ld.dismiss();
				if(action.equals(ApiUser.ACTION_USER_REGISTER)){
					registerOver(task,obj);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}

	public void registerOver(ZPathApiTask task,JSONObject obj){
		String status=obj.optString("status");
		if("true".equals(status)){
			User user = new User();
			user.setPhone(this.phone);
			user.setPwd(this.password);
			user.setNickName(nickName);
			// Unlike LoginGlobal, this User has only phone, password and nickname, and nothing is
			// saved in SettingHelper.
			NewsApplication.getApp().setFlagLogin(1);
			NewsApplication.getApp().setCurrentUser(user);
			if(obj.findObjectForPath("result.token").found){
				NewsApplication.getApp().setToken(obj.findObjectForPath("result.token").object.toString());
			}
			Intent intent = new Intent();
			intent.putExtra("flag", HomeActivityReceiver.INTENT_LOGIN_FLAG);
			intent.setAction(HomeActivityReceiver.Action);
			this.sendBroadcast(intent);
			// registerAct is normally this activity; each finish is skipped when ActManagerUtil
			// tracks no instance of that class.
			Activity loginAct = ActManagerUtil.getInstance().getAct(LoginActivity.class);
			Activity registerAct = ActManagerUtil.getInstance().getAct(RegisterActivity.class);
			if (registerAct != null) {
				registerAct.finish();
			}
			if (loginAct != null) {
				loginAct.finish();
			}
		}else{	
			tv_error_info.setText("注册失败");

		}
	}
	
	@Override
	public void onError(ZPathApiTask task, Exception e) {
		// The error is printed, not shown; the user sees only the dialog close.
		e.printStackTrace();
		ld.dismiss();
	}
}
