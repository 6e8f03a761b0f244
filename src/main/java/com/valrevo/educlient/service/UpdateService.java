/*
 * Downloads an APK from the url extra with OkHttp into the app's external files directory as
 * update.apk, then opens the system installer on it. onStartCommand starts one asynchronous call
 * and keeps it in call. The callback runs on OkHttp's worker thread, streams the body to disk,
 * launches install, and stops the service on every outcome. onDestroy cancels the call, so
 * stopping the service mid-download aborts the transfer.
 */
package com.valrevo.educlient.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import com.valrevo.educlient.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载新版本安装包（intent 的 url），下载完成后交给系统安装
 */
public class UpdateService extends Service {
    private Call call;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra("url");
        // A non-null call means this instance already started a download, so later start requests
        // are ignored instead of writing the same file twice.
        if (url == null || call != null) {
            return START_NOT_STICKY;
        }
        final File apkFile = new File(getExternalFilesDir(null), "update.apk");
        call = new OkHttpClient().newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.isE("安装包下载失败：" + e.getMessage());
                stopSelf();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status goes to the same logging catch as network errors, so
                        // nothing is installed.
                        throw new IOException("HTTP " + response.code());
                    }
                    InputStream in = response.body().byteStream();
                    FileOutputStream out = new FileOutputStream(apkFile);
                    try {
                        byte[] buffer = new byte[8192];
                        int length;
                        while ((length = in.read(buffer)) != -1) {
                            out.write(buffer, 0, length);
                        }
                    } finally {
                        out.close();
                    }
                    install(apkFile);
                } catch (IOException e) {
                    LogUtil.isE("安装包下载失败：" + e.getMessage());
                } finally {
                    // Closing the response also releases the body stream read above.
                    response.close();
                    stopSelf();
                }
            }
        });
        return START_NOT_STICKY;
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required because a Service is not an Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(FileProvider.getUriForFile(this, "com.valrevo.educlient.fileprovider", file), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (call != null) {
            call.cancel();
        }
    }
}
