package com.drabeza.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.drabeza.core.RoundedImageConfig;

/**
 * An ImageView that ImageLoader fills from a URL. A subclass that returns a config from
 * getBitmapConfig gets each loaded bitmap shaped by it; this plain view shows it as loaded.
 */
public class NetworkImageView extends ImageView {

    public NetworkImageView(Context context) {
        super(context);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RoundedImageConfig getBitmapConfig() {
        return null;
    }
}
