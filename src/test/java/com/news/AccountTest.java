/*
 * Drives the account screens under Robolectric against a test server: login, registration, profile
 * editing, head-photo capture and the login-state rules. Each test opens activities through the
 * helpers, types into fields, clicks views and calls settle() before checking. It then reads the
 * saved preferences, the application's user, token and login flag, and the broadcasts. Photo
 * results are fed back by hand with receiveResult, and a fake media provider stands in for the
 * gallery. BASE_URL is a shared static, so the unreachable-server test restores it in finally.
 */
package com.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.news.entity.User;
import com.news.entrance.LoginActivity;
import com.news.entrance.LoginGlobal;
import com.news.entrance.RegisterActivity;
import com.news.util.SettingHelper;
import com.news.zpath.ZpathConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

public class AccountTest extends NewsTestBase {

	/**
	 * setup() runs create, start, resume and visible, so views exist and listeners are attached
	 * before a test clicks them.
	 */
	private static <T extends Activity> T open(Class<T> c) {
		return Robolectric.buildActivity(c).setup().get();
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	private static void type(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Pops the next startActivity launch from the shadow's queue, so each call consumes exactly
	 * one launch.
	 */
	private static String started(Activity a) {
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * Pops the next startActivityForResult launch and fails unless it used the given request code.
	 * The returned intent is later passed back to receiveResult.
	 */
	private static Intent forResult(Activity a, int code) {
		IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(code, r.requestCode);
		return r.intent;
	}

	private static SettingHelper prefs() {
		return SettingHelper.getInstance();
	}

	/** A picture provider whose rows hold (_data, _display_name). */
	public static class Images extends ContentProvider {
		/**
		 * Starts empty so a test can first query with no rows and fill them in later. query reads
		 * the current rows on every call and ignores the projection, selection and sort order.
		 */
		String[][] rows = {};

		public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			MatrixCursor c = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME });
			for (String[] r : rows) c.addRow(r);
			return c;
		}

		public boolean onCreate() { return true; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	/** Job 12: login screen refuses empty fields and a wrong password, logs in, tells HomeActivity, links to register. */
	@Test
	public void loginScreenLogsIn() throws Exception {
		String mobile = newUser();
		LoginActivity login = open(LoginActivity.class);
		// The register link is checked before any typing, so the started queue holds only that
		// launch.
		click(login, R.id.tv_register);
		assertEquals(RegisterActivity.class.getName(), started(login));
		// Only the name is filled, so the empty-field message is expected and LoginActivity makes
		// no login call.
		type(login, R.id.edt_username, mobile);
		click(login, R.id.tv_login);
		settle();
		assertEquals("用户名和密码不能为空", text(login, R.id.tv_error_info));
		// A wrong password comes back through loginFailed, and the screen must stay open.
		type(login, R.id.edt_pwd, "bad");
		click(login, R.id.tv_login);
		settle();
		assertEquals("用户名或密码错误", text(login, R.id.tv_error_info));
		assertFalse(login.isFinishing());
		// With "pw" the login succeeds: the screen finishes, and the name and password are saved.
		type(login, R.id.edt_pwd, "pw");
		click(login, R.id.tv_login);
		settle();
		assertTrue(login.isFinishing());
		assertEquals(mobile, prefs().getUserName());
		assertEquals("pw", prefs().getPwd());
		assertEquals(1, app().getFlagLogin());
		// Same 32-character length that MD5.getMD5 produces.
		assertEquals(32, app().getToken().length());
		assertEquals("nick" + mobile, app().getCurrentUser().getNickName());
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// The last broadcast must be the home notice, with action "HomeAction" and flag 1.
		Intent home = sent.get(sent.size() - 1);
		assertEquals("HomeAction", home.getAction());
		assertEquals(1, home.getIntExtra("flag", 0));
	}

	/** Job 13: register checks nickname, empty fields, equal passwords in order; a taken phone fails; success logs in. */
	@Test
	public void registerChecksInOrderThenLogsIn() throws Exception {
		// LoginActivity is opened first so the test can check that it also finishes once
		// registration succeeds.
		LoginActivity login = open(LoginActivity.class);
		RegisterActivity reg = open(RegisterActivity.class);
		// taken is an existing account. mobile is "138" followed by the nanoTime remainder, so a
		// remainder of 12345678 gives 13812345678. A remainder below 10000000 yields a shorter
		// number.
		String taken = newUser(), mobile = "138" + System.nanoTime() % 100000000L;
		// Each row holds nickname, phone, password, repeat and the expected error. The rows show
		// the checks run in order: nickname, then empty fields, then matching passwords, then a
		// taken phone. The last row succeeds with an empty message. The second message ends in a
		// space that must match exactly.
		String[][] steps = { { "", taken, "a", "b", "请输入昵称" }, { "n", taken, "a", "", "不能为空 " },
				{ "n", taken, "a", "b", "两次输入密码不一样" }, { "n", taken, "a", "a", "注册失败" },
				{ "n", mobile, "a", "a", "" } };
		int[] fields = { R.id.edt_nick_name, R.id.edt_phone, R.id.edt_pwd, R.id.edt_pwd1 };
		for (String[] s : steps) {
			// Checked before every row, so no failing row may log in.
			assertEquals(0, app().getFlagLogin());
			for (int i = 0; i < 4; i++) {
				type(reg, fields[i], s[i]);
			}
			click(reg, R.id.tv_register);
			settle();
			assertEquals(s[4], text(reg, R.id.tv_error_info));
		}
		assertEquals(1, app().getFlagLogin());
		assertEquals(32, app().getToken().length());
		assertEquals(mobile, app().getCurrentUser().getPhone());
		assertEquals("n", app().getCurrentUser().getNickName());
		assertTrue(reg.isFinishing());
		assertTrue(login.isFinishing());
		// A new user has no mail, so the mail editor shows the empty string that User holds by
		// default.
		assertEquals("", text(open(SetMailAct.class), R.id.edt_mail));
	}

	/** Job 14: the profile shows the logged-in user, opens the four editors, and logout forgets password and user. */
	@Test
	public void profileShowsUserOpensEditorsAndLogsOut() throws Exception {
		String mobile = login();
		// Sets mail and sex on the server directly, then logs in again so the app's user carries
		// them.
		post("c=user&a=edit", "token=" + app().getToken() + "&email=m@x.cn&sex=2");
		LoginGlobal.getInstance().login(mobile, "pw", 1);
		settle();
		ProfileAct p = open(ProfileAct.class);
		assertEquals("nick" + mobile, text(p, R.id.tv_nickname));
		assertEquals(mobile, text(p, R.id.tv_phone));
		assertEquals("m@x.cn", text(p, R.id.tv_mail));
		// Server sex "2" is shown as 女.
		assertEquals("女", text(p, R.id.tv_sex));
		int[] rows = { R.id.tv_nickname, R.id.tv_phone, R.id.tv_mail, R.id.tv_sex };
		Class<?>[] screens = { SetNickNameAct.class, SetPhoneAct.class, SetMailAct.class, SetSexAct.class };
		// Each row click must start its own editor. started pops one launch per click, so the rows
		// and screens pair up.
		for (int i = 0; i < 4; i++) {
			click(p, rows[i]);
			assertEquals(screens[i].getName(), started(p));
		}
		// Logout keeps the phone as the saved user name but clears the password, drops the current
		// user and resets the flag.
		click(p, R.id.tv_logout);
		assertTrue(p.isFinishing());
		assertEquals("", prefs().getPwd());
		assertEquals(mobile, prefs().getUserName());
		assertNull(app().getCurrentUser());
		assertEquals(0, app().getFlagLogin());
	}

	/** Job 15: nickname, phone and mail editors ignore an empty field, then send, update the user and close; sex too. */
	@Test
	@SuppressWarnings("unchecked")
	public void editorsUpdateUserAndServer() throws Exception {
		login();
		String phone = "137" + System.nanoTime() % 100000000L;
		// Each row holds the editor class, its field id, its button id and the new value.
		Object[][] screens = { { SetNickNameAct.class, R.id.edt_setNickname, R.id.btn_setNickname, "新昵称" },
				{ SetPhoneAct.class, R.id.edt_phone, R.id.btn_setPhone, phone },
				{ SetMailAct.class, R.id.edt_mail, R.id.btn_setMail, "a@b.cn" } };
		for (Object[] s : screens) {
			Activity a = open((Class<Activity>) s[0]);
			// An empty value must leave the editor open.
			type(a, (int) s[1], "");
			click(a, (int) s[2]);
			settle();
			assertFalse(a.isFinishing());
			type(a, (int) s[1], (String) s[3]);
			click(a, (int) s[2]);
			settle();
			assertTrue(a.isFinishing());
		}
		SetSexAct sex = open(SetSexAct.class);
		// radio_nv is stored as sex "2".
		click(sex, R.id.radio_nv);
		click(sex, R.id.btn_setSex);
		settle();
		assertTrue(sex.isFinishing());
		User u = app().getCurrentUser();
		assertEquals("新昵称", u.getNickName());
		assertEquals(phone, u.getPhone());
		assertEquals("a@b.cn", u.getMail());
		assertEquals("2", u.getSex());
		// Saving again without choosing still closes the editor. The server reply checked below
		// still reports sex "2".
		SetSexAct unchanged = open(SetSexAct.class);
		click(unchanged, R.id.btn_setSex);
		settle();
		assertTrue(unchanged.isFinishing());
		// Changing the phone also changes the saved user name.
		assertEquals(phone, prefs().getUserName());
		// The reply is used as the assert message, so a failure prints what the server returned.
		String reply = post("c=user&a=login", "mobile=" + phone + "&password=pw");
		assertTrue(reply, reply.contains("\"nickname\":\"新昵称\",\"email\":\"a@b.cn\",\"sex\":\"2\""));
	}

	/** Job 16: head photo by camera (CameraAct returns the path) and by album (content or file; decode, crop, upload, show), with real pixels. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void headPhotoFromCameraAndAlbumIsUploaded() throws Exception {
		String mobile = login();
		ProfileAct p = open(ProfileAct.class);
		click(p, R.id.ll_head);
		// Clicking the head row shows the profile's choiceDialog.
		assertSame(p.choiceDialog, ShadowDialog.getLatestDialog());
		assertTrue(p.choiceDialog.isShowing());
		p.choiceDialog.findViewById(R.id.tv_tekePhoto_setHeadDialog).performClick();
		// The camera choice launches for a result with request code 222.
		Intent cam = forResult(p, 222);
		// The asserts expect onPictureTaken to have run by the time the click returns.
		CameraAct camera = Robolectric.buildActivity(CameraAct.class, cam).setup().get();
		click(camera, R.id.myButton);
		assertTrue(camera.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
		File shot = new File(shadowOf(camera).getResultIntent().getStringExtra("path"));
		// The photo must land directly in PHOTO_DIR.
		assertEquals(new File(ChoiceAquirePictureMethodDialog.PHOTO_DIR), shot.getParentFile());
		assertTrue(shot.isFile());
		// Feeding CameraAct's result back must start ClipPictureAct with request code 3.
		shadowOf(p).receiveResult(cam, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
		assertEquals(ClipPictureAct.class.getName(), forResult(p, 3).getComponent().getClassName());
		click(p, R.id.ll_head);
		p.choiceDialog.findViewById(R.id.tv_phone_album_setHeadDialog).performClick();
		// The album choice is an ACTION_GET_CONTENT launch with request code 22.
		Intent album = forResult(p, 22);
		assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
		// A solid red 40x30 PNG gives a known width, height and colour to check after decoding and
		// cropping.
		File png = new File(p.getCacheDir(), "head.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
			b.eraseColor(Color.RED);
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Images images = new Images();
		// Content URIs under media.test now resolve to images.
		ShadowContentResolver.registerProviderInternal("media.test", images);
		Intent picked = new Intent().setData(Uri.parse("content://media.test/images/1"));
		// The provider has no rows yet, so no crop screen may start.
		shadowOf(p).receiveResult(album, Activity.RESULT_OK, picked);
		assertNull(shadowOf(p).getNextStartedActivityForResult());
		// Now the row points at the PNG. photoBitmap is cleared first, so a width of 40 proves a
		// fresh decode.
		images.rows = new String[][] { { png.getAbsolutePath(), "head.png" } };
		ClipPictureAct.photoBitmap = null;
		shadowOf(p).receiveResult(album, Activity.RESULT_OK, picked);
		assertEquals(40, ClipPictureAct.photoBitmap.getWidth());
		forResult(p, 3);
		ClipPictureAct.photoBitmap = null;
		// A file URI, which needs no provider, must decode the same picture.
		shadowOf(p).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		assertEquals(40, ClipPictureAct.photoBitmap.getWidth());
		Intent clip = forResult(p, 3);
		assertEquals(ClipPictureAct.class.getName(), clip.getComponent().getClassName());
		ClipPictureAct crop = Robolectric.buildActivity(ClipPictureAct.class, clip).setup().get();
		click(crop, R.id.btn_crop);
		assertTrue(crop.isFinishing());
		// Crop keeps the 30-pixel height, and (15, 15) lies inside the 40x30 image, so it must
		// still be red.
		assertEquals(30, ClipPictureAct.photoBitmap.getHeight());
		assertEquals(Color.RED, ClipPictureAct.photoBitmap.getPixel(15, 15));
		// Called directly to check that it launches the system crop action with REQUEST_CLIP.
		p.choiceDialog.doCropPhoto(png);
		assertEquals("com.android.camera.action.CROP", forResult(p, ChoiceAquirePictureMethodDialog.REQUEST_CLIP).getAction());
		// RESULT_OK for the clip launch, with no data, must lead to an upload. The local head then
		// starts with file:, and the server reply names a photo on the test server's port.
		shadowOf(p).receiveResult(clip, Activity.RESULT_OK, null);
		settle();
		assertTrue(app().getCurrentUser().getHead().startsWith("file:"));
		String reply = post("c=user&a=login", "mobile=" + mobile + "&password=pw");
		assertTrue(reply, reply.contains("\"photo\":\"http://127.0.0.1:" + server.getPort() + "/photo/u"));
	}

	/** Rule: a refused login keeps the saved state under flag 0, forgets it under flag 1; a success restores it. */
	@Test
	public void loginRefusalDependsOnFlag() throws Exception {
		String mobile = login();
		LoginActivity screen = open(LoginActivity.class);
		// Refused under flag 0: the error shows, but the password, logout flag, login flag and
		// user all stay.
		LoginGlobal.getInstance().login(mobile, "bad", 0);
		settle();
		assertEquals("用户名或密码错误", text(screen, R.id.tv_error_info));
		assertEquals("pw", prefs().getPwd());
		assertFalse(prefs().getLogout());
		assertEquals(1, app().getFlagLogin());
		assertEquals(mobile, app().getCurrentUser().getPhone());
		// Refused under flag 1: the password is cleared, logout is marked and the user is dropped,
		// yet the screen stays open.
		LoginGlobal.getInstance().login(mobile, "bad", 1);
		settle();
		assertEquals("", prefs().getPwd());
		assertTrue(prefs().getLogout());
		assertEquals(0, app().getFlagLogin());
		assertNull(app().getCurrentUser());
		assertFalse(screen.isFinishing());
		// A later success under flag 0 restores the saved state and closes the screen.
		LoginGlobal.getInstance().login(mobile, "pw", 0);
		settle();
		assertFalse(prefs().getLogout());
		assertEquals("pw", prefs().getPwd());
		assertEquals(1, app().getFlagLogin());
		assertTrue(screen.isFinishing());
	}

	/** Rule: an unreachable server reaches LoginGlobal.onError and the login screen shows the failure. */
	@Test
	public void unreachableServerShowsLoginFailure() throws Exception {
		// BASE_URL is saved here and restored in finally, so a failing click cannot leave later
		// tests using the bad address.
		String base = ZpathConfig.BASE_URL;
		LoginActivity screen = open(LoginActivity.class);
		type(screen, R.id.edt_username, "13900000000");
		type(screen, R.id.edt_pwd, "pw");
		// Nothing is expected to listen on local port 1, so the request fails without any server
		// reply.
		ZpathConfig.BASE_URL = "http://127.0.0.1:1/index.php";
		try {
			click(screen, R.id.tv_login);
			settle();
		} finally {
			ZpathConfig.BASE_URL = base;
		}
		// A network failure shows the same text as a wrong password, leaves the flag at 0 and
		// keeps the screen open.
		assertEquals("用户名或密码错误", text(screen, R.id.tv_error_info));
		assertEquals(0, app().getFlagLogin());
		assertFalse(screen.isFinishing());
	}
}
