/*
 * Uploads chat files: ossUploadFileInfo posts the file through OkHttpUtil to the upload host and
 * turns the JSON reply into either the stored file's address or an error. Both outcomes arrive on
 * the main thread, because OkHttpUtil posts its results there.
 */
package com.valrevo.educlient.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.nettysocket.NettyClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Request;

/**
 * 聊天文件上传：文件以 multipart 上传到上传服务器，返回文件地址
 */
public class OssTcpUtils {
    private static final OssTcpUtils instance = new OssTcpUtils();

    public interface UploadCallback {
        void onSuccess2(String url);

        void onError(ClientException clientException, ServiceException serviceException);
    }

    public static OssTcpUtils getInstance() {
        return instance;
    }

    /**
     * 准备上传：聊天连接登录后发出 ossTokenOk 事件，收到后开始上传待传文件
     */
    public void initOss(NettyClient socketClient, Context context) {
        socketClient.requestOssToken();
    }

    public void ossUploadFileInfo(String filePath, final UploadCallback callback) {
        OkHttpUtil.postFileAsync(Api.getBaseUploadApi() + "/oss/file/uploadFile", filePath, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // A missing code reads as 0 through optInt, so such replies take the error
                    // branch.
                    if (json.optInt("code") == 200) {
                        // A reply without data or address throws JSONException, which is reported
                        // as a ClientException below.
                        callback.onSuccess2(json.getJSONObject("data").getString("address"));
                    } else {
                        // The reply itself arrived, so the status is given as 200; the server's
                        // msg, its code as text and the whole body go into the exception.
                        callback.onError(null, new ServiceException(200, json.optString("msg"), String.valueOf(json.optInt("code")), null, null, response));
                    }
                } catch (JSONException e) {
                    callback.onError(new ClientException(e), null);
                }
            }

            @Override
            public void onFailure2(Request request, IOException e) {
                callback.onError(new ClientException(e), null);
            }
        });
    }
}
