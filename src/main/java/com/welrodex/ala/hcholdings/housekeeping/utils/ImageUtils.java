package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.welrodex.ala.hcholdings.housekeeping.utils.b.HttpGetRequest;
import com.welrodex.ala.hcholdings.housekeeping.utils.b.HttpRequestThread;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ImageUtils2's cache (the home screen reaches it by this name), plus file downloads, the
 * external cache folder and sampled decoding.
 */
public class ImageUtils extends ImageUtils2 {

    private static final Pattern URL_PATTERN = Pattern.compile("https?://[^\"'\\s,}]+");

    /**
     * The app's folder on external storage for cached files, or null when there is none.
     */
    public static String getCacheDirectory() {
        File dir = MyApp.getInstance().getExternalCacheDir();
        return dir != null ? dir.getAbsolutePath() : null;
    }

    public static String getStorageDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Deletes everything inside the folder at path; a null path does nothing.
     */
    public static void clearDiskCache(String path) {
        if (path != null) {
            deleteContents(new File(path));
        }
    }

    /**
     * Downloads url into the file at path on a worker thread; the callback gets "#ok" on the main
     * thread once the file is written. The request is registered under key, so that it can be
     * cancelled with the screen.
     */
    public static void downloadImage(String key, Context context, String url, String path,
                                     HttpGetRequest.ProgressListener listener,
                                     HttpRequestThread.RequestCallback callback) {
        new HttpGetRequest(key, url, path, listener, callback).start();
    }

    /**
     * The first http or https URL in the text, or null.
     */
    public static String findImageUrl(String json) {
        if (json == null) {
            return null;
        }
        Matcher matcher = URL_PATTERN.matcher(json);
        return matcher.find() ? matcher.group().replace("\\/", "/") : null;
    }

    public static void copyFile(String from, String to) {
        File target = new File(to);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        try {
            InputStream in = new FileInputStream(from);
            OutputStream out = new FileOutputStream(target);
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.close();
        } catch (Exception e) {
            AppLog.logError("copy failed: " + e.getMessage());
        }
    }

    /**
     * Decodes the file at no more than about twice the given size, halving the resolution while
     * both sides stay at least that large.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = BitmapUtils.sampleSize(options, reqWidth, reqHeight);
        return BitmapFactory.decodeFile(path, options);
    }
}
