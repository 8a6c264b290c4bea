/*
 * Shows the version name and notes held by NewsApplication. Confirm asks NewsApplication to start
 * downloading the new apk and then closes; cancel only closes.
 */
package com.news;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * 新版本提示：显示版本号和更新说明，确定后下载新版 apk
 */
public class UpgradeActivity extends Activity implements View.OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_dialog_upgrade);
		TextView tv_version_name = (TextView) findViewById(R.id.tv_version_name);
		TextView tv_version_info = (TextView) findViewById(R.id.tv_version_info);
		Button btn_confirm = (Button) findViewById(R.id.btn_confirm);
		Button btn_cancel = (Button) findViewById(R.id.btn_cancel);
		tv_version_name.setText(NewsApplication.getApp().getApkNewVersion());
		tv_version_info.setText(NewsApplication.getApp().getApkNewVersionInfo());
		btn_confirm.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Either button ends the screen. Only confirm starts the download, and it does so before
		// finish.
		switch (v.getId()) {
		case R.id.btn_confirm:
			NewsApplication.getApp().startDownloadNewVersionApk();
			finish();
			break;
		case R.id.btn_cancel:
			finish();
			break;
		}
	}
}
