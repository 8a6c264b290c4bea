/*
 * Shows a swipeable set of pictures whose URLs arrive as the "infos" string list in the launching
 * intent. The inner adapter builds one page per URL by inflating pic_item and handing its
 * ImageView to the shared ImageLoader with the placeholder, cache and subsampling options from
 * initOptions. Tapping the tv_top view closes the screen.
 */
package com.news;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.news.util.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class PicShowAct extends BaseActivity implements View.OnClickListener{
	DisplayImageOptions options;
	ViewPager mPager;
	ViewPagerChatAdapter mAdapter;
	TextView tv_top;
	/**
	 * Replaced in onCreate by the intent's list; the adapter reads its size and entries directly,
	 * one page per entry.
	 */
	ArrayList<String> contents = new ArrayList<String>();
	private TextView text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pic_show);
		contents=getIntent().getStringArrayListExtra("infos");
		tv_top=(TextView) findViewById(R.id.tv_top);
		
		tv_top.setOnClickListener(this);
		
		mPager=(ViewPager) findViewById(R.id.vp_show_picture);
		mAdapter = new ViewPagerChatAdapter();
		mPager.setAdapter(mAdapter);
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {

				
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
		
		initOptions();
	}
	public void initOptions(){
		// The same drawable is shown while loading, for an empty URI and on failure; images are
		// cached in memory and on disk and decoded with an integer subsample factor.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.night_biz_reward_select_dialog_bg)
		.showImageForEmptyUri(R.drawable.night_biz_reward_select_dialog_bg)
		.showImageOnFail(R.drawable.night_biz_reward_select_dialog_bg)
		.showStubImage(R.drawable.night_biz_reward_select_dialog_bg)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.build();
	}
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		final static List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
	/**
	 * Pages are plain views: instantiateItem returns the inflated view as the page key, which
	 * isViewFromObject checks by identity and destroyItem removes from the pager.
	 */
	public class ViewPagerChatAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return contents.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
	
			((ViewPager) container).removeView((View) object);

		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager drop and rebuild every page whenever
			// notifyDataSetChanged is called.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			ViewPager vp = (ViewPager) container;
			// Each page is inflated fresh; no views are reused between positions.
			View view = View.inflate(PicShowAct.this, R.layout.pic_item, null);
			ImageView iv = (ImageView) view
					.findViewById(R.id.iv_item_show_chat_picture);
			String url=contents.get(position);
			ImageLoader.getInstance().displayImage(url, iv, options);
			vp.addView(view, 0);
			return view;
		}
	}
	public static int nowCount = 0;
	private float touch_move_x = 0;

	@Override
	public void onClick(View v) {
		int id=v.getId();
		switch (id) {
		case R.id.tv_top:
			this.finish();
			break;

		default:
			break;
		}
		
	}
}
