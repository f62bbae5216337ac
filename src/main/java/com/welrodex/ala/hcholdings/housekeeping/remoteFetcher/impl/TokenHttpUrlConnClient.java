/*
 * Requests an access token with plain HttpURLConnection instead of OkHttp. fetchToken posts the
 * app id as a form field, reads the whole reply into memory and parses it as a BusinessKResponse
 * holding a TokenObject. Any IOException on connect, write or read is printed, and the method then
 * returns null.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.TokenObject;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BusinessKResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CommentFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 用 HttpURLConnection 方式获取 token
 */
public class TokenHttpUrlConnClient implements CommentFetcher {
    @Override
    public BusinessKResponse fetchToken(String param) {
        try {
            URL url = new URL("https://api.app.example/api2/oauth/get_token");
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setDoOutput(true);
            OutputStream os = new BufferedOutputStream(httpURLConnection.getOutputStream());
            StringBuffer dataSb = new StringBuffer();
            // The body is the single pair appid=<param>, converted to bytes with the platform
            // default charset.
            dataSb.append("appid").append("=").append(param);
            String datas = dataSb.toString();
            os.write(datas.getBytes());
            os.flush();
            // Closing the output stream completes the request body. getInputStream then sends the
            // request and waits for the response.
            os.close();
            InputStream in = httpURLConnection.getInputStream();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] bytes = new byte[1024];
            int len = -1;
            // The reply is read in chunks of at most 1024 bytes until read returns -1 at end of
            // stream. For example, a 2500-byte reply may arrive as reads of 1024, 1024 and 452
            // bytes.
            while ((len = in.read(bytes)) != -1) {
                baos.write(bytes,0,len);
            }
            bytes = baos.toByteArray();
            String json = new String(bytes);

            AppLog.logLogout("token response length: " + json.length());
            // The TypeToken keeps the TokenObject type argument, so Gson builds TokenObject data
            // instead of a generic map. Only the reply length and a null/ok flag are logged, never
            // the token.
            BusinessKResponse r = new Gson().fromJson(json, new TypeToken<BusinessKResponse<TokenObject>>() {}.getType());
            AppLog.logError("token by http-post return: "+ (r == null ? "null" : "ok"));
            return r;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
