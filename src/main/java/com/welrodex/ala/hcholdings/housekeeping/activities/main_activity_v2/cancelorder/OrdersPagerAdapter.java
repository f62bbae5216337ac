/*
 * Supplies the five order tabs. Each position creates an OrderChildFragment for the matching order
 * type and links it to the parent OrdersFragment. Each tab gets an inflated custom view whose
 * badge TextView is kept for later count updates.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.cancelorder;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;

public class OrdersPagerAdapter extends FragmentPagerAdapter {
    /**
     * Must equal the lengths of titles and orderTypes, since all three are indexed by the same
     * position.
     */
    final int tabCount = 5;
    private Context context;
    private String[] titles = new String[]{"全部", "待付款", "服务中", "待评价", "售后"};
    private int[] orderTypes = new int[] {111, 0, 1, 4, 5};
    TextView[] badgeViews = new TextView[tabCount];
    protected OrdersFragment fragment;

    public OrdersPagerAdapter(FragmentManager fragmentManager, Context context, OrdersFragment fm) {
        super(fragmentManager);
        this.context = context;
        this.fragment = fm;
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        // The position selects the page argument; for example, position 0 passes 111 and position
        // 3 passes 4.
        Fragment fragment = OrderChildFragment.newInstance(orderTypes[position]);
        ((OrderChildFragment) fragment).setParentFragment(this.fragment);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    public View createTabView(final int position) {
        final View view = LayoutInflater.from(context).inflate(R.layout.custom_tab, null);
        final TextView tabTitle = (TextView) view.findViewById(R.id.tab_title);
        tabTitle.setText(titles[position]);
        final TextView badge = (TextView) view.findViewById(R.id.tab_badge);
        // setBadgeCount works for an index only after this call has stored that index's badge
        // view.
        badgeViews[position] = badge;
        return view;
    }

    public void setBadgeCount(int index, int badgeCount) {
        // A count of zero still writes "0" but hides the badge with INVISIBLE, which keeps its
        // layout space.
        if (badgeCount == 0) {
            badgeViews[index].setText("" + badgeCount);
            badgeViews[index].setVisibility(View.INVISIBLE);
        } else {
            badgeViews[index].setText("" + badgeCount);
            badgeViews[index].setVisibility(View.VISIBLE);
        }
    }
}
