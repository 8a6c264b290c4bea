/*
 * Starts file downloads through ZPathApi and checks a local cache in the app's files directory,
 * keyed by the MD5 of the URL. Each download method rejects a null or empty URL by returning a
 * bare Object instead of a task, so callers must check the returned type. downloadFile and
 * downloadSoundFile build tasks with auto-start off and hand them to ZpathDownloadManager's
 * pending queue. downloadSoundFileNotPutPendingTask returns such a task without queuing it, and
 * downloadApk builds an auto-starting task.
 */
package com.news.model;

import com.news.NewsApplication;
import com.news.zpath.MD5;
import com.news.zpath.ZPathApi;
import com.news.zpath.ZPathApiTask;
import com.news.zpath.ZPathDownloadListerner;
import com.news.zpath.ZpathCallParams;
import com.news.zpath.ZpathDownloadManager;

import java.io.File;

/**
 * 文件接口
 */
public class ApiFileManager {

	public static final String ACTION_DOWNLOAD_FILE = "ACTION_DOWNLOAD_FILE";
	public static final String ACTION_DOWNLOAD_APK = "ACTION_DOWNLOAD_APK";

	public Object downloadFile(ZPathDownloadListerner listerner, String url,
			boolean isAsynchronous) {
		ZPathApi api = ZPathApi.getInstance();
		if (url == null || "".equals(url)) {
			return new Object();
		}
		// A non-empty cached copy is deleted first, so every call downloads the URL again instead
		// of reusing the cache.
		File file = checkIsDownloaded(url);
		if (file != null) {
			file.delete();
		}
		ZpathCallParams params = new ZpathCallParams();
		// The two-argument setListerner is used here and by both sound downloads; downloadApk uses
		// the one-argument form.
		params.setListerner(listerner, true);
		params.setAction(ACTION_DOWNLOAD_FILE);
		params.setAutoStart(false);

		params.setFileRequest(true);
		params.setMethod("GET");
		params.setUrl(url);
		params.setFileDownload(true);
		ZPathApiTask task = api.call(params);
		// Auto-start was turned off above, and the task is handed to the download manager's
		// pending queue together with isAsynchronous.
		ZpathDownloadManager.getInstance().addPendingTask(task, isAsynchronous);

		return task;
	}

	/**
	 * Looks for filesDir/<MD5 of url bytes>; a missing or zero-length file counts as not
	 * downloaded and yields null; url must be non-null because getBytes is called on it.
	 */
	public File checkIsDownloaded(String url) {
		File file = new File(NewsApplication.getApp().getFilesDir(),
				MD5.getMD5(url.getBytes()));
		if (file.exists() && file.length() > 0) {
			return file;
		} else {
			return null;
		}
	}

	/**
	 * 下载语音
	 */
	public Object downloadSoundFile(final ZPathDownloadListerner listerner,
			String url, boolean isAsynchronous) {

		ZPathApi api = ZPathApi.getInstance();
		if (url == null || "".equals(url)) {
			return new Object();
		}
		
		checkIsDownloaded(url);
		ZpathCallParams params = new ZpathCallParams();
		params.setListerner(listerner, true);
		params.setAction(ACTION_DOWNLOAD_FILE);
		params.setAutoStart(false);

		params.setFileRequest(true);
		params.setMethod("GET");
		params.setUrl(url);
		params.setFileDownload(true);
		// Same as downloadFile, except that this sound flag is set and no cached file is removed
		// first.
		params.setSoundFileDownload(true);
		ZPathApiTask task = api.call(params);
		ZpathDownloadManager.getInstance().addPendingTask(task, isAsynchronous);

		return task;
	}

	/**
	 * 下载语音--不添加到异步列表
	 */
	public Object downloadSoundFileNotPutPendingTask(
			final ZPathDownloadListerner listerner, String url) {
		ZPathApi api = ZPathApi.getInstance();
		if (url == null || "".equals(url)) {
			return new Object();
		}
		
		checkIsDownloaded(url);
		
		ZpathCallParams params = new ZpathCallParams();
		params.setListerner(listerner, true);
		params.setAction(ACTION_DOWNLOAD_FILE);
		params.setAutoStart(false);

		params.setFileRequest(true);
		params.setMethod("GET");
		params.setUrl(url);
		params.setFileDownload(true);
		params.setSoundFileDownload(true);
		// Not queued with ZpathDownloadManager and built with auto-start off, so the returned task
		// is left to the caller.
		return api.call(params);
	}

	/**
	 * 下载apk文件
	 * 
	 * @param listerner
	 * @param url
	 * @return
	 */
	public Object downloadApk(ZPathDownloadListerner listerner, String url) {
		ZPathApi api = ZPathApi.getInstance();
		if (url == null || "".equals(url)) {
			return new Object();
		}

		ZpathCallParams params = new ZpathCallParams();
		params.setListerner(listerner);
		params.setAction(ACTION_DOWNLOAD_APK);
		params.setAutoStart(true);
		params.setFileRequest(true);
		params.setMethod("GET");
		params.setUrl(url);
		params.setFileDownload(true);
		params.setApkDownload(true);
		return api.call(params);
	}
}
