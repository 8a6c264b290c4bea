/*
 * Decodes an image file scaled down by a power of two.
 */
package com.news.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 按需要的尺寸采样解码图片，避免大图占满内存
 */
public class BitmapUtil {

	public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// This bounds-only pass fills outWidth and outHeight without allocating pixels.
		BitmapFactory.decodeFile(path, options);
		// 每次减半，直到宽高都不超过要求的尺寸
		int inSampleSize = 1;
		// Example: for 4000x3000 with 1000x1000 requested, the size goes 1, 2, 4 and then stops,
		// because halving again would give 500x375. The image decodes at 1000x750.
		while (options.outWidth / (inSampleSize * 2) >= reqWidth
				|| options.outHeight / (inSampleSize * 2) >= reqHeight) {
			inSampleSize *= 2;
		}
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
}
