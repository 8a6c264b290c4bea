/*
 * Shows the home screen: a pull-to-refresh news list whose header is an endless banner of "focus"
 * items, with a top drawer menu and a login or profile area. getData and refresh send a news-list
 * request through ApiNews. The reply comes back to onCompleted and then getNewsListOver, which
 * puts items of type "0" into lists for the rows and every other item into focuss for the banner,
 * then notifies both adapters. currentPage and hasMore drive paging: a pull resets to page 1, and
 * reaching the last row asks for the next page while hasMore is true. A HomeActivityReceiver bound
 * to this activity calls back refreshLogin or showUpgradeDialog.
 */
package com.news;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.news.entity.News;
import com.news.entity.User;
import com.news.entrance.LoginActivity;
import com.news.model.ApiNews;
import com.news.util.BaseActivity;
import com.news.util.TimeUtil;
import com.news.zpath.ZPathApiTask;
import com.news.zpath.ZPathListerner;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;

import org.cyvinex.JSONArray;
import org.cyvinex.JSONException;
import org.cyvinex.JSONObject;

public class HomeActivity extends BaseActivity implements View.OnClickListener, ZPathListerner, PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener, AdapterView.OnItemClickListener {
	MenuDrawer mDrawer;
	TextView tv_top;
	RelativeLayout relativeLayout;
	/**
	 * currentPage is the next page to request: it starts at 1, goes up after each accepted reply
	 * and goes back to 1 on refresh. pageSize is both the request size and the threshold for
	 * hasMore.
	 */
	int currentPage = 1, pageSize = 10;
	/**
	 * Set by getNewsListOver: true only when the last reply held a full pageSize items, for
	 * example 10 of 10.
	 */
	boolean hasMore;
	PullToRefreshListView mPullView;
	ListView lv;
	/**
	 * Latest request sent; getData skips while it is alive, and getNewsListOver drops replies from
	 * any other task.
	 */
	ZPathApiTask task;
	HomeInfoListAdapter adapter;
	/**
	 * Rows of type "0", appended page by page and cleared when a page-1 reply is accepted.
	 */
	List<News> lists = new ArrayList<News>();
	/**
	 * Banner items, meaning every type other than "0"; replaced whenever a reply holds at least
	 * one, kept otherwise.
	 */
	List<News> focuss = new ArrayList<News>();
	View footView, headView;
	ImageView iv_head;
	DisplayImageOptions options;
	TextView tv_username;
	HomeActivityReceiver receiver;
	ViewPager vpHead;
	ViewPagerFocus focusAdapter;
	TextView tv_focus_title;
	RadioButton rb0, rb1, rb2;
	int base = 3000000;
	public static final String[] IMAGES = new String[] { "http://f.hiphotos.baidu.com/image/pic/item/f636afc379310a55b6291876b54543a982261026.jpg", "http://tabletpcssource.com/wp-content/uploads/2011/05/android-logo.png",
	        "http://simpozia.com/pages/images/stories/windows-icon.png", "http://www.bandwidthblog.com/wp-content/uploads/2011/11/twitter-logo.png", "http://weloveicons.s3.amazonaws.com/icons/100907_itunes1.png",
	        "http://image.donga.com/mlbpark/fileUpload/201401/52dde15113c53b01da3b.jpg", "http://tabletpcssource.com/wp-content/uploads/2011/05/android-logo.png",
	        "http://simpozia.com/pages/images/stories/windows-icon.png", "http://www.bandwidthblog.com/wp-content/uploads/2011/11/twitter-logo.png", "http://weloveicons.s3.amazonaws.com/icons/100907_itunes1.png",
	        "http://image.donga.com/mlbpark/fileUpload/201401/52dde15113c53b01da3b.jpg", "http://tabletpcssource.com/wp-content/uploads/2011/05/android-logo.png",
	        "http://simpozia.com/pages/images/stories/windows-icon.png", "http://www.bandwidthblog.com/wp-content/uploads/2011/11/twitter-logo.png", "http://weloveicons.s3.amazonaws.com/icons/100907_itunes1.png",
	        "http://image.donga.com/mlbpark/fileUpload/201401/52dde15113c53b01da3b.jpg", "http://tabletpcssource.com/wp-content/uploads/2011/05/android-logo.png",
	        "http://simpozia.com/pages/images/stories/windows-icon.png", "http://www.bandwidthblog.com/wp-content/uploads/2011/11/twitter-logo.png", "http://weloveicons.s3.amazonaws.com/icons/100907_itunes1.png",
	        "http://image.donga.com/mlbpark/fileUpload/201401/52dde15113c53b01da3b.jpg", "http://tabletpcssource.com/wp-content/uploads/2011/05/android-logo.png",
	        "http://simpozia.com/pages/images/stories/windows-icon.png", "http://www.bandwidthblog.com/wp-content/uploads/2011/11/twitter-logo.png", "http://weloveicons.s3.amazonaws.com/icons/100907_itunes1.png" };

	/**
	 * Fades an image in over 500 ms the first time its URL loads; the static list is shared by all
	 * instances, so later loads of the same URL show without animation.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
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

	public class ViewPagerFocus extends PagerAdapter {

		// Effectively endless pager over the focus items once any are loaded
		@Override
		public int getCount() {
			if (focuss.size() == 0) {
				return 0;
			}
			return Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			ViewPager vp = (ViewPager) container;
			View view = (View) object;
			vp.removeView(view);
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
			// so pages re-read focuss after a reply replaces it.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			ViewPager vp = (ViewPager) container;
			// A fresh view is inflated for each position and removed again in destroyItem; nothing
			// is recycled.
			View view = View.inflate(HomeActivity.this, R.layout.focus_item, null);
			ImageView iv = (ImageView) view.findViewById(R.id.iv_item_show_chat_picture);
			News news = focuss.get(position % focuss.size());
			String url = news.getSmallImg();
			ImageLoader.getInstance().displayImage(url, iv, options);
			vp.addView(view, 0);
			// The tag carries the News item to the click listener below.
			view.setTag(news);
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Object ob = v.getTag();
					if (ob instanceof News) {
						News n = (News) ob;
						Intent intent = new Intent();
						intent.setClass(HomeActivity.this, DetailNewsActivity.class);
						intent.putExtra("news", n);
						startActivity(intent);
					}
				}
			});
			return view;
		}
	}

	/**
	 * Moves the banner to the slot of whichever radio button becomes checked; only three buttons
	 * exist, for slots 0 to 2.
	 */
	class BannerRadioCheked implements CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			int item = vpHead.getCurrentItem();
			// Slot now shown among the focus items, or 0 when there are none.
			int index = focuss.isEmpty() ? 0 : item % focuss.size();
			if (isChecked) {
				switch (buttonView.getId()) {
				case R.id.radio0:
					setPagerItem(index, 0);
					break;
				case R.id.radio1:
					setPagerItem(index, 1);
					break;
				case R.id.radio2:
					setPagerItem(index, 2);
					break;
				}
			}
		}
	}

	// Moves the pager forward so that the current slot among the focus items becomes needIndex
	public void setPagerItem(int index, int needIndex) {
		int item = vpHead.getCurrentItem();
		// Equal slots do nothing, which ends the cycle when onPageSelected checks the button for
		// the slot already shown.
		if (index < needIndex) {
			int w = needIndex - index;
			vpHead.setCurrentItem(item + w);
		} else if (index > needIndex) {
			// Going back is done by wrapping forward: with 3 items, index 2 and needIndex 0 give w
			// = 0 + 3 - 2 = 1, so one step ahead lands on slot 0.
			int w = needIndex + focuss.size() - index;
			vpHead.setCurrentItem(item + w);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registReceiver();
		initView();
	}

	public void initView() {
		// initDrawer sets the content layout, so it has to run before any findViewById call below.
		initDrawer();
		relativeLayout = (RelativeLayout) findViewById(R.id.rl_top_bg);
		footView = View.inflate(HomeActivity.this, R.layout.more, null);
		headView = View.inflate(HomeActivity.this, R.layout.headview, null);
		// The header stays hidden until the first accepted reply makes it visible.
		headView.setVisibility(View.GONE);
		initHeadView();
		tv_top = (TextView) findViewById(R.id.tv_top);
		tv_username = (TextView) findViewById(R.id.tv_username);
		iv_head = (ImageView) findViewById(R.id.iv_head);
		tv_top.setOnClickListener(this);
		tv_username.setOnClickListener(this);
		mPullView = (PullToRefreshListView) findViewById(R.id.lv);
		lv = mPullView.getRefreshableView();
		adapter = new HomeInfoListAdapter();
		mPullView.setOnRefreshListener(this);
		mPullView.setOnLastItemVisibleListener(this);
		relativeLayout.setOnClickListener(this);
		// Header and footer are added before setAdapter, which older ListView versions require.
		lv.addFooterView(footView);
		lv.addHeaderView(headView);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		lv.setDivider(getResources().getDrawable(R.drawable.news_line));
		registReceiver();
		getData();
		initOptions();
	}

	public void initHeadView() {
		WindowManager wm = this.getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		// Banner height is 3/5 of the screen width, divided first: width 1080 gives 1080 / 5 =
		// 216, times 3 = 648.
		int height = width / 5 * 3;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		vpHead = (ViewPager) headView.findViewById(R.id.vp_focus);
		vpHead.setLayoutParams(params);
		focusAdapter = new ViewPagerFocus();
		vpHead.setAdapter(focusAdapter);
		tv_focus_title = (TextView) headView.findViewById(R.id.tv_focus_title);
		rb0 = (RadioButton) headView.findViewById(R.id.radio0);
		rb1 = (RadioButton) headView.findViewById(R.id.radio1);
		rb2 = (RadioButton) headView.findViewById(R.id.radio2);
		BannerRadioCheked banner = new BannerRadioCheked();
		rb0.setOnCheckedChangeListener(banner);
		rb1.setOnCheckedChangeListener(banner);
		rb2.setOnCheckedChangeListener(banner);
		LinearLayout ll_banner = (LinearLayout) headView.findViewById(R.id.ll_banner);
		ll_banner.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		vpHead.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int pos) {
				// Title and radio button follow slot pos % size; for example, with 3 items, pos 7
				// is slot 1. Slots above 2 have no button and leave the checks unchanged.
				if (focuss.size() < 0) {
					return;
				}
				News news = focuss.get(pos % focuss.size());
				if (news != null) {
					tv_focus_title.setText(news.getTitle());
				}
				int i = pos % focuss.size();
				switch (i) {
				case 0:
					rb1.setChecked(false);
					rb2.setChecked(false);
					rb0.setChecked(true);
					break;
				case 1:
					rb0.setChecked(false);
					rb2.setChecked(false);
					rb1.setChecked(true);
					break;
				case 2:
					rb0.setChecked(false);
					rb1.setChecked(false);
					rb2.setChecked(true);
					break;
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	public void initOptions() {
		// Every placeholder state uses the same default picture; images are cached in memory and
		// on disk.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.news_topnav_photo_moren).showImageForEmptyUri(R.drawable.news_topnav_photo_moren)
		        .showImageOnFail(R.drawable.news_topnav_photo_moren).showStubImage(R.drawable.news_topnav_photo_moren).cacheInMemory(true).cacheOnDisc(true).build();
	}

	public void registReceiver() {
		IntentFilter filter = new IntentFilter(HomeActivityReceiver.Action);
		// One receiver at a time: a later call replaces the one registered before
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		receiver = new HomeActivityReceiver();
		// Gives the receiver the activity to call back into.
		receiver.act = this;
		registerReceiver(receiver, filter);
	}

	public void getData() {
		// At most one request runs through getData, so repeated last-row events don't send
		// duplicate page requests; the footer shows while it loads.
		if (task == null || !task.isAlive()) {
			footView.setVisibility(View.VISIBLE);
			ApiNews apiNews = new ApiNews();
			// The reply comes back to this activity's onCompleted or onError.
			task = apiNews.getNewsList(HomeActivity.this, NewsApplication.getApp().getToken(), 0, pageSize, currentPage);
		}
	}

	public void initDrawer() {
		mDrawer = MenuDrawer.attach(this, MenuDrawer.Type.BEHIND, Position.TOP, 1);
		mDrawer.setContentView(R.layout.activity_main);
		mDrawer.setMenuView(R.layout.activity_top);
		mDrawer.setMenuSize(300);
		mDrawer.setTouchBezelSize(200);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// flagLogin 0 opens the login screen and any other value opens the profile screen; the top
		// bar and the user name act the same way.
		int flagLogin = NewsApplication.getApp().getFlagLogin();
		switch (id) {
		case R.id.tv_top:
			if (!mDrawer.isMenuVisible()) {
				mDrawer.openMenu();
			} else {
				mDrawer.closeMenu();
			}
			break;
		case R.id.rl_top_bg:
			if (flagLogin == 0) {
				Intent intent = new Intent();
				intent.setClass(HomeActivity.this, LoginActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent();
				intent.setClass(HomeActivity.this, ProfileAct.class);
				startActivity(intent);
			}
			break;
		case R.id.tv_username:
			if (flagLogin == 0) {
				Intent intent = new Intent();
				intent.setClass(HomeActivity.this, LoginActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent();
				intent.setClass(HomeActivity.this, ProfileAct.class);
				startActivity(intent);
			}
			break;
		}
	}

	public void refreshLogin() {
		// Runs on every resume and on a login broadcast; with no current user it shows the fixed
		// login prompt and the default picture.
		User user = NewsApplication.getApp().getCurrentUser();
		if (user != null) {
			tv_username.setText(user.getNickName());
			if (!TextUtils.isEmpty(user.getHead())) {
				ImageLoader.getInstance().displayImage(user.getHead(), iv_head, options, new AnimateFirstDisplayListener());
			} else {
				iv_head.setImageResource(R.drawable.news_topnav_photo_moren);
			}
		} else {
			tv_username.setText("立即登陆");
			iv_head.setImageResource(R.drawable.news_topnav_photo_moren);
		}

	}

	@Override
	public void onCompleted(ZPathApiTask task, Object obj) {
		// The footer hides on every reply, including stale ones and other actions.
		footView.setVisibility(View.GONE);
		String action = task.getAction();
		// Results that are not a JSONObject get no further handling.
		if (obj instanceof JSONObject) {
			JSONObject json = (JSONObject) obj;
			if (action.equals(ApiNews.ACTION_GET_NEWS_LIST)) {
				getNewsListOver(task, json);
			}
		}
	}

	public void refresh() {
		// With page 1 set, the accepted reply clears lists before adding rows.
		currentPage = 1;
		// Sent even while a later page loads: that task's reply is then no longer this.task's
		ApiNews apiNews = new ApiNews();
		task = apiNews.getNewsList(HomeActivity.this, NewsApplication.getApp().getToken(), 0, pageSize, currentPage);

	}

	public void getNewsListOver(ZPathApiTask task, JSONObject obj) {
		// Only the newest request's reply counts; one that a refresh replaced is dropped
		if (task != this.task) {
			return;
		}
		// A reply without a result array (an error reply) is handled as a failed request
		if (obj.optJSONArray("result") == null) {
			onError(task, null);
			return;
		}
		// A page-1 reply replaces the rows; later pages append to them.
		if (currentPage == 1) {
			lists.clear();
		}
		headView.setVisibility(View.VISIBLE);
		JSONArray result = obj.optJSONArray("result");
		// Fewer items than pageSize marks the last page, e.g. 7 of 10 gives false. Exactly 10
		// gives true, so a full final page leads to one more request.
		if (result.length() < pageSize) {
			hasMore = false;
		} else {
			hasMore = true;
		}
		// focuss is cleared once per reply, and only if the reply holds at least one focus item,
		// so a page without any keeps the current banner.
		boolean isAquireFocus = false;
		for (int i = 0; i < result.length(); i++) {
			try {
				JSONObject json = result.getJSONObject(i);
				String newsId = json.optString("newsId");
				String title = json.optString("title");
				String publishTime = json.optString("publishTime");
				String content = json.optString("content");
				String img = json.optString("img");
				String url = json.optString("url");
				String type = json.optString("type");
				String addTime = json.optString("addTime");
				News news = new News();
				news.setNewsId(newsId);
				news.setTitle(title);
				news.setPublishTime(publishTime);
				news.setContent(content);
				news.setSmallImg(img);
				news.setUrl(url);
				news.setType(type);
				news.setAddTime(addTime);
				if ("0".equals(type)) {
					lists.add(news);
				} else {
					if (isAquireFocus == false) {
						isAquireFocus = true;
						focuss.clear();
					}
					focuss.add(news);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The page counter advances even when the result array is empty.
		currentPage++;
		adapter.notifyDataSetChanged();
		// The banner count goes from 0 to endless as soon as focus items exist.
		focusAdapter.notifyDataSetChanged();
		// The title is set here because no page-selected event fires when the pager keeps its
		// position after a load.
		int pos = vpHead.getCurrentItem();
		if (focuss.size() > 0) {
			News news = focuss.get(pos % focuss.size());
			if (news != null) {
				tv_focus_title.setText(news.getTitle());
			}
		}
		// Ends the pull indicator; this also runs after next-page loads.
		mPullView.onRefreshComplete();
	}

	@Override
	public void onError(ZPathApiTask task, Exception error) {
		// Also reached from getNewsListOver with a null error. currentPage is left as is, so the
		// next request asks for the same page again.
		footView.setVisibility(View.GONE);
		mPullView.onRefreshComplete();
	}

	/**
	 * Reads lists directly, and getView looks up its child views on every call.
	 */
	class HomeInfoListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return lists.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup arg2) {
			if (convertView == null) {
				convertView = View.inflate(HomeActivity.this, R.layout.home_view_lv_item, null);
			}
			TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			TextView tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			ImageView iv = (ImageView) convertView.findViewById(R.id.iv_pic);
			News news = lists.get(pos);
			// The tag is what onItemClick reads to open the detail screen.
			convertView.setTag(news);
			String time = TimeUtil.getInstance().getTimeString(news.getAddTime());
			tv_time.setText(time);
			// The listener fades each image in only the first time its URL is shown.
			ImageLoader.getInstance().displayImage(news.getSmallImg(), iv, options, new AnimateFirstDisplayListener());
			tv_title.setText(news.getTitle());
			tv_content.setText(news.getContent());
			return convertView;
		}
	}

	@Override
	public void onLastItemVisible() {
		// Stops requests after the last page; getData also skips while a request is running.
		if (hasMore) {
			getData();
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The last-updated label shows the abbreviated current date and time.
		String label = DateUtils.formatDateTime(NewsApplication.getApp(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		refresh();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getSwipeBackLayout().setEdgeTrackingEnabled(0);
		refreshLogin();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
		// Header and footer views carry no News tag, so clicks on them fail the instanceof check
		// and do nothing.
		Object obj = view.getTag();
		if (obj instanceof News) {
			News news = (News) obj;
			Intent intent = new Intent();
			intent.setClass(HomeActivity.this, DetailNewsActivity.class);
			intent.putExtra("news", news);
			startActivity(intent);
		}
	}

	public void showUpgradeDialog() {
		Intent intent = new Intent();
		intent.setClass(HomeActivity.this, UpgradeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver most recently registered by registReceiver.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	public void registerReceiver() {
		IntentFilter filter = new IntentFilter(HomeActivityReceiver.Action);
		receiver = new HomeActivityReceiver();
		registerReceiver(receiver, filter);
	}

}
