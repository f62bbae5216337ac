/*
 * Bitmap cache keyed by string and backed by an LRU cache whose capacity and entry sizes are both
 * measured in kilobytes.
 */
package com.welrodex.ala.hcholdings.housekeeping.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapCache implements Cache<String, Bitmap> {

    LruCache<String, Bitmap> lruCache;

    public BitmapCache() {
        // One eighth of the maximum heap in KB: a 64 MB heap gives 65536 / 8 = 8192 KB.
        int maxCacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
        lruCache = new BitmapLruCache(this,maxCacheSize);
    }

    @Override
    public Bitmap get(String key) {
        return lruCache.get(key);
    }

    @Override
    public void put(String key, Bitmap value) {
        lruCache.put(key, value);
    }

    @Override
    public void clear() {
        lruCache.evictAll();
    }

    @Override
    public Bitmap remove(String key) {
        return lruCache.remove(key);
    }
}
