/*
 * Handles taps on the favorites toolbar. A title tap opens the filter popup with a PopupListener
 * when none is showing, and a back tap closes the activity.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_favorites_activity;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.utils.PopupHelper;

class ToolbarClickListener implements View.OnClickListener
{
    FavoritesActivity activity;
    
    ToolbarClickListener(FavoritesActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
        case R.id.linearLayoutTitle:
        {
            // A tap while the popup is open does nothing; only PopupListener's dismiss handler
            // resets the flag and the arrow.
            if(!activity.popupShowing)
            {
                activity.popupShowing = true;
                activity.arrowView.setImageResource(R.mipmap.activity_favorites_arrow_up);
                // The popup is anchored to the title text, and a new PopupListener is built for
                // each opening.
                PopupHelper
                        .showFilterPopup(
                                activity,
                                activity.titleView,
                                1,
                                new PopupListener(this));
            }
            break;
        }
        case R.id.imageViewBack:
        {
            activity.finish();
            break;
        }
        }
    }
}
