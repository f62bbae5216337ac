/*
 * Binds one list row's position to a tap that opens that record's detail.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_balance;

import android.view.View;

class PositionClickListener implements View.OnClickListener
{
    BalanceAdapter adapter;
    /**
     * Fixed when the listener is built; the tap always passes this value, whatever the row shows
     * later.
     */
    int position;
    
    PositionClickListener(BalanceAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public void onClick(View view)
    {
        adapter.openOrderDetail(position);
    }
    
}
