/*
 * Draws a PIN-style entry field over an EditText by splitting the width into maxLength equal
 * cells. Each cell gets a short vertical stroke at its bottom centre, and each typed character is
 * drawn centred in its cell. The attributes are read once in the constructor. onDraw never calls
 * super, so the usual text and cursor are not drawn.
 */
package com.welrodex.ala.hcholdings.housekeeping.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

import com.welrodex.ala.hcholdings.housekeeping.R;

public class PasswordBottomLineInputView extends EditText {
    private float underlineWidth = 10;
    private float underlineLength = 3;
    private int underlineColor = 0xFFCCCCCC;
    private int textColor = 0xFFCCCCCC;
    private int maxLength = 6;
    private int charCount;

    public PasswordBottomLineInputView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.PasswordBottomLineInputView,
                0, 0);

        underlineWidth = a.getDimension(R.styleable.PasswordBottomLineInputView_pblUnderlineWidth, 10);
        underlineLength = a.getDimension(R.styleable.PasswordBottomLineInputView_pblUnderlineLength, 3);
        underlineColor = a.getColor(R.styleable.PasswordBottomLineInputView_pblUnderlineColor, 0xFFCCCCCC);
        maxLength = a.getInt(R.styleable.PasswordBottomLineInputView_pblMaxLength, 6);
        textColor = a.getColor(R.styleable.PasswordBottomLineInputView_pblTextColor, 0xFFCCCCCC);

        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();

        String str = getText().toString();
        charCount = str.length();

        Paint linePaint = new Paint();
        linePaint.setColor(underlineColor);// 下划线颜色
        linePaint.setStrokeWidth(underlineWidth);//线宽度

        // Integer division happens before the float conversion: w = 300 and maxLength = 6 give 50
        // / 2 = 25, the centre of the first cell.
        float xPos = w / maxLength / 2; // 下划线的起始x位置
        /*绘制下划线*/
        for (int i = 0; i < maxLength; i++) {
            // With w = 300, maxLength = 6 and i = 2, integer math gives 600 / 6 = 100, plus 25, so
            // 125.
            float lineX = w * i / maxLength + xPos;
            // underlineLength is the stroke's vertical extent up from the bottom edge, and
            // underlineWidth is its stroke thickness.
            canvas.drawLine(lineX, h - underlineLength, lineX, h, linePaint);
        }
        /*绘制输入的字符*/
        float yPos = h / 2;
        Paint textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setFilterBitmap(true);
        textPaint.setTextSize(getTextSize());
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Shifts the baseline so each glyph's vertical centre sits on yPos.
        float offsetY = getBaselineOffset(textPaint);
        for (int i = 0; i < charCount; i++) {
            float circleX = w * i / maxLength + xPos;
            String str1 = str.substring(i, i + 1);
            canvas.drawText(str1, circleX, yPos + offsetY, textPaint);
        }
    }

    /**
     * Example: ascent −40 and descent 10 give 50 / 2 − 10 = 15. The baseline sits 15 below the
     * centre, so the glyph spans centre − 25 to centre + 25.
     */
    public float getBaselineOffset(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent;
    }

}
