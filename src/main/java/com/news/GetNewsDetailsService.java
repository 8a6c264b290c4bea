/*
 * Builds the HTML for the article page, starting with a header of the escaped title and date and a
 * red rule. It then adds the source page's element with id content, fetched with a timeout and
 * cleaned through Jsoup's relaxed whitelist. When that element exists, the whole result is wrapped
 * in an html document with styles. When the element is missing or the fetch fails, only the header
 * fragment is returned.
 */
package com.news;

import java.io.IOException;

import org.apache.http.util.EncodingUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;

/**
 * 
 * @description 获取新闻详细内容的service
 * 
 */
public class GetNewsDetailsService {

	/**
	 * @param url
	 *            要获得的新闻的url地址
	 * @return 获得的新闻内容以及网页的所有样式
	 */
	public static String getNewsDetails(String url,String news_title,String news_date) {
		String news_details_content;
		news_details_content="<center style='padding:0px 16px 0px 16px' ><h3>"+escapeHtml(news_title)+"</h4></center>";
		news_details_content+="<p align='right' style='margin-right:10px;padding:0px 16px 0px 16px'>"+escapeHtml(news_date)+"</p>";
		news_details_content+="<div id='line'><img style='width:100%;height:1px;background-color:red;margin-right:10px'/></div>";
		Document document;
		try {
			// The timeout is in milliseconds, so 40000 is 40 seconds.
			document = Jsoup.connect(url).timeout(40000).get();
			Element noticeContentElement = document.getElementById("content");
			if (noticeContentElement != null)
				news_details_content += "<div id=\"content\">"
						+ Jsoup.clean(noticeContentElement.html(), url, Whitelist.relaxed())
						+ "</div>";
			else
				return news_details_content;

			// The #content and #line rules apply only in this wrapped form; the bare header
			// returned earlier keeps just its inline styles.
			news_details_content = "<html> \n<head> \n<style type=\"text/css\"> \n#content{text-align:justify; font-size: 13px; line-height: 18px;padding:0px 16px 0px 16px}\n #line{padding:0px 16px 0px 16px}</style> \n</head> \n<body>"
					+ EncodingUtils.getString(
							news_details_content.getBytes("UTF-8"), "UTF-8")
					+ "</body> \n </html>";
			System.out.println();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// After an IOException this is still the header fragment, so callers always get non-null
		// HTML.
		return news_details_content;
	}

	/**
	 * Title and date are inserted into HTML, so markup characters are replaced. For example, "A &
	 * <b>" becomes "A &amp; &lt;b&gt;". A null value renders as the text "null".
	 */
	private static String escapeHtml(String value) {
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

}
