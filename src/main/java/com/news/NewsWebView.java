/*
 * Inflates the news_web_view layout into itself on construction, using the context kept for that
 * inflation.
 */
package com.news;

import android.content.Context;
import android.widget.LinearLayout;

public class NewsWebView extends LinearLayout{

	Context context;
	public NewsWebView(Context context) {
		super(context);
		this.context=context;
		initView();
	}

	public void initView(){
		inflate(context, R.layout.news_web_view, this);
		
	}
}
