/*
 * Turns a server timestamp into text relative to now, stepping from the finest form to coarser
 * ones.
 */
package com.news.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 把服务器的时间 "yyyy-MM-dd HH:mm" 转成易读的文字；读不懂的文字原样返回
 */
public class TimeUtil {
	private static TimeUtil instance;

	private TimeUtil() {
	}

	public static TimeUtil getInstance() {
		if (instance == null) {
			instance = new TimeUtil();
		}
		return instance;
	}

	public String getTimeString(String addTime) {
		Date date;
		// A new SimpleDateFormat is made on each call, so the singleton shares no formatter. Null
		// or unparseable text is returned unchanged.
		try {
			date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(addTime);
		} catch (ParseException e) {
			return addTime;
		} catch (NullPointerException e) {
			return addTime;
		}
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTime(date);
		// Minutes are checked before days. So 23:50 yesterday, seen at 00:10, gives "20分钟前" rather
		// than 昨天. A future time gives negative minutes and so "刚刚".
		long minutes = (now.getTimeInMillis() - then.getTimeInMillis()) / 60000;
		String hm = new SimpleDateFormat("HH:mm").format(date);
		int days = daysBetween(then, now);
		if (minutes < 1) {
			return "刚刚";
		} else if (minutes < 60) {
			return minutes + "分钟前";
		} else if (days == 0) {
			return "今天 " + hm;
		} else if (days == 1) {
			return "昨天 " + hm;
		} else if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
			return new SimpleDateFormat("MM-dd HH:mm").format(date);
		}
		// A time older than yesterday and from another year keeps its original text.
		return addTime;
	}

	/** 两个时间相隔的自然日数 */
	private int daysBetween(Calendar from, Calendar to) {
		Calendar a = (Calendar) from.clone();
		Calendar b = (Calendar) to.clone();
		for (Calendar c : new Calendar[] { a, b }) {
			c.set(Calendar.HOUR_OF_DAY, 0);
			c.set(Calendar.MINUTE, 0);
			c.set(Calendar.SECOND, 0);
			c.set(Calendar.MILLISECOND, 0);
		}
		// Rounding absorbs days of 23 or 25 hours around daylight-saving changes.
		return (int) Math.round((b.getTimeInMillis() - a.getTimeInMillis()) / 86400000.0);
	}
}
