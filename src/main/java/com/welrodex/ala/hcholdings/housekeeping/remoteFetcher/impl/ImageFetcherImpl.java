/*
 * Downloads an image with a plain request on the injected OkHttpClient and decodes the response
 * stream into a BitmapDrawable. No token, form or timing is involved. A failed call returns null.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.DrawableLoader;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Download the Drawable by the drawable url
 */

public class ImageFetcherImpl implements DrawableLoader {
    /**
     * Injected client used for every image download.
     */
    OkHttpClient client;

    public ImageFetcherImpl(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Drawable load(String url) {

        BitmapDrawable drawable = null;
        // No method or body is set, so OkHttp sends a GET to the given url.
        Request request = new Request.Builder().url(url).build();
        Response response = null;

        try {
            // Blocks until the reply arrives; if it throws, the method returns null.
            response = client.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (response != null) {
            // Decodes straight from the body stream without first reading it into memory as a
            // string.
            Bitmap bmp = BitmapFactory.decodeStream(response.body().byteStream());
            drawable = new BitmapDrawable(bmp);
        }
        return drawable;
    }
}
