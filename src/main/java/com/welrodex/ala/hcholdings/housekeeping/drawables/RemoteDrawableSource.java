/*
 * Implements DrawableSource by handing each URL straight to the injected DrawableLoader and
 * returning whatever Drawable it gives back, with no caching or checks of its own.
 */
package com.welrodex.ala.hcholdings.housekeeping.drawables;

import android.graphics.drawable.Drawable;

import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.DrawableLoader;

public class RemoteDrawableSource implements DrawableSource
{

    private DrawableLoader loader;

    public RemoteDrawableSource(DrawableLoader loader)
    {
        this.loader=loader;
    }

    @Override
    public Drawable fetchDrawable(String url) {
        return loader.load(url);
    }
}
