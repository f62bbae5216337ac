/*
 * Builds one step of a horizontal progress indicator entirely in code. It stacks a top label, a
 * row with a round dot between two stretchable lines, and a bottom label. Labels come from the
 * StageView styleable attributes or from the setters. refreshColors recolours the dot and both
 * labels whenever the selection changes, while the lines stay gray. End steps hide an outer line
 * with hideLeftLine or hideRightLine, which keeps that line's space so the dots of all steps stay
 * aligned.
 */
package com.welrodex.ala.hcholdings.housekeeping.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;

/**
 * One step of the order progress bar: a label above, a dot between two connecting lines, and a
 * label below. A selected step shows its dot and labels in the primary colour.
 */
public class StageView extends LinearLayout {
    private TextView topText;
    private TextView bottomText;
    private View leftLine;
    private View rightLine;
    private GradientDrawable dot;

    public StageView(Context context) {
        this(context, null);
    }

    public StageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // One density-independent pixel in screen pixels, truncated to an int. At density 1.5 this
        // gives 1, so lines are 2 pixels tall rather than 3. At density 3.0 it gives 3, for
        // 6-pixel lines and a 36-pixel dot.
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());

        topText = new TextView(context);
        addView(topText);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        leftLine = new View(context);
        // Width 0 with weight 1 on both lines makes them share the leftover width equally, which
        // keeps the dot centred in the row.
        row.addView(leftLine, new LayoutParams(0, 2 * dp, 1));
        View dotView = new View(context);
        // Kept as a field so refreshColors can recolour the dot later without setting a new
        // background.
        dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dotView.setBackgroundDrawable(dot);
        row.addView(dotView, new LayoutParams(12 * dp, 12 * dp));
        rightLine = new View(context);
        row.addView(rightLine, new LayoutParams(0, 2 * dp, 1));
        // The row is 16dp tall, more than the 12dp dot, and its vertical centring places the dot
        // and the 2dp lines on one midline.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 16 * dp));

        bottomText = new TextView(context);
        addView(bottomText);

        // attrs is null when the one-argument constructor is used; the labels then stay empty
        // until setTopText or setBottomText is called.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StageView);
            topText.setText(a.getString(R.styleable.StageView_topText));
            bottomText.setText(a.getString(R.styleable.StageView_bottomText));
            a.recycle();
        }
        // Nothing is selected yet at this point, so everything starts gray.
        refreshColors();
    }

    public void hideLeftLine() {
        // INVISIBLE rather than GONE: a gone line would let the other weighted line take the whole
        // width and push the dot off centre.
        leftLine.setVisibility(INVISIBLE);
    }

    public void hideRightLine() {
        rightLine.setVisibility(INVISIBLE);
    }

    public void setTopText(String text) {
        topText.setText(text);
    }

    public void setBottomText(String text) {
        bottomText.setText(text);
    }

    @Override
    public void setSelected(boolean selected) {
        // The superclass is updated first so that isSelected() inside refreshColors already
        // returns the new value.
        super.setSelected(selected);
        refreshColors();
    }

    private void refreshColors() {
        // The fields are assigned only after super(...) returns, so this guards any setSelected
        // call made before the children exist.
        if (dot == null) {
            return;
        }
        int gray = ContextCompat.getColor(getContext(), R.color.Gray400);
        int color = isSelected() ? ContextCompat.getColor(getContext(), R.color.colorPrimary) : gray;
        dot.setColor(color);
        topText.setTextColor(color);
        bottomText.setTextColor(color);
        // The lines are gray whether or not the step is selected; only the dot and the labels take
        // the primary colour.
        leftLine.setBackgroundColor(gray);
        rightLine.setBackgroundColor(gray);
    }
}
