/*
 * Carries one image's URL, decoded bitmap, local file path and requested width and height as
 * separate mutable properties. No method here loads, decodes or checks any of them, so callers
 * must keep the values consistent.
 */
package com.news.zpath;

import android.graphics.Bitmap;

public class ImageFile {
    private String url;
    /**
     * Stays null until setBitmap is called; nothing here derives it from url or filePath.
     */
    private Bitmap bitmap;
    private String filePath;
    private int reqWidth;
    private int reqHeight;

    public final int getReqWidth() {
        return reqWidth;
    }

    public final void setReqWidth(int reqWidth) {
        this.reqWidth = reqWidth;
    }

    public final int getReqHeight() {
        return reqHeight;
    }

    public final void setReqHeight(int reqHeight) {
        this.reqHeight = reqHeight;
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getFilePath() {
        return filePath;
    }

    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }

}
