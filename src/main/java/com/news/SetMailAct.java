/*
 * Edits the signed-in user's email address. initView fills the field from the application's
 * current User. The confirm button sends non-empty text through ApiUser.editUserInfo with the
 * stored token, and the reply comes back to this activity as the ZPathListerner. onCompleted
 * passes only JSON replies for the edit-info action to setUserInfoOver. That method hides the
 * loading dialog and, when status is "true", copies the field into the cached User and closes the
 * screen.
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
import com.news.viewext.DialogUtil;
import com.news.viewext.DialogUtil.LoadingDialog;
import com.news.zpath.ZPathApiTask;
import com.news.zpath.ZPathListerner;

import org.cyvinex.JSONObject;

public class SetMailAct extends BaseActivity implements OnClickListener,ZPathListerner{
	EditText edt_mail;
	Button btn_setMail;
	TextView iv_back;
	LoadingDialog ld;

	@Override
	   protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setmail_act); 
		initView();
	}

	public void initView(){
		// Created once here and shown by setMail; both response callbacks dismiss it.
		ld = DialogUtil.createLoadingDialog(this,"loading...");
		edt_mail = (EditText)findViewById(R.id.edt_mail);
		btn_setMail = (Button)findViewById(R.id.btn_setMail);
		iv_back = (TextView)findViewById(R.id.iv_back);
		btn_setMail.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		User user = NewsApplication.getApp().getCurrentUser();
		edt_mail.setText(user.getMail());
		// Puts the cursor after the existing address, so a 13-character address places it at 13;
		// the length call needs getMail() to return a string.
		edt_mail.setSelection(user.getMail().length());
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id){
		case R.id.iv_back:
			this.finish();
			break;
		case R.id.btn_setMail:
			setMail();
			break;
		}	
	}

	public void setMail(){
		String mail = edt_mail.getText().toString();
		// An empty field sends nothing and shows no message.
		if(!TextUtils.isEmpty(mail)){
			ld.show();
			ApiUser apiUser = new ApiUser();
			String token = NewsApplication.getApp().getToken();
			// The address goes in the sixth argument; the other profile slots are passed as empty
			// strings.
			apiUser.editUserInfo(this, "", token, "", "", mail, "", "",null);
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
			// Takes the value from the field at reply time, not the string that was sent.
			user.setMail(edt_mail.getText().toString());
			this.finish();
		}
	}

	@Override
	public void onError(ZPathApiTask task, Exception e) {
		// Only the dialog is closed, so the screen stays open for another attempt.
		ld.dismiss();
	}
}
