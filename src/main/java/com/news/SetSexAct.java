/*
 * Edits the signed-in user's sex as code "1" or "2" chosen with two radio buttons.
 * onCheckedChanged keeps the field sex in step with the checked button. setSex sends that code
 * through ApiUser.editUserInfo on every confirm, with no check. onCompleted routes JSON replies
 * for the edit-info action to setUserInfoOver. That method dismisses the loading dialog and, on a
 * "true" status, stores the sent code in the cached User and closes the screen. A request error
 * only dismisses the dialog.
 */
package com.news;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.news.entity.User;
import com.news.model.ApiUser;
import com.news.util.BaseActivity;
import com.news.viewext.DialogUtil;
import com.news.viewext.DialogUtil.LoadingDialog;
import com.news.zpath.ZPathApiTask;
import com.news.zpath.ZPathListerner;

import org.cyvinex.JSONObject;

public class SetSexAct extends BaseActivity implements OnClickListener,ZPathListerner,
OnCheckedChangeListener{
	RadioGroup rgSetSex;
	RadioButton rb_nan,rb_nv;
	Button btn_setSex;
	TextView iv_back;
	LoadingDialog ld;
	/**
	 * Default sent when the stored value is neither "1" nor "2" and the user confirms without
	 * picking a button.
	 */
	String sex="1";
	@Override
	  protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setsex_act); 
		initView();
	}

	public void initView(){
		ld = DialogUtil.createLoadingDialog(this,"loading...");
		btn_setSex = (Button)findViewById(R.id.btn_setSex);
		rgSetSex = (RadioGroup)findViewById(R.id.rg_sex);
		iv_back = (TextView)findViewById(R.id.iv_back);
		btn_setSex.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		// Registered before the check call below, so that programmatic check also runs
		// onCheckedChanged.
		rgSetSex.setOnCheckedChangeListener(this);
		// The stored gender is checked (and so taken as sex), so confirming without a change keeps it
		String current = NewsApplication.getApp().getCurrentUser().getSex();
		if ("1".equals(current) || "2".equals(current)) {
			rgSetSex.check("1".equals(current) ? R.id.radio_nan : R.id.radio_nv);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id){
		case R.id.iv_back:
			this.finish();
			break;
		case R.id.btn_setSex:
			setSex();
			break;
		}	
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int id) {
		// Any other id leaves sex unchanged.
		switch(id){
		case R.id.radio_nan:
			sex = "1";
			break;
		case R.id.radio_nv:
			sex = "2";
			break;
		}
	}
	
	public void setSex(){
			ld.show();
			ApiUser apiUser = new ApiUser();
			String token = NewsApplication.getApp().getToken();			
			// The code goes in the eighth argument; every other profile slot is an empty string.
			apiUser.editUserInfo(this, "", token, "", "", "", "", sex, null);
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
			// Stores the code that was sent, so the cached value matches the request, not the
			// buttons' later state.
			user.setSex(sex);
			this.finish();
		}
	}

	@Override
	public void onError(ZPathApiTask task, Exception e) {
		ld.dismiss();
	}

}
