package com.drabeza.ui.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The NetworkImageView that the GIF views build on. Picasso decodes a GIF as its first frame,
 * so a GIF shows still.
 */
public class NetworkGifImageView extends NetworkImageView {

    public NetworkGifImageView(Context context) {
        super(context);
    }

    public NetworkGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkGifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
