/*
 * Factory methods build two dialogs from the same loading layout and LoadingDialog theme, set
 * their window size and return them unshown. LoadingDialog keeps the spinner and ignores touches
 * outside. PushDialog hides the spinner and shows only text. Both keep their text in a field, so
 * setText works before and after the view exists.
 */
package com.news.viewext;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.news.R;

public class DialogUtil {

	public static LoadingDialog createLoadingDialog(Context context,
			String content) {
		LoadingDialog ld = new LoadingDialog(context, content,
				R.style.LoadingDialog);

		// The window is built first, so that building it in show() keeps the size set here.
		ld.getWindow().getDecorView();
		WindowManager.LayoutParams params = ld.getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		// Fixed height of 150 pixels, and the width follows the content.
		params.height = 150;

		ld.getWindow().setAttributes(params);
		return ld;
	}

	public static LoadingDialog createLoadingDialog(Context context,
			String content, int width, int height) {
		LoadingDialog ld = new LoadingDialog(context, content,
				R.style.LoadingDialog);

		ld.getWindow().getDecorView();
		WindowManager.LayoutParams params = ld.getWindow().getAttributes();
		params.width = width;
		params.height = height;
		// Zero for either side means wrap content: (300, 0) gives a window 300 px wide and as tall
		// as its content.
		if (width == 0) {
			params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		}
		if (height == 0) {
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		}

		ld.getWindow().setAttributes(params);
		return ld;
	}

	public static PushDialog createPushDialog(Context context, String content) {
		PushDialog ld = new PushDialog(context, content,
				R.style.LoadingDialog);

		ld.getWindow().getDecorView();
		WindowManager.LayoutParams params = ld.getWindow().getAttributes();
		// Fixed 150 by 150 pixel window.
		params.width = 150;
		params.height = 150;

		ld.getWindow().setAttributes(params);
		return ld;
	}

	public static class LoadingDialog extends AlertDialog {

		public String content;
		TextView tvContent;

		public LoadingDialog(Context context, String content, int theme) {
			super(context, theme);

			this.content = content;
		}

		/**
		 * onCreate runs on the first show, so the layout and stored text are applied here rather
		 * than in the constructor.
		 */
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			setContentView(R.layout.util_loading_dialog);
			setCanceledOnTouchOutside(false);
			tvContent = (TextView) findViewById(R.id.tv_loading_dialog);
			tvContent.setText(content);
		}

		public void setText(String content) {
			this.content = content;
			// Before onCreate tvContent is still null, so only the field is updated and onCreate
			// applies it later.
			if (tvContent != null) {
				tvContent.setText(content);
			}
		}
	}

	public static class PushDialog extends AlertDialog {

		public String content;
		TextView tvContent;

		public PushDialog(Context context, String content, int theme) {
			super(context, theme);

			this.content = content;
		}

		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			setContentView(R.layout.util_loading_dialog);
			tvContent = (TextView) findViewById(R.id.tv_loading_dialog);
			tvContent.setText(content);

			ProgressBar pb = (ProgressBar) findViewById(R.id.pb);
			// GONE removes the spinner from layout, so the text takes its space.
			pb.setVisibility(View.GONE);
		}

		public void setText(String content) {
			this.content = content;
			if (tvContent != null) {
				tvContent.setText(content);
			}
		}
	}
}
