/*
 * Finishes the owning MessageChildActivity when the clicked view is imageViewBack; a click on any
 * other view id does nothing.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.message_activity;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.R;

class ChildBackClickListener implements View.OnClickListener {

    final MessageChildActivity owner;

    ChildBackClickListener(MessageChildActivity owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imageViewBack:
                owner.finish();
                break;

            default:
                break;
        }
    }
}
