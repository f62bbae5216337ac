/*
 * Builds and sends a multipart/form-data POST by hand for MultipartUploadRequest: text parts
 * first, then each file streamed in 1024-byte chunks, then the closing delimiter, and only then is
 * the response read. Progress counts only file bytes, so it ends at the summed file lengths.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.b;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public class MultipartUploader {
    /**
     * Sends a multipart POST and returns the response body. It returns null when both array pairs
     * are incomplete, the connection is null, the status is not 200, or anything throws. The
     * connection is always disconnected. The progress listener (or null) hears, on the main thread,
     * the files' total size, then the bytes written after each buffer.
     */
    public static String upload(String userId, String loginKey, String[] names, String[] values, String[] fileFields, String[] filePaths, HttpURLConnection c, HttpGetRequest.ProgressListener progressListener) {
        String result = null;
        // Either pair alone is enough: with names null but fileFields and filePaths set, only file
        // parts are sent.
        if((names==null || values==null) && (fileFields==null || filePaths==null)) {
            return result;
        }
        if(c==null) {
            return result;
        }

        DataOutputStream out = null;
        // The same fixed boundary goes in the Content-Type header and in every delimiter line, so
        // both must change together.
        String boundary = "*****";
        String uid = null;
        FileInputStream fis = null;
        InputStream ins = null;
        // A null user id or login key is sent as "visitor" in the headers.
        if(userId!=null) {
            uid = userId;
        } else {
            uid = "visitor";
        }
        String key = null;
        if(loginKey!=null) {
            key = loginKey;
        } else {
            key = "visitor";
        }
        try {
            c.setDoInput(true);
            c.setDoOutput(true);
            c.setUseCaches(false);
            c.setConnectTimeout(4000);
            c.setReadTimeout(8000);
            c.setRequestMethod("POST");
            c.setRequestProperty("Connection", "Keep-Alive");
            c.setRequestProperty("Accept-Charset", "utf-8");
            c.setRequestProperty("Content-Type", "multipart/form-data;charset=utf-8;boundary=" + boundary);
            c.setRequestProperty("loginuserid", uid);
            c.setRequestProperty("loginkey",key);
            // Opening the output stream starts the request, so the method and headers have to be
            // set above this line.
            out = new DataOutputStream(c.getOutputStream());
            if(names!=null&&values!=null) {
                // The loop runs over names.length and indexes values, so a shorter values array
                // throws and the upload ends with null; extra values are ignored. Null entries
                // become empty strings.
                for (int i = 0; i < names.length; i++) {
                    String name = names[i];
                    if (name == null) {
                        name = "";
                    }
                    String value = values[i];
                    if (value == null) {
                        value = "";
                    }
                    out.writeBytes("--" + boundary + "\r\n");
                    // writeBytes keeps only the low byte of each char, so field names must be
                    // ASCII, while values are written as UTF-8.
                    out.writeBytes("Content-Disposition: form-data; name=\"" + name + "\"\r\n");
                    out.writeBytes("\r\n");
                    out.write(value.getBytes("utf-8"));
                    out.writeBytes("\r\n");
                }
            }
            if(fileFields!=null&&filePaths!=null) {
                int total = 0;
                for (String path : filePaths) {
                    // File sizes are summed for the total, and a missing file counts 0 here. Files
                    // of 3000 and 500 bytes give 3500, and the first chunk then reports 1024 of
                    // 3500.
                    total += path == null ? 0 : (int) new File(path).length();
                }
                FileDownloader.postTotal(total, progressListener);
                int sent = 0;
                for (int i = 0; i < fileFields.length; i++) {
                    String field = fileFields[i];
                    if(field==null) {
                        field = "";
                    }
                    String path = filePaths[i];
                    if(path==null) {
                        // An empty path makes the FileInputStream below throw, so a null path ends
                        // the upload with null.
                        path = "";
                    }

                    out.writeBytes("--" + boundary + "\r\n");
                    // Unlike the text parts, this header is encoded as UTF-8, and the filename is
                    // the whole path as given.
                    out.write(("Content-Disposition: form-data; name=\"" + field + "\";filename=\"" + path + "\"\r\n").getBytes("utf-8"));
                    out.writeBytes("\r\n");

                    fis = new FileInputStream(path);
                    byte[] buf = new byte[1024];
                    int len = 0;
                    while ((len = fis.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        sent += len;
                        FileDownloader.postProgress(sent, total, progressListener);
                    }
                    fis.close();
                    out.writeBytes("\r\n");
                }
            }
            out.writeBytes("--" + boundary + "--" + "\r\n");
            out.flush();

            StringBuffer buffer = new StringBuffer();
            if(c.getResponseCode()==HttpURLConnection.HTTP_OK) {
                ins = c.getInputStream();
                BufferedReader bf = new BufferedReader(new InputStreamReader(ins, "utf-8"));
                String line = null;
                // readLine drops line breaks, so a multi-line body comes back joined with no
                // separators.
                while ((line = bf.readLine())!=null) {
                    buffer.append(line);
                }
                result = buffer.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if(fis!=null) {
                    fis.close();
                }
                if(out!=null) {
                    out.close();
                }
                if(ins!=null) {
                    ins.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(c!=null) {
                c.disconnect();
            }
        }

        return result;
    }
}
