/*
 * Page indicator that draws one white dot per page, spaced evenly across the view, and an active
 * blob in the primary color that slides from dot to dot as pages scroll. The blob is two circles:
 * while progress runs from 0 to 1, the left one shrinks and the right one grows. They are joined
 * by a path of two quadratic curves through a point between them, drawn at the tangent points of
 * both circles. The first onMeasure places the dots and puts the blob on page 0. After that,
 * onPageScrolled moves the blob. Scrolling past either end draws circles at the first and last
 * dots with no joining path. jumpTo draws a single full circle on the next frame only.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

public class VpIndicator extends View {

    /**
     * Each page gets a square cell of this many dp; dots have a radius of DOT_RADIUS_DP.
     */
    private static final int DOT_SIZE_DP = 32;
    private static final int DOT_RADIUS_DP = 6;

    /**
     * Default count until setPageCount is called.
     */
    int pageCount = 8;
    int dotRadius = 0;

    PointF leftCenter = new PointF();
    private boolean jumpPending;
    float leftRadius;
    PointF rightCenter = new PointF();
    float rightRadius;
    PointF[] dotCenters;
    float density;
    Paint dotPaint;
    Paint activePaint;
    Paint linkPaint;
    /**
     * Dots and blob are placed only on the first measure; later measures keep their positions.
     */
    boolean needsLayout = true;
    Path connectorPath;
    PointF midPoint;
    PointF leftTopPoint;
    PointF leftBottomPoint;
    PointF rightTopPoint;
    PointF rightBottomPoint;

    Handler handler;

    boolean overscrollStart = false;
    boolean overscrollEnd = false;
    int viewWidth;
    int viewHeight;


    private void init() {
        density = getResources().getDisplayMetrics().density;
        // For example, density 2 gives a 12 px radius.
        dotRadius = (int) (density * DOT_RADIUS_DP);
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(Color.rgb(255, 255, 255));
        activePaint = new Paint();
        activePaint.setAntiAlias(true);
        activePaint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        linkPaint = new Paint();
        linkPaint.setAntiAlias(true);
        linkPaint.setColor(Color.rgb(20, 255, 20));
        connectorPath = new Path();

        handler = new IndicatorHandler(this);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // resolveSize keeps the desired size unless the parent's spec is exact or smaller.
        viewWidth = View.resolveSize(getDesiredWidth(), widthMeasureSpec);
        viewHeight = View.resolveSize(getDesiredHeight(), heightMeasureSpec);
        AppLog.logLogout("---onmeasure:viewWidth:"+viewWidth+"   viewHeight:" +viewHeight);
        setMeasuredDimension(viewWidth, viewHeight);

        if (needsLayout) {
            initDots();
            updateBlob(0, 0.0f);
            buildConnector();
            needsLayout = false;
        }
    }

    /**
     * Height of one cell.
     */
    private int getDesiredHeight() {
        return (int) (DOT_SIZE_DP * density);
    }

    /**
     * Width of one cell times the page count; for example, density 2 and 8 pages give 64 × 8 = 512
     * px.
     */
    private int getDesiredWidth() {
        return (int) (DOT_SIZE_DP * density) * pageCount;
    }

    /**
     * Centers sit in the middle of equal cells: x = (2i+1) × viewWidth / (2 × pageCount). With a
     * width of 512 and 8 pages that gives 32, 96, 160 and so on.
     */
    private void initDots() {
        dotCenters = new PointF[pageCount];
        for (int i = 0; i < pageCount; i++) {
            AppLog.logLogout("a1:"+viewWidth+"   a2:"+pageCount+"  result:"+(viewWidth/2f/pageCount)*(2*i+1));
            dotCenters[i] = new PointF((viewWidth/2f/pageCount)*(2*i+1), viewHeight/ 2.0f );
        }
    }

    /**
     * Uses the desired width instead of the measured one, so it can work before a measure; the
     * height is whatever was last measured.
     */
    private void layoutDots() {
        dotCenters = new PointF[pageCount];
        viewWidth = getDesiredWidth();

        for (int i = 0; i < pageCount; i++) {
            dotCenters[i] = new PointF((viewWidth/2f/pageCount)*(2*i+1), viewHeight/ 2.0f );
        }
    }

    private void drawDots(Canvas canvas) {
        for (int i = 0; i < pageCount; i++) {
            canvas.drawCircle(dotCenters[i].x, dotCenters[i].y, dotRadius, dotPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A jump draws one full circle once; the next draw goes back to the blob fields, which
        // still hold their earlier state.
        if (jumpPending) {
            drawDots(canvas);
            canvas.drawCircle(leftCenter.x, leftCenter.y, leftRadius, activePaint);
            jumpPending = false;
        } else {
            drawDots(canvas);
            // Past either end, the two circles sit at the first and last dots, far apart, so no
            // joining path is drawn.
            if (overscrollStart || overscrollEnd) {
                canvas.drawCircle(leftCenter.x, leftCenter.y, leftRadius, activePaint);
                canvas.drawCircle(rightCenter.x, rightCenter.y, rightRadius, activePaint);
            } else {
                canvas.drawPath(connectorPath, activePaint);
                canvas.drawCircle(leftCenter.x, leftCenter.y, leftRadius, activePaint);
                canvas.drawCircle(rightCenter.x, rightCenter.y, rightRadius, activePaint);
            }
        }
    }

    /**
     * Needs position + 1 < pageCount. Up to progress 0.5, the left circle stays on its dot and the
     * right circle moves from the left dot's edge to the right dot's center; after that, the left
     * circle moves toward the right dot's left edge. For example, with dots at 32 and 96, r = 12
     * and p = 0.25: the right x is 44 + 52 × 0.5 = 70, the left radius is 9 and the right radius
     * is 3.
     */
    private void updateBlob(int position, float progress) {
        PointF pointLeft = dotCenters[position];
        PointF pointRight = dotCenters[position + 1];
        leftCenter.y = pointLeft.y;
        rightCenter.y = pointLeft.y;
        float rightStart = pointRight.x - dotRadius;
        float leftStart = pointLeft.x + dotRadius;

        if (progress <= 0.5f) {
            leftCenter.x = pointLeft.x;
            rightCenter.x = (pointRight.x - leftStart) * progress * 2.0f + leftStart;
        } else {
            leftCenter.x = pointLeft.x + (rightStart - pointLeft.x) * 2.0f * (progress - 0.5f);
            rightCenter.x = pointRight.x;
        }

        leftRadius = dotRadius * (1 - progress);
        rightRadius = dotRadius * progress;
    }

    /**
     * The middle point splits the line between centers in the ratio of the radii, measured from
     * the left. For example, a left circle at 32 with r = 9 and a right circle at 70 with r = 3
     * give cx = 32 + 38 × 0.75 = 60.5. The path runs from the left top tangent, curves through
     * that point to the right top tangent, drops to the right bottom tangent and curves back to
     * the left bottom tangent.
     */
    private void buildConnector() {
        PointF pa1 = leftCenter;
        PointF pa2 = rightCenter;

        float ra1 = leftRadius;
        float ra2 = rightRadius;

        float cx = pa1.x + (pa2.x - pa1.x) * (ra1 / (ra1 + ra2));
        float cy = pa1.y + (pa2.y - pa1.y) * (ra1 / (ra1 + ra2));

        PointF lineC = new PointF(cx, cy);
        this.midPoint = lineC;

        PointF[] result = computeTangents(ra1, pa1, lineC);
        this.leftTopPoint = result[0];
        this.leftBottomPoint = result[1];

        PointF[] result2 = computeTangents(ra2, pa2, lineC);
        this.rightTopPoint = result2[0];
        this.rightBottomPoint = result2[1];

        connectorPath = new Path();
        connectorPath.moveTo(result[0].x, result[0].y);
        connectorPath.quadTo(lineC.x, lineC.y, result2[0].x, result2[0].y);
        connectorPath.lineTo(result2[1].x, result2[1].y);
        connectorPath.quadTo(lineC.x, lineC.y, result[1].x, result[1].y);
    }

    /**
     * Only leftCenter and leftRadius are set; jumpPending makes onDraw show them alone once.
     */
    public void jumpTo(int position) {
        jumpPending = true;
        PointF p = dotCenters[position];
        leftCenter.y = p.y;
        leftCenter.x = p.x;
        leftRadius = dotRadius;
        invalidate();
    }

    /**
     * Position -1 is scrolling past the start. For example, an offset of 0.3 gives a radius of
     * 0.3r at the first dot and 0.7r at the last dot. Positions below pageCount - 1 move the blob
     * normally. At the last page, resting exactly at offset 0, and at position pageCount, nothing
     * changes. Any other case there draws the same end circles with overscrollEnd set.
     */
    public void onPageScrolled(int position, float positionOffset) {
        if (position == -1) {
            overscrollStart = true;
            leftCenter.x = dotCenters[0].x;
            leftRadius = (float) dotRadius * positionOffset;
            rightCenter.x = dotCenters[pageCount - 1].x;
            rightRadius = (float) dotRadius * (1.0f - positionOffset);
            invalidate();
        } else {
            overscrollStart = false;
            if (position < pageCount - 1) {
                overscrollEnd = false;
                updateBlob(position, positionOffset);
                buildConnector();
                invalidate();
            } else {
                if (position != pageCount && (position != pageCount - 1 || positionOffset != 0.0f)) {
                    overscrollEnd = true;
                    leftCenter.x = dotCenters[0].x;
                    leftRadius = (float) dotRadius * positionOffset;
                    rightCenter.x = dotCenters[pageCount - 1].x;
                    rightRadius = (float) dotRadius * (1.0f - positionOffset);
                    invalidate();
                }
            }
        }
    }

    /**
     * Tangent points on a circle of radius r at c, seen from point h on the same horizontal line.
     * The offset along the line is x = r²/d, where d = c.x - h.x, and the half chord is y = √(r² -
     * x²). For example, with r = 9 and d = -28.5, x ≈ -2.84 and y ≈ 8.54, so both points sit 2.84
     * toward h.
     */
    private PointF[] computeTangents(float r, PointF c, PointF h) {
        float x0 = c.x - h.x;
        float x = r * r / x0;
        float y = (float) Math.sqrt(r * r - x * x);

        PointF tp = new PointF(c.x - x, c.y - y);
        PointF tb = new PointF(c.x - x, c.y + y);

        return new PointF[]{tp, tb};

    }

    /**
     * Places the dots right away from the desired width. A later measure does not place them
     * again, because needsLayout is already false after the first one.
     */
    public void setPageCount(int page) {
        pageCount = page;
        requestLayout();
        layoutDots();
        invalidate();
    }


    public VpIndicator(Context context) {
        super(context);
        init();
    }

    public VpIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VpIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
