/*
 * Keeps a process-wide registry of live activities keyed by class name, so it tracks at most one
 * instance per class. BaseActivity adds each activity in onCreate and removes it in onDestroy.
 * Other code can look an activity up by class, finish nearly all of them, ask whether a class is
 * on top of the newest task, or send the user to the home screen.
 */
package com.news.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.news.NewsApplication;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ActManagerUtil {

	/**
	 * The map keeps insertion order, so iteration runs from the least to the most recently
	 * registered class.
	 */
	private Map<String, Activity> mapActs = new LinkedHashMap<String, Activity>();
	private static ActManagerUtil instance;

	private ActManagerUtil() {
	}

	public static ActManagerUtil getInstance() {
		if (instance == null) {
			instance = new ActManagerUtil();
		}
		return instance;
	}

	public void addAct(Activity act) {
		String key = act.getClass().getName();
		// Removing first moves the key to the end, because a plain put on an existing key keeps
		// its old position in a LinkedHashMap.
		if (mapActs.containsKey(key)) {
			mapActs.remove(key);
		}
		mapActs.put(key, act);
	}

	/**
	 * Called when the activity is destroyed; a newer instance of its class that replaced it stays.
	 */
	public void removeAct(Activity act) {
		String key = act.getClass().getName();
		if (mapActs.get(key) == act) {
			mapActs.remove(key);
		}
	}

	/**
	 * Returns null when no activity of that class is registered.
	 */
	public Activity getAct(Class<?> name) {
		Activity act = null;

		String key = name.getName();
		if (mapActs.containsKey(key)) {
			act = mapActs.get(key);
		}

		return act;
	}

	/**
	 * Finishes every tracked activity except one whose class name equals the string below. Entries
	 * stay in the map until removeAct is called, as BaseActivity.onDestroy does.
	 */
	public void clearnActivityAfterRegister() {
		Iterator<Map.Entry<String, Activity>> iter = mapActs.entrySet()
				.iterator();
		while (iter.hasNext()) {
			Map.Entry<String, Activity> temp = iter.next();
			String key = temp.getKey();
			Activity value = temp.getValue();

			if (!key.equals("com.qinjin.bll.first.FirstPageAct")) {
				// Skips null entries and activities already finishing, so finish is not called on
				// them again.
				if (value != null && !value.isFinishing()) {
					value.finish();
				}
			}
		}
	}

	public boolean isRunningActivity(Class<?> actName) {
		boolean flag = false;
		ActivityManager am = (ActivityManager) NewsApplication.getApp()
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Compares the full class name with the top activity of the most recent task only.
		ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
		if (cn.getClassName().equals(actName.getName())) {
			flag = true;
		}
		return flag;
	}

	public void exitHome() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		// NEW_TASK is needed because the intent is started from the application context rather
		// than an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		NewsApplication.getApp().startActivity(intent);
	}
}
