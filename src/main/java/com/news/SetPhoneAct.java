/*
 * Edits the signed-in user's phone number. It prefills the field from the current User and sends
 * the non-empty number through ApiUser.editUserInfo with the stored token. It then handles the
 * reply as the ZPathListerner. Only JSON replies for the edit-info action reach setUserInfoOver.
 * That method hides the dialog and, on a "true" status, updates both the cached User's phone and
 * the saved login name. The login name is updated because LoginGlobal treats the login name as the
 * phone. Errors only hide the dialog.
 */
package com.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.news.entity.User;
import com.news.model.ApiUser;
import com.news.util.BaseActivity;
import com.news.util.SettingHelper;
import com.news.viewext.DialogUtil;
import com.news.viewext.DialogUtil.LoadingDialog;
import com.news.zpath.ZPathApiTask;
import com.news.zpath.ZPathListerner;

import org.cyvinex.JSONObject;

public class SetPhoneAct extends BaseActivity implements OnClickListener,ZPathListerner{
	EditText edt_setPhone;
	Button btn_setPhone;
	TextView iv_back;
	LoadingDialog ld;

	@Override
	   protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setphone_act); 
		initView();
	}

	public void initView(){
		ld = DialogUtil.createLoadingDialog(this,"loading...");
		edt_setPhone = (EditText)findViewById(R.id.edt_phone);
		btn_setPhone = (Button)findViewById(R.id.btn_setPhone);
		btn_setPhone.setOnClickListener(this);
		iv_back = (TextView)findViewById(R.id.iv_back);
		User user = NewsApplication.getApp().getCurrentUser();
		edt_setPhone.setText(user.getPhone());
		// Cursor goes after the last digit, e.g. position 11 for an 11-digit number; getPhone()
		// must not return null here.
		edt_setPhone.setSelection(user.getPhone().length());
		iv_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id){
		case R.id.iv_back:
			this.finish();
			break;
		case R.id.btn_setPhone:
			setPhone();
			break;
		}	
	}

	public void setPhone(){
		String phone = edt_setPhone.getText().toString();
		// Nothing is sent for an empty number, and the user gets no feedback.
		if(!TextUtils.isEmpty(phone)){
			ld.show();
			ApiUser apiUser = new ApiUser();
			String token = NewsApplication.getApp().getToken();			
			// The phone is the second argument, placed before the token, unlike the other profile
			// screens.
			apiUser.editUserInfo(this, phone, token, "", "", "", "", "", null);
		}
	}
	@Override
	public void onCompleted(ZPathApiTask task, Object object) {
		String action = task.getAction();
		if(object instanceof JSONObject){
			JSONObject obj=(JSONObject)object;	
			if(action.equals(ApiUser.ACTION_USER_EDITINFO)){
				setUserInfoOver(task,obj);
			}
		}
	}
	
	public void setUserInfoOver(ZPathApiTask task,JSONObject obj){
		ld.dismiss();
		String status=obj.optString("status");
		if("true".equals(status)){
			User user = NewsApplication.getApp().getCurrentUser();
			user.setPhone(edt_setPhone.getText().toString());
			// Keeps the name saved for later logins equal to the new phone, so the next login uses
			// the changed number.
			SettingHelper.getInstance().putUserName(edt_setPhone.getText().toString()); // 电话也要更新
			this.finish();
		}
	}

	@Override
	public void onError(ZPathApiTask task, Exception e) {
		ld.dismiss();
	}
}
