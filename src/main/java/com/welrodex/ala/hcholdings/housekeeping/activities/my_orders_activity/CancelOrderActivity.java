/*
 * Screen with a toolbar back icon, a fixed title and two text links, one to the account screen and
 * one to the orders list. On Lollipop and later it slides in from the right edge.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_orders_activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Slide;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;

public class CancelOrderActivity extends BaseActivity {
	private TextView titleView;
	private TextView accountView;
	private TextView cancelOrderView;
	private ImageView backView;

	/**
	 * Starts the screen with no extras, so callers pass only a context.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, CancelOrderActivity.class);
		context.startActivity(intent);
	}

	/**
	 * TargetApi only silences the lint warning, so callers must check the version first, because
	 * Slide and setEnterTransition need API 21; onCreate does this through isLollipopOrLater.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void setupEnterTransition() {
		Slide slide = new Slide();
		slide.setSlideEdge(Gravity.RIGHT);
		// The duration is read from an integer resource rather than hard-coded.
		slide.setDuration(getResources().getInteger(R.integer.activity_transition_enter_duration));
		getWindow().setEnterTransition(slide);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cancel_order);

		if (isLollipopOrLater) setupEnterTransition();

		RelativeLayout toolbar = (RelativeLayout) findViewById(R.id.cancel_toolbar);
		// The back icon is looked up inside the toolbar view, so another ret_iv elsewhere in the
		// layout is not picked up.
		backView = (ImageView) toolbar.findViewById(R.id.ret_iv);
		titleView = (TextView) findViewById(R.id.toolbar_title);
		backView.setOnClickListener(new CancelBackListener(this));
		titleView.setText("取消订单");

		accountView = (TextView) findViewById(R.id.cancel_account);
		cancelOrderView = (TextView) findViewById(R.id.cancel_order);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The links get new listener objects on every resume, and each new one replaces the
		// previous listener on that view.
		accountView.setOnClickListener(new AccountNavListener(this));
		cancelOrderView.setOnClickListener(new OrdersNavListener(this));
	}
}
