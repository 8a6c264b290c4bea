/*
 * Opens the system picker for any image type.
 */
package com.news.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.news.ChoiceAquirePictureMethodDialog;

/**
 * 从相册选择图片，结果以 REQUEST_GALLERY(22) 返回给 Activity
 */
public class ChoicePictureUtil {
	Context context;

	public ChoicePictureUtil(Context context) {
		this.context = context;
	}

	/**
	 * context must be an Activity, since it is cast in order to start the picker for a result. The
	 * picked item comes back in that Activity's onActivityResult.
	 */
	public void doPickPhotoFromGallery() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		intent.setType("image/*");
		((Activity) context).startActivityForResult(intent, ChoiceAquirePictureMethodDialog.REQUEST_GALLERY);
	}
}
