/*
 * Lets a network image view carry rounding settings: a shape type, border width and color, and a
 * corner size. The values come from field defaults or, when the view is inflated with attributes,
 * from the roundedNetworkImageView styleable. getBitmapConfig reports them as a RoundedImageConfig
 * with ARGB_8888 pixels.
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
 * 支持 圆角类型配置的图片加载
 */
public class RoundedNetworkImageView extends NetworkImageView {

    /**
     * Stored before parseAttributes so that the density lookup there has a context to use.
     */
    private Context context;

    private int roundedType =  1;

    /**
     * The literal 3 and 6 apply only with the one-argument constructor or null attrs; otherwise
     * parseAttributes assigns every field.
     */
    private float circleBorderWidth =  3;

    private int circleBorderColor =  Color.WHITE;

    private float cornerDegree =  6;

    public RoundedNetworkImageView(Context context) {
        super(context);
        this.context = context;
    }

    public RoundedNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        parseAttributes(attrs);
    }

    public RoundedNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        parseAttributes(attrs);
    }

    /**
     * 从 XML 属性读取圆角配置
     * @param attrs
     */
    protected void parseAttributes(AttributeSet attrs) {
        // A null AttributeSet keeps all four field defaults unchanged.
        if (attrs == null) {
            return;
        }

        float scaleBase = context.getResources().getDisplayMetrics().density;
        // dp-to-pixel defaults are truncated, so at density 1.5 the border default is 1 px and the
        // corner default is 3 px.
        int defaultBorderWidth = (int) (1 * scaleBase);
        int defaultCornerDegree = (int) (2 * scaleBase);

        TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.roundedNetworkImageView);

        try {
            // getDimension returns pixels already scaled from whatever unit the XML used, so
            // circleBorderWidth and cornerDegree are always in pixels.
            roundedType = styledAttributes.getInt(R.styleable.roundedNetworkImageView_roundedType, 1);
            circleBorderWidth = styledAttributes.getDimension(R.styleable.roundedNetworkImageView_circleBorderWidth, defaultBorderWidth);
            circleBorderColor = styledAttributes.getColor(R.styleable.roundedNetworkImageView_circleBorderColor, Color.WHITE);
            cornerDegree = styledAttributes.getDimension(R.styleable.roundedNetworkImageView_cornerDegree, defaultCornerDegree);
        } finally {
            // Recycling in finally releases the TypedArray even when reading fails.
            styledAttributes.recycle();
        }
    }



    @Override
    public RoundedImageConfig getBitmapConfig() {
        // ARGB_8888 is fixed here regardless of the attributes.
        return new RoundedImageConfig(Bitmap.Config.ARGB_8888 , roundedType, circleBorderWidth, circleBorderColor, cornerDegree);
    }
}
