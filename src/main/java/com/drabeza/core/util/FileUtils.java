/*
 * File helpers over java.io: making folders, finding a named folder on external storage, and
 * reading or writing a whole text file as UTF-8. Read and write failures are logged through AppLog
 * and reported as null or false instead of being thrown.
 */
package com.drabeza.core.util;

import android.os.Environment;

import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Text files and folders of the other version's settings and downloads.
 */
public class FileUtils {

    public static boolean createDirectory(String path) {
        File dir = new File(path);
        // True when the folder already exists or mkdirs made it along with any missing parents;
        // false when a plain file already has that path or the folders cannot be made.
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * The folder name on the external storage, made if missing; null when there is none to write.
     */
    public static String getExternalDirectory(String name) {
        // Only the mounted state counts; read-only media and absent storage both give null.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), name);
        return createDirectory(dir.getAbsolutePath()) ? dir.getAbsolutePath() : null;
    }

    /**
     * The file's text (UTF-8), or null when it cannot be read.
     */
    public static String readFile(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        // The buffer is sized from the file's length when it is checked; if the file shrinks
        // meanwhile, the loop stops at end of stream and only the bytes read are decoded.
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                // A single read may return fewer bytes than asked for, so the loop keeps filling
                // from offset read until the buffer is full or the stream ends.
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            AppLog.logError("read " + path + ": " + e.getMessage());
            return null;
        }
    }

    public static boolean writeFile(String path, String text, boolean append) {
        // append true adds to the end of the file and false replaces it; a missing file is
        // created, but a missing folder makes the open fail and the method returns false.
        try (FileOutputStream out = new FileOutputStream(path, append)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            AppLog.logError("write " + path + ": " + e.getMessage());
            return false;
        }
    }
}
