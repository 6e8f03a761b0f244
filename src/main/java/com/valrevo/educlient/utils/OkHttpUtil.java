/*
 * Sends HTTP requests through one shared OkHttp client and delivers every result to a
 * ResponseCallback on the Android main thread. The public methods differ only in how they build
 * the request: a form POST, a plain GET, a GET with a query string, or a multipart file upload.
 * Each passes through newBuilder, which sets the URL and an optional token header. It then goes to
 * enqueue, which runs the call on OkHttp's worker threads, reads the whole body as a string, and
 * posts either onSuccess or the two failure hooks to the main looper.
 */
package com.valrevo.educlient.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求工具类：异步请求，结果在主线程回调
 */
public class OkHttpUtil {
    /**
     * Static and shared by every request, so all calls reuse one connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * 请求回调：onSuccess 收到响应体；网络失败时 onFailure 与 onFailure2 都会被调用，调用方重写其一即可
     */
    public abstract static class ResponseCallback {
        public abstract void onSuccess(String response);

        /**
         * Runs just before onFailure2 for the same error; both defaults are empty, so a hook left
         * unoverridden simply does nothing.
         */
        public void onFailure(Request request, IOException e) {
        }

        public void onFailure2(Request request, IOException e) {
        }
    }

    //POST请求，表单参数
    public static void postAsync(String url, Map<String, String> params, ResponseCallback callback) {
        // A null token means newBuilder adds no token header.
        postWithTokenAsync(url, params, null, callback);
    }

    //POST请求，带Token，表单参数（params 可为 null）
    public static void postWithTokenAsync(String url, Map<String, String> params, String token, ResponseCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries whose value is null are left out of the form rather than sent as empty
                // fields.
                if (entry.getValue() != null) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
        }
        enqueue(newBuilder(url, token).post(form.build()).build(), callback);
    }

    //GET请求
    public static void getAsync(String url, ResponseCallback callback) {
        getWithTokenAsync(url, null, callback);
    }

    //GET请求，带Token
    public static void getWithTokenAsync(String url, String token, ResponseCallback callback) {
        enqueue(newBuilder(url, token).build(), callback);
    }

    //GET请求，带Token，参数拼接到地址的查询串
    public static void getWithTokenAndParamsAsync(String url, Map<String, String> params, String token, ResponseCallback callback) {
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        enqueue(newBuilder(urlBuilder.build().toString(), token).build(), callback);
    }

    //上传文件，multipart 字段名 file
    public static void postFileAsync(String url, String filePath, ResponseCallback callback) {
        File file = new File(filePath);
        // A single multipart part named file carries the file's base name as its filename and the
        // octet-stream type; uploads set no token header.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        enqueue(newBuilder(url, null).post(body).build(), callback);
    }

    private static Request.Builder newBuilder(String url, String token) {
        Request.Builder builder = new Request.Builder().url(url);
        // header() replaces any earlier value of the same name, so a request carries at most one
        // token header.
        if (token != null) {
            builder.header("token", token);
        }
        return builder;
    }

    private static void enqueue(final Request request, final ResponseCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // OkHttp calls back on a background thread; posting to the main looper lets
                // callers update views directly.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(request, e);
                        callback.onFailure2(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String body;
                try {
                    // The whole body is read into memory whatever the HTTP status, so a reply with
                    // a 4xx or 5xx code still reaches onSuccess.
                    body = response.body().string();
                } catch (IOException e) {
                    // A failed read takes the same path as a network error, so the caller gets
                    // onFailure and onFailure2, never onSuccess.
                    onFailure(call, e);
                    return;
                } finally {
                    // Closing in finally releases the connection on both paths; the body is
                    // already a String by then, so nothing is lost.
                    response.close();
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(body);
                    }
                });
            }
        });
    }
}
