/*
 * Lets the user crop a square region of a bitmap, optionally rotating it in 90-degree steps first.
 * The static photoBitmap carries data both ways. A caller sets it before starting this activity;
 * pressing crop replaces it with the cropped image and finishes, and the caller reads the result
 * from the same field.
 */
package com.news;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.edmodo.cropper.CropImageView;

public class ClipPictureAct extends Activity implements View.OnClickListener{
    /**上下文上来的bitmap**/
    public static Bitmap photoBitmap;
    Button btnCrop;
    Button btnRotate;
    CropImageView cropImageView;
    // Constants
    private static final int ROTATE_NINETY_DEGREES = 90;
    private static final String ASPECT_RATIO_X = "ASPECT_RATIO_X";
    private static final String ASPECT_RATIO_Y = "ASPECT_RATIO_Y";
    private static final int ON_TOUCH = 1;
    // Instance variables
    private int mAspectRatioX = DEFAULT_ASPECT_RATIO_VALUES;
    private int mAspectRatioY = DEFAULT_ASPECT_RATIO_VALUES;
    private static final int DEFAULT_ASPECT_RATIO_VALUES = 10;
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.cropview);
        btnCrop = (Button)findViewById(R.id.btn_crop);
        btnRotate = (Button)findViewById(R.id.btn_rotate);
        btnCrop.setOnClickListener(this);
        btnRotate.setOnClickListener(this);
        cropImageView = (CropImageView)findViewById(R.id.CropImageView);
        cropImageView.setImageBitmap(photoBitmap);
        cropImageView.setFixedAspectRatio(true);
        // A fixed 20:20 ratio locks the crop box to a square.
        cropImageView.setAspectRatio(20, 20);
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_crop:
                // No result Intent is set, so the caller sees the crop only through photoBitmap.
                photoBitmap=cropImageView.getCroppedImage();
                ClipPictureAct.this.finish();
                break;
            case R.id.btn_rotate:
                // Each tap turns the image a further 90 degrees.
                cropImageView.rotateImage(ROTATE_NINETY_DEGREES);
                break;
            default:
                break;
        }
    }
}
