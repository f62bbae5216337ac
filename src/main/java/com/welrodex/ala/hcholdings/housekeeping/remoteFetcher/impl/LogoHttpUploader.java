/*
 * Uploads one bitmap and, when the server returns an id for it, passes that id on to a second
 * request. uploadLogo compresses the bitmap to JPEG and sends it with the type and token fields in
 * a multipart POST. It parses the reply into IdListRet, then hands the first returned id to a
 * HeadImageUploaderImpl built on the same OkHttpClient. Both return paths give back the upload's
 * own reply.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.IdListRet;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.IdentifiedItem;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.BitmapUploader;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.HeadImageUploader;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 上传单张图片
 */
public class LogoHttpUploader implements BitmapUploader {

    OkHttpClient client;
    public LogoHttpUploader(OkHttpClient client){
        this.client = client;
    }

    @Override
    public IdListRet uploadLogo(Bitmap logo) {
        AppLog.logError("starting..img post");
        MediaType MEDIA_TYPE_JPG  =MediaType.parse("image/jpg");
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The whole JPEG, at the highest quality of 100, is built in memory, because
        // RequestBody.create takes the finished byte array.
        logo.compress(Bitmap.CompressFormat.JPEG,100,baos);
        byte[] bytes = baos.toByteArray();
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("type","header")
                .addFormDataPart("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .addFormDataPart("input","logo.jpg",
                        RequestBody.create(MEDIA_TYPE_JPG,bytes))
                .build()
                ;
        Request request1 = new Request.Builder().url("https://api.app.example/api2/upload/index")
                .post(body)
                .build()
                ;
        AppLog.logError("request--->"+request1.toString());
        Response response = null;
        AppLog.Stopwatch watch = new AppLog.Stopwatch();
        watch.start();
        try {
            // execute() blocks the calling thread. An IOException is printed and leaves response
            // null.
            response = client.newCall(request1).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        watch.stop();
        AppLog.logTransaction(watch.formatElapsed("upload logo by OKhttp post"));
        String json="";
        try {
            if (response != null) json=response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("upload logo json return: "+json);
        IdListRet r = new Gson().fromJson(json,IdListRet.class);
        AppLog.logError("upload logo return: "+r);


        // The method stops here when the call failed, or when the reply has no data list or an
        // empty one, so the follow-up request only runs with an id. The caller then gets r as it
        // is, which may be null.
        if (r == null || r.getData() == null || r.getData().isEmpty()) {
            return r;
        }
        // Only the first element is used, e.g. data holding ids "17" and "18" sends only "17". The
        // cast throws ClassCastException if that element is not an IdentifiedItem.
        String pathId = ((IdentifiedItem)r.getData().get(0)).getId();
        HeadImageUploader.HeadImageUploaderImpl headImgUploader = new HeadImageUploader.HeadImageUploaderImpl(client);
        // This runs on the same thread after the upload, so uploadLogo blocks for both requests.
        // Nothing from this call feeds into r.
        headImgUploader.uploadHeadImage(pathId);


        return r;
    }

}
