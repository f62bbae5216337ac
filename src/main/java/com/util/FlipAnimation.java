/*
 * Rotates a view about the Y axis through its centre, moving the angle linearly from fromDegrees
 * to toDegrees with a Camera.
 */
package com.util;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view about its vertical centre line from one angle to another (in degrees), as a card
 * turns over.
 */
public class FlipAnimation extends Animation {
    private final float fromDegrees;
    private final float toDegrees;
    private final Camera camera = new Camera();
    private float centerX;
    private float centerY;

    public FlipAnimation(float fromDegrees, float toDegrees) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The pivot comes from the view's size, so it is known only after Animation calls
        // initialize and before the first frame.
        centerX = width / 2f;
        centerY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();
        camera.save();
        // With 0 to 180 at interpolatedTime 0.5, the angle is 0 + 180 × 0.5 = 90 degrees, and the
        // view is edge-on.
        camera.rotateY(fromDegrees + (toDegrees - fromDegrees) * interpolatedTime);
        camera.getMatrix(matrix);
        camera.restore();
        // Shifting the centre to the origin before the rotation and back after it makes the turn
        // pivot on the view's middle instead of its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
