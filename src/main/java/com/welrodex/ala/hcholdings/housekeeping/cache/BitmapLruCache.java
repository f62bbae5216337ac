/*
 * LruCache that weighs each bitmap by its pixel memory in KB, matching the KB capacity set by
 * BitmapCache.
 */
package com.welrodex.ala.hcholdings.housekeeping.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

class BitmapLruCache extends LruCache<String,Bitmap> {

    final BitmapCache owner;

    BitmapLruCache(BitmapCache owner, int maxCacheSize) {
        super(maxCacheSize);
        this.owner = owner;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return sizeInKb(key, value);
    }

    protected int sizeInKb(String key, Bitmap value) {
        // 按KB计算
        int rowBytes = value.getRowBytes();
        int bitmapHeight = value.getHeight();
        // Integer division rounds down: 4000 row bytes × 1000 rows gives 3906 KB, and anything
        // under 1024 bytes counts as 0.
        int cacheSize = rowBytes*bitmapHeight / 1024;
        return cacheSize;
    }
}
