/*
 * Stand-in for ShareSDK's cn.sharesdk.onekeyshare.OnekeyShare, which no registry here serves.
 * show(Context) hands the share to Android's own chooser: Intent.ACTION_SEND, type text/plain,
 * EXTRA_SUBJECT = title, EXTRA_TEXT = text and link (joined by a newline, either may be missing),
 * wrapped with Intent.createChooser (chooser title = the share title) and started with
 * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity. SSO and the notification are
 * ignored; the image URL is kept but not sent.
 */
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class OnekeyShare {
    private String title;
    private String text;
    private String imageUrl;
    private String url;

    public void disableSSOWhenAuthorize() {
    }

    public void setNotification(int icon, String title) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void show(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (title != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        String body;
        if (text == null || text.isEmpty()) {
            body = url;
        } else if (url == null || url.isEmpty()) {
            body = text;
        } else {
            body = text + "\n" + url;
        }
        if (body != null) {
            send.putExtra(Intent.EXTRA_TEXT, body);
        }
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
