/*
 * Hosts the order screen: a five-tab pager of OrderChildFragment pages and a message bar for
 * unpaid orders that slides between height 0 and bannerHeight. The children call showUnpaid,
 * hideUnpaid and the pager adapter's badge setter after each load. animationState moves from
 * collapsed or expanded to animating when an animator starts, and the end listeners then set the
 * opposite resting state. A call that arrives while animating, or while already in its target
 * state, starts nothing.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.cancelorder;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrdersRet;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;

public class OrdersFragment extends Fragment {
    private static final int STATE_EXPANDED = 0;
    private static final int STATE_COLLAPSED = 1;
    private static final int STATE_ANIMATING = 2;
    /**
     * Converted to pixels in onCreate; for example, a density of 3.0 gives a 120 px bar.
     */
    private static final int BANNER_HEIGHT_DP = 40;

    ObservableTask task;
    protected OrdersPagerAdapter pagerAdapter;
    Context activity;
    /**
     * Starts collapsed, so the first showUnpaid runs the expand animation.
     */
    int animationState = STATE_COLLAPSED;
    RelativeLayout messageBar;
    ValueAnimator expandAnimator;
    ValueAnimator collapseAnimator;
    int bannerHeight;

    public void showUnpaid(OrdersRet.UnpaidOrders uo) {
        if (animationState == STATE_COLLAPSED) {
            animationState = STATE_ANIMATING;
            expandAnimator.start();
        }
        // Text and click target are refreshed on every call, even when no animation starts, so the
        // count and order stay current. uo.unpay is placed inside coloured font tags that
        // Html.fromHtml renders.
        final String html = "您有<font color=#f26522>" + uo.unpay + "</font>条补价订单待支付，请及时<font color=#f26522>查看详情</font>";
        final TextView tv = (TextView) messageBar.findViewById(R.id.message_text);
        tv.setText(Html.fromHtml(html));
        messageBar.setOnClickListener(new UnpaidOrderClickListener(this, uo));
    }

    public void hideUnpaid() {
        // A hide that arrives during an expand animation is ignored, so the bar stays expanded
        // until a later call.
        if(animationState == STATE_EXPANDED) {
            animationState = STATE_ANIMATING;
            collapseAnimator.start();
        }
    }

    private void initAnimators() {
        // Both animators need bannerHeight, so this must run after onCreate computes it. Each
        // animator waits 100 ms, then runs for 500 ms with deceleration.
        collapseAnimator = ValueAnimator.ofInt(bannerHeight, 0);
        collapseAnimator.setStartDelay(100);
        collapseAnimator.setInterpolator(new DecelerateInterpolator());
        collapseAnimator.setDuration(500);
        collapseAnimator.addUpdateListener(new CollapseUpdateListener(this));
        collapseAnimator.addListener(new CollapseEndListener(this));

        expandAnimator = ValueAnimator.ofInt(0, bannerHeight);
        expandAnimator.setStartDelay(100);
        expandAnimator.setInterpolator(new DecelerateInterpolator());
        expandAnimator.setDuration(500);
        expandAnimator.addUpdateListener(new ExpandUpdateListener(this));
        expandAnimator.addListener(new ExpandEndListener(this));
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bannerHeight = (int) (BANNER_HEIGHT_DP * getActivity().getResources().getDisplayMetrics().density);
        initAnimators();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The context is captured once and handed to the pager adapter for inflating tab views.
        if(activity == null) {
            activity = getActivity();
        }
        final View view =  inflater.inflate(R.layout.fragment_orders, container, false);
        ((TextView) view.findViewById(R.id.textViewTitle)).setText("");
        messageBar = (RelativeLayout) view.findViewById(R.id.messagte_bar);
        messageBar.findViewById(R.id.message_hide_icon).setOnClickListener(new HideMessageListener(this));
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        pagerAdapter = new OrdersPagerAdapter(getChildFragmentManager(), activity, this);
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.sliding_tabs);
        // Custom tab views are set after setupWithViewPager, which builds the tabs from the
        // adapter. Creating them also registers the badge views that setBadgeCount writes to.
        tabLayout.setupWithViewPager(viewPager);
        for(int i = 0; i < tabLayout.getTabCount(); ++ i) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(pagerAdapter.createTabView(i));
        }
        return view;
    }

    private void bindCounts(int... counts) {
        // Skipped when called before onCreateView has created the adapter.
        if(pagerAdapter != null) {
            pagerAdapter.setBadgeCount(0, 0);
            pagerAdapter.setBadgeCount(1, counts[0]);
            pagerAdapter.setBadgeCount(2, counts[1]);
            pagerAdapter.setBadgeCount(3, counts[2]);
            pagerAdapter.setBadgeCount(4, counts[3]);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears every badge on resume, and each child's load then sets the real counts.
        bindCounts(0, 0, 0, 0);
        // each child fragment is responsible to refresh data
    }
}
