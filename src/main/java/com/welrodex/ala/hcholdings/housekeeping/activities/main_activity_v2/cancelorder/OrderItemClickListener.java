/*
 * Opens the order detail screen for the tapped row, passing the order's id, parent id and order
 * type, each looked up from the adapter by position.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.cancelorder;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2.OrderDetailActivity2;

class OrderItemClickListener implements OrderListAdapter.OnItemClickListener {
    final OrderChildFragment fragment;

    OrderItemClickListener(OrderChildFragment css) {
        this.fragment = css;
    }

    @Override
    public void onItemClick(View view, int position) {
            OrderDetailActivity2.start(fragment.getActivity(),
                    fragment.adapter.getItem(position).getId(), fragment.adapter.getItem(position).getParent_id(),fragment.adapter.getItem(position).getOrder_type());
    }

    /**
     * Long presses are accepted but do nothing.
     */
    @Override
    public void onItemLongClick(View view, int position) {

    }
}
