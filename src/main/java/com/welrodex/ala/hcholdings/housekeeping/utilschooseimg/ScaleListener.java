package com.welrodex.ala.hcholdings.housekeeping.utilschooseimg;

import android.view.ScaleGestureDetector;

/**
 * Hands each pinch step of the scale detector to the gesture listener of its owner.
 */
final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

    final VersionedGestureDetector owner;

    ScaleListener(VersionedGestureDetector owner) {
        this.owner = owner;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        owner.listener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
