/*
 * Stand-in for the GridPasswordView library (com.jungly.gridpasswordview), which no registry
 * here serves: a working input for a 6-digit password, usable from a layout and from code. A row
 * of six cells shows a dot for each digit typed; the typing goes into a transparent number-
 * password EditText laid over the row, limited to six digits. Clicking the view (performClick
 * included) focuses that field and asks for the soft keyboard. The listener hears each change
 * (onTextChanged) and the sixth digit (onInputFinish), with the digits typed so far.
 */
package com.jungly.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GridPasswordView extends FrameLayout {
    private static final int DIGITS = 6;

    private final TextView[] cells = new TextView[DIGITS];
    private EditText input;
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context) {
        super(context);
        build(context);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        build(context);
    }

    public GridPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        build(context);
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    private void build(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < DIGITS; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.BLACK);
            cell.setTextSize(20);
            GradientDrawable frame = new GradientDrawable();
            frame.setColor(Color.WHITE);
            frame.setStroke(2, Color.GRAY);
            cell.setBackground(frame);
            row.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            cells[i] = cell;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(DIGITS)});
        input.setBackgroundColor(Color.TRANSPARENT);
        input.setTextColor(Color.TRANSPARENT);
        input.setCursorVisible(false);
        input.addTextChangedListener(new DigitWatcher());
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        setOnClickListener(new FocusOnClick());
    }

    private void showDigits(int count) {
        for (int i = 0; i < DIGITS; i++) {
            cells[i].setText(i < count ? "\u25CF" : "");
        }
    }

    public interface OnPasswordChangedListener {
        void onTextChanged(String password);

        void onInputFinish(String password);
    }

    private class DigitWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String password = s.toString();
            showDigits(password.length());
            if (listener != null) {
                listener.onTextChanged(password);
                if (password.length() == DIGITS) {
                    listener.onInputFinish(password);
                }
            }
        }
    }

    private class FocusOnClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            input.requestFocus();
            InputMethodManager keyboard =
                    (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (keyboard != null) {
                keyboard.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }
}
