/*
 * Downloads an image over HTTP and decodes it into a Bitmap. OkHttpImageFetcher does this with a
 * blocking OkHttp call, using either the app-wide client from MyApp or a client passed in.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public interface ImageFetcher {

    Bitmap fetch(String url);

    public class OkHttpImageFetcher implements ImageFetcher{

        OkHttpClient client;

        public OkHttpImageFetcher() {
            this.client = MyApp.getHttpClient();
        }

        public OkHttpImageFetcher(OkHttpClient httpClient) {
            this.client = httpClient;
        }

        @Override
        public Bitmap fetch(String url) {
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            Response response = null;
            try {
                // execute blocks until the response arrives, so fetch must run off the Android
                // main thread.
                response = client.newCall(request).execute();
            } catch (IOException e) {
                e.printStackTrace();
            }

            Bitmap result = null;
            // Null here means the call threw. Any response that did arrive is decoded whatever its
            // status code, and decodeStream yields null for bytes it cannot read as an image.
            if(response!=null){
                result = BitmapFactory.decodeStream(response.body().byteStream());
            }
            return result;
        }
    }
}
