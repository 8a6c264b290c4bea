/*
 * Carries the settings of one request as a mutable bean: the address and action, the HTTP method,
 * string and file parameters, credentials, SOAP name and namespace, a search term, flags that mark
 * the kind of request or download, and the listener for its results. Each value is only stored and
 * returned, and nothing here checks or combines them, so whatever reads the object must interpret
 * the flags. Setters keep the maps and objects passed in by reference, so later changes by the
 * caller show through the getters.
 */
package com.news.zpath;

import java.io.File;
import java.util.Map;

public class ZpathCallParams {
	private String taskId;
	private String action ;
	private Map<String,String> params;
	private Map<String,File> fileParams;
	private boolean autoParseJson;
	private boolean autoStart;
	private String userName;
	private String password;
	private ZPathListerner listerner;
	private String url;
	/**
	 * These four flags are package-private, so classes in this package can read or set them
	 * without going through the accessors.
	 */
	boolean isFileDownload;
	boolean isFileRequest;
	private boolean isSearch;
	boolean isSoapRequest;
	/**
	 * Free text, not checked against METHOD_GET or METHOD_POST; it stays null until setMethod is
	 * called.
	 */
	private String method;
	public static final String METHOD_GET = "GET";
	public static final String METHOD_POST = "POST";
	boolean isSoundFileDownload;
	private boolean isApkDownload;
	public final boolean isApkDownload() {
		return isApkDownload;
	}
	public final void setApkDownload(boolean isApkDownload) {
		this.isApkDownload = isApkDownload;
	}
	public final boolean isSoundFileDownload() {
		return isSoundFileDownload;
	}
	public final void setSoundFileDownload(boolean isSoundFileDownload) {
		this.isSoundFileDownload = isSoundFileDownload;
	}
	public boolean isFileDownload() {
		return isFileDownload;
	}
	public void setFileDownload(boolean isFileDownload) {
		this.isFileDownload = isFileDownload;
	}
	public final String getMethod() {
		return method;
	}
	public final void setMethod(String method) {
		this.method = method;
	}
	public final boolean isFileRequest() {
		return isFileRequest;
	}
	public final void setFileRequest(boolean isFileRequest) {
		this.isFileRequest = isFileRequest;
	}
	private String soapName;
	private String soapUri;
	private String search;
	public final boolean isSearch() {
		return isSearch;
	}
	public final void setSearch(boolean isSearch) {
		this.isSearch = isSearch;
	}
	
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public ZPathListerner getListerner() {
		return listerner;
	}
	public void setListerner(ZPathListerner listerner) {
		// Wraps the listener in ZpathListernerProxy, so getListerner returns the proxy rather than
		// the listener passed in. The proxy posts every callback except onStart to the
		// application's handler. A null listener is wrapped too, giving a proxy that drops the
		// callbacks.
		this.listerner = new ZpathListernerProxy(listerner);
	}
	/**
	 * Stores the listener as given, without the proxy, so getListerner returns it unchanged and
	 * its callbacks are not posted through the handler.
	 */
	public void setListerner (ZPathListerner listerner, boolean isDownloadFile)
	{
		this.listerner = listerner;
	}
	private boolean isXml;
	
	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}
	public String getTaskId() {
		return taskId;
	}
	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}
	public Map<String, String> getParams() {
		return params;
	}
	public void setParams(Map<String, String> params) {
		this.params = params;
	}
	public Map<String, File> getFileParams() {
		return fileParams;
	}
	public void setFileParams(Map<String, File> fileParams) {
		this.fileParams = fileParams;
	}
	public boolean isAutoParseJson() {
		return autoParseJson;
	}
	public void setAutoParseJson(boolean autoParseJson) {
		this.autoParseJson = autoParseJson;
	}
	public boolean isAutoStart() {
		return autoStart;
	}
	public void setAutoStart(boolean autoStart) {
		this.autoStart = autoStart;
	}
	
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getSoapName() {
		return soapName;
	}
	public void setSoapName(String soapName) {
		this.soapName = soapName;
	}
	public String getSoapUri() {
		return soapUri;
	}
	public void setSoapUri(String soapUri) {
		this.soapUri = soapUri;
	}
	public String getSearch() {
		return search;
	}
	public void setSearch(String search) {
		this.search = search;
	}
	public boolean isSoapRequest() {
		return isSoapRequest;
	}
	public void setSoapRequest(boolean isSoapRequest) {
		this.isSoapRequest = isSoapRequest;
	}
	public boolean isXml() {
		return isXml;
	}
	public void setXml(boolean isXml) {
		this.isXml = isXml;
	}


	
	
}
