/*
 * Drives one real start of the app against the local server. It waits until the home screen holds
 * at least one list, lays the window out at display size, prints the header, banner and visible
 * list titles, and draws the window to a PNG. The server must be started and BASE_URL set before
 * the activity is built, because its first requests go out during setup.
 */
package com.news;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.news.zpath.ZPathApiTask;
import com.news.zpath.ZpathConfig;

import java.io.File;
import java.io.FileOutputStream;

import news.server.NewsServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part of a run: starts the local news server, points the app at it before the
 * application starts, launches the launcher activity in Robolectric, waits for the first page,
 * prints what the home screen shows and writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	/**
	 * Started once for the class and stopped at the end of run.
	 */
	static NewsServer server;

	@BeforeClass
	public static void startServer() {
		server = new NewsServer(0);
		server.start();
		ZpathConfig.BASE_URL = server.baseUrl();
	}

	@Test
	public void run() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Up to 100 rounds while home.lists is empty. Each round joins every ZPathApiTask thread
		// for at most 5 s; a join on a finished thread returns at once. Then it idles the main
		// looper so the replies those threads posted are applied.
		for (int i = 0; i < 100 && home.lists.isEmpty(); i++) {
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				if (t instanceof ZPathApiTask) {
					t.join(5000);
				}
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
		int width = home.getResources().getDisplayMetrics().widthPixels;
		int height = home.getResources().getDisplayMetrics().heightPixels;
		View root = home.getWindow().getDecorView();
		// The explicit measure and layout at display size give the list rows and the bitmap a real
		// size before anything is read.
		root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, width, height);
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== home screen ==");
		System.out.println("header: " + ((TextView) home.findViewById(R.id.tv_username)).getText());
		System.out.println("banner: " + home.tv_focus_title.getText());
		ListView lv = home.lv;
		// Only rows the ListView has created as children are printed; rows without a tv_title are
		// skipped.
		for (int i = 0; i < lv.getChildCount(); i++) {
			TextView title = (TextView) lv.getChildAt(i).findViewById(R.id.tv_title);
			if (title != null) {
				System.out.println("list:   " + title.getText());
			}
		}
		// ARGB_8888 at full display size; with the native graphics mode, draw renders real pixels.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative, so the target directory must exist under the working directory or
		// the stream will fail to open.
		File png = new File("target/home.png");
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen: " + png.getAbsolutePath());
		server.stop();
	}
}
