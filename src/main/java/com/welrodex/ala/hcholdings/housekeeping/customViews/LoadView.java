/*
 * Draws a "full" image over the filled part of the view and an "empty" image over the rest, split
 * at a progress fraction from 0 to 1, either left to right or bottom to top. The constructors read
 * the resource ids, the starting progress and the fill mode from XML attributes. The bitmaps are
 * decoded lazily on the first onDraw and scaled to the width that onSizeChanged stored, so the
 * size must be known before drawing. setProgress, animateProgress and the looping loading animator
 * change what is drawn, and onMeasure asks for 150dp by 100dp. That measure step requires the
 * view's context to be a BaseActivity.
 */
package com.welrodex.ala.hcholdings.housekeeping.customViews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;

public class LoadView extends View {
    /**
     * onDraw compares fillMode only with these two values, so any other attribute value leaves the
     * view blank.
     */
    private static final int MODE_HORIZONTAL = 10;
    private static final int MODE_VERTICAL = 11;
    int fullImageResId;
    int emptyImageResId;

    Bitmap fullBitmap;
    Bitmap emptyBitmap;

    float bitmapHeight;
    float bitmapWidth;

    private int fillMode;
    private int viewWidth;
    private int viewHeight;

    /**
     * Once this is true the bitmaps are never rebuilt, even if the view is later resized.
     */
    boolean bitmapsLoaded = false;

    /*填充的进度 0~1*/
    float progress = 0;
    ValueAnimator loadingAnimator;

    /**
     * Skips readAttributes, so the resource ids, progress and fillMode keep their zero defaults.
     */
    public LoadView(Context context) {
        super(context);
    }

    public LoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * The recycle call sits in finally so the TypedArray is handed back even if reading an
     * attribute throws.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LoadView);
        try {
            progress = array.getFloat(R.styleable.LoadView_lvProgress, 0);
            emptyImageResId = array.getResourceId(R.styleable.LoadView_lvEmptyImage, 0);
            fullImageResId = array.getResourceId(R.styleable.LoadView_lvFullImage, 0);
            fillMode = array.getInt(R.styleable.LoadView_lvFillMode, MODE_HORIZONTAL);
        } finally {
            array.recycle();
        }

    }

    public LoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Both images are scaled to the view width and keep their aspect ratio. The height comes from
     * the full image and the width from the empty image, so the two images need the same
     * proportions for the split edge to line up.
     */
    private void loadBitmaps() {

        fullBitmap = BitmapFactory.decodeResource(getResources(), fullImageResId);
        fullBitmap = scaleBitmap(fullBitmap, viewWidth);

        emptyBitmap = BitmapFactory.decodeResource(getResources(), emptyImageResId);
        emptyBitmap = scaleBitmap(emptyBitmap, viewWidth);

        bitmapHeight = fullBitmap.getHeight();
        bitmapWidth = emptyBitmap.getWidth();
        bitmapsLoaded = true;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Builds a new, untracked animator on every call that runs from 0 to the target over 2 seconds
     * after a 100 ms delay, slowing toward the end. stopLoadingAnimation does not affect it.
     */
    public void animateProgress(float progress) {
        ValueAnimator progressAnimator = ValueAnimator.ofFloat(0, progress);
        progressAnimator.setStartDelay(100);
        progressAnimator.setDuration(2000);
        progressAnimator.setInterpolator(new DecelerateInterpolator(2.0f));
        progressAnimator.addUpdateListener(new LoadViewAnimationListener(this));
        progressAnimator.start();
    }

    /**
     * Repeats Integer.MAX_VALUE times, which in practice never ends until stopLoadingAnimation is
     * called.
     */
    public void startLoadingAnimation() {

        loadingAnimator = ValueAnimator.ofFloat(0, 1);
        loadingAnimator.setDuration(1500);
        loadingAnimator.setRepeatCount(Integer.MAX_VALUE);
        loadingAnimator.addUpdateListener(new LoadViewAnimationUpdater(this));
        loadingAnimator.start();

    }

    /**
     * end() jumps to the final value before the listeners are removed. Nulling the field makes the
     * call idempotent and lets startLoadingAnimation build a fresh animator.
     */
    public void stopLoadingAnimation() {
        if (loadingAnimator != null) {
            loadingAnimator.end();
            loadingAnimator.removeAllUpdateListeners();
            loadingAnimator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Loading happens here rather than in a constructor because viewWidth is only set once
        // onSizeChanged has run, and that happens before the first draw.
        if (!bitmapsLoaded) {
            loadBitmaps();
        }

        if (fillMode == MODE_HORIZONTAL) {
            canvas.save();
            // Example: with a bitmap width of 450 and progress 0.4, the full image shows over x 0
            // to 180 and the empty image over 180 to 450.
            canvas.clipRect(0, 0, bitmapWidth * progress, bitmapHeight);
            canvas.drawBitmap(fullBitmap, 0, 0, null);
            canvas.restore();

            canvas.save();
            canvas.clipRect(bitmapWidth * progress, 0, bitmapWidth, bitmapHeight);
            canvas.drawBitmap(emptyBitmap, 0, 0, null);
            canvas.restore();

        } else if (fillMode == MODE_VERTICAL) {
            canvas.save();
            // The fill grows upward. With a height of 300 and progress 0.25, the full image shows
            // over y 225 to 300 and the empty image over 0 to 225.
            canvas.clipRect(0, bitmapHeight * (1 - progress), bitmapWidth, bitmapHeight);
            canvas.drawBitmap(fullBitmap, 0, 0, null);
            canvas.restore();

            canvas.save();
            canvas.clipRect(0, 0, bitmapWidth, bitmapHeight * (1 - progress));
            canvas.drawBitmap(emptyBitmap, 0, 0, null);
            canvas.restore();
        }

    }

    private Bitmap scaleBitmap(Bitmap bitmap, float targetWidth) {
        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();

        // Example: a 300×200 image with a target of 450 gives a scale of 1.5 and a result of
        // 450×300.
        float scale = targetWidth / bitmapWidth;
        return Bitmap.createScaledBitmap(bitmap, (int) (bitmapWidth * scale), (int) (bitmapHeight * scale), false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // resolveSize keeps the desired dp size unless the spec is EXACTLY or an AT_MOST limit
        // that is smaller.
        int width = View.resolveSize(getDesiredWidth(), widthMeasureSpec);
        int height = View.resolveSize(getDesiredHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private int getDesiredHeight() {
        BaseActivity baseActivity = (BaseActivity) getContext();
        // Converts 100dp to pixels with the activity's screen density, truncating, so density 2.0
        // gives 200.
        int height = (int) (100 * baseActivity.displayMetrics.density);
        return height;
    }

    private int getDesiredWidth() {
        BaseActivity baseActivity = (BaseActivity) getContext();
        int width = (int) (150 * baseActivity.displayMetrics.density);
        return width;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }
}
