/*
 * Holds the version and the service base addresses; the addresses are non-final statics, so code
 * may reassign them at runtime.
 */
package com.news.zpath;

public class ZpathConfig {

	public final static String VERSION = "1.0";
	public static String SOLRJ_URL = "http://www.news-site.example:8080/";
    public static String BASE_URL = "http://info.news-site.example/index.php";
    public static String IM_PLUGIN_URL = "http://www.news-site.example:9090/plugins/chatplugin/";
    
}
