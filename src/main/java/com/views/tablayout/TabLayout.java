package com.views.tablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The design TabLayout with an indicator of a fixed width under the middle of the selected tab,
 * and a choice whether a tab click slides the pager to its page or shows it at once.
 */
public class TabLayout extends android.support.design.widget.TabLayout {
    private boolean needSwitchAnimation = true;

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNeedSwitchAnimation(boolean needSwitchAnimation) {
        this.needSwitchAnimation = needSwitchAnimation;
    }

    public void setSelectedTabIndicatorWidth(int width) {
        setSelectedTabIndicator(new CenteredIndicator(width));
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager) {
        super.setupWithViewPager(viewPager);
        if (!needSwitchAnimation && viewPager != null) {
            addOnTabSelectedListener(new JumpToPage(viewPager));
        }
    }

    private static class JumpToPage extends ViewPagerOnTabSelectedListener {
        private final ViewPager viewPager;

        JumpToPage(ViewPager viewPager) {
            super(viewPager);
            this.viewPager = viewPager;
        }

        @Override
        public void onTabSelected(Tab tab) {
            viewPager.setCurrentItem(tab.getPosition(), false);
        }
    }

    /**
     * Draws a bar of the given width centred in the bounds the TabLayout gives its indicator, in
     * the indicator colour the TabLayout tints it with.
     */
    private static class CenteredIndicator extends Drawable {
        private final int width;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        CenteredIndicator(int width) {
            this.width = width;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            int left = bounds.centerX() - width / 2;
            canvas.drawRect(left, bounds.top, left + width, bounds.bottom, paint);
        }

        @Override
        public void setTintList(ColorStateList tint) {
            if (tint != null) {
                paint.setColor(tint.getDefaultColor());
            }
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
