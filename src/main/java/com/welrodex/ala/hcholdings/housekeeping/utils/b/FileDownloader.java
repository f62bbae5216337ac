/*
 * Saves an HTTP response body to a local file and reports progress. downloadFile runs on
 * HttpGetRequest's worker thread, copies the stream in reads of up to 1024 bytes and returns
 * SUCCESS_TOKEN or null. postTotal and postProgress, also used by MultipartUploader, queue
 * listener calls on the main looper, so the total arrives before any progress and updates keep
 * their order.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.b;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class FileDownloader {
    public static final String SUCCESS_TOKEN = "#ok";

    public static String downloadFile(String path, HttpURLConnection c, HttpGetRequest.ProgressListener progressListener) {
        String result = null;
        if(path==null||c==null) {
            return result;
        }
        HttpURLConnection connection = c;
        File file;
        InputStream is = null;
        FileOutputStream fos = null;

        try {
            // Timeouts have to be set before getResponseCode, which opens the connection.
            connection.setConnectTimeout(4000);
            connection.setReadTimeout(8000);

            // Any status but 200 leaves the file untouched and returns null.
            if(connection.getResponseCode()== HttpURLConnection.HTTP_OK) {
                file = new File(path);
                if(!file.exists()) {
                    file.createNewFile();
                }

                is  = connection.getInputStream();
                fos = new FileOutputStream(file);
                int read = -1;
                byte[] buf = new byte[1024];
                // This is -1 when the server sends no length, and listeners then get -1 as the
                // total.
                int length = connection.getContentLength();
                postTotal(length, progressListener);
                int total = 0;

                // Each read posts one progress update: reads of 1024, 1024 and 452 bytes post
                // 1024, 2048 and 2500 against the same length.
                while ((read=is.read(buf))!=-1) {
                    fos.write(buf, 0, read);
                    total+=read;
                    postProgress(total, length, progressListener);
                }
                fos.flush();
                result = SUCCESS_TOKEN;
                Log.e("KK", length+":"+total);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if(is!=null) {
                    is.close();
                }
                if(fos!=null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(connection!=null) {
                connection.disconnect();
            }
        }

        return result;
    }

    static void postTotal(int total, HttpGetRequest.ProgressListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new TotalLengthDelivery(listener, total));
    }

    static void postProgress(int now, int total, HttpGetRequest.ProgressListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ProgressDelivery(listener, now, total));
    }
}
