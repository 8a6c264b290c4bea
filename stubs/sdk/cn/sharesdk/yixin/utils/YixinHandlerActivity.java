/*
 * Stand-in for ShareSDK's Yixin cn.sharesdk.yixin.utils.YixinHandlerActivity, which no registry
 * here serves. In onCreate it builds a YXMessage from its intent's String extras "yx_title",
 * "yx_description" and "yx_url" (missing ones stay null), passes it to onReceiveMessageFromYX,
 * then finishes.
 */
package cn.sharesdk.yixin.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public abstract class YixinHandlerActivity extends Activity {

    public abstract void onReceiveMessageFromYX(YXMessage msg);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YXMessage msg = new YXMessage();
        Intent intent = getIntent();
        if (intent != null) {
            msg.title = intent.getStringExtra("yx_title");
            msg.description = intent.getStringExtra("yx_description");
            msg.url = intent.getStringExtra("yx_url");
        }
        onReceiveMessageFromYX(msg);
        finish();
    }
}
