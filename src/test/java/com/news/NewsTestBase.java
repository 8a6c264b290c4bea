package com.news;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.news.entrance.LoginGlobal;
import com.news.util.ActManagerUtil;
import com.news.util.NotificationManagerUtil;
import com.news.util.SettingHelper;
import com.news.zpath.ZPathApi;
import com.news.zpath.ZPathApiTask;
import com.news.zpath.ZpathConfig;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

import news.server.NewsServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the local news server once and points the app at it before the application starts;
 * waits for the app's request threads; gives each test the fresh singletons of a new process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class NewsTestBase {
	protected static NewsServer server;
	private static final AtomicInteger users = new AtomicInteger();

	@BeforeClass
	public static void startServer() {
		if (server == null) {
			server = new NewsServer(0);
			server.start();
		}
		ZpathConfig.BASE_URL = server.baseUrl();
	}

	protected static NewsApplication app() {
		return NewsApplication.getApp();
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Waits for every running request, then runs what they handed to the main looper, until quiet. */
	public static void settle() throws InterruptedException {
		boolean busy = true;
		for (int round = 0; round < 50 && busy; round++) {
			busy = false;
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				if (t instanceof ZPathApiTask && t.isAlive()) {
					busy = true;
					t.join(10000);
				}
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@After
	public void newProcess() throws Exception {
		try {
			settle();
		} finally {
			for (Class<?> c : new Class<?>[] { SettingHelper.class, ActManagerUtil.class, LoginGlobal.class,
					ZPathApi.class, NotificationManagerUtil.class }) {
				Field f = c.getDeclaredField("instance");
				f.setAccessible(true);
				f.set(null, null);
			}
		}
	}

	/** Posts a form straight to the server, as another client would; returns the reply text. */
	public static String post(String query, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "?" + query).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(form.getBytes("UTF-8"));
		InputStream in = c.getInputStream();
		return new String(in.readAllBytes(), "UTF-8");
	}

	/** Registers a new user on the server; returns its mobile (password "pw", nickname "nick" + mobile). */
	public static String newUser() throws Exception {
		String mobile = "139" + System.nanoTime() % 100000000L + users.incrementAndGet();
		post("c=user&a=register", "&mobile=" + mobile + "&password=pw&password1=pw&nickname=nick" + mobile + "&sn=t");
		return mobile;
	}

	/** Logs in through LoginGlobal as the login screen does, and waits for the reply. */
	public static String login() throws Exception {
		String mobile = newUser();
		com.news.entrance.LoginGlobal.getInstance().login(mobile, "pw", 1);
		settle();
		return mobile;
	}
}
