/*
 * Shows the user's service package cards as a swipeable carousel loaded from the server, with a
 * dot indicator and a bottom tip line that follow the selected page. initUi finds the views and
 * builds a refresh listener; initHttp calls refreshCards, which starts the spinner and runs
 * loadCards, whose callback either reveals the empty-state layout or rebuilds the pager through
 * showCards. CardPagerAdapter builds each page, and the more icon binds the card's back side once
 * with bindCardDetail before flipCard turns it over. A tap on a status-5 cover stores selectedId
 * and opens address picking with request code 2; onActivityResult then posts the address through
 * sendRequest, which reloads the cards on success.
 */
package com.welrodex.ala.hcholdings.housekeeping;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.ActivityRegistry;
import com.drabeza.ui.image.ImageLoader;
import com.drabeza.ui.views.NetworkImageView;
import com.model.response.AddressResponse;
import com.model.response.ApiResponse;
import com.entity.bean.ServiceCardBean;
import com.welrodex.ala.hcholdings.housekeeping.uihelp.DialogHelper;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;
import com.http.HttpRequests;
import com.util.DateUtils;
import com.util.FlipAnimation;
import com.views.ClipViewPager;
import com.views.calendarview.CalendarView;
import com.views.calendarview.model.CalendarDay;
import com.views.calendarview.model.CalendarMonth;
import com.views.calendarview.model.TipsDay;

import java.util.ArrayList;
import java.util.List;

/**
 * description： 套餐卡
 */
public class PackageCardActivity extends NewBaseActivity {
	private RelativeLayout rootLayout;
	//内容布局
	private RelativeLayout contentLayout;
	//返回图标
	private ImageView backImage;
	//标题
	private TextView toolbarTitle;
	//父容器
	private LinearLayout viewPagerContainer;
	//ViewPager
	private ClipViewPager viewPager;
	/**
	 * Pull-to-refresh wrapper around the content; its spinner is switched off in onFinish, in
	 * success and in error of the card request.
	 */
	private SwipeRefreshLayout refreshLayout;
	/**
	 * Kept as a field so refreshCards can call it directly, because setting the spinner on from
	 * code does not notify the listener.
	 */
	private SwipeRefreshLayout.OnRefreshListener refreshListener;
	//圆点布局
	private LinearLayout pointLayout;
	/**
	 * Text and colour follow the selected card through updateBottomTips.
	 */
	private TextView bottomTipsView;
	private LinearLayout buyLayout;//购买
	//未拥有套餐卡
	private LinearLayout unHaveCardLayout;

	/**
	 * One listener shared by the back icon and the buy layout, which tells them apart by view id.
	 */
	private View.OnClickListener clickListener;
	//圆点视图
	private List<ImageView> pointViews = new ArrayList<>();
	/**
	 * Colour for a tip the server flags as a warning; hintColor is used for all other tips.
	 */
	private int textErrorColor;
	private int hintColor;
	//间距
	private int margin;
	/**
	 * Four fifths of the screen width, e.g. 1080 px gives 864 px, which then drives pager, image
	 * and progress-line sizes.
	 */
	private int pagerWidth;
	//选中的卡Id
	private String selectedId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before initAll so that view lookups made during initialisation find
		// their views.
		setContentView(R.layout.activity_package_card);
		initAll();
	}

	@Override
	protected void initHandler() {
		// A Handler with no arguments binds to the looper of the calling thread, here the main
		// thread.
		handler = new Handler();
	}

	@Override
	protected void initUi() {
		// Colours and margin are resolved once here instead of on every page change.
		textErrorColor = ContextCompat.getColor(this, R.color.textView_error);
		hintColor = ContextCompat.getColor(this, R.color.editText_normal_hint);
		margin = getResources().getDimensionPixelSize(R.dimen.view_normal_margin_broad);
		// Integer result of width times four divided by five; e.g. 1080 becomes 864.
		pagerWidth = (int) ((BaseActivity.getScreenWidth(this) * 4) / 5);
		rootLayout = (RelativeLayout) findViewById(R.id.relativeLayoutRoot);
		contentLayout = (RelativeLayout) findViewById(R.id.relativeLayoutContent);
		backImage = (ImageView) findViewById(R.id.imageViewBack);
		toolbarTitle = (TextView) findViewById(R.id.textViewToolbarTitle);
		viewPagerContainer = (LinearLayout) findViewById(R.id.linearLayoutViewPager);
		pointLayout = (LinearLayout) findViewById(R.id.linearLayoutPoint);
		bottomTipsView = (TextView) findViewById(R.id.textViewBottomTips);
		buyLayout = (LinearLayout) findViewById(R.id.linearLayoutBuy);
		unHaveCardLayout = (LinearLayout) findViewById(R.id.linearLayoutUnHaveCard);
		//设置contentLayout的滑动事件分发
		contentLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				//主动分发Touch事件
				if (viewPagerContainer.getChildCount() > 0) {
					// The pager is narrower than the content area, so touches beside it are
					// forwarded to the pager, the first child of its container, letting a swipe on
					// the side cards still turn pages.
					return viewPagerContainer.getChildAt(0).dispatchTouchEvent(event);
				}
				// With no pager built yet, the touch is consumed anyway.
				return true;
			}
		});
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
		refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Each pull re-runs the whole card load and pager rebuild.
				loadCards(PackageCardActivity.this, refreshLayout);
			}
		};
		TheApplication.setRefreshColors(refreshLayout);
		refreshLayout.setOnRefreshListener(refreshListener);
		initListeners();
	}

	@Override
	protected void initConfigUi() {
		// The empty-state layout stays hidden until a load returns no cards.
		toolbarTitle.setText("套餐卡");
		unHaveCardLayout.setVisibility(View.GONE);
	}

	@Override
	protected void initOther() {

	}

	@Override
	protected void initHttp() {
		// The first load goes through refreshCards so the spinner shows while it runs.
		refreshCards();
	}

	/**
	 * 初始化监听器
	 */
	private void initListeners() {
		this.clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.imageViewBack://返回
						// doBack is overridden below to also finish this screen.
						doBack();
						break;
					case R.id.linearLayoutBuy://购买:

						// Buying opens the card list screen; this screen is not reloaded on return
						// unless refreshCurrent is called.
						Intent intent = new Intent(PackageCardActivity.this, PackageCardListActivity.class);
						startActivity(intent);

						break;
				}
			}
		};
		backImage.setOnClickListener(clickListener);
		buyLayout.setOnClickListener(clickListener);
	}

	/**
	 * description：加载卡
	 */
	private void loadCards(final BaseActivity activity, final SwipeRefreshLayout refreshLayout) {
		//发送网络请求
		HttpRequests.loadServiceCards(activity, new ResponseHandler.StringResponseListener<String>() {
			@Override
			public void onStart(String s) {

			}

			@Override
			public void onFinish(String s) {
				// The spinner is stopped here as well as in the result callbacks, so it ends
				// whichever path the request takes.
				refreshLayout.setRefreshing(false);
			}
		}, new ApiResponse.ApiCallback() {
			@Override
			public void success(Object o) {
				// The success payload is cast to a card list without a check.
				handleCards((List<ServiceCardBean.ServiceCard>) o);
			}

			@Override
			public void error(String message) {
				// The error message from the request is shown as a toast.
				showShortToast(activity, message);
				refreshLayout.setRefreshing(false);
			}

			// Null and empty results both reveal the empty-state layout; in that case showCards is
			// not called, so any pager built by an earlier load stays in the container.
			public void handleCards(List<ServiceCardBean.ServiceCard> cards) {
				//判断返回结果
				if (cards == null) {
					unHaveCardLayout.setVisibility(View.VISIBLE);
				} else if (cards.size() == 0) {
					unHaveCardLayout.setVisibility(View.VISIBLE);
				} else {
					//显示正常的套餐列表
					unHaveCardLayout.setVisibility(View.GONE);
					showCards(cards);
				}
				refreshLayout.setRefreshing(false);
			}
		});
	}

	/**
	 * description：显示套餐卡
	 */
	private void showCards(List<ServiceCardBean.ServiceCard> cards) {
		// A null list leaves the current pager untouched.
		if (cards == null) {
			return;
		}
		//显示容器
		viewPagerContainer.removeAllViews();
		// A fresh pager replaces the old one on every load, so the touch forwarding above always
		// reaches the current pager at child index 0.
		viewPager = new ClipViewPager(this);
		// Height is 1.7 times the width, e.g. 864 px wide gives 1468 px tall.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(pagerWidth, (int) (1.7f * pagerWidth));
		viewPager.setLayoutParams(layoutParams);
		viewPagerContainer.addView(viewPager);
		//设置ViewPager的动画
		viewPager.setPageTransformer(true, new ClipViewPager.ScalePageTransformer());
		// Up to three pages on each side stay instantiated, so a nearby page keeps its bound back
		// side and flip state; pages further away are destroyed and rebuilt unbound.
		viewPager.setOffscreenPageLimit(3);
		CardPagerAdapter adapter = new CardPagerAdapter(cards);
		// The adapter and the page listener below get the same list, so page positions, dot
		// indices and tip lookups line up.
		viewPager.setAdapter(adapter);
		//ViewPager的页改变监听器
		viewPager.addOnPageChangeListener(new PageChangeListener(cards));
		//关闭滑动边界效果
		viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
		//指示圆点
		int widthOrHeight = getResources().getDimensionPixelSize(R.dimen.activity_package_card_pointView_widthOrHeight);
		// Dots and the pointViews list are cleared together so list index i always matches page i,
		// which onPageSelected depends on.
		pointLayout.removeAllViews();
		pointViews.clear();
		// One dot per card; the first is drawn selected because a new pager starts on page 0.
		for (int i = 0; i < cards.size(); i++) {
			ImageView pointView = new ImageView(this);
			if (i == 0) {
				//选中
				pointView.setBackgroundResource(R.drawable.activity_package_card_circle_select_background);
			} else {
				//未选中
				pointView.setBackgroundResource(R.drawable.activity_package_card_circle_unselect_background);
			}
			LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(widthOrHeight, widthOrHeight);
			// The left margin equals the dot size, so the gap between dots equals their diameter.
			layout.leftMargin = widthOrHeight;
			pointView.setLayoutParams(layout);
			pointLayout.addView(pointView);
			pointViews.add(pointView);
		}
		// Page 0 gets its tip here because the page listener is not notified for the starting
		// page.
		updateBottomTips(cards, 0);
	}

	public void refreshCards() {
		// Posting defers the work until the refresh layout has run its pending layout pass, so the
		// spinner can show even during startup.
		refreshLayout.post(new Runnable() {
			@Override
			public void run() {
				//开始刷新
				refreshLayout.setRefreshing(true);
				refreshListener.onRefresh();
			}
		});
	}

	/**
	 * description：退出页面
	 */
	@Override
	protected void doBack() {
		super.doBack();
		// The screen is finished after the base back handling runs.
		this.finish();
	}

	/**
	 * ViewPager适配器
	 */
	public class CardPagerAdapter extends PagerAdapter {
		/**
		 * A null list is replaced by an empty one so getCount returns 0 instead of failing.
		 */
		private List<ServiceCardBean.ServiceCard> cards;
		private LayoutInflater inflater;

		public CardPagerAdapter(List<ServiceCardBean.ServiceCard> cards) {
			this.cards = cards == null ? new ArrayList<ServiceCardBean.ServiceCard>() : cards;
			this.inflater = LayoutInflater.from(PackageCardActivity.this);
		}


		@Override
		public int getCount() {
			return cards.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Paired with instantiateItem: the page view itself is the key object, so removing it
			// undoes the add.
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The returned view is the key, which is why isViewFromObject compares by identity.
			View itemView = createItemView(position);
			itemView.setTag(position);
			container.addView(itemView);
			return itemView;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * description：新建一页
		 */
		private View createItemView(int position) {
			// The pager only supplies layout parameters; the view is not attached here because
			// instantiateItem adds it to the container.
			final View itemView = inflater.inflate(R.layout.activity_package_card_item, viewPager, false);
			final ServiceCardBean.ServiceCard card = cards.get(position);
			// A null card yields an unbound item view, so the page count still matches the dots.
			if (card != null) {
				//背景图片
				NetworkImageView imageView = (NetworkImageView) itemView.findViewById(R.id.networkImageView);
				//标题
				TextView title = (TextView) itemView.findViewById(R.id.textViewTitle);
				//小标题
				TextView content = (TextView) itemView.findViewById(R.id.textViewContent);
				//剩余区间标题
				TextView leaveTitle = (TextView) itemView.findViewById(R.id.textViewLeaveTitle);
				//第一段线
				FrameLayout line1 = (FrameLayout) itemView.findViewById(R.id.frameLayoutLine1);
				//第二段线
				FrameLayout line2 = (FrameLayout) itemView.findViewById(R.id.frameLayoutLine2);
				//正面
				final CardView fontView = (CardView) itemView.findViewById(R.id.cardViewFont);
				//反面
				final CardView backView = (CardView) itemView.findViewById(R.id.cardViewBack);
				//更多图标
				ImageView moreImage = (ImageView) itemView.findViewById(R.id.imageViewViewMore);
				//返回正面
				ImageView backFont = (ImageView) itemView.findViewById(R.id.imageViewBackFont);
				//覆盖层
				FrameLayout coverLayout = (FrameLayout) itemView.findViewById(R.id.frameLayoutCover);
				//立即使用布局
				FrameLayout quickUseLayout = (FrameLayout) itemView.findViewById(R.id.frameLayoutQuickUse);

				//设置ImageView
				int itemWidth = (int) pagerWidth;
				// Image height is 0.753 of the page width, e.g. 864 px gives 650 px, and is passed
				// to the image loader as the target size.
				int itemHeight = (int) (0.753f * pagerWidth);
				// The full track is 65 percent of the width; the second line covers surplus over
				// number of it, e.g. 3 left of 10 on a 561.6 px track gives 168 px.
				float lineWidth = itemWidth * 0.65f;
				//第一段线
				TheApplication.setViewSize(line1, (int) lineWidth, ViewGroup.LayoutParams.MATCH_PARENT);
				//第二段线
				TheApplication.setViewSize(line2, (int) (lineWidth * card.getSurplus() / card.getNumber()),
						ViewGroup.LayoutParams.MATCH_PARENT);

				//设置标题
				title.setText(card.getTitle());
				//设置内容
				content.setText(card.getEnd_time_text());
				//设置剩余区间标题
				leaveTitle.setText(new StringBuilder("剩余")
						.append(card.getSurplus()).append("次 · 共").append(card.getNumber()).append("次").toString());
				//设置图片
				ImageLoader.loadImage(imageView, card.getContent_image(), activityKey, itemWidth, itemHeight, 0, 0);

				//判断状态
				if (card.getStatus() == 5) {
					//状态为5时显示覆盖层
					coverLayout.setVisibility(View.VISIBLE);
					// Only status-5 cards get the cover; the card id is kept in selectedId because
					// the chosen address arrives later in onActivityResult under request code 2.
					coverLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							selectedId = card.getId();

				// The extra puts the home screen into address-choosing mode so it returns an
				// address.
				Intent intent = new Intent(PackageCardActivity.this, MyHomeActivity.class);
							intent.putExtra("choose_type_key", "choose_type_address");
							startActivityForResult(intent, 2);
						}
					});
				} else {
					//其他状态隐藏覆盖层
					coverLayout.setVisibility(View.GONE);
				}
				//设置立即使用
				quickUseLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Status 6 leads to after-sale details; every other status opens time
						// booking for this card.
						if (card.getStatus() == 6) {
							//进入售后详情
							Intent intent = new Intent(PackageCardActivity.this, AfterSaleDetailsActivity.class);
							intent.putExtra("type_key", "type_serCard");
							intent.putExtra("order_id_key", card.getId());
							startActivity(intent);
						} else {
							//去选择时间
							Intent intent = new Intent(PackageCardActivity.this, GoHomeTimeActivity.class);
							intent.putExtra("serCard_id_key", card.getId());
							startActivity(intent);
						}
					}
				});
				//设置更多详情的监听器
				moreImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The back view's tag marks that its data is bound, so the calendar and
						// listeners are set up only the first time a page view is flipped.
						if ((String) backView.getTag() == null) {
							backView.setTag("initBack");
							//绑定反面数据
							bindCardDetail(itemView, card);
						}
						//切换至反面
						flipCard(itemView, fontView, backView, true);
					}
				});
				//设置返回正面的监听器
				backFont.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						//切换至正面
						flipCard(itemView, fontView, backView, false);
					}
				});
			}
			return itemView;
		}
	}

	/**
	 * Keeps the dots and the bottom tip in step with the selected page.
	 */
	private class PageChangeListener implements ViewPager.OnPageChangeListener {
		private List<ServiceCardBean.ServiceCard> cards;

		public PageChangeListener(List<ServiceCardBean.ServiceCard> cards) {
			// A null list is replaced by an empty one, so updateBottomTips returns early for it.
			this.cards = cards == null ? new ArrayList<ServiceCardBean.ServiceCard>() : cards;
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			//设置圆点
			for (int i = 0; i < pointViews.size(); i++) {
				// All dots are reset before the selected one is marked, so exactly one appears
				// selected.
				pointViews.get(i).setBackgroundResource(R.drawable.activity_package_card_circle_unselect_background);
			}
			// pointViews was built from the same card list, so position is a valid index.
			pointViews.get(position).setBackgroundResource(R.drawable.activity_package_card_circle_select_background);
			//更新底部文字
			updateBottomTips(cards, position);
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	}

	/**
	 * description：刷新底部文字
	 */
	private void updateBottomTips(List<ServiceCardBean.ServiceCard> cards, int position) {
		//判断参数
		if (cards == null || cards.size() <= 0 || position >= cards.size()) {
			// An empty list or a position past the end leaves the tip unchanged.
			return;
		}
		ServiceCardBean.ServiceCard card = cards.get(position);
		// A card without a bottom tip keeps the previous card's text and colour.
		if (card != null && card.getBottom() != null) {
			bottomTipsView.setText(card.getBottom().getText());
			//判断是否警告
			if (card.getBottom().isWarn()) {
				bottomTipsView.setTextColor(textErrorColor);
			} else {
				bottomTipsView.setTextColor(hintColor);
			}
		}
	}

	/**
	 * description：翻转
	 *
	 * @param rootView  根视图
	 * @param front     正面
	 * @param back      反面
	 * @param firstHalf 正反面
	 */
	public void flipCard(final View rootView, final View front, final View back, final boolean firstHalf) {
		//从0度到90度
		FlipAnimation animation = new FlipAnimation(0, 90);
		// The first half speeds up from 0 to 90 degrees over 200 ms; at 90 degrees the page is
		// edge-on, hiding the face swap.
		animation.setInterpolator(new AccelerateInterpolator());
		animation.setDuration(200);
		//保持动画
		animation.setFillAfter(true);
		// The second half is started from the end of the first so the face swap happens exactly at
		// the turn.
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// firstHalf true shows the back side; false shows the front side.
				if (firstHalf) {
					front.setVisibility(View.GONE);
					back.setVisibility(View.VISIBLE);
				} else {
					front.setVisibility(View.VISIBLE);
					back.setVisibility(View.GONE);
				}

				//从-90度到0度
				FlipAnimation animation2 = new FlipAnimation(-90, 0);
				// The second half turns from -90 back to 0 degrees while slowing down, finishing a
				// full 400 ms flip.
				animation2.setInterpolator(new DecelerateInterpolator());
				animation2.setDuration(200);
				//保持动画
				animation2.setFillAfter(true);
				// Starting this on the same view replaces the first animation, whose fill-after
				// pose is no longer applied.
				rootView.startAnimation(animation2);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		rootView.startAnimation(animation);
	}


	/**
	 * description：显示卡详情
	 */
	private void bindCardDetail(View itemView, final ServiceCardBean.ServiceCard card) {
		//数据有效性校验
		if (card == null || card.getCalendar() == null) {
			// Without calendar data nothing on the back side is bound, not even the address or the
			// after-sale actions.
			return;
		}
		//显示年历
		ServiceCardBean.CardCalendar calendar = card.getCalendar();
		// These default range strings are used only when the calendar's start or end is zero.
		String startString = "2018-1";
		String endString = "2019-1";
		if (calendar != null) {
			if (calendar.getStart() != 0) {
				// Server times are seconds; the 1000L literal makes the product a long in
				// milliseconds, avoiding int overflow.
				startString = DateUtils.formatYearMonth(calendar.getStart() * 1000L);
			}
			if (calendar.getEnd() != 0) {
				endString = DateUtils.formatYearMonth(calendar.getEnd() * 1000L);
			}
		}
		//标题
		final TextView yearTitle = (TextView) itemView.findViewById(R.id.textViewYearTitle);
		//月份标题
		final TextView monthTitle = (TextView) itemView.findViewById(R.id.textViewMonthTitle);
		//日历
		final CalendarView calendarView = (CalendarView) itemView.findViewById(R.id.calendarView);
		TextView useRecord = (TextView) itemView.findViewById(R.id.textViewUseRecord);
		//售后
		TextView afterSale = (TextView) itemView.findViewById(R.id.textViewAfterSale);
		//地址
		TextView address = (TextView) itemView.findViewById(R.id.textViewAddressContent);
		//左工具
		RelativeLayout leftLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayoutLeft);
		//右工具
		RelativeLayout rightLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayoutRight);

		//设置地址
		address.setText(card.getAddress());
		//使用记录
		useRecord.setText(Html.fromHtml("<u>使用记录</u>"));
		// Status 6 offers viewing the after-sale record; other statuses offer applying for
		// after-sale.
		if (card.getStatus() == 6) {
			//售后
			afterSale.setText(Html.fromHtml("<u>查看售后</u>"));
			//设置售后的监听器
			afterSale.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					//进入售后详情
					Intent intent = new Intent(PackageCardActivity.this, AfterSaleDetailsActivity.class);
					intent.putExtra("type_key", "type_serCard");
					intent.putExtra("order_id_key", card.getId());
					startActivity(intent);
				}
			});
		} else {
			//其他
			//售后
			afterSale.setText(Html.fromHtml("<u>申请售后</u>"));
			//判断是否显示申请售后的提示
			final ServiceCardBean.AfterSaleAllow afterAllow = card.getAfter_allow();
			//状态为0时点击显示提示框
			if (afterAllow != null && afterAllow.getStatus() == 0) {
				//设置提示框的监听器
				afterSale.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View view) {
						//显示提示弹窗
						DialogHelper.showPopup(PackageCardActivity.this, view.getRootView(),
								view, new DialogHelper.PopupActions() {
									@Override
									public void initViews(PopupWindow popup, TextView btnTitle, TextView btnHead,
														  TextView btnExtraContent, TextView btnExtra, TextView btnClose) {
										btnTitle.setText("提示");
										btnHead.setText("申请售后");
										btnExtraContent.setText(afterAllow.getTips());
										// The extra button is hidden, so only the close button
										// shows.
										btnExtra.setVisibility(View.GONE);
										btnClose.setText("确定");
									}

									@Override
									public void onFirstButtonClick(PopupWindow popup, View view) {
										popup.dismiss();
									}

									@Override
									public void onSecondButtonClick(PopupWindow popup, View view) {
										popup.dismiss();
									}
								});
					}
				});
			} else {
				//设置申请售后的监听器
				afterSale.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						//申请售后
						Intent intent = new Intent(PackageCardActivity.this, ApplyAfterSaleActivity.class);
						intent.putExtra("type_key", "type_serCard");
						intent.putExtra("order_id_key", card.getId());
						startActivity(intent);
					}
				});
			}
		}
		//月历标记集合
		List<TipsDay> tipsDays = new ArrayList<>();
		//找到返回记录
		List<ServiceCardBean.ServiceRecord> serviceList = card.getCalendar().getList();
		// A missing record list is treated as empty so the calendar still gets a tip list.
		if (serviceList == null) {
			serviceList = new ArrayList<>();
		}
		//构建标记
		for (int i = 0; i < serviceList.size(); i++) {
			ServiceCardBean.ServiceRecord servicePackage = serviceList.get(i);
			if (servicePackage != null) {
				TipsDay tipsDay = new TipsDay();
				// Each service time, in seconds, becomes a date string and is marked with type 3,
				// carrying the record as data.
				tipsDay.setDate(DateUtils.formatDate(servicePackage.getService_time() * 1000L));
				tipsDay.setType(3);
				tipsDay.setData(servicePackage);
				tipsDays.add(tipsDay);
			}
		}
		// The month range is set before the selected day and tips so they are placed within it.
		calendarView.setDateStartString(startString);
		calendarView.setDateEndString(endString);
		//设置选中的日期为今天
		String today = DateUtils.getToday();
		// Today is both the selected day and the day marked as today.
		calendarView.setSelectDay(today);
		calendarView.setSelectToday(today);
		calendarView.setTipsDays(tipsDays);
		//设置日历的监听器
		calendarView.setOnCalendarViewListener(new CalendarView.OnCalendarViewListener() {
			@Override
			public void onMonthSelected(List<CalendarMonth> months, int index) {
				// The month list is parked on the month title's tag and the index on the
				// calendar's tag; the arrow listeners below read both.
				monthTitle.setTag(months);
				CalendarMonth month = months.get(index);
				if (month != null) {
					yearTitle.setText(month.getYear() + "年");
					monthTitle.setText(month.getMonth() + "月");
					calendarView.setTag(index);
				}
			}

			@Override
			public void onDayBound(LinearLayout item, CalendarDay day, boolean isSelected) {
				//选中才联动
				if (isSelected) {
					// The second element of the day's date is taken as the month number.
					monthTitle.setText(day.getDate()[1] + "月");
				}
			}
		});
		//设置左工具的监听器
		leftLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				List<CalendarMonth> months = (List<CalendarMonth>) monthTitle.getTag();
				// The index is set only once a month has been selected; before that, taps do
				// nothing.
				Integer current = (Integer) calendarView.getTag();
				if (current != null) {
					int index = current - 1;
					// Going left from index 0 computes -1 and is ignored.
					if (index >= 0 && months != null && months.size() > 0) {
						calendarView.selectMonth(months.get(index), false);
					}
				}
			}
		});
		//设置右工具的监听器
		rightLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				List<CalendarMonth> months = (List<CalendarMonth>) monthTitle.getTag();
				int index;
				Integer current = (Integer) calendarView.getTag();
				if (months != null && current != null) {
					index = current + 1;
					// Going right from the last index, e.g. 12 of 13 months, gives 13 and is
					// ignored.
					if (index <= months.size() - 1) {
						calendarView.selectMonth(months.get(index), false);
					}
				}
			}
		});
		//地址
		address.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//进入住址界面
				Intent intent = new Intent(PackageCardActivity.this, MyHomeActivity.class);
				// Request code 1 only reloads the cards when an address comes back.
				startActivityForResult(intent, 1);
			}
		});
		//使用记录
		useRecord.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//进入套餐卡使用记录
				Intent intent = new Intent(PackageCardActivity.this, PackageCardUseRecordActivity.class);
				// The card id is passed so the record screen lists this card's uses.
				intent.putExtra("scu_id_key", card.getId());
				startActivity(intent);
			}
		});
		//设置calendarview的样式
		calendarView.setDayItemLayout(R.layout.calendarview_day_item);
	}

	/**
	 * description：发送网络请求
	 */
	private void sendRequest(final BaseActivity activity, final View rootView, final String address, final String cardId) {
		// The loading helper returns the dialog at index 0 and its request tag at index 1, both
		// needed to hide it later.
		Object[] objects = LoadingDialogs.showLoading(activity, rootView);
		final ProgressDialog progressDialog = (ProgressDialog) objects[0];
		final String requestTag = (String) objects[1];
		//发送网络请求
		HttpRequests.setServiceCardAddress(activity, address, cardId, new ResponseHandler.StringResponseListener<String>() {
			@Override
			public void onStart(String s) {

			}

			@Override
			public void onFinish(String s) {
				//隐藏弹窗
				LoadingDialogs.hideLoading(activity, progressDialog, requestTag, rootView);
			}
		}, new ApiResponse.ApiCallback() {
			@Override
			public void success(Object o) {
				handleResponse((ApiResponse) o);
			}

			@Override
			public void error(String message) {
				showShortToast(activity, message);
				LoadingDialogs.hideLoading(activity, progressDialog, requestTag, rootView);
			}

			public void handleResponse(ApiResponse response) {
				//隐藏弹窗
				LoadingDialogs.hideLoading(activity, progressDialog, requestTag, rootView);
				// A null response gets a fixed communication-error toast; otherwise the server
				// message is shown and the cards are reloaded.
				if (response == null) {
					showShortToast(activity, "与服务器通信异常,请检查是否有新版本!");
				} else {
					showShortToast(activity, response.getMsg());
					//刷新列表
					PackageCardActivity.this.refreshCards();
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//处理返回结果
		if (resultCode == Activity.RESULT_OK && data != null) {
			if (requestCode == 1) {
				//从地址页返回,刷新请求
				refreshCards();
			} else if (requestCode == 2) {
				//选择地址后发送请求
				AddressResponse.Address address = (AddressResponse.Address) data.getSerializableExtra("address_key");
				// The stored selectedId from the status-5 cover tap is sent with the chosen
				// address id.
				if (address != null) {
					//发送请求
					sendRequest(PackageCardActivity.this, null, address.getId(), selectedId);
				}
			}
		}
		// The base class is still given every result after local handling.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * description：刷新当前页面
	 */
	public static void refreshCurrent() {
		// Lookup is by class-name prefix; each entry is an array holding the activity at index 1,
		// and only the first match is refreshed.
		ArrayList<Object[]> objects = ActivityRegistry.getInstance().findByPrefix(PackageCardActivity.class.getName());
		if (objects != null && objects.size() > 0) {
			Object[] object = objects.get(0);
			if (object != null) {
				PackageCardActivity activity = (PackageCardActivity) object[1];
				if (activity != null) {
					activity.refreshCards();
				}
			}
		}
	}
}
