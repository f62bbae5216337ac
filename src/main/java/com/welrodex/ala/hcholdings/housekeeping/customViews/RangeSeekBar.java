/*
 * Stores the two thumbs as fractions of the bar and turns them into values of the bound type only
 * when they are read. Until setRangeValues is called, touches are ignored. A down event picks the
 * nearer thumb, and later move and up events drag that same thumb. Each of those events redraws
 * the bar and reports both values.
 */
package com.welrodex.ala.hcholdings.housekeeping.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs that pick a range between two bounds, e.g. a salary range. Every touch
 * event is also handed to the TouchPasser, and the listener hears each change of the range.
 */
public class RangeSeekBar<T extends Number> extends View {
    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }

    /** Receives each touch event of the bar, e.g. to forward it to the bar's container. */
    public interface TouchPasser {
        void onTouch(MotionEvent e);
    }

    /**
     * Converted to pixels in the constructor. The measured height is two radii plus the vertical
     * padding.
     */
    private static final float THUMB_RADIUS_DP = 10f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private T absoluteMin;
    private T absoluteMax;
    /** Thumb positions as fractions 0..1 of the bar's length. */
    private double normalizedMin = 0d;
    private double normalizedMax = 1d;
    /**
     * Set on ACTION_DOWN and used for the MOVE and UP events that follow.
     */
    private boolean draggingMin;
    private OnRangeSeekBarChangeListener<T> listener;
    private TouchPasser passer;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = THUMB_RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    public void setPasser(TouchPasser passer) {
        this.passer = passer;
    }

    /** Sets the bounds; both thumbs move to them. */
    public void setRangeValues(T min, T max) {
        absoluteMin = min;
        absoluteMax = max;
        normalizedMin = 0d;
        normalizedMax = 1d;
        invalidate();
    }

    public T getSelectedMinValue() {
        return valueOf(normalizedMin);
    }

    public T getSelectedMaxValue() {
        return valueOf(normalizedMax);
    }

    @SuppressWarnings("unchecked")
    private T valueOf(double normalized) {
        double min = absoluteMin.doubleValue();
        // A linear mapping: bounds 0 and 5000 with fraction 0.25 give 1250. Integer bounds then
        // round, so fraction 0.3331 gives 1665.5, which rounds to 1666.
        double value = min + normalized * (absoluteMax.doubleValue() - min);
        Number result;
        if (absoluteMin instanceof Integer) {
            result = (int) Math.round(value);
        } else if (absoluteMin instanceof Long) {
            result = Math.round(value);
        } else if (absoluteMin instanceof Float) {
            result = (float) value;
        } else {
            result = value;
        }
        return (T) result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float barLength() {
        // The thumb centres stay one radius inside the padding, so a thumb at 0 or 1 is drawn
        // wholly inside the view.
        return getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius;
    }

    private float toX(double normalized) {
        return (float) (getPaddingLeft() + thumbRadius + normalized * barLength());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(thumbRadius / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(toX(0), y, toX(1), y, paint);
        paint.setColor(0xFFFF9800);
        canvas.drawLine(toX(normalizedMin), y, toX(normalizedMax), y, paint);
        canvas.drawCircle(toX(normalizedMin), y, thumbRadius, paint);
        canvas.drawCircle(toX(normalizedMax), y, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (passer != null) {
            passer.onTouch(event);
        }
        // The passer still sees events that the bar then ignores: no bounds set, the bar disabled,
        // or a view too narrow to hold a bar.
        if (absoluteMin == null || !isEnabled() || barLength() <= 0) {
            return false;
        }
        // The touch x as a clamped fraction: with the bar starting at 30px and 200px long, x = 130
        // gives 0.5 and x = 10 gives 0.
        double touched = Math.min(1d, Math.max(0d, (event.getX() - toX(0)) / barLength()));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Ties go to the minimum thumb. When both thumbs sit together, though, a touch to
                // their right takes the maximum, so a collapsed range can still widen to the
                // right.
                draggingMin = Math.abs(touched - normalizedMin) <= Math.abs(touched - normalizedMax)
                        && !(normalizedMin == normalizedMax && touched > normalizedMax);
                // Stops the parent from intercepting the rest of this gesture, so a scrolling
                // container does not take over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the thumb jumps to the touched point
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (draggingMin) {
                    // Clamped against the other thumb: dragging the minimum past the maximum pins
                    // it there, and the thumbs never swap.
                    normalizedMin = Math.min(touched, normalizedMax);
                } else {
                    normalizedMax = Math.max(touched, normalizedMin);
                }
                invalidate();
                if (listener != null) {
                    listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                }
                return true;
            default:
                return true;
        }
    }
}
