/*
 * Posts two status-bar notifications through one NotificationManager. One is an app-update
 * download notice with a progress bar in a custom layout, and the other is a reused chat notice
 * that opens HomeActivity. The first getInstance call fetches the manager and creates the chat
 * Notification. showDownloadApkNotify must run before changeDownloadApkNotify, which updates the
 * RemoteViews it created. Two helpers report whether the screen is locked and whether this package
 * owns the top task.
 */
package com.news.util;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.news.HomeActivity;
import com.news.NewsApplication;
import com.news.R;

import java.util.List;

public class NotificationManagerUtil {
	/**
	 * The ids are fixed, so each notify with the same id replaces the shown notification instead
	 * of adding one, and cancel uses the same ids.
	 */
	private int apkNotificationId = 0;
	private int chatNotificationId = 1;
	/**
	 * Created once and reused: flags and defaults OR-ed in by showChatNotify are never cleared, so
	 * they carry over to later calls.
	 */
	private static Notification chatNotification;
	private static NotificationManager nm;
	private static NotificationManagerUtil instance;
	private Notification apkNotification;
	private RemoteViews apkRemoteViews;

	/**
	 * Synchronized, so concurrent first calls create one instance, one manager and one chat
	 * notification.
	 */
	static public synchronized NotificationManagerUtil getInstance() {
		if (instance == null) {
			instance = new NotificationManagerUtil();

			String ns = Context.NOTIFICATION_SERVICE;
			nm = (NotificationManager) NewsApplication.getApp()
					.getSystemService(ns);

			chatNotification = new Notification(R.drawable.ic_launcher, "",
					System.currentTimeMillis());
		}

		return instance;
	}

	public void showDownloadApkNotify(String versionName) {
		int icon = R.drawable.ic_launcher;
		CharSequence tickerText = "Hello";
		long when = System.currentTimeMillis();

		// A new Notification on each call restarts the bar at 0.
		apkNotification = new Notification(icon, tickerText, when);

		Intent notificationIntent = new Intent();
		PendingIntent contentIntent = PendingIntent.getActivity(NewsApplication
				.getApp(), 0, notificationIntent, 0);

		apkRemoteViews = new RemoteViews(NewsApplication.getApp()
				.getPackageName(), R.layout.view_notify_apk);
		apkRemoteViews.setTextViewText(R.id.tv_info, "最新版本:"
				+ versionName);
		// Determinate bar with a maximum of 100 that starts at 0.
		apkRemoteViews.setProgressBar(R.id.pb_apk_version, 100, 0, false);
		apkNotification.contentView = apkRemoteViews;

		nm.notify(apkNotificationId, apkNotification);
	}

	/**
	 * progress is on the 0 to 100 scale set above. The bar change is posted to the application's
	 * handler hand, while nm.notify below runs at once on the calling thread.
	 */
	public void changeDownloadApkNotify(final int progress) {
		NewsApplication.getApp().hand.post(new Runnable() {

			@Override
			public void run() {
				apkRemoteViews.setProgressBar(R.id.pb_apk_version, 100, progress,
						false);
			}
		});

		nm.notify(apkNotificationId, apkNotification);
	}

	public void showChatNotify(String text, boolean isPlaySound,
			boolean isVibrate, boolean isShowLed) {

		// A launcher-style MAIN intent with RESET_TASK_IF_NEEDED brings the app's existing task
		// forward the way a launcher tap does.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setClass(NewsApplication.getApp(), HomeActivity.class);
		intent
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		PendingIntent contentIntent = PendingIntent.getActivity(NewsApplication
				.getApp(), 0, intent, 0);

		chatNotification.setLatestEventInfo(NewsApplication.getApp(), "五公里"
				+ "提示:", text, contentIntent);

		if (isPlaySound) {
			chatNotification.defaults |= Notification.DEFAULT_SOUND;
			// Auto-cancel on tap is set only together with sound.
			chatNotification.flags |= Notification.FLAG_AUTO_CANCEL;
		}
		if (isVibrate) {
			// Waits 0 ms, vibrates 100 ms, pauses 200 ms, then vibrates 300 ms.
			long[] vibrate = { 0, 100, 200, 300 };
			chatNotification.vibrate = vibrate;
		}
		if (isShowLed) {
			// Green LED, on for 300 ms and off for 1000 ms.
			chatNotification.ledARGB = 0xff00ff00;
			chatNotification.ledOnMS = 300;
			chatNotification.ledOffMS = 1000;
			chatNotification.flags |= Notification.FLAG_SHOW_LIGHTS;
		}

		chatNotification.tickerText = "新的消息";

		nm.notify(chatNotificationId, chatNotification);
	}

	public void cancelApkNotify() {
		nm.cancel(apkNotificationId);
	}


	public void cancelChatNotify() {
		nm.cancel(chatNotificationId);
	}

	public boolean isInLockScreenMode() {
		KeyguardManager mKeyguardManager = (KeyguardManager) NewsApplication
				.getApp().getSystemService(Context.KEYGUARD_SERVICE);
		// True while the keyguard restricts input, meaning the lock screen is up.
		return mKeyguardManager.inKeyguardRestrictedInputMode();
	}

	public boolean isInThisSoft() {
		ActivityManager am = (ActivityManager) NewsApplication.getApp()
				.getSystemService(Context.ACTIVITY_SERVICE);

		String packageName = NewsApplication.getApp().getPackageName();
		// Only the most recent task is checked, and the result is false when none is returned.
		List<ActivityManager.RunningTaskInfo> tasksInfo = am.getRunningTasks(1);
		if (tasksInfo.size() > 0) {
			return packageName.equals(tasksInfo.get(0).topActivity
					.getPackageName());
		}
		return false;
	}
}
