package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.welrodex.ala.hcholdings.housekeeping.R;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The app's own image cache beside Picasso. An ImageTarget shows a downloaded bitmap and keeps it
 * in memory and as a file named by a key (a hash of the URL, or a fixed banner name), so that the
 * next screen shows it at once; banners also remember the id of the image the file holds. The account
 * avatar is kept as one more file, the logo.
 */
public class ImageUtils2 {

    private static final String IMAGE_DIR = "images";
    private static final String LOGO_FILE = "logo.jpg";
    private static final String PREFS = "image_cache";
    private static final String LOGO_ID = "logo_id";

    public interface CacheCallback {
        void onCleared();
    }

    public interface CacheSizeCallback {
        void onCacheSizeCalculated(String formatSize);
    }

    /**
     * Picasso target that shows the bitmap, writes it to the cache file fileName and records id
     * as the image that file holds.
     */
    public static class ImageTarget implements Target {
        final int id;
        final ImageView view;
        final String directory;
        final String fileName;

        public ImageTarget(int id, ImageView view, String fileName) {
            this.id = id;
            this.view = view;
            this.fileName = fileName;
            this.directory = imageDir().getAbsolutePath();
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            view.setImageBitmap(bitmap);
            view.setTag(R.id.image_cache_key, fileName);
            MyApp.getInstance().imageCache.put(fileName, bitmap);
            prefs().edit().putInt(fileName, id).apply();
            new Thread(new BitmapSaveTask(this, bitmap)).start();
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            if (errorDrawable != null) {
                view.setImageDrawable(errorDrawable);
            }
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            view.setTag(R.id.image_cache_key, null);
            if (placeHolderDrawable != null) {
                view.setImageDrawable(placeHolderDrawable);
            }
        }
    }

    static File imageDir() {
        File dir = new File(MyApp.getInstance().getCacheDir(), IMAGE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    static SharedPreferences prefs() {
        return MyApp.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // ---- keys ----

    /**
     * The cache file name of an image URL: "img_" and the MD5 of the URL in hex.
     */
    public static String cacheKey(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            return "img_" + String.format(Locale.US, "%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return "img_" + Integer.toHexString(url.hashCode());
        }
    }

    // ---- showing a cached file ----

    /**
     * True when the view already shows the image of this key, or shows it now from the memory
     * cache, or will show it from its cache file (read on a worker thread into the memory cache);
     * false when the image must be downloaded.
     */
    public static boolean showCached(ImageView view, String key) {
        if (key.equals(view.getTag(R.id.image_cache_key))) {
            return true;
        }
        Bitmap bitmap = MyApp.getInstance().imageCache.get(key);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
            view.setTag(R.id.image_cache_key, key);
            return true;
        }
        File file = new File(imageDir(), key);
        if (!file.exists()) {
            return false;
        }
        view.setTag(R.id.image_cache_key, key);
        Observable.just(file)
                .map(new DiskBitmapLoader(file, key))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ImageViewSubscriber(view));
        return true;
    }

    // ---- banners: is the cached file the image with this id? ----

    public static boolean isCached(int id, String key) {
        return prefs().getInt(key, Integer.MIN_VALUE) == id && new File(imageDir(), key).exists();
    }

    // ---- the account avatar (logo) ----

    public static File getLogoFile(Context context) {
        return new File(new File(context.getCacheDir(), IMAGE_DIR), LOGO_FILE);
    }

    /**
     * Writes the bitmap as the logo, the avatar of the image with this id.
     */
    public static void saveLogo(Bitmap bitmap, int id) {
        saveBitmap(bitmap, imageDir().getAbsolutePath(), LOGO_FILE);
        saveLogoId(id);
    }

    public static void saveLogoId(int id) {
        prefs().edit().putInt(LOGO_ID, id).apply();
    }

    public static boolean hasLogo(int id) {
        return prefs().getInt(LOGO_ID, Integer.MIN_VALUE) == id && getLogoFile(MyApp.getInstance()).exists();
    }

    /**
     * Shows the saved logo, if there is one; otherwise the view keeps its image.
     */
    public static void showCachedLogo(ImageView view) {
        File file = getLogoFile(MyApp.getInstance());
        if (file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Keeps the chosen avatar as the logo and uploads it, on a worker thread.
     */
    public static void saveAvatar(Bitmap bitmap) {
        new Thread(new BitmapUploader(bitmap)).start();
    }

    // ---- files ----

    /**
     * Writes the bitmap as a PNG file; its path, or null when there is no directory or it could not be written.
     */
    public static String saveBitmap(Bitmap bitmap, String directory, String fileName) {
        if (directory == null) {
            return null;
        }
        File dir = new File(directory);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            AppLog.logError("image cache write failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * Forgets every cached image and the logo (on logout).
     */
    public static void clearCache() {
        MyApp.getInstance().imageCache.clear();
        deleteContents(imageDir());
        prefs().edit().clear().apply();
    }

    /**
     * Deletes the app's whole cache folder (Picasso's cache included) on a worker thread, then
     * tells the callback on the main thread.
     */
    public static void clearCache(Context context, CacheCallback callback) {
        Observable.create(new CacheClearOnSubscribe(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CacheClearCallback(callback));
    }

    public static void clearDiskCache(Context context) {
        MyApp.getInstance().imageCache.clear();
        deleteContents(context.getCacheDir());
        prefs().edit().clear().apply();
    }

    /**
     * Measures the cache folder on a worker thread and hands its size, as getCacheSize formats it,
     * to the callback on the main thread.
     */
    public static void calculateCacheSize(Context context, CacheSizeCallback callback) {
        Observable.create(new ContextStringOnSubscribe(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StringCallbackAdapter(callback));
    }

    /**
     * The size of the cache folder, e.g. "0.0KB", "12.5KB", "3.2MB".
     */
    public static String getCacheSize(Context context) {
        double kb = sizeOf(context.getCacheDir()) / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.1fKB", kb);
        }
        return String.format(Locale.US, "%.1fMB", kb / 1024);
    }

    static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
