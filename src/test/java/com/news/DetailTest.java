/*
 * Robolectric tests drive DetailNewsActivity and its CommentView against the test server reached
 * through the inherited post, login and settle helpers. open() fetches the first news item once
 * per test instance, keeps it in item and launches the activity with it as the "news" extra.
 * list() and help() read the server's comment list for newsId 1, so that what the views show can
 * be compared with the server state. article() polls the WebView shadow until HTML has been
 * loaded. The last test runs GetNewsDetailsService against a local HttpServer on a free port and
 * checks the HTML it builds.
 */
package com.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.news.entity.Comment;
import com.news.entity.News;
import com.news.entrance.LoginActivity;
import com.news.share.weixin.WeixinApp;
import com.news.yxapi.YXEntryActivity;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.sdk.openapi.BaseReq;

import java.net.InetSocketAddress;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class DetailTest extends NewsTestBase {
	/**
	 * Filled lazily by the first open() call; later calls in the same test reuse it, so the
	 * activity and the assertions see the same fields.
	 */
	private News item;

	/**
	 * Records the request handed to onReq, so a test can check that intent extras reach the
	 * activity's request handler.
	 */
	public static class WxProbe extends DetailNewsActivity {
		BaseReq req;

		@Override
		public void onReq(BaseReq r) {
			req = r;
		}
	}

	/**
	 * On the first call, posts getList for page 1 with 10 items and copies entry 0 into a News;
	 * the server field "img" goes to smallImg. settle() runs afterwards so the activity's
	 * background loads have finished before any assertion. The given intent is modified by
	 * putExtra.
	 */
	private <T extends DetailNewsActivity> T open(Class<T> c, Intent i) throws Exception {
		if (item == null) {
			JSONObject j = new JSONObject(post("c=news&a=getList", "num=10&page=1")).getJSONArray("result").getJSONObject(0);
			item = new News();
			item.setNewsId(j.getString("newsId"));
			item.setTitle(j.getString("title"));
			item.setPublishTime(j.getString("publishTime"));
			item.setContent(j.getString("content"));
			item.setSmallImg(j.getString("img"));
			item.setUrl(j.getString("url"));
		}
		T a = Robolectric.buildActivity(c, i.putExtra("news", item)).setup().get();
		settle();
		return a;
	}

	private DetailNewsActivity open() throws Exception {
		return open(DetailNewsActivity.class, new Intent());
	}

	/**
	 * Requests up to 100 comments of page 1 for newsId 1, so counts above 100 are not seen by the
	 * tests.
	 */
	private static JSONObject list() throws Exception {
		return new JSONObject(post("c=comment&a=list", "newsId=1&num=100&page=1"));
	}

	/**
	 * Looks up the comment by id in the server list and returns its help count; an id that is
	 * absent fails the test with the id as the message.
	 */
	private static int help(String commentId) throws Exception {
		JSONArray r = list().getJSONArray("result");
		for (int i = 0; i < r.length(); i++) {
			if (r.getJSONObject(i).getString("commentId").equals(commentId)) {
				return r.getJSONObject(i).getInt("help");
			}
		}
		throw new AssertionError(commentId);
	}

	/**
	 * Takes the next started intent off the shadow queue, so successive calls check successive
	 * starts in order.
	 */
	private static void assertStarted(Activity a, Class<?> c) {
		assertEquals(c.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Polls at most 200 times, 25 ms apart (about 5 s), idling the main looper each round so
	 * posted callbacks can run. If loadDataWithBaseURL never happens, the result stays null and
	 * the test fails on the last line.
	 */
	private static String article(WebView w) throws InterruptedException {
		for (int i = 0; i < 200 && shadowOf(w).getLastLoadDataWithBaseURL() == null; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return shadowOf(w).getLastLoadDataWithBaseURL().data;
	}

	/** Job 5: the article page is fetched and shown; btn_pinglun / btn_article switch the pager and the buttons. */
	@Test
	public void detailShowsArticleAndSwitchesToComments() throws Exception {
		DetailNewsActivity a = open();
		String html = article((WebView) a.newsWebView.findViewById(R.id.news_details_webview));
		assertTrue(html.startsWith("<html>") && html.contains("<h3>" + item.getTitle() + "</h4>"));
		assertTrue(html.contains(item.getPublishTime()) && html.contains("<img src=\"" + item.getSmallImg() + "\""));
		// Only the second sentence is checked, with its full stop put back. For example, content
		// "A。B。" splits into ["A","B"], and the HTML must contain "<p>B。</p>". The content
		// therefore needs a full stop with text after it.
		assertTrue(html.contains("<p>" + item.getContent().split("。")[1] + "。</p>"));
		assertEquals(View.GONE, a.newsWebView.findViewById(R.id.news_details_progressbar).getVisibility());
		// The comments button moves the pager to page 1 and swaps which button is visible; the
		// article button undoes both.
		a.btn_pinglun.performClick();
		assertEquals(1, a.pager.getCurrentItem());
		assertEquals(View.VISIBLE, a.btn_article.getVisibility());
		assertEquals(View.INVISIBLE, a.btn_pinglun.getVisibility());
		a.btn_article.performClick();
		assertEquals(0, a.pager.getCurrentItem());
		assertEquals(View.INVISIBLE, a.btn_article.getVisibility());
		assertEquals(View.VISIBLE, a.btn_pinglun.getVisibility());
	}

	/** Job 6: imagelistner.openImage opens PicShowAct with every non-empty image; tv_top closes it. */
	@Test
	public void articleImageOpensViewerWithEveryImage() throws Exception {
		DetailNewsActivity a = open();
		WebView w = (WebView) a.newsWebView.findViewById(R.id.news_details_webview);
		// img2 is made by replacing "/1.png" with "/2.png", so smallImg must contain that piece.
		// The string passed to openImage has empty segments at the start, middle and end, while
		// the expected list holds only img1 and img2 in order.
		String img1 = item.getSmallImg(), img2 = img1.replace("/1.png", "/2.png");
		((DetailNewsActivity.JavascriptInterface) shadowOf(w).getJavascriptInterface("imagelistner"))
				.openImage("," + img1 + ",," + img2 + ",");
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(PicShowAct.class.getName(), i.getComponent().getClassName());
		assertEquals(Arrays.asList(img1, img2), i.getStringArrayListExtra("infos"));
		// The started intent is fed to PicShowAct, which must build one pager page per image.
		PicShowAct p = Robolectric.buildActivity(PicShowAct.class, i).setup().get();
		assertEquals(2, p.mPager.getAdapter().getCount());
		p.tv_top.performClick();
		assertTrue(p.isFinishing());
	}

	/** Job 7: comments load 10 per page, the last item loads the next page, refresh reloads page 1 (also over a page still loading); mood counts shown. */
	@Test
	public void commentsLoadPageByPageAndRefresh() throws Exception {
		// The server list, taken before the activity opens, is the reference order; n is the
		// total, capped at 100 by list().
		JSONObject all = list();
		JSONArray ids = all.getJSONArray("result");
		int n = ids.length();
		CommentView c = open().commentView;
		assertEquals(10, c.comments.size());
		assertEquals(ids.getJSONObject(0).getString("commentId"), c.comments.get(0).getCommentId());
		assertEquals(all.getJSONObject("newsInfo").getString("love") + "喜欢", c.tv_like.getText().toString());
		assertEquals(all.getJSONObject("newsInfo").getString("anger") + "愤怒", c.tv_anger.getText().toString());
		// A refresh is issued while page 2 is still loading; after settle, only page 1's ten items
		// may remain.
		c.onLastItemVisible();
		c.onRefresh(c.refreshView);
		settle();
		assertEquals(10, c.comments.size());
		assertEquals(ids.getJSONObject(0).getString("commentId"), c.comments.get(0).getCommentId());
		c.onLastItemVisible();
		settle();
		// With n = 15, page 2 is short, so 15 items are shown and hasMore is false. With n = 25,
		// 20 items are shown and hasMore stays true.
		assertEquals(Math.min(20, n), c.comments.size());
		assertEquals(ids.getJSONObject(10).getString("commentId"), c.comments.get(10).getCommentId());
		assertEquals(n >= 20, c.hasMore);
		c.onRefresh(c.refreshView);
		settle();
		assertEquals(10, c.comments.size());
		// After page 1 is reloaded, currentPage reads 2, one ahead of the last page loaded.
		assertEquals(2, c.currentPage);
		assertTrue(c.hasMore);
	}

	/** Job 8: ll_comment opens the dialog; logged out opens login; empty text sends nothing; comments join with the server's id. */
	@Test
	public void postCommentNeedsLoginAndText() throws Exception {
		DetailNewsActivity a = open();
		// The loop below reuses send and d, so every click on ll_comment is expected to show the
		// same dialog instance.
		a.findViewById(R.id.ll_comment).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		View send = d.findViewById(R.id.tv_comment);
		a.edt_comment.setText("好文章");
		// Logged out, pressing send starts LoginActivity instead of posting.
		send.performClick();
		assertStarted(a, LoginActivity.class);
		String mobile = login();
		int n = list().getJSONArray("result").length();
		// Empty text posts nothing and leaves the dialog open; the server count stays at n.
		a.edt_comment.setText("");
		send.performClick();
		settle();
		assertTrue(d.isShowing());
		assertEquals(n, list().getJSONArray("result").length());
		for (String s : new String[] { "好文章", "第二条" }) {
			a.findViewById(R.id.ll_comment).performClick();
			a.edt_comment.setText(s);
			send.performClick();
			settle();
			assertFalse(d.isShowing());
		}
		JSONArray r = list().getJSONArray("result");
		assertEquals(n + 2, r.length());
		// The two new comments are appended after the ten already loaded, at indexes 10 and 11.
		// The server lists newest first, so the second post is at index 0 and the first post at
		// index 1.
		Comment first = a.commentView.comments.get(10), second = a.commentView.comments.get(11);
		assertEquals("好文章", first.getContent());
		assertEquals("nick" + mobile, first.getFromNickName());
		assertEquals(r.getJSONObject(1).getString("commentId"), first.getCommentId());
		assertEquals("第二条", second.getContent());
		assertEquals(r.getJSONObject(0).getString("commentId"), second.getCommentId());
	}

	/** Job 9: iv_help needs a token, raises the count at once, reaches the server, and counts once per comment. */
	@Test
	public void likeCommentOncePerComment() throws Exception {
		CommentView c = open().commentView;
		// The rows are built before login and then clicked again after login, so each click must
		// check the login state when it happens.
		View r0 = c.adapter.getView(0, null, c.lvComment), r1 = c.adapter.getView(1, null, c.lvComment);
		r0.findViewById(R.id.iv_help).performClick();
		assertStarted(c.detailAct, LoginActivity.class);
		assertFalse(c.comments.get(0).isHasZan());
		login();
		String id0 = c.comments.get(0).getCommentId(), id1 = c.comments.get(1).getCommentId();
		// Baselines are read from the server after login and before any like.
		int h0 = help(id0), h1 = help(id1);
		r0.findViewById(R.id.iv_help).performClick();
		r1.findViewById(R.id.iv_help).performClick();
		// The count rises before settle, both in a freshly bound row and in the model.
		assertEquals(String.valueOf(h0 + 1), text(c.adapter.getView(0, null, c.lvComment), R.id.tv_help));
		assertEquals(String.valueOf(h1 + 1), c.comments.get(1).getHelp());
		settle();
		// A second like on the same comment changes neither the local count nor the server count.
		r0.findViewById(R.id.iv_help).performClick();
		settle();
		assertEquals(String.valueOf(h0 + 1), c.comments.get(0).getHelp());
		assertEquals(h0 + 1, help(id0));
		assertEquals(h1 + 1, help(id1));
	}

	/** Job 10: iv_like / iv_anger need a token, allow one vote per view, raise the count and send type 1 or 3. */
	@Test
	public void moodOneVotePerView() throws Exception {
		CommentView c = open().commentView;
		c.iv_like.performClick();
		assertStarted(c.detailAct, LoginActivity.class);
		login();
		JSONObject m = list().getJSONObject("newsInfo");
		int love = m.getInt("love"), anger = m.getInt("anger"), sweat = m.getInt("sweat");
		// Only the first vote in a view counts, so the anger click leaves tv_anger unchanged.
		c.iv_like.performClick();
		c.iv_anger.performClick();
		assertEquals((love + 1) + "喜欢", c.tv_like.getText().toString());
		assertEquals(anger + "愤怒", c.tv_anger.getText().toString());
		settle();
		// A new activity gives a new CommentView, which accepts its own vote.
		CommentView c2 = open().commentView;
		c2.iv_anger.performClick();
		assertEquals((anger + 1) + "愤怒", c2.tv_anger.getText().toString());
		settle();
		m = list().getJSONObject("newsInfo");
		assertEquals(love + 1, m.getInt("love"));
		assertEquals(anger + 1, m.getInt("anger"));
		assertEquals(sweat, m.getInt("sweat"));
	}

	/** Job 11: btn_shares shares the item's title, text and link, or the fixed fallbacks for empty fields. */
	@Test
	public void shareSendsItemOrFallbacks() throws Exception {
		DetailNewsActivity a = open();
		a.btn_shares.performClick();
		// The share intent is wrapped in an ACTION_CHOOSER, and the real send intent is in
		// EXTRA_INTENT.
		Intent ch = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, ch.getAction());
		Intent s = ch.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(item.getTitle(), s.getStringExtra(Intent.EXTRA_SUBJECT));
		// The text is the content, a newline, then the URL.
		assertEquals(item.getContent() + "\n" + item.getUrl(), s.getStringExtra(Intent.EXTRA_TEXT));
		// A blank News makes the share use the fixed subject and text below.
		a.setIntentNews(new News());
		a.btn_shares.performClick();
		s = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("正能量新闻", s.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("快去软件平台下载正能量新闻，查看最新的正能量新闻吧\nhttp://www.news.example", s.getStringExtra(Intent.EXTRA_TEXT));
	}

	/** Job 20: DetailNewsActivity registers the WeChat API and is the handler of its intent; YXEntryActivity takes a Yixin message. */
	@Test
	public void shareCallbacksReachTheApp() throws Exception {
		// api is cleared first, so the next assertion proves that opening the activity registers
		// it again.
		WeixinApp.getInstance().api = null;
		WxProbe p = open(WxProbe.class, new Intent().putExtra("wx_req_transaction", "t1"));
		assertNotNull(WeixinApp.getInstance().api);
		assertEquals("t1", p.req.transaction);
		// YXEntryActivity must finish itself as soon as setup has run.
		YXEntryActivity y = Robolectric.buildActivity(YXEntryActivity.class, new Intent().putExtra("yx_title", "T")).setup().get();
		assertTrue(y.isFinishing());
	}

	/** Rule (job 5): getNewsDetails cleans #content, escapes title and date, and gives only the header without #content or a page. */
	@Test
	public void newsDetailsCleansContentAndEscapesHeader() throws Exception {
		// Port 0 picks a free port. /a.html serves a #content div holding a script, an onclick
		// attribute and a relative image; any other path serves a page without #content.
		HttpServer hs = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		hs.createContext("/", ex -> {
			byte[] b = (ex.getRequestURI().getPath().equals("/a.html")
					? "<div id=content><p onclick=x()>T<script>bad()</script><img src=p.png></p></div>"
					: "<p>none</p>").getBytes("UTF-8");
			ex.getResponseHeaders().set("Content-Type", "text/html");
			ex.sendResponseHeaders(200, b.length);
			ex.getResponseBody().write(b);
			ex.close();
		});
		hs.start();
		String base = "http://127.0.0.1:" + hs.getAddress().getPort();
		try {
			// The title and date contain &, <, >, " and ', which must come out as &amp;, &lt;,
			// &gt;, &quot; and &#39;.
			String full = GetNewsDetailsService.getNewsDetails(base + "/a.html", "A & <b>", "1\"<2'");
			assertTrue(full.startsWith("<html>") && full.contains("<h3>A &amp; &lt;b&gt;</h4>") && full.contains(">1&quot;&lt;2&#39;</p>"));
			// The id is quoted, the script and onclick are removed, and the relative src "p.png"
			// becomes base + "/p.png".
			assertTrue(full.contains("<div id=\"content\"><p>T<img src=\"" + base + "/p.png\"></p></div>"));
			assertFalse(full.contains("script") || full.contains("onclick"));
			// A page without #content yields only the header, from "<center" to the closing div,
			// with none of the page's own text.
			String header = GetNewsDetailsService.getNewsDetails(base + "/b.html", "A & <b>", "d");
			assertTrue(header.startsWith("<center") && header.contains("<h3>A &amp; &lt;b&gt;</h4>") && header.endsWith("</div>"));
			assertFalse(header.contains("none"));
			// Nothing listens on port 1, so a failed fetch must give the same header-only result.
			assertEquals(header, GetNewsDetailsService.getNewsDetails("http://127.0.0.1:1/x.html", "A & <b>", "d"));
		} finally {
			hs.stop(0);
		}
	}
}
