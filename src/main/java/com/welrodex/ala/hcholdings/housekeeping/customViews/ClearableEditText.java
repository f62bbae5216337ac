/*
 * Keeps a grey round mark in the right compound drawable slot while the EditTextWatcher, which has
 * this view as its callback, reports text. A touch released over the mark empties the field.
 */
package com.welrodex.ala.hcholdings.housekeeping.customViews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear mark at its end while it holds text; a tap on the mark empties it.
 */
public class ClearableEditText extends EditText implements EditTextWatcher.TextChangeCallback {
    private final Drawable clearMark;

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        GradientDrawable mark = new GradientDrawable();
        mark.setShape(GradientDrawable.OVAL);
        mark.setColor(0xff9e9e9e);
        // 18dp in pixels: at density 2 the mark is 36x36.
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        mark.setBounds(0, 0, size, size);
        clearMark = mark;
        addTextChangedListener(new EditTextWatcher(this, this));
        showClearMark(false);
    }

    @Override
    public void onTextChanged2(EditText editText, String result) {
        showClearMark(result.length() > 0);
    }

    private void showClearMark(boolean visible) {
        // The left, top and bottom drawables are kept; only the right slot is swapped.
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearMark : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a release counts, and only while the mark shows. The hit area is the mark's width
        // inside the right padding: a 300px field with 20px padding and a 36px mark clears on x >=
        // 244.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearMark.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
