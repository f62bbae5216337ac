/*
 * Draws a boxed PIN field over an EditText without calling super, so the typed text itself never
 * appears. First a rounded rectangle in the border colour covers the view, then a white rounded
 * rectangle inset by innerInset leaves a border ring. Next dividerCount − 1 vertical lines split
 * the box into equal cells. Finally one filled dot is drawn centred in a cell for each typed
 * character. The paints are built once in the constructor.
 */
package com.welrodex.ala.hcholdings.housekeeping.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.EditText;

import com.welrodex.ala.hcholdings.housekeeping.R;

public class PasswordInputView extends EditText {
    private float innerInset = 5;
    private float dividerWidth = 3;
    private int borderColor = 0xFFCCCCCC;
    private float cornerRadius = 3;
    private int dividerCount = 6;
    private int fillColor = 0xFFCCCCCC;
    private float dotRadius = 8;
    private int charCount;
    /**
     * Shared by the outer box, the white inner box and the dividers; onDraw sets its colour before
     * each use.
     */
    private Paint borderPaint;
    private Paint dotPaint;

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.PasswordInputView,
                0, 0);

        // These attribute defaults replace the field initialisers, so a missing inset attribute
        // gives 3, not 5.
        innerInset = a.getDimension(R.styleable.PasswordInputView_pivInnerInset, 3);
        dividerWidth = a.getDimension(R.styleable.PasswordInputView_pivDividerWidth, 3);
        borderColor = a.getColor(R.styleable.PasswordInputView_pivBorderColor, 0xFFCCCCCC);
        cornerRadius = a.getDimension(R.styleable.PasswordInputView_pivCornerRadius, 0);
        dividerCount = a.getInt(R.styleable.PasswordInputView_pivDividerCount, 6);
        fillColor = a.getColor(R.styleable.PasswordInputView_pivFillColor, 0xFFCCCCCC);
        dotRadius = a.getDimension(R.styleable.PasswordInputView_pivDotRadius, 8);

        a.recycle();
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(borderColor);
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStrokeWidth(dotRadius);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(fillColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {// 绘制边框，可以做成虚线
        int w = getWidth();
        int h = getHeight();

        String str = getText().toString();
        charCount = str.length();
        RectF rect = new RectF(0, 0, w, h);
        borderPaint.setColor(borderColor);
        // The whole view is filled in the border colour; the white inner rectangle painted next
        // turns this into a ring innerInset wide.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);

        /*背景*/
        RectF rectInner = new RectF(rect.left + innerInset, rect.top + innerInset, rect.right - innerInset, rect.bottom - innerInset);
        borderPaint.setColor(Color.WHITE);
        canvas.drawRoundRect(rectInner, cornerRadius, cornerRadius, borderPaint);

        /*分割线*/
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(dividerWidth);
        // Starting at 1 puts lines only between cells, not at the edges: 6 cells give 5 dividers.
        for (int i = 1; i < dividerCount; i++) {
            float lineX = w * i / dividerCount;
            canvas.drawLine(lineX, 0, lineX, h, borderPaint);
        }
        /*填充*/
        float y = h / 2;
        // Example: w = 300 and dividerCount = 6 give xOffset 25, so dots fall at 25, 75, 125, and
        // so on.
        float xOffset = w / dividerCount / 2;
        for (int i = 0; i < charCount; i++) {
            float circleX = w * i / dividerCount + xOffset;
            canvas.drawCircle(circleX, y, dotRadius, dotPaint);
        }
    }
}
