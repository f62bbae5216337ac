/*
 * Reacts to the favorites title popup on behalf of FavoritesActivity, reached through the
 * ToolbarClickListener that created it. bindItems highlights the current tab and onItemSelected
 * switches tabs. onFilterDismissed resets the popup flag and arrow.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_favorites_activity;

import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.utils.PopupHelper;

class PopupListener implements PopupHelper.FilterCallback
{
    ToolbarClickListener parent;
    
    PopupListener(ToolbarClickListener parent)
    {
        this.parent = parent;
    }
    
    @Override
    public void bindItems(LinearLayout[] items, TextView[] texts, final PopupWindow window)
    {
        // Runs when the popup is built, so the entry for the tab already on screen starts
        // highlighted.
        parent.activity.highlightTab(parent.activity.currentPosition, texts);
    }

    @Override
    public void onItemSelected(int position, LinearLayout[] items,
            TextView[] texts, PopupWindow window)
    {
    
        // A position outside 0 to 3 is still stored and highlighted, but no showFragment call
        // matches it, so the visible tab stays the same.
        parent.activity.currentPosition = position;     
        parent.activity.highlightTab(position, texts);
        if(position == 0)
        {
            parent.activity.showFragment(0);
        }
        else if(position == 1)
        {
            parent.activity.showFragment(1);      
        }
        else if(position == 2)
        {
            parent.activity.showFragment(2);
        }
        else if(position == 3)
        {
            parent.activity.showFragment(3);
        }
    }

    @Override
    public void onFilterDismissed(PopupWindow window)
    {
        // Clearing the flag here is what lets the next title tap open the popup again.
        parent.activity.popupShowing = false;
        parent.activity.arrowView.setImageResource(R.mipmap.activity_favorites_arrow_down);

    }

}
