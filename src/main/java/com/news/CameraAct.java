/*
 * Takes one photo with the legacy Camera API. The camera is opened on resume and released on
 * pause, and the preview is bound to the surface once the holder reports it created. A button
 * press captures a JPEG, and onPictureTaken writes those bytes to a new file, then finishes and
 * hands the absolute path back to the caller.
 */
package com.news;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照：预览显示在 mSurfaceView 上，按钮拍下照片写入 PHOTO_DIR，以 "path" 返回文件路径
 */
public class CameraAct extends Activity implements SurfaceHolder.Callback, View.OnClickListener, Camera.PictureCallback{
	Camera camera;
	SurfaceHolder holder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera);
		SurfaceView mSurfaceView = (SurfaceView) findViewById(R.id.mSurfaceView);
		holder = mSurfaceView.getHolder();
		holder.addCallback(this);
		Button myButton = (Button) findViewById(R.id.myButton);
		myButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Opened again on every resume because onPause releases it; surfaceCreated binds the
		// preview to this instance.
		camera = Camera.open();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (camera != null) {
			camera.release();
			// Cleared so that a later pause does not release the same camera a second time.
			camera = null;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		camera.stopPreview();
	}

	@Override
	public void onClick(View v) {
		// Passing this as the JPEG callback sends the compressed bytes to onPictureTaken; the
		// shutter and raw callbacks are null.
		camera.takePicture(null, null, this);
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		File dir = new File(ChoiceAquirePictureMethodDialog.PHOTO_DIR);
		dir.mkdirs();
		// A millisecond timestamp gives each shot its own name, unless two shots fall in the same
		// millisecond.
		File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(data);
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
			// Finishing without setResult leaves the default RESULT_CANCELED, so the caller
			// receives no path.
			finish();
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("path", file.getAbsolutePath());
		setResult(RESULT_OK, intent);
		finish();
	}
}
