/*
 * Shows a list of data items as ViewPager pages that advance on their own, optionally with a row
 * of indicator dots. setData copies the items and puts this pager and the dots into the given
 * container. With two or more items it adds a copy of the last item in front and a copy of the
 * first item at the end, so the adapter's page count is the item count plus two. A Handler drives
 * the timing: message 0 moves one page ahead and re-arms itself, and message 1 waits while the
 * user scrolls. The page listener maps copy pages back to real ones, snaps there once scrolling
 * stops and highlights the matching dot. Attaching to a window starts the cycle and detaching
 * clears it.
 */
package com.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.uihelp.ImageTintHelper;

import java.util.ArrayList;
import java.util.List;

public class LoopViewPager extends ViewPager {
	private Context context;
	/**
	 * Tint for the selected dot and for ring-style unselected dots, read from the theme attribute
	 * mainColorHelp, or white when it does not resolve.
	 */
	private int mainColor;
	private Drawable solidDrawable, unselectDrawable, strokeDrawable;
	/** 指示点未选中的样式 0为实心点，1为空心圆环 */
	private int pointUnSelectType = 0;
	/**
	 * Milliseconds between automatic page moves, also used as the retry delay while scrolling or
	 * before an adapter exists. It is read each time a message is scheduled, so a change applies
	 * from the next scheduled step.
	 */
	private int jumpDelayed = 5000;

	private final List<Object> dataList = new ArrayList<Object>();
	private GetLayoutListener layoutListener;

	private boolean showPoints = false;
	private List<ImageView> pointViews = new ArrayList<ImageView>();

	/**
	 * Set to true by setData when it gets two or more items; it turns on the extra wrap pages and
	 * the automatic advance.
	 */
	private boolean isLoop = false;
	/**
	 * Page count reported by the adapter: the item count plus two in loop mode, else the item
	 * count. With 3 items it is 5, and the real items sit on pages 1 to 3.
	 */
	private int itemCount = 0;
	/**
	 * Pager page of the current item; in loop mode onPageSelected keeps it within 1 to the item
	 * count, never on a wrap page.
	 */
	private int currentPosition = 0;
	/**
	 * 0 when the pager is idle and 1 while it is dragging or settling; set by PageChangeListener
	 * and reset to 0 on attach.
	 */
	private int scrollState = 0;
	/**
	 * Lets only the first attach wait a full delay before the first move.
	 */
	private boolean started = false;

	private LoopPagerAdapter adapter;
	private PageChangeListener pageChangeListener;

	/**
	 * Message 0 advances one page when an adapter exists and no scroll is running; message 1 only
	 * reschedules, so a blocked step turns into another wait. Messages run on the Looper of the
	 * thread that constructed the view.
	 */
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
					// Outside loop mode nothing is rescheduled, so the cycle ends here. At or past
					// the last real page it animates to page 1: with 3 items itemCount is 5, so
					// position 3 goes to 1, while position 2 goes to 3.
					if (isLoop) {
						int position;
						if (currentPosition >= itemCount - 2)
							position = 1;
						else
							position = currentPosition + 1;
						setCurrentItem(position, true);

						handler.sendEmptyMessageDelayed(0, jumpDelayed);
					}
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

	public LoopViewPager(Context context) {
		super(context);
		initResources(context);
	}

	public LoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initResources(context);
	}

	/**
	 * Reads the theme colour and the three dot drawables once; addPointViews and onPageSelected
	 * reuse these same Drawable objects for every dot.
	 */
	private void initResources(Context context) {
		this.context = context;

		// Obtain attribute color
		TypedArray t = this.context.getTheme().obtainStyledAttributes(
				new int[] { R.attr.mainColorHelp });
		try {
			mainColor = t.getColor(0, Color.WHITE);
		} finally {
			// Recycling in finally releases the TypedArray even if getColor throws.
			t.recycle();
		}
		solidDrawable = this.context.getResources().getDrawable(
				R.drawable.viewpager_pointview_solid_background);
		unselectDrawable = this.context.getResources().getDrawable(
				R.drawable.viewpager_pointview_solid_unselect_background);
		strokeDrawable = this.context.getResources().getDrawable(
				R.drawable.viewpager_pointview_stroke_unselect_background);
	}

	/**
	 * 设置数据
	 * @param container 轮播容器组建
	 * @param lp 轮播组建layoutparms
	 * @param mDataList 轮播数据
	 * @param listener 子项布局回调
	 * @param showPointTag 是否显示指示小圆点
	 */
	public void setData(FrameLayout container, FrameLayout.LayoutParams lp, List<Object> mDataList,
						GetLayoutListener listener, boolean showPointTag) {
		// A null list is treated as empty: no pages and no dots.
		if (mDataList == null){
			mDataList = new ArrayList<>();
		}
		dataList.clear();
		dataList.addAll(mDataList);

		layoutListener = listener;
		showPoints = showPointTag;

		// Clearing the container first makes a repeated call replace the earlier pager and dots
		// instead of stacking them. The pager is added before the dot row, so the dots draw on top
		// of it.
		container.removeAllViews();
		setLayoutParams(lp == null ? new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT) : lp);
		container.addView(this);

		// A fresh list, so onPageSelected never touches dots from an earlier call.
		pointViews = new ArrayList<ImageView>();
		if (showPoints)
			addPointViews(container, dataList.size(), pointViews);

		// Two or more items get one wrap page at each end; 0 or 1 item is shown as it is.
		if (dataList.size() > 1) {
			isLoop = true;
			itemCount = dataList.size() + 2;
		} else {
			itemCount = dataList.size();
		}

		// Keeps up to three pages alive on each side of the current one, so short lists are not
		// rebuilt while cycling.
		setOffscreenPageLimit(3);
		adapter = new LoopPagerAdapter();
		setAdapter(adapter);

		pageChangeListener = new PageChangeListener();
		addOnPageChangeListener(pageChangeListener);

		// Starts on page 1, the first real item, not on the wrap copy at page 0.
		if (isLoop) {
			currentPosition = 1;
			setCurrentItem(currentPosition);
		}
	}

	/**
	 * Builds one dot per item in a horizontal row centred at the bottom of the container. Dot 0
	 * starts selected because the pager starts on the first item. The other dots use the
	 * unselected style chosen by pointUnSelectType, and any value other than 0 or 1 leaves them
	 * with no image.
	 */
	private void addPointViews(FrameLayout parentView, int pointCount,
			List<ImageView> mList) {
		int width = context.getResources().getDimensionPixelSize(
				R.dimen.viewPager_normal_pointView_width);
		int height = context.getResources().getDimensionPixelSize(
				R.dimen.viewPager_normal_pointView_height);
		int minRight = context.getResources().getDimensionPixelSize(
				R.dimen.viewPager_normal_pointView_space_margin);
		int bottomMargin = context.getResources().getDimensionPixelSize(
				R.dimen.viewPager_normal_pointView_marginBottom);

		LinearLayout ll = new LinearLayout(context);
		FrameLayout.LayoutParams llLayoutParams = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		llLayoutParams.bottomMargin = bottomMargin;
		llLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		ll.setOrientation(LinearLayout.HORIZONTAL);
		ll.setLayoutParams(llLayoutParams);

		for (int i = 0; i < pointCount; i++) {
			ImageView imageView = new ImageView(context);
			if (i == 0) {
				ImageTintHelper.setTintedDrawable(imageView, solidDrawable, mainColor);
			} else {
				if (pointUnSelectType == 0)
					imageView.setImageDrawable(unselectDrawable);
				else {
					if (pointUnSelectType == 1)
						ImageTintHelper.setTintedDrawable(imageView,
								strokeDrawable,
								mainColor);
				}
			}

			LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
					width, height);
			// Every dot, the first included, gets the same left margin.
			lParams.leftMargin = minRight;
			imageView.setLayoutParams(lParams);

			ll.addView(imageView);
			mList.add(imageView);
		}

		parentView.addView(ll);
	}

	// 开始滚动
	@Override
	protected void onAttachedToWindow() {
		// The first attach waits one delay before moving. A later re-attach sends message 0 at
		// once, since detaching removed every pending message.
		super.onAttachedToWindow();
		scrollState = 0;
		if (!started){
			handler.sendEmptyMessageDelayed(0, jumpDelayed);
			started = true;
		}else
			handler.sendEmptyMessage(0);
	}

	// 停止滚动
	@Override
	protected void onDetachedFromWindow() {
		// Drops every pending message, so no step fires while detached.
		handler.removeCallbacksAndMessages(null);
		super.onDetachedFromWindow();
	}

	public int getPointUnSelectType() {
		return pointUnSelectType;
	}

	/**
	 * 0：指示点未选中状态为实心点
	 * 1: 指示点未选中状态为空心圆环
	 */
	public void setPointUnSelectType(int pointUnSelectType) {
		// Read when setData builds the dots and on each page change, so set it before setData for
		// the initial dots to match.
		this.pointUnSelectType = pointUnSelectType;
	}

	public int getJumpDelayed() {
		return jumpDelayed;
	}

	public void setJumpDelayed(int jumpDelayed) {
		this.jumpDelayed = jumpDelayed;
	}

	public GetLayoutListener getOnGetLayoutListener() {
		return layoutListener;
	}

	public void setOnGetLayoutListener(GetLayoutListener listener) {
		layoutListener = listener;
	}

	/**
	 * Called once for each created page with the item, its index in the data list and an empty
	 * vertical LinearLayout to fill. Wrap pages pass the index of the item they copy.
	 */
	public interface GetLayoutListener {
		void onLayoutItem(Object data, int current, LinearLayout layout);
	}

	class PageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
			// When motion stops, jumps without animation to currentPosition; after landing on a
			// wrap page, this moves to the real page that shows the same item.
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				scrollState = 0;
				setCurrentItem(currentPosition, false);
			} else {
				scrollState = 1;
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			int tempIndex;
			if (isLoop) {
				// Page 0 copies the last item, so it maps to the page equal to the item count; the
				// final page copies the first item, so it maps to page 1. With 3 items, page 0
				// becomes 3 and page 4 becomes 1. tempIndex is then the data index, one less than
				// the page.
				if (arg0 == 0)
					currentPosition = dataList.size();
				else if (arg0 == itemCount - 1)
					currentPosition = 1;
				else
					currentPosition = arg0;
				tempIndex = currentPosition - 1;
			} else {
				currentPosition = arg0;
				tempIndex = currentPosition;
			}

			if (showPoints) {
				// Resets every dot to the unselected style, then tints the dot at tempIndex as
				// selected.
				for (int i = 0; i < pointViews.size(); i++) {
					ImageView view = pointViews.get(i);
					if (pointUnSelectType == 0)
						view.setImageDrawable(unselectDrawable);
					else {
						if (pointUnSelectType == 1)
							ImageTintHelper.setTintedDrawable(view,
									strokeDrawable,
									mainColor);
					}
				}
				ImageTintHelper.setTintedDrawable(
						pointViews.get(tempIndex), solidDrawable,
						mainColor);
			}
		}
	}

	/**
	 * Builds a new layout for each page on instantiate and removes it on destroy; the object
	 * returned for a page is its own view.
	 */
	public class LoopPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return itemCount;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			LinearLayout linearLayout;
			// Pages 0 and itemCount-1 reuse the last and the first item; any other page shows item
			// position-1. With 3 items, pages 0 to 4 show items 2, 0, 1, 2, 0.
			if (isLoop) {
				if (position == 0)
					linearLayout = createLayout(context, dataList.get(dataList.size() - 1), dataList.size() - 1);
				else if (position == itemCount - 1)
					linearLayout = createLayout(context, dataList.get(0), 0);
				else
					linearLayout = createLayout(context, dataList.get(position - 1), position - 1);
			} else
				linearLayout = createLayout(context, dataList.get(position), position);

			container.addView(linearLayout);
			return linearLayout;
		}

		private LinearLayout createLayout(Context context, Object data, int index){
			LinearLayout layout = new LinearLayout(context);
			layout.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			layout.setOrientation(LinearLayout.VERTICAL);
			// Without a listener the page stays an empty layout.
			if (layoutListener != null){
				layoutListener.onLayoutItem(data, index, layout);
			}
			return layout;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}
}
