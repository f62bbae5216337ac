/*
 * A ViewPager that advances on its own timer and ignores touch: both touch handlers return false,
 * so it neither intercepts nor consumes gestures. Its Handler cycle matches LoopViewPager, with
 * message 0 moving one page and re-arming and message 1 waiting while blocked. Near the end,
 * though, it jumps back to page 2 without animation. setAdapter records the adapter that lets the
 * cycle run, and ClipPagerAdapter builds each page from the pager's data list through
 * ClipLayoutListener.
 */
package com.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class LoopViewPagerForClip extends ViewPager {
	private Context context;
	private final List<Object> dataList = new ArrayList<Object>();
	private ClipLayoutListener layoutListener;

	private int jumpDelayed = 5000;

	private int itemCount = 0;
	/**
	 * Page index kept by the timer alone: each step of message 0 sets it, and it is never read
	 * back from the pager.
	 */
	private int currentPosition = 0;
	private int scrollState = 0;
	private boolean started = false;

	private PagerAdapter adapter;

	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					if (adapter == null) {
						handler.sendEmptyMessageDelayed(1, jumpDelayed);
						break;
					}
					if (scrollState == 1){
						handler.sendEmptyMessageDelayed(1, jumpDelayed);
						break;
					}
					int position;
					// Within the last three pages, jump to page 2 without animation. With
					// 10 pages, any position from 7 up goes to page 2. Unlike LoopViewPager,
					// message 0 always schedules the next step.
					if (currentPosition >= adapter.getCount() - 3) {
						position = 2;
						setCurrentItem(position, false);
					}else {
						position = currentPosition + 1;
						setCurrentItem(position, true);
					}
					currentPosition = position;
					handler.sendEmptyMessageDelayed(0, jumpDelayed);
					break;
				case 1:
					if (adapter == null) {
						handler.sendEmptyMessageDelayed(1, jumpDelayed);
						break;
					}
					if (scrollState == 1){
						handler.sendEmptyMessageDelayed(1, jumpDelayed);
						break;
					}else
						handler.sendEmptyMessageDelayed(0, jumpDelayed);
					break;
			}

			super.handleMessage(msg);
		}
	};

	public LoopViewPagerForClip(Context context) {
		super(context);
		initContext(context);
	}

	public LoopViewPagerForClip(Context context, AttributeSet attrs) {
		super(context, attrs);
		initContext(context);
	}

	private void initContext(Context context) {
		this.context = context;
	}

	// 开始滚动
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		scrollState = 0;
		// Only the first attach waits a full delay; re-attaching sends message 0 at once.
		if (!started){
			handler.sendEmptyMessageDelayed(0, jumpDelayed);
			started = true;
		}else
			handler.sendEmptyMessage(0);
	}

	// 停止滚动
	@Override
	protected void onDetachedFromWindow() {
		// Removing all messages stops the cycle until the next attach.
		handler.removeCallbacksAndMessages(null);
		super.onDetachedFromWindow();
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		super.setAdapter(adapter);
		// The handler advances only once it holds the adapter.
		this.adapter = adapter;
	}

	public int getJumpDelayed() {
		return jumpDelayed;
	}

	public void setJumpDelayed(int jumpDelayed) {
		this.jumpDelayed = jumpDelayed;
	}

	public ClipLayoutListener getOnGetLayoutListener() {
		return layoutListener;
	}

	public void setOnGetLayoutListener(ClipLayoutListener listener) {
		layoutListener = listener;
	}

	public interface ClipLayoutListener {
		void onLayoutItem(Object data, int current, LinearLayout layout);
	}

	/**
	 * Returning false here and in onTouchEvent leaves gestures to other views; only the timer
	 * moves pages.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent arg0) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent arg0) {
		return false;
	}

	/**
	 * Reads the count, data, context and listener through its pager field. Each page is tagged
	 * with its position, and the listener gets that same position as the index.
	 */
	public class ClipPagerAdapter extends PagerAdapter {
		LoopViewPagerForClip pager;

		@Override
		public int getCount() {
			return pager.itemCount;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View linearLayout = createLayout(pager.context, pager.dataList.get(position), position);
			linearLayout.setTag(position);
			container.addView(linearLayout);
			return linearLayout;
		}

		private LinearLayout createLayout(Context context, Object data, int index){
			LinearLayout layout = new LinearLayout(context);
			layout.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			layout.setOrientation(LinearLayout.VERTICAL);
			if (pager.layoutListener != null){
				pager.layoutListener.onLayoutItem(data, index, layout);
			}
			return layout;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}
}
