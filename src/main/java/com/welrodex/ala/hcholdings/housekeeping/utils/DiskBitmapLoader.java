/*
 * Rx mapping step that decodes a bitmap from the file given at construction, puts it in the app's
 * memory image cache under the given key, and returns it. The File passed to call is never read.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import rx.functions.Func1;

final class DiskBitmapLoader implements Func1<File, Bitmap> {
    final File file;
    final String cacheKey;

    DiskBitmapLoader(File f, String key) {
        file = f;
        cacheKey = key;
    }

    @Override
    public Bitmap call(File key) {
        // 从硬盘上获取缓存
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        // 将硬盘缓存放到内存缓存中
        MyApp.getInstance().imageCache.put(cacheKey, bitmap);
        AppLog.logCacheHit(cacheKey + "  img from disk  " + Thread.currentThread().getName());
        return bitmap;
    }
}
