/*
 * Shows a dialog anchored to the bottom of the screen with two ways to get a picture: take one
 * through CameraAct, or pick one from the gallery. Each choice dismisses the dialog and starts an
 * activity for result through the hosting Activity. The result therefore arrives in that
 * Activity's onActivityResult: code 222 for the camera, REQUEST_GALLERY for the gallery, or
 * REQUEST_CLIP after doCropPhoto. The context must be an Activity, because the width lookup and
 * every launch cast it. onCreate also sets the static PHOTO_DIR and creates that folder.
 */
package com.news;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.news.util.ChoicePictureUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class ChoiceAquirePictureMethodDialog extends Dialog {
	TextView tvHead;
	/**
	 * These are the request codes a host compares in onActivityResult; takePhoto launches with
	 * 222, which is none of these constants.
	 */
	public static final int REQUEST_TAKE_PHOTO = 11;//  拍照修改头像
	public static final int REQUEST_GALLERY = 0x16;// 从相册中选择图片
	public static final int REQUEST_CLIP  =0x3;// 剪切图片之后返回的图片
    public static final int REQUEST_CHECK = 4; // 回调查看图片的activity
    Context context;
    /**
     * PHOTO_DIR is static and each onCreate rewrites it, so it stays null until a dialog of this
     * class has been created once.
     */
    public static String PHOTO_DIR =null;
    public static File fileHead;
    /**
     * isClip reaches other code only as the "clip" extra on the gallery intent.
     */
    public  boolean isClip;
    String head;
	public ChoiceAquirePictureMethodDialog(Context context, int theme,boolean isClip,String head) {
		super(context, theme);
        this.context = context;
        this.isClip = isClip;//是否剪切图片
        this.head= head;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.entrance_dialog_login_register_set_head);
        tvHead = (TextView) findViewById(R.id.tv_head_ChoiceAquirePictureMethod);
        tvHead.setText(head);
		final float scale = context.getResources().getDisplayMetrics().density;
        //获取屏幕分辨率
		int width = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
		
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// The dialog is 32 pixels narrower than the screen; for example, a 1080-pixel-wide display
		// gives a width of 1048.
		params.width = width - 32;
		
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		getWindow().setGravity(Gravity.BOTTOM);
        // getExternalStorageDirectory returns the shared storage root, so PHOTO_DIR becomes that
        // root plus /DCIM/Camera; mkdirs creates any missing parents, and its result is ignored.
        ChoiceAquirePictureMethodDialog.PHOTO_DIR =Environment.getExternalStorageDirectory()+"/DCIM/Camera";
        File file = new File(ChoiceAquirePictureMethodDialog.PHOTO_DIR);
        file.mkdirs();
        TextView tv_takePhoto = (TextView) findViewById(R.id.tv_tekePhoto_setHeadDialog);
		TextView tv_photoalbum = (TextView) findViewById(R.id.tv_phone_album_setHeadDialog);
		tv_takePhoto.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog closes before the camera activity starts.
				dismiss();
                takePhoto();
			}
		});
		tv_photoalbum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				phoneAlbum();
			}
		});
	}
	// 拍照修改头像
	public   void takePhoto() {
        Intent intent =new Intent();
        intent.setClass(context,CameraAct.class);
        ((Activity)context).startActivityForResult(intent,222);
	}
	private   void gallery() {
       ChoicePictureUtil choicePictureUtil = new ChoicePictureUtil(context);
        choicePictureUtil.doPickPhotoFromGallery();
	}
	 public  void doPickPhotoFromGallery() {

	        try {
	            // Launch picker to choose photo
	            Intent intent = getPhotoPickIntent();
	            ((Activity) context).startActivityForResult(intent, REQUEST_GALLERY);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	 
	 // 获取从相册中获取的图片
	 public  Intent getPhotoPickIntent() {
	        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
	        intent.setType("image/*");
	        intent.putExtra("clip",isClip);
	        return intent;
	    }
	
	/*
	* 生成图片文件名
	*/
	    public  String getPhotoName() {
	        Date date = new Date();
	        // The pattern gives 17 digits, and nextInt adds 0 to 99. So a name has 18 or 19 digits
	        // before ".jpeg", and two calls in the same millisecond can still collide.
	        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
	        String name = sdf.format(date);
	        Random ran = new Random();
	        return name+ran.nextInt(100)+".jpeg";
	    }
    public void phoneAlbum(){
        // dismiss also runs here, not only in the click listener, so phoneAlbum can be called
        // directly; dismissing a dialog that is already closed does nothing.
        dismiss();
        doPickPhotoFromGallery();
    }
	 
	    // 裁剪图片
	    public  void doCropPhoto(File f) {
	        try {
	            // Launch gallery to crop the photo
	            final Intent intent = getCropImageIntent(Uri.fromFile(f));
	            ((Activity) context).startActivityForResult(intent, REQUEST_CLIP);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	    public  static Intent getCropImageIntent(Uri photoUri) {
	        Intent intent = new Intent("com.android.camera.action.CROP");
	        intent.setDataAndType(photoUri, "image/*");
	        intent.putExtra("crop", "true");  
	        intent.putExtra("aspectX", 1);  
	        intent.putExtra("aspectY", 1);  
	        // outputX outputY 是裁剪图片宽高  
	        intent.putExtra("outputX", 320);  
	        intent.putExtra("outputY", 480);  
	        // With return-data set, the cropped bitmap is asked back inside the result Intent.
	        // aspectX and aspectY request a 1:1 selection, while outputX and outputY give 320 by
	        // 480.
	        intent.putExtra("return-data", true);
	        return intent;
	    }
    @Override
    public Bundle onSaveInstanceState() {
        // This only logs and delegates, so the saved state is just the base Dialog's.
        System.out.println("onSaveInstanceState ");
        return super.onSaveInstanceState();
    }
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        System.out.println("onRestore instanceState");
    }
}
