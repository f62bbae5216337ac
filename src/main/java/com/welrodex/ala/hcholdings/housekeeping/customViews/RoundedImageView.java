package com.welrodex.ala.hcholdings.housekeeping.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its picture with rounded corners (message avatars), grey on request.
 */
public class RoundedImageView extends ImageView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A negative ratio shows the picture in full colour (an unread message); 0 to 100 keeps that
     * percentage of its colour, so 0 shows it grey (a read message).
     */
    public void setGrayRatio(int ratio) {
        if (ratio < 0) {
            clearColorFilter();
        } else {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(Math.min(ratio, 100) / 100f);
            setColorFilter(new ColorMatrixColorFilter(matrix));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 5f;
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
