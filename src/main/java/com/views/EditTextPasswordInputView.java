/*
 * Draws a fixed-length PIN-style box: a rounded border split into equal cells, with each typed
 * character, or a dot when show is false, centred in its cell. onDraw paints everything itself
 * from the attributes read in the constructor and does not call the EditText's own drawing.
 * passwordLength must be positive, since cell widths come from integer division by it.
 */
package com.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.welrodex.ala.hcholdings.housekeeping.R;

public class EditTextPasswordInputView extends AppCompatEditText {
    private float cornerRadius = 21.0f;
    private float strokeWidth = 1.0f;
    private int borderColor = 0xFFFFFFFF;

    /**
     * Number of cells; 0 would make onDraw divide by zero.
     */
    private int passwordLength = 6;
    private int textColor = 0xFFFFFFFF;
    private boolean show = true;

    public EditTextPasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.editTextPasswordInputView, 0, 0);
        try {
            cornerRadius = typedArray.getDimension(R.styleable.editTextPasswordInputView_epiCornerRadius, 21.0f);
            strokeWidth = typedArray.getDimension(R.styleable.editTextPasswordInputView_epiStrokeWidth, 1.0f);
            borderColor = typedArray.getColor(R.styleable.editTextPasswordInputView_epiBorderColor, 0xFFFFFFFF);

            passwordLength = typedArray.getInt(R.styleable.editTextPasswordInputView_epiLength, 6);
            textColor = typedArray.getColor(R.styleable.editTextPasswordInputView_epiTextColor, 0xFFFFFFFF);
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        String text = getText().toString();
        int textLength = text.length();

        Paint borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(strokeWidth);
        borderPaint.setStyle(Paint.Style.STROKE);

        // Integer division: width 300 with 6 cells gives a cell of 50 and a half-cell of 25, and
        // width 301 gives the same.
        float firstLeft = width / passwordLength / 2;
        float otherLeft = width / passwordLength;

        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // Inset by half the stroke so the whole border line stays inside the view.
        canvas.drawRoundRect(new RectF(strokeWidth / 2, strokeWidth / 2, width - strokeWidth / 2 , height - strokeWidth / 2 ), cornerRadius, cornerRadius, borderPaint);

        // Draws dividers only between cells, so 6 cells give 5 lines, at x = 50, 100, ... 250 for
        // a 300 px width.
        for (int i = 1; i < passwordLength; i++) {
            canvas.drawLine(otherLeft * i, 0, otherLeft * i, height, borderPaint);
        }

        float textY = height / 2;

        Paint textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setFilterBitmap(true);
        textPaint.setTextSize(getTextSize());
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Moves from the vertical midpoint down to the baseline that centres the glyph box.
        textY += getTextBaselineOffset(textPaint);

        for (int i = 0; i < textLength; i++) {
            // Centre of cell i: for width 300 and 6 cells, i = 0 gives 25 and i = 1 gives 75.
            float textX = width * i / passwordLength + firstLeft;
            if (show) {
                canvas.drawText(text.substring(i, i + 1), textX, textY, textPaint);
            } else {
                canvas.drawText("●", textX, textY, textPaint);
            }
        }
    }

    public float getTextBaselineOffset(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so e.g. ascent -28 and descent 7 give 35 / 2 - 7 = 10.5, the
        // distance from the centre to the baseline.
        return (fm.descent - fm.ascent) / 2 - fm.descent;
    }

    /**
     * Takes effect on the next draw; no redraw is requested here.
     */
    public void setShow(boolean show) {
        this.show = show;
    }
}
