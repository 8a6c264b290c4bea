/*
 * Base for swipe-back screens. On creation each screen registers with ActManagerUtil and enables
 * left-edge swiping, with a short vibration on edge touch and on passing the close threshold. On
 * destruction it unregisters and hands its collected ZPathApiTask list to ZpathDownloadManager for
 * removal. A subclass can also lay an ImageView over the content view, and touching it removes it.
 */
package com.news.util;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.news.R;
import com.news.zpath.ZPathApiTask;
import com.news.zpath.ZpathDownloadManager;

import java.util.ArrayList;
import java.util.List;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

@SuppressLint("NewApi")
public class BaseActivity extends SwipeBackActivity {
	private SwipeBackLayout mSwipeBackLayout;
	/**
	 * Tasks added here through addTask are passed to ZpathDownloadManager.removeTask when the
	 * activity is destroyed.
	 */
	public List<ZPathApiTask> tasks = new ArrayList<ZPathApiTask>();

	public void addTask(ZPathApiTask task) {
		tasks.add(task);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers under its class name and replaces any older instance of the same class in the
		// registry.
		ActManagerUtil.getInstance().addAct(this);

		addSwipeBottom();
		
	}

	private void vibrate(long milliseconds) {
		Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// Pattern of 0 ms delay then milliseconds of vibration, and -1 plays it once: vibrate(20)
		// buzzes for 20 ms.
		long[] pattern = { 0, milliseconds };
		vibrator.vibrate(pattern, -1);
	}
	int mBgIndex = 0;
	/**
	 * Cycles the action bar through the five colours: after index 4 is used, mBgIndex becomes 5
	 * and resets to 0.
	 */
	private void changeActionBarColor() {
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(getColors()[mBgIndex]));
		mBgIndex++;
		if (mBgIndex >= getColors().length) {
			mBgIndex = 0;
		}
	}

	private int[] getColors() {
		// The colour array is read from resources once, on first use.
		if (mBgColors == null) {
			Resources resource = this.getResources();
			mBgColors = new int[] {
					resource.getColor(R.color.androidColorA),
					resource.getColor(R.color.androidColorB),
					resource.getColor(R.color.androidColorC),
					resource.getColor(R.color.androidColorD),
					resource.getColor(R.color.androidColorE) };
		}
		return mBgColors;
	}
    
	
	private int[] mBgColors;	
	private String mKeyTrackingMode;
	private RadioGroup mTrackingModeGroup;

	public void addSwipeBottom() {
		mSwipeBackLayout = getSwipeBackLayout();
		mSwipeBackLayout
				.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
		mSwipeBackLayout.addSwipeListener(new SwipeBackLayout.SwipeListener() {
			@Override
			public void onScrollStateChange(int state, float scrollPercent) {
			}

			@Override
			public void onEdgeTouch(int edgeFlag) {
				vibrate(20);
			}

			@Override
			public void onScrollOverThreshold() {
				vibrate(20);
			}

		});
	
	}
	ImageView iv;
	/**
	 * If the previous overlay's id equals the id of the content frame's first child, that overlay
	 * is removed before the new one is added.
	 */
	public void showTopImageView(ImageView iv) {
		ViewGroup vg = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
		View topView = vg.getChildAt(0);
		if (this.iv != null && this.iv.getId() == topView.getId()) {
			vg.removeView(this.iv);
		}
		this.iv =iv;
		// Touch removes whichever overlay is current at that moment, and returning true consumes
		// the touch so views beneath don't get it.
		iv.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				removeTopImageView(BaseActivity.this.iv);
				return true;
			}
		});
		vg.addView(iv);
	}
	
	public void removeTopImageView(ImageView iv) {
		ViewGroup vg = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
		if(iv != null){
			vg.removeView(iv);
		}
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActManagerUtil.getInstance().removeAct(this);
		// Calls the download manager only when this activity added at least one task.
		if (tasks != null&&tasks.size()>0) {
			ZpathDownloadManager.getInstance().removeTask(tasks);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
