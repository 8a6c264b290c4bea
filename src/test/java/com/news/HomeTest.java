/*
 * Robolectric tests cover the application's start (device id, auto-login, version check),
 * HomeActivity's news list, banner and drawer, the upgrade download and the check before an APK is
 * installed. home() builds and settles the screen. drag() sends a synthetic vertical touch
 * gesture, and scrollToEnd() repeats upward drags until the last row shows. next(), receivers()
 * and apkPercent() read state recorded on the application. Tests that raise the server's latest
 * version restore "1.0" in a finally block, so later tests see no upgrade.
 */
package com.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.news.entity.News;
import com.news.model.ApiNews;
import com.news.util.ActManagerUtil;
import com.news.util.SettingHelper;
import com.news.util.TimeUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.cyvinex.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

public class HomeTest extends NewsTestBase {

	/**
	 * settle() lets the page 1 request finish, so the list and banner are filled when this
	 * returns.
	 */
	private static HomeActivity home() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		settle();
		return home;
	}

	/**
	 * Sends DOWN at x 100, then MOVE events in 20 px steps whose time grows with the distance,
	 * then UP 1000 ms after DOWN. It then idles the main looper for 2 s so animations and
	 * refreshes complete. from and to must differ by a multiple of 20, or the loop never reaches
	 * to; for example, 400 to 100 takes 15 steps.
	 */
	private static void drag(View v, int from, int to) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
		for (int y = from; y != to; y += from < to ? 20 : -20) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + Math.abs(y - from), MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, to, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	private static void scrollToEnd(HomeActivity home) throws Exception {
		// At most ten upward drags, with a settle after each, so a list that never reaches its end
		// cannot loop forever.
		for (int i = 0; i < 10 && home.lv.getLastVisiblePosition() < home.lv.getCount() - 1; i++) {
			drag(home.mPullView, 400, 100);
			settle();
		}
	}

	private static Intent next() {
		return shadowOf(app()).getNextStartedActivity();
	}

	/**
	 * Counts the receivers registered for HomeActivityReceiver.Action.
	 */
	private static int receivers() {
		return shadowOf(app()).getReceiversForIntent(new Intent(HomeActivityReceiver.Action)).size();
	}

	private static int apkPercent() throws Exception {
		// The field is private, so it is read through reflection.
		Field f = NewsApplication.class.getDeclaredField("apkPercent");
		f.setAccessible(true);
		return f.getInt(app());
	}

	/** Job 1: a start keeps the saved device id, logs in with the saved user, checks the version; home has the drawer. */
	@Test
	public void startKeepsIdLogsInChecksVersionAndOpensHomeWithDrawer() throws Exception {
		settle();
		SettingHelper s = SettingHelper.getInstance();
		// The device id saved at the first start must be non-empty and must survive both restarts.
		String id = s.getAndroidId();
		assertFalse(id.isEmpty());
		String mobile = newUser();
		// With only a user name saved, onCreate leaves the user logged out; once a password is
		// saved as well, the next onCreate logs in.
		s.putUserName(mobile);
		app().onCreate();
		settle();
		assertEquals(0, app().getFlagLogin());
		s.putPwd("pw");
		server.setLatestVersion("1.1", "notes");
		try {
			app().onCreate();
			settle();
		} finally {
			server.setLatestVersion("1.0", "");
		}
		assertEquals(id, s.getAndroidId());
		assertEquals(1, app().getFlagLogin());
		assertFalse(app().getToken().isEmpty());
		assertEquals("nick" + mobile, app().getCurrentUser().getNickName());
		assertTrue(app().isNeedUpgrade());
		assertEquals("1.1", app().getApkNewVersion());
		HomeActivity home = home();
		// The drawer's menu holds the header view, and the pull view is the same object as
		// R.id.lv.
		assertNotNull(home.mDrawer.getMenuView().findViewById(R.id.rl_top_bg));
		assertSame(home.mPullView, home.findViewById(R.id.lv));
	}

	/** Job 2: page 1 split into list and banner, rows through TimeUtil, next page on the last item while full, pull to refresh; an error reply changes nothing; the type is sent. */
	@Test
	public void newsListPagesAndRefreshes() throws Exception {
		HomeActivity home = home();
		// Page 1 from the test server gives 7 list items starting at id "4" and 3 banner items
		// starting at id "1".
		assertEquals(7, home.lists.size());
		assertEquals("4", home.lists.get(0).getNewsId());
		assertEquals(3, home.focuss.size());
		assertEquals("1", home.focuss.get(0).getNewsId());
		News first = home.lists.get(0);
		// addTime is set to now in the "yyyy-MM-dd HH:mm" pattern, so TimeUtil must render it as
		// "刚刚".
		first.setAddTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		View row = home.adapter.getView(0, null, home.lv);
		assertEquals(first.getTitle(), text(row, R.id.tv_title));
		assertEquals(first.getContent(), text(row, R.id.tv_content));
		assertEquals(TimeUtil.getInstance().getTimeString(first.getAddTime()), text(row, R.id.tv_time));
		assertEquals("刚刚", text(row, R.id.tv_time));
		// Reaching the end loads page 2: 7 + 5 = 12 items. That page is short, so hasMore turns
		// false, and a further scroll leaves currentPage at 3.
		scrollToEnd(home);
		assertEquals(12, home.lists.size());
		assertFalse(home.hasMore);
		scrollToEnd(home);
		assertEquals(3, home.currentPage);
		// The list goes back to the top, and idling lets the selection apply. Then a 400 px
		// downward drag (20 steps) triggers the pull refresh, which reloads page 1.
		home.lv.setSelection(0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		drag(home.mPullView, 100, 500);
		settle();
		assertEquals(7, home.lists.size());
		assertEquals(2, home.currentPage);
		assertTrue(home.hasMore);
		// A reply with status "false" must leave the list unchanged.
		home.getNewsListOver(home.task, new JSONObject("{\"status\":\"false\",\"msg\":\"busy\"}"));
		assertEquals(7, home.lists.size());
		assertEquals("2", new ApiNews().getNewsList(null, "", 2, 10, 1).getParams().get("type"));
	}

	/** Job 3: radio buttons move the banner, the title follows, tapping the page opens its detail; a fourth item keeps them in step. */
	@Test
	public void bannerRadiosMovePagerAndTapOpensDetail() throws Exception {
		HomeActivity home = home();
		// rb1 moves the pager to item 4, not 1, yet the title is focuss.get(1). This fits taking
		// the item modulo the three banner entries: 4 % 3 = 1, and 2 % 3 = 2 for rb2.
		home.rb2.performClick();
		assertEquals(2, home.vpHead.getCurrentItem());
		assertEquals(home.focuss.get(2).getTitle(), home.tv_focus_title.getText().toString());
		home.rb1.performClick();
		assertEquals(4, home.vpHead.getCurrentItem());
		assertEquals(home.focuss.get(1).getTitle(), home.tv_focus_title.getText().toString());
		assertTrue(home.rb1.isChecked() && !home.rb2.isChecked());
		// Idling lets the pager lay out its pages. Each page is tagged with its News, and clicking
		// the page tagged with entry 1 must open DetailNewsActivity for id "2".
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		for (int i = 0; i < home.vpHead.getChildCount(); i++) {
			View page = home.vpHead.getChildAt(i);
			if (page.getTag() == home.focuss.get(1)) {
				page.performClick();
			}
		}
		Intent intent = next();
		assertEquals(DetailNewsActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("2", ((News) intent.getSerializableExtra("news")).getNewsId());
		// After a fourth banner entry is added and the adapter notified, rb2 must still show entry
		// 2's title.
		home.focuss.add(new News());
		home.focuss.get(3).setTitle("第四条");
		home.focusAdapter.notifyDataSetChanged();
		home.rb2.performClick();
		assertEquals(home.focuss.get(2).getTitle(), home.tv_focus_title.getText().toString());
	}

	/** Job 4: tv_top toggles the drawer; the header opens login or profile; a login and onResume update the name; one receiver, gone with the screen. */
	@Test
	public void topMenuTogglesAndHeaderFollowsLogin() throws Exception {
		// The controller is kept so the test can drive pause, resume and destroy; setup registers
		// exactly one receiver.
		ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
		settle();
		HomeActivity home = c.get();
		assertEquals(1, receivers());
		// Each tap on tv_top toggles the drawer; the 1 s idle lets the animation finish before
		// visibility is checked.
		home.tv_top.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(home.mDrawer.isMenuVisible());
		home.tv_top.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(home.mDrawer.isMenuVisible());
		assertEquals("立即登陆", home.tv_username.getText().toString());
		home.tv_username.performClick();
		assertEquals("com.news.entrance.LoginActivity", next().getComponent().getClassName());
		// A login while the screen is open must update the header name without any lifecycle call.
		String mobile = login();
		assertEquals("nick" + mobile, home.tv_username.getText().toString());
		home.relativeLayout.performClick();
		assertEquals(ProfileAct.class.getName(), next().getComponent().getClassName());
		// After logout, a pause and resume must bring the header back to the logged-out text, and
		// the header tap opens login again.
		app().logout();
		c.pause().resume();
		assertEquals("立即登陆", home.tv_username.getText().toString());
		home.relativeLayout.performClick();
		assertEquals("com.news.entrance.LoginActivity", next().getComponent().getClassName());
		// Destroying the activity must unregister its receiver and remove it from ActManagerUtil.
		c.pause().stop().destroy();
		assertEquals(0, receivers());
		assertNull(ActManagerUtil.getInstance().getAct(HomeActivity.class));
	}

	/** Job 17: a newer version opens UpgradeActivity; cancel closes; confirm downloads with a notification and drops the non-package. */
	@Test
	public void upgradeDialogDownloadsAndRejectsForeignApk() throws Exception {
		HomeActivity home = home();
		// The server advertises 1.1 only while checkVersion runs, so the result must be the
		// started UpgradeActivity; its intent is reused to build two instances.
		server.setLatestVersion("1.1", "new notes");
		try {
			app().checkVersion();
			settle();
		} finally {
			server.setLatestVersion("1.0", "");
		}
		Intent intent = next();
		assertEquals(UpgradeActivity.class.getName(), intent.getComponent().getClassName());
		Activity up = Robolectric.buildActivity(UpgradeActivity.class, intent).setup().get();
		assertEquals("1.1", text(up.getWindow().getDecorView(), R.id.tv_version_name));
		assertEquals("new notes", text(up.getWindow().getDecorView(), R.id.tv_version_info));
		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancel finishes the activity without posting a notification.
		up.findViewById(R.id.btn_cancel).performClick();
		assertTrue(up.isFinishing());
		assertEquals(0, shadowOf(nm).size());
		up = Robolectric.buildActivity(UpgradeActivity.class, intent).setup().get();
		// Confirm finishes the activity and posts one notification. After settle, the download has
		// reached 100, the notification is gone, the news folder is empty and nothing has been
		// started to install the file.
		up.findViewById(R.id.btn_confirm).performClick();
		assertTrue(up.isFinishing());
		assertEquals(1, shadowOf(nm).size());
		settle();
		assertEquals(100, apkPercent());
		assertEquals(0, shadowOf(nm).size());
		File dir = new File(Environment.getExternalStorageDirectory(), "news");
		assertTrue(dir.isDirectory());
		assertEquals(0, dir.list().length);
		assertNull(next());
	}

	/** Rule: checkVersionOver takes an update only for status "true" with need_update "1". */
	@Test
	public void checkVersionOverNeedsTrueStatusAndUpdateFlag() throws Exception {
		String detail = "\"detail\":{\"version\":\"2.0\",\"version_info\":\"i\",\"urlAddress\":\"http://x/a.apk\"}";
		// Status "false" with need_update "1", and status "true" with need_update "0", are both
		// ignored; only "true" with "1" fills the version fields. None of these calls starts an
		// activity.
		app().checkVersionOver(null, new JSONObject("{\"status\":\"false\",\"result\":{\"need_update\":\"1\"," + detail + "}}"));
		app().checkVersionOver(null, new JSONObject("{\"status\":\"true\",\"result\":{\"need_update\":\"0\"," + detail + "}}"));
		assertFalse(app().isNeedUpgrade());
		assertNull(app().getApkNewVersion());
		app().checkVersionOver(null, new JSONObject("{\"status\":\"true\",\"result\":{\"need_update\":\"1\"," + detail + "}}"));
		assertTrue(app().isNeedUpgrade());
		assertEquals("2.0", app().getApkNewVersion());
		assertEquals("i", app().getApkNewVersionInfo());
		assertEquals("http://x/a.apk", app().getUrlVersion());
		assertNull(next());
	}

	/** Rule: onReceiving raises values under 2 to 4 and moves the progress only by more than 2 points. */
	@Test
	public void downloadProgressThresholds() throws Exception {
		// Starting the download sets the percent to 1. With 10 of 1000 received (1%), it is raised
		// to 4. At 60 (6%) it is only 2 points above 4, so it stays at 4. At 70 (7%) it is 3
		// above, so it moves to 7.
		app().startDownloadNewVersionApk();
		assertEquals(1, apkPercent());
		app().onReceiving(null, 0, 10, 10, 1000);
		assertEquals(4, apkPercent());
		app().onReceiving(null, 0, 10, 60, 1000);
		assertEquals(4, apkPercent());
		app().onReceiving(null, 0, 10, 70, 1000);
		assertEquals(7, apkPercent());
	}

	/** Rule: downloadApkOver installs only an archive of this package with the same signatures, else deletes it. */
	@Test
	public void downloadedApkInstalledOnlyWithMatchingPackageAndSignatures() throws Exception {
		ShadowPackageManager spm = shadowOf(app().getPackageManager());
		spm.getInternalMutablePackageInfo("com.news").signatures = new Signature[] { new Signature("0102") };
		String[][] cases = { null, { "other", "0102" }, { "com.news", "0304" }, { "com.news", "0102" } };
		for (int i = 0; i < cases.length; i++) {
			File f = new File(app().getFilesDir(), i + ".apk");
			// Creates an empty file, so each case has something to delete or install.
			new FileOutputStream(f).close();
			if (cases[i] != null) {
				PackageInfo info = new PackageInfo();
				info.packageName = cases[i][0];
				info.signatures = new Signature[] { new Signature(cases[i][1]) };
				spm.setPackageArchiveInfo(f.getAbsolutePath(), info);
			}
			app().downloadApkOver(null, f);
			assertEquals(i == 3, f.exists());
			Intent started = next();
			assertEquals(i == 3, started != null);
			if (started != null) {
				assertEquals(Intent.ACTION_VIEW, started.getAction());
				assertEquals("file://" + f.getAbsolutePath(), started.getDataString());
				assertEquals("application/vnd.android.package-archive", started.getType());
			}
		}
	}
}
