/*
 * Receives "HomeAction" broadcasts and acts on the HomeActivity stored in act according to the int
 * "flag" extra: 1 refreshes the login display and 3 opens the upgrade screen, while other values,
 * including the default 0, are ignored.
 */
package com.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HomeActivityReceiver extends BroadcastReceiver {
	public static final int INTENT_LOGIN_FLAG = 1;
	public static final int INTENT_LOGIN_OUT_FLAG = 2;
	public static final int INTENT_SHOW_UPGRADE_DIALOG = 3;
	public static final String Action = "HomeAction";
	HomeActivity act;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (context != null) {
			int flag = intent.getIntExtra("flag", 0);
			// act is set by HomeActivity.registReceiver; a receiver without one ignores every
			// broadcast.
			if (act == null) {
				return;
			}
			switch (flag) {
			case INTENT_LOGIN_FLAG:
				act.refreshLogin();
				break;
			case INTENT_SHOW_UPGRADE_DIALOG:
				act.showUpgradeDialog();
				break;
			}
		}
	}

}
