/*
 * Displays the signed-in user's nickname, phone, mail, sex and head photo, and routes taps to the
 * matching edit screens, to logout, or to a dialog for getting a new head photo. A chosen image
 * comes back through onActivityResult, is decoded into the static ClipPictureAct.photoBitmap and
 * sent to ClipPictureAct with REQUEST_CLIP; when that returns, the bitmap is shrunk, written to a
 * JPEG file, uploaded through ApiUser.editUserInfo and shown at once. The activity is its own
 * ZPathListerner, so the upload reply arrives in onCompleted. setProfile runs again in onResume so
 * the fields follow the current user.
 */
package com.news;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.news.entity.User;
import com.news.model.ApiUser;
import com.news.util.BaseActivity;
import com.news.util.BitmapUtil;
import com.news.zpath.ZPathApiTask;
import com.news.zpath.ZPathListerner;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.cyvinex.JSONObject;

public class ProfileAct extends BaseActivity implements View.OnClickListener,ZPathListerner{

	TextView tv_back;
	TextView tv_name,tv_sex,tv_mail,tv_phone,tv_logout;
	ImageView iv_head;
	LinearLayout ll_head;
	/**
	 * Dialog opened by tapping ll_head; its request codes are matched in onActivityResult.
	 */
	ChoiceAquirePictureMethodDialog choiceDialog = null;
	DisplayImageOptions options;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_info_activity);
		choiceDialog = new ChoiceAquirePictureMethodDialog(this,R.style.AlertDialog,false,"选择方式");
		choiceDialog.getWindow().setGravity(Gravity.BOTTOM);
		iv_head=(ImageView) findViewById(R.id.iv_head);
		ll_head=(LinearLayout) findViewById(R.id.ll_head);
		ll_head.setOnClickListener(this);
		tv_name=(TextView) findViewById(R.id.tv_nickname);
		tv_phone=(TextView) findViewById(R.id.tv_phone);
		tv_mail=(TextView) findViewById(R.id.tv_mail);
		tv_sex=(TextView) findViewById(R.id.tv_sex);
		tv_back=(TextView) findViewById(R.id.tv_back);
		tv_logout=(TextView) findViewById(R.id.tv_logout);
		setProfile();
		tv_back.setOnClickListener(this);
		tv_name.setOnClickListener(this);
		tv_phone.setOnClickListener(this);
		tv_mail.setOnClickListener(this);
		tv_sex.setOnClickListener(this);
		tv_logout.setOnClickListener(this);
		                
		initOptions();
	}
	public void initOptions(){
		// EXACTLY scales the head image down to the target view size; the placeholder drawable
		// covers loading, an empty URI and failure.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.night_biz_reward_select_dialog_bg)
		.showImageForEmptyUri(R.drawable.night_biz_reward_select_dialog_bg)
		.showImageOnFail(R.drawable.night_biz_reward_select_dialog_bg)
		.showStubImage(R.drawable.night_biz_reward_select_dialog_bg)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.imageScaleType(ImageScaleType.EXACTLY)
		.build();
	}
	@Override
	public void onClick(View v) {
        int id=v.getId();
        // A new Intent is built per tap and given a target class only in the branches that open an
        // edit screen.
        Intent intent=new Intent();
		switch (id) {
		case R.id.tv_back:
			this.finish();
			break;
		case R.id.ll_head:
			choiceDialog.show();
			break;
		case R.id.tv_phone:
			intent.setClass(this, SetPhoneAct.class);
			startActivity(intent);
			break;
		case R.id.tv_nickname:
			intent.setClass(this, SetNickNameAct.class);
			startActivity(intent);
			break;
		case R.id.tv_mail:
			intent.setClass(this, SetMailAct.class);
			startActivity(intent);
			break;
		case R.id.tv_sex:
			intent.setClass(this, SetSexAct.class);
			startActivity(intent);
			break;
		case R.id.tv_logout:
			// logout clears the saved password and the current user, then this screen closes.
			NewsApplication.getApp().logout();
			this.finish();
			break;

		default:
			break;
		}
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing here makes the fields match the current user again after returning from an
		// edit screen.
		setProfile();
	}
	public void setProfile(){
		// Assumes a signed-in user; every field below is read from it.
		User user=NewsApplication.getApp().getCurrentUser();
		tv_name.setText(user.getNickName());
		tv_phone.setText(user.getPhone());
		String mail=user.getMail();
		// An empty mail shows the placeholder label instead.
		if(TextUtils.isEmpty(mail)){
			mail="邮箱";
		}
		tv_mail.setText(mail);
		// Only codes "1" and "2" set the text; any other value leaves the sex field as it was.
		if("1".equals(user.getSex())){
			tv_sex.setText("男");
		}else if("2".equals(user.getSex())){
			tv_sex.setText("女");
		}
		String photo=user.getHead();
		// Without a head URL the default account drawable is shown.
		if(!TextUtils.isEmpty(photo)){
			ImageLoader.getInstance().displayImage(photo, iv_head, options,new AnimateFirstDisplayListener());
		}else{
			iv_head.setImageResource(R.drawable.biz_account_head_selector_bg);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		File file = null;
		// Every branch that goes on to cropping reuses this Intent aimed at ClipPictureAct.
		Intent intent = new Intent();
		intent.setClass(this, ClipPictureAct.class);
		Bitmap cameraBitmap;
		switch (requestCode) {
		case ChoiceAquirePictureMethodDialog.REQUEST_CLIP:
			
			// The cropped result is read from the static ClipPictureAct.photoBitmap; if it is null
			// nothing is saved or uploaded.
			if (ClipPictureAct.photoBitmap != null) {
				file=bitmapToFile(ClipPictureAct.photoBitmap);
				if (file == null) {
					break;
				}
				// The file is uploaded and the user's head set to its file URI, so later
				// setProfile calls show the local copy.
				setHead(file);
				User user=NewsApplication.getApp().getCurrentUser();
				user.setHead(Uri.fromFile(file).toString());
				ImageLoader.getInstance().displayImage(Uri.fromFile(file).toString(), iv_head, options,new AnimateFirstDisplayListener());
			}
			break;
		case ChoiceAquirePictureMethodDialog.REQUEST_GALLERY:
			if (data != null) {
				Uri uri = data.getData();
				String scheme = uri.getScheme();
				String fileStr = "";
				// A file URI is used as a path directly; only .jpg, .png or .jpeg paths go on to
				// cropping, requested at 800 by 800.
				if (scheme.equalsIgnoreCase("file")) {
					fileStr = uri.getPath();
					// The extension test ignores case and finds the suffix anywhere in the path.
					if (fileStr.toLowerCase().lastIndexOf(".jpg") == -1
							&& fileStr.toLowerCase().lastIndexOf(".png") == -1
							&& fileStr.toLowerCase().lastIndexOf(".jpeg") == -1) {
						return;
					} else {
						file = new File(fileStr);
						ClipPictureAct.photoBitmap = BitmapUtil
								.decodeSampledBitmapFromFile(fileStr, 800, 800);
						startActivityForResult(intent, ChoiceAquirePictureMethodDialog.REQUEST_CLIP);
						return;
					}
				}
				// A content URI is resolved to a file path through the media store before the same
				// extension test.
				if (scheme.equals("content")) {
					Cursor c = getContentResolver().query(uri, null, null, null,
							null);
					// The DATA column of the first row is taken as the file path; without a row or
					// that column there is no path.
					int columnIndex = c.getColumnIndex(MediaStore.Images.Media.DATA);
					fileStr = c.moveToFirst() && columnIndex != -1 ? c.getString(columnIndex) : null;
					c.close();
					if (fileStr == null || fileStr.toLowerCase().lastIndexOf(".jpg") == -1
							&& fileStr.toLowerCase().lastIndexOf(".png") == -1
							&& fileStr.toLowerCase().lastIndexOf(".jpeg") == -1) {
						return;
					} else {
						// Content URIs are decoded at 600 by 800, unlike the 800 by 800 used in
						// the other branches.
						cameraBitmap = BitmapUtil.decodeSampledBitmapFromFile(
								fileStr, 600, 800);
					}
					ClipPictureAct.photoBitmap = cameraBitmap;
					startActivityForResult(intent, ChoiceAquirePictureMethodDialog.REQUEST_CLIP);

				}

			}
			break;
		case 222:
			// Request code 222 returns a file path in the "path" extra; an empty or missing path
			// starts nothing.
			if (data != null) {
				String path = data.getStringExtra("path");
				if (!TextUtils.isEmpty(path)) {
					file = new File(path);
					ClipPictureAct.photoBitmap = BitmapUtil
							.decodeSampledBitmapFromFile(
									file.getAbsolutePath(), 800, 800);
					startActivityForResult(intent, ChoiceAquirePictureMethodDialog.REQUEST_CLIP);
				}

			}
			break;
		
		default:
			break;
		}
	}
	
	public void setHead(File file){
		ApiUser apiUser=new ApiUser();
		String token=NewsApplication.getApp().getToken();
		// Only the file argument carries data; the other fields are sent as empty strings, with
		// this activity as listener.
		apiUser.editUserInfo(this, "", token, "", "", "", "", "", file);
	}
	public File bitmapToFile(Bitmap bitmap) {

		// Each call writes a new UUID-named .jpg. Images wider than 300 px are scaled to 300,
		// keeping the ratio, e.g. 1200x900 becomes 300x225. The output is JPEG at quality 80. If
		// the write fails, null is returned.
		String saveDir =getFilesDir()+ File.separator + UUID.randomUUID().toString()+".jpg";
		File f = new File(saveDir);

		float width = bitmap.getWidth();
		float height = bitmap.getHeight();
		// 缩放图片的尺寸
		Matrix matrix = new Matrix();
		float scaleWidth = 0;
		float scaleHeight = 0;
		// 宽度超过300时按比例缩放到300
		if (width > 300) {
			scaleWidth = 300 / width;
			scaleHeight = scaleWidth;
			// 产生缩放后的Bitmap对象
			matrix.postScale(scaleWidth, scaleHeight);
			// 缩放后的图片
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height,
					matrix, true);
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
		byte[] bytes = baos.toByteArray();

		// 创建输出流
		FileOutputStream outStream = null;
		try {
			outStream = new FileOutputStream(f);
			// 写入数据
			outStream.write(bytes);
			// 关闭文件流
			outStream.close();
		} catch (Exception e) {
			e.printStackTrace();
			// A null here makes the REQUEST_CLIP branch stop before uploading.
			return null;
		}

		return f;
	}
	public void setUserInfoOver(ZPathApiTask task, JSONObject json){
		
	}
	@Override
	public void onCompleted(ZPathApiTask task, Object obj) {
		String action=task.getAction();
		// Only edit-profile replies are routed, and they go to setUserInfoOver.
		if(obj instanceof JSONObject){
			final JSONObject json = (JSONObject)obj;
			 if(action.equals(ApiUser.ACTION_USER_EDITINFO)){
				
				setUserInfoOver(task, json);
			}
		}
	}
	@Override
	public void onError(ZPathApiTask task, Exception e) {
		e.printStackTrace();
	}
	
	

	/**
	 * Fades a loaded head image in over 500 ms the first time its URI is loaded; the URI list is
	 * static, so later loads of the same URI in this process, such as the refresh in onResume,
	 * appear without the fade.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		final static List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
