package com.drabeza.ui.image;

import android.widget.ImageView;

import com.drabeza.core.RoundedImageConfig;
import com.drabeza.ui.views.NetworkImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Loads an image URL into a view through Picasso, tagged with the screen's key if given: cropped to
 * width x height when both are given, with the placeholder and error images when not 0, and
 * shaped by the view's config when it is a NetworkImageView that has one. A missing URL shows the
 * placeholder.
 */
public class ImageLoader {

    public static void loadImage(ImageView view, String url, String key, int width, int height) {
        loadImage(view, url, key, width, height, 0, 0);
    }

    public static void loadImage(ImageView view, String url, String key, int width, int height, int placeholderRes, int errorRes) {
        if (url == null || url.isEmpty()) {
            Picasso.with(view.getContext()).cancelRequest(view);
            if (placeholderRes != 0) {
                view.setImageResource(placeholderRes);
            } else {
                view.setImageDrawable(null);
            }
            return;
        }
        RequestCreator request = Picasso.with(view.getContext()).load(url);
        if (key != null) {
            request.tag(key);
        }
        if (width > 0 && height > 0) {
            request.resize(width, height).centerCrop();
        }
        if (placeholderRes != 0) {
            request.placeholder(placeholderRes);
        }
        if (errorRes != 0) {
            request.error(errorRes);
        }
        RoundedImageConfig config = view instanceof NetworkImageView ? ((NetworkImageView) view).getBitmapConfig() : null;
        if (config != null) {
            request.transform(config);
        }
        request.into(view);
    }
}
