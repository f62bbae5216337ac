/*
 * Sets the ScoreView's score to 2 whenever the view it listens on is clicked; the view argument is
 * unused.
 */
package com.welrodex.ala.hcholdings.housekeeping.customViews;

import android.view.View;

class ScoreTwoClickListener implements View.OnClickListener {
    final ScoreView scoreView;

    ScoreTwoClickListener(final ScoreView scoreView) {
        this.scoreView = scoreView;
    }

    @Override
    public void onClick(View v) {
        scoreView.setScore(2);
    }
}
