/*
 * Animates a notice container open or shut by a fixed distance and swaps its background drawable
 * in step. The state field guards the transitions: expand() starts only from STATE_COLLAPSED and
 * collapse() only from STATE_EXPANDED. Each holds STATE_ANIMATING while its ValueAnimator runs,
 * until an end listener sets the new state. The update listeners resize the container and call
 * stepBackground on each frame.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail;

import android.animation.ValueAnimator;
import android.view.animation.BounceInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;

public class FeeNoticePanel {
    static final int STATE_EXPANDED = 0;
    static final int STATE_COLLAPSED = 1;
    private static final int STATE_ANIMATING = 2;
    private BaseActivity activity;
    /**
     * Current corner_white drawable index, kept within 0..8; it starts at 8, the end that
     * collapsing moves toward.
     */
    private int cornerIndex = 8;
    /**
     * Counts every stepBackground call and is never reset, so the every-fourth-call rhythm carries
     * over from one animation to the next.
     */
    private int toggleCounter = 0;
    /**
     * Distance in dp, scaled by screen density: 50 at density 2.0 moves the container 100 px.
     */
    private int expandDistance = 50;
    private RelativeLayout backgroundView;
    private LinearLayout noticeLayout;
    RelativeLayout container;

    int state = STATE_COLLAPSED;

    public FeeNoticePanel(BaseActivity activity, RelativeLayout container, RelativeLayout backgroundView, LinearLayout noticeLayout) {
        this.activity = activity;
        this.container = container;
        this.backgroundView = backgroundView;
        this.noticeLayout = noticeLayout;
    }

    /**
     * Acts only on every fourth call: the index moves one step toward 0 when expanding or toward 8
     * when collapsing, clamped at both ends, and the matching drawable is applied. From index 8
     * with the counter at 0, expansion frames 1 to 3 change nothing and frame 4 sets
     * corner_white7.
     */
    void stepBackground(boolean isExpanding) {
        toggleCounter++;
        if (toggleCounter % 4 == 0) {
            if (isExpanding) {
                if (cornerIndex - 1 >= 0) {
                    cornerIndex--;
                }
            } else {
                if (cornerIndex + 1 <= 8) {
                    cornerIndex++;
                }
            }
            switch (cornerIndex) {
                case 0:
                    backgroundView.setBackgroundResource(R.drawable.corner_white0);
                    break;
                case 1:
                    backgroundView.setBackgroundResource(R.drawable.corner_white1);
                    break;
                case 2:
                    backgroundView.setBackgroundResource(R.drawable.corner_white2);
                    break;
                case 3:
                    backgroundView.setBackgroundResource(R.drawable.corner_white3);
                    break;
                case 4:
                    backgroundView.setBackgroundResource(R.drawable.corner_white4);
                    break;
                case 5:
                    backgroundView.setBackgroundResource(R.drawable.corner_white5);
                    break;
                case 6:
                    backgroundView.setBackgroundResource(R.drawable.corner_white6);
                    break;
                case 7:
                    backgroundView.setBackgroundResource(R.drawable.corner_white7);
                    break;
                case 8:
                    backgroundView.setBackgroundResource(R.drawable.corner_white8);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * display panel with unpaid records count
     */
    void showUnpaidNotice(int recordCount) {
        // expand() does nothing unless the panel is collapsed, but the text is set regardless, so
        // a repeat call updates the count on an open panel.
        expand();
        TextView textView = (TextView) noticeLayout.findViewById(R.id.feenotice_text);
        textView.setText("您有" + recordCount + "条补价信息需要处理");
    }

    void expand() {
        if(state == STATE_COLLAPSED) {
            // Set before the animator starts, so further expand() or collapse() calls are ignored
            // until ExpandEndListener runs.
            state = STATE_ANIMATING;
            // change height of the notice container
            int height = container.getHeight();
            // Goes from the current height to that height plus the scaled distance, e.g. 200 px to
            // 300 px at density 2.0.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(height, height +
                    (int)(expandDistance * activity.displayMetrics.density));
            valueAnimator.setStartDelay(100);
            valueAnimator.setDuration(500);
            valueAnimator.setInterpolator(new BounceInterpolator());
            valueAnimator.addUpdateListener(new ExpandUpdateListener(this));
            valueAnimator.addListener(new ExpandEndListener(this));
            valueAnimator.start();
        }
    }

    void collapse() {
        if(state == STATE_EXPANDED) {
            state = STATE_ANIMATING;
            // change height of the notice container
            int height = container.getHeight();
            // Subtracts the same pixel distance, so a collapse after an expand restores the
            // earlier height.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(height, height -
                    (int)(expandDistance * activity.displayMetrics.density));
            valueAnimator.setStartDelay(100);
            valueAnimator.setDuration(500);
            valueAnimator.setInterpolator(new BounceInterpolator());
            valueAnimator.addUpdateListener(new CollapseUpdateListener(this));
            valueAnimator.addListener(new CollapseEndListener(this));
            valueAnimator.start();
        }
    }
}
