/*
 * A footer row for a list that inflates the rv_footer layout and keeps its content container,
 * progress bar and hint text. setState shows either the progress bar or one of two hint strings.
 * The show methods swap the hint and the bar. The margin and collapse methods resize the content
 * container through its LinearLayout params. Both constructors run initView, which every other
 * method depends on for its views.
 */
package com.welrodex.ala.hcholdings.housekeeping.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;

public class RVfooter extends LinearLayout {

    public final static int STATE_NORMAL = 0;
    public final static int STATE_READY = 1;
    public final static int STATE_LOADING = 2;
    private Context context;
    private View contentView;
    private View progressBar;

    private TextView hintView;

    public RVfooter(Context context) {
        super(context);
        initView(context);
    }

    public RVfooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Hides both views first so only one is visible afterwards; any value other than READY or
     * LOADING shows the normal hint.
     */
    public void setState(int state) {
        hintView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        hintView.setVisibility(View.INVISIBLE);
        if (state == STATE_READY) {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(R.string.rv_footer_hint_ready);
        } else if (state == STATE_LOADING) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(R.string.rv_footer_hint_normal);
        }
    }

    /**
     * Negative heights are ignored. getBottomMargin reads back the same margin on the content
     * container.
     */
    public void setBottomMargin(int height) {
        if (height < 0) return;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        lp.bottomMargin = height;
        contentView.setLayoutParams(lp);
    }

    public int getBottomMargin() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        return lp.bottomMargin;
    }

    /**
     * normal status
     */
    public void showHintView() {
        // Unlike setState, this and showProgressBar use GONE, which removes the hidden view from
        // layout instead of keeping its space.
        hintView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

    }

    public void showProgressBar() {
        hintView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * A zero height hides the content while the footer itself stays in place; expandFooter
     * restores WRAP_CONTENT.
     */
    public void collapseFooter() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        lp.height = 0;
        contentView.setLayoutParams(lp);
    }

    public void expandFooter() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(lp);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with a null root drops the root's XML layout params, which is why they are set
        // explicitly after addView.
        LinearLayout moreView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.rv_footer, null);
        addView(moreView);
        moreView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        contentView = moreView.findViewById(R.id.rv_footer_content);

        progressBar = moreView.findViewById(R.id.rv_footer_progressbar);

        hintView = (TextView) moreView.findViewById(R.id.rv_footer_hint_textview);
    }
}
