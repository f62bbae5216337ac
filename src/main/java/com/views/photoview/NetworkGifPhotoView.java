package com.views.photoview;

import android.content.Context;

import com.drabeza.ui.views.NetworkGifImageView;

/**
 * The image page of the comment preview, made in code and filled by ImageLoader.
 */
public class NetworkGifPhotoView extends NetworkGifImageView {

    public NetworkGifPhotoView(Context context) {
        super(context);
    }
}
