/*
 * A Picasso transformation that redraws each bitmap into a new one of the given config. It paints
 * the source through a clamped BitmapShader onto a rounded rectangle inset by half the border
 * width, then strokes the border along the same shape. The source is recycled and the new bitmap
 * returned. key() folds in every drawing setting except config, so results cached under different
 * settings are kept apart.
 */
package com.drabeza.core;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * How a NetworkImageView shows its bitmap: roundedType 1 cuts it to a circle, any other type
 * rounds its corners by cornerDegree; a border of borderWidth in borderColor goes around the
 * shape. Picasso applies it to each loaded bitmap.
 */
public class RoundedImageConfig implements Transformation {
    private final Bitmap.Config config;
    private final int roundedType;
    private final float borderWidth;
    private final int borderColor;
    private final float cornerDegree;

    public RoundedImageConfig(Bitmap.Config config, int roundedType, float borderWidth, int borderColor, float cornerDegree) {
        this.config = config;
        this.roundedType = roundedType;
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        this.cornerDegree = cornerDegree;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        if (roundedType == 1) {
            // For a circle the output is a square of the shorter side. The shader still starts at
            // the source's top-left corner, so a 200x100 source keeps only its left 100x100 part.
            width = height = Math.min(width, height);
        }
        Bitmap output = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The inset of half the stroke keeps the border inside the bitmap: with borderWidth 4 on
        // 100x100 the shape spans 2 to 98, and the 4px stroke covers 0 to 100.
        RectF bounds = new RectF(borderWidth / 2, borderWidth / 2, width - borderWidth / 2, height - borderWidth / 2);
        // A circle's radius is half its side, 50 for a 100px square; any other type uses
        // cornerDegree as the pixel radius for both the x and y corners.
        float radius = roundedType == 1 ? width / 2f : cornerDegree;
        canvas.drawRoundRect(bounds, radius, radius, paint);
        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(borderWidth);
            border.setColor(borderColor);
            canvas.drawRoundRect(bounds, radius, radius, border);
        }
        // Picasso expects a transformation that returns a new bitmap to recycle its source, so the
        // source must not be used after this line.
        source.recycle();
        return output;
    }

    @Override
    public String key() {
        return "rounded(" + roundedType + "," + borderWidth + "," + borderColor + "," + cornerDegree + ")";
    }
}
