/*
 * Uploads a list of chosen images to the server in one multipart form POST and returns the
 * server's reply as IdListRet. upload adds the fixed type and token fields, then compresses each
 * ImageItem's bitmap to JPEG and adds it as a numbered file part. It runs the call synchronously
 * on the injected OkHttpClient and parses the body with Gson. Network or read failures are only
 * printed and leave the body empty.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.IdListRet;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ImageListUploader;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utilschooseimg.ImageItem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 上传多张图片
 */
public class ImageListHttpUploader implements ImageListUploader {

    OkHttpClient client;
    public ImageListHttpUploader(OkHttpClient client){
        this.client = client;
    }

    @Override
    public IdListRet upload(List<ImageItem> resultList2) {
        AppLog.logError("starting..imgs post");
        MediaType MEDIA_TYPE_JPG  =MediaType.parse("image/jpg");

        // The token is requested while the builder is set up, before any image is compressed. An
        // empty list still sends a form that holds only these two fields.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("type", "comment")
                .addFormDataPart("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
              ;


        Iterator<ImageItem> ii = resultList2.iterator();
        // The counter is raised before each use, so parts are numbered from 1: three images give
        // input1/1.jpg, input2/2.jpg and input3/3.jpg.
        int i=0;
        while(ii.hasNext()){
            i++;
            ImageItem temp = ii.next();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality 100 is the highest JPEG quality. Every image's bytes stay in memory until
            // the request is sent.
            temp.getBitmap().compress(Bitmap.CompressFormat.JPEG,100,baos);
            byte[] bytes = baos.toByteArray();
            builder.addFormDataPart("input" + i, i + ".jpg",RequestBody.create(MEDIA_TYPE_JPG,bytes));
            AppLog.logLogout("temp.getImageId():" + temp.getImageId());
        }

        MultipartBody body = builder.build();
        Request request1 = new Request.Builder().url("https://api.app.example/api2/upload/index")
                .post(body)
                .build()
                ;
        Response response = null;
        AppLog.Stopwatch watch = new AppLog.Stopwatch();
        watch.start();
        try {
            // execute() blocks the calling thread until a response arrives or an IOException is
            // thrown, so upload must run off the Android main thread.
            response = client.newCall(request1).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        watch.stop();
        AppLog.logTransaction(watch.formatElapsed("upload imgs by OKhttp post"));
        String json="";
        try {
            // string() reads the whole body into memory and closes it. If execute failed, response
            // is null and json stays empty.
            if (response != null) json=response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("upload imgs json return: "+json);
        // Gson returns null for empty input, so a failed call reaches the caller as a null
        // IdListRet.
        IdListRet s= new Gson().fromJson(json,IdListRet.class);
        AppLog.logError("upload imgs return: " + s);
        return s;
    }

}
