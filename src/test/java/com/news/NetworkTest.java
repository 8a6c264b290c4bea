/*
 * Tests cover the ZPath HTTP layer: ApiFileManager downloads and their MD5-named cache files,
 * session and register calls, SOAP posts and postLogin, the ZpathDownloadManager queue, and how
 * failed replies are reported. Rec collects the listener callbacks and opens a latch on completion
 * or error, so the test thread waits at most 10 s for a result. Local HttpServer instances on free
 * ports serve chunked, truncated and redirect replies; each is stopped in a finally block.
 */
package com.news;

import static org.junit.Assert.*;

import com.news.model.ApiFileManager;
import com.news.model.ApiGlobal;
import com.news.model.ApiNews;
import com.news.zpath.*;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.cyvinex.JSONObject;
import org.junit.Test;

public class NetworkTest extends NewsTestBase {

	/**
	 * onStart stores the length and name and returns target; when target is null, the files in
	 * these tests land at the MD5 cache path. onReceiving adds up the bytes and keeps the last
	 * total. onError routes to onCompleted, so result holds either the value or the exception.
	 */
	static class Rec implements ZPathDownloadListerner {
		final CountDownLatch done = new CountDownLatch(1);
		File watch, target;
		boolean watchedAtStart;
		int length = -1, sum, last;
		String name;
		Object result;

		public File onStart(ZPathApiTask t, int len, String n) {
			length = len;
			name = n;
			// True only if the old cached copy still existed when onStart ran; the test expects
			// false.
			watchedAtStart = watch != null && watch.exists();
			return target;
		}

		public void onReceiving(ZPathApiTask t, int what, int bytes, int total, int len) {
			sum += bytes;
			last = total;
		}

		public void onCompleted(ZPathApiTask t, Object o) {
			result = o;
			done.countDown();
		}

		public void onError(ZPathApiTask t, Exception e) {
			onCompleted(t, e);
		}

		Object await() throws Exception {
			assertTrue(done.await(10, TimeUnit.SECONDS));
			return result;
		}
	}

	/**
	 * Drops "/index.php" from the server base so that static files can be reached.
	 */
	private static String root() {
		return server.baseUrl().replace("/index.php", "");
	}

	/**
	 * The cache file is named by the MD5 of the URL bytes, inside the app files folder.
	 */
	private static File cache(String url) {
		return new File(NewsApplication.getApp().getFilesDir(), MD5.getMD5(url.getBytes()));
	}

	private static ZPathApiTask task(String url, ZPathListerner l, boolean autoStart) {
		ZpathCallParams p = new ZpathCallParams();
		p.setUrl(url);
		p.setListerner(l);
		p.setAutoStart(autoStart);
		return ZPathApi.getInstance().call(p);
	}

	/** Job 18: downloads are queued, saved under the URL's MD5 replacing an old copy, with start, progress and file reported. */
	@Test
	public void fileDownloads() throws Exception {
		ApiFileManager fm = new ApiFileManager();
		String apk = root() + "/apk/news.apk", png = root() + "/img/1.png";
		File cached = cache(apk);
		// An empty cached file counts as not downloaded; after content is written, the same file
		// is returned.
		cached.createNewFile();
		assertNull(fm.checkIsDownloaded(apk));
		Files.write(cached.toPath(), "old".getBytes());
		assertEquals(cached, fm.checkIsDownloaded(apk));
		Rec r = new Rec();
		r.watch = cached;
		assertTrue(fm.downloadFile(r, apk, false) instanceof ZPathApiTask);
		assertEquals(cached, r.await());
		assertFalse(r.watchedAtStart);
		assertEquals("news.apk", r.name);
		// For this 81920-byte APK, the reported length, the byte sum, the last total and the final
		// file size all agree, so the old three-byte copy was replaced.
		assertEquals(81920, r.length);
		assertEquals(81920, r.sum);
		assertEquals(81920, r.last);
		assertEquals(81920, fm.checkIsDownloaded(apk).length());

		Rec s = new Rec();
		fm.downloadSoundFile(s, png, true);
		assertEquals(cache(png), s.await());
		assertEquals("", s.name);
		assertEquals(s.length, cache(png).length());

		Rec n = new Rec();
		// This variant neither starts the task nor queues it: after 300 ms it is still NEW and not
		// pending, and it only runs after start().
		ZPathApiTask t = (ZPathApiTask) fm.downloadSoundFileNotPutPendingTask(n, png);
		Thread.sleep(300);
		assertEquals(Thread.State.NEW, t.getState());
		assertFalse(ZpathDownloadManager.getInstance().getPendingTask().contains(t));
		t.start();
		assertEquals(cache(png), n.await());

		Rec chosen = new Rec();
		// onStart returns this file, so the download is written here instead of to the cache path.
		chosen.target = new File(NewsApplication.getApp().getCacheDir(), "chosen.png");
		ZpathCallParams cp = new ZpathCallParams();
		cp.setListerner(chosen);
		cp.setFileRequest(true);
		cp.setMethod("GET");
		cp.setUrl(png);
		cp.setAutoStart(true);
		ZPathApi.getInstance().call(cp);
		settle();
		assertEquals(chosen.target, chosen.await());
		assertEquals(s.length, chosen.target.length());

		HttpServer chunked = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		chunked.createContext("/", ex -> {
			// A length of 0 makes the reply chunked, with no size given. The download still saves
			// all 5000 bytes, while c.length stays at its initial -1.
			ex.sendResponseHeaders(200, 0);
			ex.getResponseBody().write(new byte[5000]);
			ex.close();
		});
		chunked.start();
		try {
			Rec c = new Rec();
			fm.downloadFile(c, "http://127.0.0.1:" + chunked.getAddress().getPort() + "/c.bin", false);
			assertEquals(5000, ((File) c.await()).length());
			assertEquals(-1, c.length);
		} finally {
			chunked.stop(0);
		}

		// A null or empty URL yields a bare Object, not a task.
		for (Object o : new Object[] { fm.downloadFile(r, null, false), fm.downloadSoundFile(r, "", false),
				fm.downloadSoundFileNotPutPendingTask(r, "") }) {
			assertEquals(Object.class, o.getClass());
		}
	}

	/** Job 22: initSession and userRegister reach the server; a second register with the same mobile is refused. */
	@Test
	public void sessionAndRegister() throws Exception {
		Rec s = new Rec(), a = new Rec(), b = new Rec();
		// The mobile is "137" plus up to eight digits taken from the clock, so each run registers
		// a new number.
		String mobile = "137" + System.nanoTime() % 100000000L;
		new ApiGlobal().initSession(s);
		new ApiNews().userRegister(a, mobile, "pw", "pw", null);
		settle();
		new ApiNews().userRegister(b, mobile, "pw", "pw", null);
		settle();
		JSONObject session = (JSONObject) s.await(), reg = (JSONObject) a.await(), again = (JSONObject) b.await();
		assertEquals("true", session.optString("status"));
		assertFalse(session.optJSONObject("result").optString("session").isEmpty());
		assertEquals("true", reg.optString("status"));
		assertEquals(mobile, reg.optJSONObject("result").optString("mobile"));
		assertFalse(reg.optJSONObject("result").optString("token").isEmpty());
		assertEquals("false", again.optString("status"));
	}

	/** Job 23: soapCall posts the envelope to path/soap/name; postLogin returns the text or throws on a refusal; Chinese text arrives whole. */
	@Test
	public void soapAndLogon() throws Exception {
		ZpathCallParams p = new ZpathCallParams();
		// The expected request is an element named after soapName, with xmlns "urn:" plus soapUri,
		// wrapping the search text unchanged, Chinese characters included.
		p.setSoapRequest(true);
		p.setSoapName("SearchRequest");
		p.setSoapUri("zimbraMail");
		p.setSearch("<keyword>杭州 亚运会</keyword>");
		p.setUrl(server.baseUrl());
		p.setAutoStart(true);
		Rec r = new Rec();
		p.setListerner(r);
		ZPathApi.getInstance().soapCall(p);
		settle();
		JSONObject reply = ((JSONObject) r.await()).optJSONObject("Body").optJSONObject("SearchRequestResponse");
		assertEquals("<SearchRequest xmlns=\"urn:zimbraMail\"><keyword>杭州 亚运会</keyword></SearchRequest>",
				reply.optString("request"));

		Rec l = new Rec();
		ZpathCallParams lp = new ZpathCallParams();
		lp.setUrl(server.baseUrl());
		lp.setListerner(l, true);
		ZPathApiTask t = ZPathApi.getInstance().call(lp);
		// Success passes "ok " plus the user name to the listener; an empty user must throw a
		// ZPathException starting with "401".
		t.postLogin("李编辑", "pw");
		assertEquals("ok 李编辑", l.await());
		try {
			t.postLogin("", "pw");
			fail();
		} catch (ZPathException e) {
			assertTrue(e.getMessage().startsWith("401"));
		}
	}

	/** Rule: ZpathDownloadManager runs at most ten tasks, starts the head, puts advanced tasks first, removes and interrupts. */
	@Test
	public void downloadQueue() throws Exception {
		ZpathDownloadManager m = ZpathDownloadManager.getInstance();
		// Waits up to 5 s for the manager's private innerThread to end, so it cannot change the
		// lists while the test uses them.
		Field f = ZpathDownloadManager.class.getDeclaredField("innerThread");
		f.setAccessible(true);
		Thread monitor = (Thread) f.get(m);
		if (monitor != null) monitor.join(5000);
		List<ZPathApiTask> running = m.getRunningTask(), pending = m.getPendingTask();
		String url = server.baseUrl() + "?c=version&a=getVersion";
		// With both lists empty, handlerTask returns 0. With 9 running and 1 pending, the head is
		// started, and once it has finished it is no longer in the running list.
		assertEquals(0, m.handlerTask());
		for (int i = 0; i < 9; i++) running.add(task(url, null, false));
		ZPathApiTask head = task(url, null, false);
		pending.add(head);
		assertEquals(2, m.handlerTask());
		assertNotEquals(Thread.State.NEW, head.getState());
		head.join(10000);
		assertFalse(running.contains(head));
		// Running is back at ten, so a and b both stay pending; b, queued with true, goes before
		// a.
		running.add(task(url, null, false));
		ZPathApiTask a = task(url, null, false), b = task(url, null, false);
		m.addPendingTask(a, false);
		m.addPendingTask(b, true);
		assertEquals(1, m.handlerTask());
		assertEquals(Arrays.asList(b, a), pending);
		List<ZPathApiTask> all = new ArrayList<>(pending);
		all.addAll(running);
		// Removing every task empties both lists, and each task then reports isInterrupted.
		m.removeTask(all);
		assertTrue(pending.isEmpty() && running.isEmpty());
		for (ZPathApiTask t : all) assertTrue(t.isInterrupted());
	}

	/** Rule: ZPathApiTask reports 3xx and 4xx replies to onError as ZPathException, and a download cut short as an IOException. */
	@Test
	public void redirectAndNotFoundAreErrors() throws Exception {
		HttpServer redirect = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		redirect.createContext("/", ex -> {
			// /short declares 100 bytes but sends only 10; every other path answers 302 with no
			// body.
			if (ex.getRequestURI().getPath().equals("/short")) {
				ex.sendResponseHeaders(200, 100);
				ex.getResponseBody().write(new byte[10]);
			} else {
				ex.sendResponseHeaders(302, -1);
			}
			ex.close();
		});
		redirect.start();
		try {
			Rec moved = new Rec(), missing = new Rec();
			task("http://127.0.0.1:" + redirect.getAddress().getPort() + "/x", moved, true);
			task(root() + "/nope", missing, true);
			settle();
			// Both the redirect and the missing file reach onError as ZPathException whose message
			// starts with the status code, so redirects are not followed.
			assertTrue(moved.await() instanceof ZPathException);
			assertTrue(((Exception) moved.result).getMessage().startsWith("302"));
			assertTrue(missing.await() instanceof ZPathException);
			assertTrue(((Exception) missing.result).getMessage().startsWith("404"));
			Rec cut = new Rec();
			new ApiFileManager().downloadFile(cut, "http://127.0.0.1:" + redirect.getAddress().getPort() + "/short", false);
			assertTrue(cut.await() instanceof java.io.IOException);
		} finally {
			redirect.stop(0);
		}
	}
}
