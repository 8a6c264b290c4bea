/*
 * Edits the signed-in user's nickname. It prefills the field from the application's current User
 * and sends the non-empty text through ApiUser.editUserInfo with the stored token. It receives the
 * reply as the ZPathListerner. onCompleted forwards only JSON replies for the edit-info action to
 * setUserInfoOver. That method dismisses the loading dialog and, on a "true" status, writes the
 * field into the cached User and finishes. A request error only dismisses the dialog and leaves
 * the screen open.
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

public class SetNickNameAct extends BaseActivity implements OnClickListener,ZPathListerner{
	EditText edt_setNickname;
	Button btn_setNickname;
	TextView iv_back;
	LoadingDialog ld;

	@Override
	   protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setnickname_act); 
		initView();
	}

	public void initView(){
		// Shown by setNickName and dismissed by whichever callback ends the request.
		ld = DialogUtil.createLoadingDialog(this,"loading...");
		edt_setNickname = (EditText)findViewById(R.id.edt_setNickname);
		btn_setNickname = (Button)findViewById(R.id.btn_setNickname);
		iv_back = (TextView)findViewById(R.id.iv_back);
		btn_setNickname.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		User user = NewsApplication.getApp().getCurrentUser();
		edt_setNickname.setText(user.getNickName());
		// Moves the cursor to the end of the prefilled nickname, for example to 5 for a
		// five-letter name; this needs getNickName() to return a string.
		edt_setNickname.setSelection(user.getNickName().length());
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id){
		case R.id.iv_back:
			this.finish();
			break;
		case R.id.btn_setNickname:
			setNickName();
			break;
		}	
	}

	public void setNickName(){
		String nickname = edt_setNickname.getText().toString();
		// An empty nickname is ignored silently and no request is made.
		if(!TextUtils.isEmpty(nickname)){
			ld.show();
			ApiUser apiUser = new ApiUser();
			String token = NewsApplication.getApp().getToken();
			// The nickname occupies the fourth argument; every other profile slot is an empty
			// string.
			apiUser.editUserInfo(this, "", token, nickname, "", "", "", "", null);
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
			// The cached User is updated from the field as it reads now, and only after the server
			// reports success.
			user.setNickName(edt_setNickname.getText().toString());
			this.finish();
		}
	}

	@Override
	public void onError(ZPathApiTask task, Exception e) {
		ld.dismiss();
	}
}
