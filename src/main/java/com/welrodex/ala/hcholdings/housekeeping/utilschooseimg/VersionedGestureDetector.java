/*
 * Turns raw touch events into drag and fling callbacks, and on API 8 and up also feeds a platform
 * ScaleGestureDetector, picking one of three nested detectors at creation time by the running SDK
 * level. Each subclass layers onto the one below: ScaleDetectorApi8 passes the event to the scale
 * detector, then MultiTouchDetector tracks which pointer drives the drag, then SingleTouchDetector
 * applies the touch-slop and velocity logic. Pointer coordinates are read through the overridable
 * getX and getY, so the drag maths uses whichever pointer the subclass has chosen. The listener is
 * shared by all three levels and is set by create after construction.
 */
package com.welrodex.ala.hcholdings.housekeeping.utilschooseimg;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public abstract class VersionedGestureDetector {
    static final String TAG = "VersionedGestureDetector";

    OnGestureListener listener;

    /**
     * Below API 5 the single-pointer detector is used, from API 5 to 7 the multi-pointer one, and
     * from API 8 up the scale-aware one. The listener is assigned only after the constructor
     * returns, so no constructor may call it.
     */
    public static  VersionedGestureDetector create( Context context, OnGestureListener listener ) {

        final VersionedGestureDetector detector;

        if( Build.VERSION.SDK_INT<Build.VERSION_CODES.ECLAIR ){
            detector = new SingleTouchDetector(context);
        }else if(Build.VERSION.SDK_INT<Build.VERSION_CODES.FROYO ) {
            detector=new MultiTouchDetector(context);
        }else {
            detector=new ScaleDetectorApi8(context);
        }

        detector.listener=listener;

        return detector;
    }

    public abstract boolean isInProgress();

    public abstract boolean onTouchEvent( MotionEvent event );

    @TargetApi(8)
    private static class ScaleDetectorApi8 extends MultiTouchDetector {

        /**
         * Fed first on every event, before the drag handling in the superclass runs.
         */
        private final ScaleGestureDetector detector;
        private final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleListener(this);


        public ScaleDetectorApi8(Context context) {
            super(context);
            detector = new ScaleGestureDetector(context, scaleListener);
        }

        @Override
        public boolean isInProgress() {
            // Reports the scale gesture state, where the two lower levels always answer false.
            return detector.isInProgress();
        }

        public boolean onTouchEvent(MotionEvent event) {
            detector.onTouchEvent(event);
            return super.onTouchEvent(event);
        }
    }

    @TargetApi(5)
    private static class MultiTouchDetector extends SingleTouchDetector {

        private static final int INVALID_POINTER_ID = -1;

        /**
         * Holds a pointer id, not an index, so the tracked finger survives index changes as other
         * fingers go down or up.
         */
        private int activePointerId = INVALID_POINTER_ID;
        private int activePointerIndex = 0;

        public MultiTouchDetector(Context context) {
            super(context);
        }

        @Override
        float getX(MotionEvent event) {
            try {
                return event.getX(activePointerIndex);
            } catch (Exception e) {
                return event.getX();
            }
         }

        @Override
        float getY(MotionEvent event) {
            try {
                return event.getY(activePointerIndex);
            } catch (Exception e) {
                return event.getY();
            }
        }

        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    activePointerId = event.getPointerId(0);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                            activePointerId = INVALID_POINTER_ID;
                            break;
                case MotionEvent.ACTION_POINTER_UP:
                {
                    // Pulls the index of the lifted pointer out of the action bits. If it was the
                    // active one, tracking moves to the other of the first two pointers, and lastX
                    // and lastY are reset to its position so the next move does not report a jump.
                    int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                            >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    int pointerId = event.getPointerId(pointerIndex);
                    if (pointerId == activePointerId) {
                        int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                        activePointerId = event.getPointerId(newPointerIndex);
                        lastX = event.getX(newPointerIndex);
                        lastY = event.getY(newPointerIndex);
                    }
                }
            }
            // Recomputed before the superclass runs so its getX and getY read the current pointer;
            // with no active pointer, id 0 is looked up.
            activePointerIndex = event.findPointerIndex(
                    activePointerId != INVALID_POINTER_ID ? activePointerId : 0);
            return super.onTouchEvent(event);
        }
    }

    private static class SingleTouchDetector extends VersionedGestureDetector {

        /**
         * Both values come from ViewConfiguration, scaled for the screen: pixels per second for
         * the fling threshold and pixels for the slop.
         */
        final float minFlingVelocity;
        final float touchSlop;

        /**
         * Position of the last reported drag step. It is not moved until dragging starts, so the
         * slop test measures distance from the down point.
         */
        float lastX;
        float lastY;

        private VelocityTracker velocityTracker;
        private boolean isDragging;

        public SingleTouchDetector(Context context) {
            final ViewConfiguration configuration = ViewConfiguration.get( context );
            minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
            touchSlop = configuration.getScaledTouchSlop();
        }

        float getX(MotionEvent event) {
            return event.getX();
        }

        float getY(MotionEvent event) {
            return event.getY();
        }

        @Override
        public boolean isInProgress() {
            return false;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {

            // Uses the raw action without masking, so pointer-down and pointer-up actions that
            // carry index bits match no case here.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);

                    lastX=getX(event);
                    lastY=getY(event);

                    isDragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                {
                    float x = getX(event);
                    float y = getY(event);
                    float dx = x - lastX;
                    float dy = y - lastY;
                    // Example: with dx 3 and dy 4 the distance is 5, so with a slop of 8 no drag
                    // starts and lastX stays put; later moves keep adding to the distance until it
                    // reaches 8.
                    if (!isDragging) {
                        // Use Pythagoras to see if drag length is larger than
                        // touch slop
                        isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                    }
                    // Once dragging, lastX and lastY move on every step, so onDrag receives the
                    // change since the previous move, not since the down point.
                    if (isDragging) {
                        listener.onDrag(dx, dy);

                        lastX = x;
                        lastY = y;

                        if (velocityTracker != null) {
                            velocityTracker.addMovement( event );
                        }
                    }
                }
                break;
                case MotionEvent.ACTION_CANCEL:
                {
                    // Recycle Velocity Tracker
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                }
                break;
                case MotionEvent.ACTION_UP:
                {
                    if (isDragging) {
                        if (velocityTracker == null) {
                            // This break leaves the switch, so nothing is recycled because there
                            // is no tracker to recycle.
                            break;
                        }

                        lastX = getX(event);
                        lastY = getY(event);

                        // Compute velocity in pixels per second
                        velocityTracker.addMovement(event);
                        velocityTracker.computeCurrentVelocity(1000);

                        final float vX = velocityTracker.getXVelocity(), vY = velocityTracker
                                .getYVelocity();

                        // If the velocity is greater than minVelocity, perform a fling
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                            // Velocities are passed negated. Example: vX -1200 and vY 300 give a
                            // largest magnitude of 1200; if the minimum is 1000 this calls
                            // onFling(lastX, lastY, 1200, -300).
                            listener.onFling(lastX, lastY, -vX, -vY);
                        }
                    }

                    // Recycle Velocity Tracker
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                }
                break;
            }

            // Every event is reported as consumed, whatever its action.
            return true;
        }
    }

    /**
     * onDrag gets the pixel change since the last reported drag step, and onFling gets the release
     * position and the negated release velocity in pixels per second.
     */
    public interface OnGestureListener {

        void onDrag(float dx, float dy);

        void onFling(float startX, float startY, float velocityX, float velocityY);

        void onScale(float scaleFactor, float focusX, float focusY);
    }
}
