/*
 * Extends the GIF network view so that the bitmap config it supplies carries a rounding style,
 * border width, border color and corner size. The fields start with fixed defaults. The two- and
 * three-argument constructors then overwrite them from XML through parseAttributes.
 * getBitmapConfig packs whatever values are current into a fresh RoundedImageConfig using
 * ARGB_8888.
 */
package com.drabeza.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;

import com.drabeza.R;
import com.drabeza.core.RoundedImageConfig;

/**
 * 支持 圆角类型配置的 GIF加载
 */
public class RoundedNetworkGifImageView extends NetworkGifImageView {

    /**
     * Kept so that parseAttributes can read the screen density; it is set right after super and
     * before parseAttributes runs.
     */
    private Context context;

    private int roundedType =  1;

    /**
     * These defaults of 3 and 6 stay in effect only when no AttributeSet arrives; with attrs,
     * density-based defaults replace them.
     */
    private float circleBorderWidth =  3;

    private int circleBorderColor =  Color.WHITE;

    private float cornerDegree =  6;

    public RoundedNetworkGifImageView(Context context) {
        super(context);
        this.context = context;
    }

    public RoundedNetworkGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        parseAttributes(attrs);
    }

    public RoundedNetworkGifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        parseAttributes(attrs);
    }

    /**
     * 从 XML 属性读取圆角配置
     * @param attrs
     */
    protected void parseAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        // Defaults are 1dp and 2dp converted to pixels and truncated by the int cast; at density
        // 2.75 that gives a 2 px border and a 5 px corner.
        float scaleBase = context.getResources().getDisplayMetrics().density;
        int defaultBorderWidth = (int) (1 * scaleBase);
        int defaultCornerDegree = (int) (2 * scaleBase);

        // The TypedArray is recycled in finally, so it goes back to the pool even if one of the
        // reads throws.
        TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.roundedNetworkImageView);

        try {
            // A missing roundedType falls back to 1, the same value as the field default, so XML
            // without it behaves like the one-argument constructor.
            roundedType = styledAttributes.getInt(R.styleable.roundedNetworkImageView_roundedType, 1);
            circleBorderWidth = styledAttributes.getDimension(R.styleable.roundedNetworkImageView_circleBorderWidth, defaultBorderWidth);
            circleBorderColor = styledAttributes.getColor(R.styleable.roundedNetworkImageView_circleBorderColor, Color.WHITE);
            cornerDegree = styledAttributes.getDimension(R.styleable.roundedNetworkImageView_cornerDegree, defaultCornerDegree);
        } finally {
            styledAttributes.recycle();
        }
    }



    @Override
    public RoundedImageConfig getBitmapConfig() {
        // A new config object is built on each call, so attribute values parsed at construction
        // are what it reflects.
        return new RoundedImageConfig(Bitmap.Config.ARGB_8888 , roundedType, circleBorderWidth, circleBorderColor, cornerDegree);
    }
}
