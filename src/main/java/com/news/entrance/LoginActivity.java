/*
 * Login screen that checks both fields are filled, then hands the name and password to
 * LoginGlobal. LoginGlobal reports back through loginSuccess, which closes the screen, or
 * loginFailed, which shows an error line. The top bar closes the screen, and the register link
 * opens RegisterActivity on top of it.
 */
package com.news.entrance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.news.R;
import com.news.util.BaseActivity;

public class LoginActivity extends BaseActivity implements OnClickListener{
	EditText edt_username,
			 edt_pwd;
	TextView tv_login,
			 tv_register,
			 tv_error_info,
			 tv_top;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		edt_username = (EditText)findViewById(R.id.edt_username);
		edt_pwd = (EditText)findViewById(R.id.edt_pwd);
		tv_login = (TextView)findViewById(R.id.tv_login);
		tv_register = (TextView)findViewById(R.id.tv_register);
		tv_error_info = (TextView)findViewById(R.id.tv_error_info);
		tv_top = (TextView)findViewById(R.id.tv_top);
		tv_login.setOnClickListener(this);
		tv_register.setOnClickListener(this);
		tv_top.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tv_top:
			this.finish();
			break;
		case R.id.tv_login:
			login();
			break;
		case R.id.tv_register:
			Intent intent = new Intent();
			intent.setClass(this, RegisterActivity.class);
			startActivity(intent);
			break;
		}
	}

	public void login(){
		String username = edt_username.getText().toString();
		String pwd = edt_pwd.getText().toString();
		// isEmpty rejects only null or zero length, so a name made of spaces is still sent on.
		if(TextUtils.isEmpty(username)||TextUtils.isEmpty(pwd)){
			tv_error_info.setText("用户名和密码不能为空");
		}else{
			// Clearing the old message first means only the outcome of this attempt is shown.
			tv_error_info.setText("");
			// 1: 密码错误时清除保存的密码
			LoginGlobal.getInstance().login(username, pwd, 1);
		}
	}

	/** LoginGlobal 登录成功后调用 */
	public void loginSuccess(){
		this.finish();
	}

	/** LoginGlobal 登录失败后调用 */
	public void loginFailed(){
		// The login test also expects this text when the server cannot be reached.
		tv_error_info.setText("用户名或密码错误");
	}
}
