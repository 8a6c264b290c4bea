/*
 * Robolectric tests for the notification helper, the lock-screen and top-task checks, the loading
 * and push dialogs, and the overlay image and edge swipe of the app's screens. Each test gets its
 * singletons from getInstance and builds its own activities. Because the class extends
 * NewsTestBase, the local server is already running, and after each test those singletons are
 * cleared and pending requests are drained. The shadowed system services let a test both set what
 * the app will read and inspect what it posted.
 */
package com.news;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.news.util.NotificationManagerUtil;
import com.news.viewext.DialogUtil;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

public class UtilTest extends NewsTestBase {

	/**
	 * Idles the main looper first so pending layout runs and the decor view has a width. Then it
	 * sends down at x=5 near the left edge, moves to 40 and then to 60% of the width, and lifts
	 * there, all at y=200 with event times 0, 10, 20 and 30 ms. For a 480 px decor the last two
	 * events land at x=288.
	 */
	private static void swipe(Activity a) {
		shadowOf(Looper.getMainLooper()).idle();
		View decor = a.getWindow().getDecorView();
		float[] xs = { 5, 40, decor.getWidth() * 0.6f, decor.getWidth() * 0.6f };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < 4; i++) {
			decor.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, actions[i], xs[i], 200, 0));
		}
	}

	/** Job 19: the chat notification (id 1) with its ticker and flags, the APK progress one (id 0), and their cancels. */
	@Test
	public void chatAndApkNotifications() {
		NotificationManagerUtil u = NotificationManagerUtil.getInstance();
		NewsApplication app = NewsApplication.getApp();
		// The shadow keeps what was posted, by id, so the test can read notifications back and
		// count them.
		ShadowNotificationManager nm = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class));
		// With all three flags false, the notification must have no auto-cancel or lights flag, no
		// default sound and no vibrate pattern.
		u.showChatNotify("a", false, false, false);
		Notification n = nm.getNotification(1);
		assertEquals("新的消息", n.tickerText.toString());
		assertEquals(0, n.flags & (Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS));
		assertEquals(0, n.defaults & Notification.DEFAULT_SOUND);
		assertNull(n.vibrate);
		// Posting again under the same id 1 replaces the first notification, so getNotification(1)
		// now returns this one.
		u.showChatNotify("b", true, true, true);
		n = nm.getNotification(1);
		assertEquals(Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS,
				n.flags & (Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS));
		assertEquals(Notification.DEFAULT_SOUND, n.defaults & Notification.DEFAULT_SOUND);
		assertArrayEquals(new long[] { 0, 100, 200, 300 }, n.vibrate);
		assertEquals(0xff00ff00, n.ledARGB);
		assertEquals(HomeActivity.class.getName(),
				shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

		u.showDownloadApkNotify("1.1");
		u.changeDownloadApkNotify(40);
		// Idles so that any update handed to the main looper is applied before the content view is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		// contentView is a RemoteViews; apply inflates it into real views so the text and progress
		// can be read.
		View v = nm.getNotification(0).contentView.apply(app, null);
		assertEquals("最新版本:1.1", text(v, R.id.tv_info));
		assertEquals(40, ((ProgressBar) v.findViewById(R.id.pb_apk_version)).getProgress());
		// Ids 0 and 1 are both posted at this point, which is why the APK cancel below must leave
		// id 1 in place.
		assertEquals(2, nm.size());
		u.cancelApkNotify();
		assertNull(nm.getNotification(0));
		assertNotNull(nm.getNotification(1));
		u.cancelChatNotify();
		assertEquals(0, nm.size());
	}

	/** Job 19 rules: isInLockScreenMode follows the keyguard; isInThisSoft is true only when this package owns the top task. */
	@Test
	public void lockScreenAndTopApp() {
		NotificationManagerUtil u = NotificationManagerUtil.getInstance();
		NewsApplication app = NewsApplication.getApp();
		assertFalse(u.isInLockScreenMode());
		// Robolectric's keyguard shadow reports the locked state through restricted input mode.
		shadowOf(app.getSystemService(KeyguardManager.class)).setinRestrictedInputMode(true);
		assertTrue(u.isInLockScreenMode());
		// No tasks have been given to the activity manager shadow yet, so there is no top task to
		// match.
		assertFalse(u.isInThisSoft());
		ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
		top.topActivity = new ComponentName(app, HomeActivity.class);
		shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(top));
		assertTrue(u.isInThisSoft());
		// Changes the same task object already handed to the shadow, so the next check sees the
		// other package without another setTasks call.
		top.topActivity = new ComponentName("com.other", "com.other.Main");
		assertFalse(u.isInThisSoft());
	}

	/** Job 24: loading dialogs (fixed 150 px or wrap for 0) show their text; the push dialog hides its progress bar. */
	@Test
	public void loadingAndPushDialogs() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		// The two-argument form gives a 150 px tall window.
		DialogUtil.LoadingDialog fixed = DialogUtil.createLoadingDialog(a, "加载中");
		fixed.show();
		assertEquals("加载中", text(fixed.getWindow().getDecorView(), R.id.tv_loading_dialog));
		assertEquals(150, fixed.getWindow().getAttributes().height);
		fixed.setText("完成");
		assertEquals("完成", text(fixed.getWindow().getDecorView(), R.id.tv_loading_dialog));
		// Width 200 with height 0: the 0 turns into WRAP_CONTENT, as the asserts below check.
		DialogUtil.LoadingDialog sized = DialogUtil.createLoadingDialog(a, "x", 200, 0);
		// Text set before show must still appear once the dialog is shown.
		sized.setText("稍等");
		sized.show();
		assertEquals("稍等", text(sized.getWindow().getDecorView(), R.id.tv_loading_dialog));
		assertEquals(200, sized.getWindow().getAttributes().width);
		assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, sized.getWindow().getAttributes().height);
		assertEquals(View.VISIBLE, sized.findViewById(R.id.pb).getVisibility());
		// The push dialog reuses the loading layout's text id but hides the progress bar and is
		// 150 px wide.
		DialogUtil.PushDialog push = DialogUtil.createPushDialog(a, "推送");
		push.show();
		assertEquals("推送", text(push.getWindow().getDecorView(), R.id.tv_loading_dialog));
		assertEquals(View.GONE, push.findViewById(R.id.pb).getVisibility());
		assertEquals(150, push.getWindow().getAttributes().width);
	}

	/** Job 24: an overlay image covers the content until touched, a second one replaces it; a swipe from the left edge closes a screen, not the home screen. */
	@Test
	public void overlayAndSwipeBack() throws Exception {
		Intent i = new Intent(NewsApplication.getApp(), PicShowAct.class).putStringArrayListExtra("infos", new ArrayList<String>());
		PicShowAct pics = Robolectric.buildActivity(PicShowAct.class, i).setup().get();
		ImageView iv = new ImageView(pics), second = new ImageView(pics);
		pics.showTopImageView(iv);
		ViewGroup content = pics.findViewById(android.R.id.content);
		// The overlay is added as the last child of the content frame, so it draws over the
		// screen.
		assertSame(iv, content.getChildAt(content.getChildCount() - 1));
		pics.showTopImageView(second);
		shadowOf(Looper.getMainLooper()).idle();
		// A touch on the second overlay must remove it. The first must already be gone too, since
		// the second replaced it.
		second.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertNull(iv.getParent());
		assertNull(second.getParent());
		boolean[] touched = { false };
		pics.findViewById(R.id.tv_top).setOnTouchListener((v, e) -> touched[0] = true);
		// With no overlay left, a touch on the content reaches the screen's own tv_top view.
		content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertTrue(touched[0]);
		assertFalse(pics.isFinishing());
		swipe(pics);
		assertTrue(pics.isFinishing());
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Lets the requests started by the home screen finish before the swipe, so their replies
		// do not land mid-gesture.
		settle();
		swipe(home);
		assertFalse(home.isFinishing());
	}
}
