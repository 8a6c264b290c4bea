package com.news;

import static org.junit.Assert.*;

import com.news.util.TimeUtil;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import org.junit.Test;

public class TimeUtilTest {

	private static String fmt(String pattern, Date d) {
		return new SimpleDateFormat(pattern).format(d);
	}

	/** Calls getTimeString for now + minutes, repeating if the clock minute turned meanwhile; returns {input, result}. */
	private static String[] at(int minutes) {
		while (true) {
			String now = fmt("yyyy-MM-dd HH:mm", new Date());
			String in = fmt("yyyy-MM-dd HH:mm", new Date(System.currentTimeMillis() + minutes * 60000L));
			String out = TimeUtil.getInstance().getTimeString(in);
			if (now.equals(fmt("yyyy-MM-dd HH:mm", new Date()))) {
				return new String[] { in, out };
			}
		}
	}

	/** Job 2 rule: recent times read as 刚刚 / N分钟前 / 今天 / 昨天. */
	@Test
	public void recentTimes() throws Exception {
		assertEquals("刚刚", at(0)[1]);
		assertEquals("5分钟前", at(-5)[1]);
		assertEquals("59分钟前", at(-59)[1]);
		String[] r = at(-61);
		Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(r[0]);
		boolean today = fmt("yyyy-MM-dd", d).equals(fmt("yyyy-MM-dd", new Date()));
		assertEquals((today ? "今天 " : "昨天 ") + fmt("HH:mm", d), r[1]);
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -1);
		assertEquals("昨天 07:08", TimeUtil.getInstance().getTimeString(fmt("yyyy-MM-dd", c.getTime()) + " 07:08"));
	}

	/** Job 2 rule: older times show MM-dd HH:mm this year, other years and unreadable text come back as they are. */
	@Test
	public void olderTimesAndUnreadableText() {
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		c.add(Calendar.DAY_OF_MONTH, -3);
		String in = fmt("yyyy-MM-dd", c.getTime()) + " 07:08";
		String want = c.get(Calendar.YEAR) == year ? fmt("MM-dd", c.getTime()) + " 07:08" : in;
		TimeUtil t = TimeUtil.getInstance();
		assertEquals(want, t.getTimeString(in));
		for (String s : new String[] { (year - 2) + "-05-06 07:08", "2001-12-31 23:59", "abc", "", "12:30" }) {
			assertEquals(s, t.getTimeString(s));
		}
		assertNull(t.getTimeString(null));
	}
}
