/*
 * A ViewPager that lets a tap on a visible neighbouring page select that page, and keeps a parent
 * from taking horizontal swipes. dispatchTouchEvent records where a gesture starts; a move that is
 * more horizontal than vertical asks the parent not to intercept, and a release within 10 px of
 * the start is treated as a tap that findTouchedPage maps to a child by its screen bounds. Each
 * page view must carry its adapter position as an Integer tag, since both the tap handling and the
 * hit test read it. ScalePageTransformer shrinks pages toward 90% as they move away from the
 * centre.
 */
package com.views;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ClipViewPager extends ViewPager {
    private boolean parentDisallowed = false;

    /**
     * Start point of the current gesture in view coordinates, used to measure movement on MOVE and
     * UP.
     */
    private float touchDownX;
    private float touchDownY;

    public ClipViewPager(Context context) {
        super(context);
    }

    public ClipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 触摸分发，用于限制和解决与父contrainer的手势冲突
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float curX = ev.getX();
                float curY = ev.getY();
                float deltaX = Math.abs(curX - touchDownX);
                float deltaY = Math.abs(curY - touchDownY);
                // More than 10 px in either axis counts as a swipe and is left entirely to
                // ViewPager.
                if (deltaX > 10 || deltaY > 10) {
                    return super.dispatchTouchEvent(ev);
                }
                View v = findTouchedPage(ev);
                if (v != null) {
                    // The tag holds the adapter position; a missing tag throws when it is unboxed.
                    int curPage = (Integer) v.getTag();
                    if (getCurrentItem() != curPage) {
                        setCurrentItem(curPage);
                    }
                }
                // 允许父控件重新拦截触摸事件
                if (parentDisallowed) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                curX = ev.getX();
                curY = ev.getY();
                deltaX = Math.abs(curX - touchDownX);
                deltaY = Math.abs(curY - touchDownY);
                // 滑动距离比例
                if (!parentDisallowed
                        && deltaX > deltaY) {
                    // 请求父控件不要干扰viewpager的滑动
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 寻找当前view里面的子view(非缓存),被touch的view
     *
     * @param ev
     * @return
     */
    private View findTouchedPage(MotionEvent ev) {
        int count = getChildCount();
        int currentPage = getCurrentItem();
        // Returns the first child, in child order, whose adjusted screen bounds contain the touch,
        // or null if none does.
        for (int x = 0; x < count; x++) {
            View view = getChildAt(x);
            int viewPage = (Integer) view.getTag();

            int[] position = new int[2];
            view.getLocationOnScreen(position);

            int left = position[0];
            int top = position[1];
            int right = position[0] + view.getWidth();
            int bottom = position[1] + view.getHeight();

            double translationX = 0.0;
            // f is always 0, so only pages before the current one are shifted; the other branches
            // add nothing.
            float f = 0.0f;

            if (viewPage < currentPage) {
                // 0.100000024f is the float value of 1 - 0.9f, the transformer's slope; e.g. a 400
                // px page left of the current one is shifted 400 * 0.1 * 0.5 = 20 px left.
                translationX = translationX - view.getWidth() * 0.100000024f * 0.5
                        - view.getWidth() * Math.abs(f) * 0.5;
            } else if (viewPage == currentPage) {
                translationX = translationX
                        + view.getWidth() * Math.abs(f);
            } else if (viewPage > currentPage) {
                translationX = translationX - view.getWidth() * Math.abs(f) * 0.5;
            }

            left = (int) (left + translationX);
            right = (int) (right + translationX);

            // Raw coordinates are used because the bounds come from getLocationOnScreen; a touch
            // exactly on an edge does not count as a hit.
            float x1 = ev.getRawX();
            float y = ev.getRawY();
            if (x1 > left && x1 < right && y > top && y < bottom) {
                return view;
            }

        }
        return null;
    }

    public static class ScalePageTransformer implements PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // Clamping keeps the scale between 0.9 and 1.0 for pages more than one width away.
            if (position < -1) {
                position = -1;
            } else if (position > 1) {
                position = 1;
            }
            float tempScale = position < 0 ? 1 + position : 1 - position;
            float slope = (1 - 0.9f) / 1;
            // Scale is 0.9 + (1 - |position|) * 0.1: the centre page gets 1.0, a page halfway out
            // 0.95, an adjacent page 0.9.
            float scaleValue = 0.9f + tempScale * slope;

            page.setScaleX(scaleValue);
            page.setScaleY(scaleValue);

            // 当中间的view发生切换的时候，由于设置了缩放，会影响其它页面的位置
            // 对低于4.4以下的特殊处理

            if (Build.VERSION.SDK_INT < 19) {
                //相当于重新扫描了一下所有View
                page.getParent().requestLayout();
            }
        }
    }

}
