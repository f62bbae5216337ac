/*
 * Builds five 32dp star ImageViews in a horizontal row, each with its own click listener. setScore
 * stores the value and picks the on or off drawable for every star, so the lit stars show the
 * score.
 */
package com.welrodex.ala.hcholdings.housekeeping.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrodex.ala.hcholdings.housekeeping.R;

/**
 * A row of five stars. Tapping the n-th star sets the score to n, and the first n stars light up.
 */
public class ScoreView extends LinearLayout {

    private final ImageView[] stars = new ImageView[5];
    private int score;

    public ScoreView(Context context) {
        super(context);
        initStars(context);
    }

    public ScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStars(context);
    }

    private void initStars(Context context) {
        setOrientation(HORIZONTAL);
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < stars.length; i++) {
            stars[i] = new ImageView(context);
            addView(stars[i], new LayoutParams(size, size));
        }
        stars[0].setOnClickListener(new ScoreOneClickListener(this));
        stars[1].setOnClickListener(new ScoreTwoClickListener(this));
        stars[2].setOnClickListener(new ScoreThreeClickListener(this));
        stars[3].setOnClickListener(new ScoreFourClickListener(this));
        stars[4].setOnClickListener(new ScoreFiveClickListener(this));
        // Without this call the stars would have no image until a score is set.
        setScore(0);
    }

    public void setScore(int score) {
        this.score = score;
        for (int i = 0; i < stars.length; i++) {
            // Star i is lit when i < score, so score 3 lights indices 0 to 2. A score of 0 or
            // below lights none, and 5 or above lights all.
            stars[i].setImageResource(i < score ? R.drawable.score_star_on : R.drawable.score_star_off);
        }
    }

    public int getScore() {
        return score;
    }
}
