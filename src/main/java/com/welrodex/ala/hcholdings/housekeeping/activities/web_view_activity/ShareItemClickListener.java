/*
 * Row click handler created by ShareAdapter.bindHolder. At click time it reads the item at the
 * captured position from the adapter's list and calls its callback with the adapter's banner.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity;

import android.view.View;

class ShareItemClickListener implements View.OnClickListener {
    final ShareAdapter adapter;
    final int position;
    ShareItemClickListener( ShareAdapter adapter, int position ) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick( View view ) {
        adapter.items.get( position ).getCallback().onShare( adapter.banner );
    }
}
