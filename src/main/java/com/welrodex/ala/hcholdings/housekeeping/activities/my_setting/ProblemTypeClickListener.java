/*
 * Opens ProbelmResolveActivity for one problem row through the adapter's context, passing the type
 * code and text captured when the row was bound.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_setting;

import android.view.View;

class ProblemTypeClickListener implements View.OnClickListener {

    final ProblemTypeAdapter adapter;
    final int type;
    final String typeText;

    ProblemTypeClickListener(ProblemTypeAdapter adapter, int type, String typeText) {
        this.adapter = adapter;
        this.type = type;
        this.typeText = typeText;
    }

    @Override
    public void onClick(View v) {
        ProbelmResolveActivity.startWithType(adapter.context, type, typeText);
    }
}
