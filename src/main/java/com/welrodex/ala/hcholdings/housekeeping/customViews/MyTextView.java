/*
 * Extends TextView with start and end indent attributes and replaces the measured height with its
 * own estimate. After the normal measure, it divides the text's single-line pixel width by the
 * screen width, minus the parent's padding and both indents, to count lines. An extra half sample
 * glyph per line is added for indentation before recounting, and the line count is multiplied by
 * the font's line height. The estimate casts the context to Activity and the parent to ViewGroup.
 */
package com.welrodex.ala.hcholdings.housekeeping.customViews;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;

public class MyTextView extends TextView {

    private int indentStart;
    private int indentEnd;
    private Context context;

    public MyTextView(Context context) {
        super(context);
        this.context = context;
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(attrs);
    }

    /**
     * getDimension returns pixels, and the cast truncates any fractional part.
     */
    protected void readAttributes(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.MyTextView);
        try {
            indentStart = (int) array.getDimension(R.styleable.MyTextView_mtvIndentStart, 0);
            indentEnd = (int) array.getDimension(R.styleable.MyTextView_mtvIndentEnd, 0);
        } finally {
            array.recycle();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Re-estimates only once TextView has built a Layout; otherwise the height from super
        // stands.
        if (getLayout() != null) {
            /*重新计算高度*/
            String text = getText().toString();

            float textHeight = measureTextHeight(text);

            // ceil, plus one extra pixel, keeps rounding from clipping the last line.
            int height = (int) Math.ceil(textHeight) + getCompoundPaddingTop() + getCompoundPaddingBottom() + 1;
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    private float measureTextHeight(String text) {
        float myMeasuredWidth = getPaint().measureText(text);
        // Uses the full display width rather than this view's own width.
        float maxWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        int paddingLeft = ((ViewGroup) getParent()).getPaddingLeft();
        int paddingRight = ((ViewGroup) getParent()).getPaddingRight();

        /*首行缩进的字数*/
        int indentCount = (int) Math.ceil(myMeasuredWidth / (maxWidth - paddingLeft - paddingRight - indentStart - indentEnd));
        /*首行缩进部分的宽度*/
        float indentStartWidth = getPaint().measureText("你") / 2 * indentCount;
        // Example: text 1000px wide with 400px available gives indentCount = ceil(2.5) = 3. With a
        // 20px sample glyph, the indent is 10 × 3 = 30, so the line count is ceil(1030 / 400) = 3.
        int newLineCount = (int) Math.ceil((myMeasuredWidth + indentStartWidth) / (maxWidth - paddingLeft - paddingRight - indentStart - indentEnd));
        // ascent is negative, so descent minus ascent is the full line height.
        return (newLineCount) * (getPaint().getFontMetrics().descent - getPaint().getFontMetrics().ascent);
    }
}
