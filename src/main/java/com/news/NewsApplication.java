/*
 * Holds process-wide state and runs startup work in onCreate: it stores a device id once, sets up
 * the shared image loader, signs in with saved credentials and asks for a version check. The
 * single instance sits in a static field returned by getApp. It passes itself to its own requests,
 * and replies are dispatched by action in onCompleted, with download progress in onReceiving. An
 * upgrade runs from checkVersionOver, which records the new version and URL and may show
 * HomeActivity's dialog, to startDownloadNewVersionApk, then onReceiving, then downloadApkOver,
 * which opens the installer only for an APK signed like the running app.
 */
package com.news;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.news.entity.User;
import com.news.entrance.LoginGlobal;
import com.news.model.ApiFileManager;
import com.news.model.ApiGlobal;
import com.news.util.ActManagerUtil;
import com.news.util.NotificationManagerUtil;
import com.news.util.SettingHelper;
import com.news.zpath.MD5;
import com.news.zpath.ZPathApiTask;
import com.news.zpath.ZPathDownloadListerner;
import com.news.zpath.ZPathListerner;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.security.SecureRandom;
import java.util.Arrays;

import org.cyvinex.JSONObject;

public class NewsApplication extends Application implements ZPathListerner,ZPathDownloadListerner{

	private String app_secret="YOUR_APP_SECRET";// 应用安全码
	
	/**
	 * Last toast shown; showToast cancels it before showing the next, so rapid calls replace each
	 * other rather than queue.
	 */
	Toast toast;
	/**
	 * Set in onCreate and null until then, so getApp must not be relied on before the application
	 * is created.
	 */
	private static NewsApplication app;
	private User currentUser;
	/**
	 * Last progress value pushed to the download notification; reset to 1 when a download starts
	 * and compared against in onReceiving.
	 */
	private int apkPercent;
	/**
	 * Session token, empty until set; ProfileAct sends it with profile edits.
	 */
	String token = "";
	private int flagLogin;
	private String urlVersion;
	private String apkNewVersion;//apk最新版本
	private String apkNewVersionInfo;//apk最新版本信息
	private String urlAddress;
	/**
	 * Set true only by checkVersionOver when the reply has need_update "1"; nothing in this class
	 * sets it back to false.
	 */
	private boolean isNeedUpgrade;
	/**
	 * The no-argument Handler binds to the Looper of the thread that creates the application
	 * object.
	 */
	public Handler hand = new Handler() {};
	
	public int getFlagLogin() {
		return flagLogin;
	}
	public void setFlagLogin(int flagLogin) {
		this.flagLogin = flagLogin;
	}
	/**获取程序全局上下文*/
	public static NewsApplication getApp() {
		return app;
	}
	
	public User getCurrentUser() {
		return currentUser;
	}
	public void setCurrentUser(User currentUser) {
		this.currentUser = currentUser;
	}
	public String getApkNewVersion() {
		return apkNewVersion;
	}
	public void setApkNewVersion(String apkNewVersion) {
		this.apkNewVersion = apkNewVersion;
	}
	public String getApkNewVersionInfo() {
		return apkNewVersionInfo;
	}
	public void setApkNewVersionInfo(String apkNewVersionInfo) {
		this.apkNewVersionInfo = apkNewVersionInfo;
	}
	public String getUrlAddress() {
		return urlAddress;
	}
	public void setUrlAddress(String urlAddress) {
		this.urlAddress = urlAddress;
	}
	public String getUrlVersion() {
		return urlVersion;
	}
	public void setUrlVersion(String urlVersion) {
		this.urlVersion = urlVersion;
	}
	public boolean isNeedUpgrade() {
		return isNeedUpgrade;
	}
	public void setNeedUpgrade(boolean isNeedUpgrade) {
		this.isNeedUpgrade = isNeedUpgrade;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		toast = new Toast(this);
		// Assigned before the init calls below because checkVersion passes this static instance to
		// the version API.
		app = this;
		initApi();
		initImageLoader(this);
		startLogin();
		checkVersion();//检查版本
	}
	
	/** 检查版本升级 */
	public void checkVersion() {
		try {
			ApiGlobal apiGlobal = new ApiGlobal();
			PackageManager pm = getPackageManager();
			PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
			String versionName = pi.versionName;
			// The application, which implements ZPathListerner, is passed along with the installed
			// versionName.
			apiGlobal.checkVersion(app, versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	public void initApi(){
		// The id is generated only while none is stored, so once saved it stays fixed across
		// launches even though getAndroidId may return a new random value on each call.
		String androidId=SettingHelper.getInstance().getAndroidId();
		if(TextUtils.isEmpty(androidId)){
			SettingHelper.getInstance().putAndroidId(getAndroidId());
		}
	}
	/** 自动登陆 */
	public void startLogin() {
		String username = SettingHelper.getInstance().getUserName();
		String pwd = SettingHelper.getInstance().getPwd();
		// Auto-login needs both a saved name and a saved password; logout clears the password, so
		// no login starts on the next launch after a logout.
		if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(pwd)) {
			LoginGlobal.getInstance().login(username, pwd, 0);
		}

	}	
	/**显示弹出*/
	public void showToast(String tip){
		toast.cancel();
		toast=Toast.makeText(this, tip, Toast.LENGTH_SHORT);
		toast.show();
	}
	
	
	
	
	private String getAndroidId() {
		String android_id = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID);

		// When the system gives no ANDROID_ID, a substitute is hashed from the build fingerprint,
		// product and a random long, so each call yields a different value; initApi persists the
		// first one.
		if (android_id == null || android_id.length() == 0) {
			SecureRandom random = new SecureRandom();
			android_id = "Android" + Build.FINGERPRINT + Build.PRODUCT
					+ random.nextLong();
			android_id = MD5.getMD5(android_id.getBytes());
		}
		return android_id;
	}
	
	
	public static void initImageLoader(Context context) {
		// Five worker threads below normal priority in FIFO order, a 2 MB LRU memory cache holding
		// one size per image, and a disk cache capped at 50 MB and 100 files named by hash code.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.memoryCacheExtraOptions(480, 800)
				.threadPoolSize(5).threadPriority(Thread.NORM_PRIORITY - 1)
				.tasksProcessingOrder(QueueProcessingType.FIFO)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(2 * 1024 * 1024))
				.memoryCacheSize(2 * 1024 * 1024).memoryCacheSizePercentage(13)
				.discCacheSize(50 * 1024 * 1024).discCacheFileCount(100)
				.discCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.imageDownloader(new BaseImageDownloader(context))
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.writeDebugLogs() // Remove for release app
				.build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}
	/**注销*/
	public void logout(){
		// Only the password is cleared; the saved user name remains.
		SettingHelper.getInstance().putPwd("");
		NewsApplication.getApp().setCurrentUser(null);
		NewsApplication.getApp().setFlagLogin(0);
	}
	
	public void checkVersionOver(ZPathApiTask task,JSONObject json ){
		// Needs status "true" and result.need_update "1"; any other reply leaves the upgrade
		// fields unchanged.
		String succ=json.optString("status");
		if("true".equals(succ)){
			JSONObject jsonResult=json.optJSONObject("result");
			String need_update=jsonResult.optString("need_update");
			if("1".equals(need_update)){
				JSONObject jsonDetail=jsonResult.optJSONObject("detail");
				apkNewVersion=jsonDetail.optString("version");
				apkNewVersionInfo=jsonDetail.optString("version_info");
				urlAddress=jsonDetail.optString("urlAddress");
				// urlVersion mirrors urlAddress because startDownloadNewVersionApk downloads from
				// urlVersion.
				urlVersion=urlAddress;
				isNeedUpgrade=true;
				// The dialog appears only if ActManagerUtil currently tracks a HomeActivity;
				// otherwise only the fields are updated.
				Activity act=ActManagerUtil.getInstance().getAct(HomeActivity.class);
				if(act!=null&&act instanceof HomeActivity){
					HomeActivity homeAct=(HomeActivity) act;
					homeAct.showUpgradeDialog();
				}
			}
		}
	}
	/**下载apk文件返回*/
	public void downloadApkOver(ZPathApiTask task,File file){
		// The progress notification is removed whether or not the APK is then accepted.
		NotificationManagerUtil.getInstance().cancelApkNotify();
		// A file whose package name or signatures differ from the installed app is deleted and
		// never handed to the installer.
		if(!hasMatchingSignature(file)){
			file.delete();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		String filePath=file.getAbsolutePath();
		intent.setDataAndType(Uri.parse("file://" + filePath),
		"application/vnd.android.package-archive");
		// NEW_TASK is needed because the activity is started from the application context rather
		// than from an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
	
	/**检查apk文件的包名与签名是否与当前程序一致*/
	private boolean hasMatchingSignature(File file){
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			// An unparsable archive, one with no signatures, or one with another package name
			// fails before the installed app is read.
			if(archive == null || archive.signatures == null || archive.signatures.length == 0
					|| !getPackageName().equals(archive.packageName)){
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			// Arrays.equals compares the signature arrays element by element in order, so both
			// count and order must match.
			return Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}
	

	@Override
	public void onCompleted(ZPathApiTask task, Object obj) {
		String action=task.getAction();
	
		// JSON replies and File results are routed by the task's action; other result types and
		// actions are ignored.
		if(obj instanceof JSONObject){
			JSONObject jsonObject = (JSONObject)obj;
			if(ApiGlobal.ACTION_CHECK_VERSION.equals(action)){//检查版本
				checkVersionOver(task, jsonObject);
			}
		}else if(obj instanceof File){
			File file=(File) obj;
			if(action.equals(ApiFileManager.ACTION_DOWNLOAD_APK)){
				/**下载apk文件返回*/
				downloadApkOver(task, file);
			}
		}
	}
	@Override
	public void onError(ZPathApiTask task, Exception e) {
		e.printStackTrace();
	}
	@Override
	public File onStart(ZPathApiTask task, int contentLength, String fileName) {
		return null;
	}
	
	@Override
	public void onReceiving(ZPathApiTask task, int offset, int length,
			int totalRead, int totalLength) {
		// Example: totalRead 500 of 50000 gives 1%, below 2, so it is raised to 4; with apkPercent
		// starting at 1, 4 > 3 makes the first update show at once.
		float temPercent=((float)totalRead/totalLength)*100;
		if(temPercent<2){
			temPercent=4;
		}
		int verPercent=(int) temPercent;
		System.out.println("verPercent:"+verPercent);
		// The notification updates only when progress moves more than 2 points, e.g. 10 to 13 but
		// not 10 to 12. It receives the new value, which apkPercent then keeps.
		if(verPercent>apkPercent+2){
			NotificationManagerUtil.getInstance().changeDownloadApkNotify(verPercent);
			apkPercent = verPercent;
		}
	}
	
	/**开始下载新版文件*/
	public void startDownloadNewVersionApk(){
		// Starting at 1 lets the first raised value of 4 pass the more-than-2-points test in
		// onReceiving.
		apkPercent=1;
		ApiFileManager fileManager=new ApiFileManager();
		// Downloads from urlVersion as set by checkVersionOver, with this application receiving
		// progress and completion.
		fileManager.downloadApk(this, urlVersion);
		NotificationManagerUtil.getInstance().showDownloadApkNotify(apkNewVersion);
	}
}
