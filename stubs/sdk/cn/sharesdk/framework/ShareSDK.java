/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK, which no registry here serves. No share
 * service is rebuilt: sharing goes through Android's own chooser (see OnekeyShare), so there is
 * nothing to initialise.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    private ShareSDK() {
    }

    /** Nothing to set up; kept so callers can initialise as before. */
    public static void initSDK(Context context) {
    }
}
