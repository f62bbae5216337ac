/*
 * A RelativeLayout that inflates a logo image and a name label into itself and paints a white
 * rounded-corner background behind them. In onDraw it builds an outer rounded path from the clip
 * bounds and an inner one inset by the border width. It fills the outer path with white, then
 * clips the canvas to the inner path before the default drawing. The corner radius and border
 * width are fixed dp values that initViews converts to pixels.
 */
package com.welrodex.ala.hcholdings.housekeeping.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;

public class PersonLogoView extends RelativeLayout {

    private static final int CORNER_RADIUS_DP = 20;
    private static final int BORDER_WIDTH_DP = 2;

    ImageView logoView;
    TextView serviceTypeNameView;

    int cornerRadiusPx;
    float borderWidthPx;


    public PersonLogoView(Context context) {
        super(context);
        initViews(context);
    }

    public PersonLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PersonLogoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void setText(String text) {
        serviceTypeNameView.setText(text);
    }

    public ImageView getLogo() {
        return logoView;
    }

    /**
     * Attaches the inflated layout directly to this view, so the two child lookups below search
     * this view's own hierarchy.
     */
    private void initViews(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.logo_view_lo, this, true);

        // ViewGroups skip onDraw by default; clearing this flag makes the rounded background draw.
        setWillNotDraw(false);

        logoView = (ImageView) view.findViewById(R.id.logo_iv);
        serviceTypeNameView = (TextView) view.findViewById(R.id.service_type_name);

        float screenDensity = context.getResources().getDisplayMetrics().density;
        // Example: at density 2.0 the radius is 40px and the border is 4px, so the inner path uses
        // a radius of 36.
        cornerRadiusPx = (int) (screenDensity * CORNER_RADIUS_DP);
        borderWidthPx = screenDensity * BORDER_WIDTH_DP;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        /*绘制一个圆角矩形*/
        int width = getWidth();
        int height = getHeight();
        // Skips drawing before layout has given the view a size.
        if (width != 0 && height != 0) {
            Path roundRect = new Path();
            roundRect.addRoundRect(new RectF(canvas.getClipBounds()), cornerRadiusPx, cornerRadiusPx, Path.Direction.CW);

            /*绘制一个 内切 圆角矩形，内外区域交错*/
            Path interiorRoundRect = new Path();
            RectF interiorCopy = new RectF(canvas.getClipBounds());
            interiorCopy.left += borderWidthPx;
            interiorCopy.right -= borderWidthPx;
            interiorCopy.top += borderWidthPx;
            interiorCopy.bottom -= borderWidthPx;
            // Shrinking the radius by the border width keeps the inner curve parallel to the outer
            // one.
            interiorRoundRect.addRoundRect(interiorCopy, cornerRadiusPx - borderWidthPx, cornerRadiusPx - borderWidthPx, Path.Direction.CW);

            /*绘制背景，背景边框*/
            canvas.save();
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.clipPath(roundRect);
            canvas.drawColor(ContextCompat.getColor(getContext(), R.color.white));
            canvas.restore();

            // This clip is not restored, so it stays in force for the default drawing that
            // follows.
            canvas.clipPath(interiorRoundRect);
            super.onDraw(canvas);
        }
    }
}
