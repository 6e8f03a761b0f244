/*
 * Uploads one local file to Alibaba Cloud OSS using temporary STS credentials fetched from the
 * app's backend. upload stores the context and path, then either uploads at once with the cached
 * credentials or fetches new ones first. fetchStsToken parses the reply into ossUploadInfo,
 * endpoint and the validity window, discards the old client and continues into putObject.
 * putObject builds the OSSClient when needed and sends the file under a random key in temp/.
 * Results reach the caller's OssUploadCallback on the main thread through handler. One shared
 * instance holds all of this state, so overlapping uploads share filePath and credentials.
 */
package com.valrevo.educlient.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.ossupload.OssUpload;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Request;

/**
 * <p>描述：阿里云上传文件工具类
 */
public class OssUploader {

    private static OssUploader instance;
    private Context context;
    private Handler handler;
    private Gson gson;
    /**
     * The server's systemTime for the token, used as milliseconds and compared with the device
     * clock.
     */
    private long tokenTimestamp;
    /**
     * The token lifetime, in seconds.
     */
    private long durationSeconds;
    private String endpoint;
    /**
     * Path of the file to upload, replaced by each upload call.
     */
    private String filePath;
    /**
     * Built from the current credentials. It is set to null when new credentials arrive, so
     * putObject rebuilds it.
     */
    private OSS ossClient;
    private OssUpload.OssUploadInfo ossUploadInfo;

    public static OssUploader getInstance() {
        if (instance == null) instance = new OssUploader();
        return instance;
    }

    /**
     * gson and handler are created on the first call. handler is bound to the main Looper, so
     * every notify method delivers on the main thread.
     */
    public void upload(Context context, String path, OssUploadCallback callback) {
        if (gson == null) gson = new Gson();
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        this.context = context;
        this.filePath = path;

        if (ossUploadInfo != null) {
            if (isTokenValid()) {
                // token有效，直接上传文件
                putObject(callback);
            } else {
                // token无效，刷新token
                fetchStsToken(callback);
            }
        } else {
            // 没有token
            fetchStsToken(callback);
        }
    }

    public boolean isTokenValid() {
        // 阿里云token过期前五分钟即视为失效
        if (ossUploadInfo != null) {
            // The token counts as expired 300 seconds before its lifetime ends. With
            // durationSeconds 3600 and tokenTimestamp T, uploads reuse it until T + 3,300,000 ms.
            long expiredMillis = (durationSeconds - 300) * 1000;
            long expiredTimestamp = tokenTimestamp + expiredMillis;
            return System.currentTimeMillis() <= expiredTimestamp;
        }
        return false;
    }

    private void fetchStsToken(OssUploadCallback callback) {
        // Keeps the path this request was started for and writes it back before putObject, because
        // another upload call can replace filePath while the request is pending.
        final String path = filePath;
        OkHttpUtil.getWithTokenAsync(Api.getBaseApi() + "/student/student/getOssSTSToken",
                SpUtils.getString2(context, "token", null),
                new OkHttpUtil.ResponseCallback() {
                    @Override
                    public void onFailure2(Request request, IOException e) {
                        LogUtil.isE("获取osstoken返回的错误是：" + e.getLocalizedMessage());
                        notifyTokenError(request, e, callback);
                    }

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.isE("获取上传权限的结果已返回");

                        OssUpload ossUpload = gson.fromJson(result, OssUpload.class);
                        // Only code 200 with non-null data is accepted. Any other reply reports
                        // onOssError with both exceptions null.
                        if (ossUpload.getCode() == 200) {
                            ossUploadInfo = ossUpload.getData();
                            if (ossUploadInfo != null) {
                                endpoint = ossUploadInfo.getEndpoint();
                                tokenTimestamp = ossUploadInfo.getSystemTime();
                                durationSeconds = ossUploadInfo.getDurationSeconds();
                                // 新token需要重新创建OSS客户端
                                ossClient = null;
                                filePath = path;
                                putObject(callback);
                            } else {
                                // 返回的token数据有问题
                                notifyOssError(null, null, callback);
                            }
                        } else {
                            // 返回的token状态码不正确
                            notifyOssError(null, null, callback);
                        }
                    }
                });
    }

    private void putObject(OssUploadCallback callback) {
        if (ossClient == null) {
            OSSStsTokenCredentialProvider credentialProvider =
                    new OSSStsTokenCredentialProvider(ossUploadInfo.getAccessKeyId(),
                            ossUploadInfo.getAccessKeySecret(),
                            ossUploadInfo.getSecurityToken());
            // Sets 15 s connect and socket timeouts, at most 5 concurrent requests and 2 retries
            // on error.
            ClientConfiguration configuration = new ClientConfiguration();
            configuration.setConnectionTimeout(15000);
            configuration.setSocketTimeout(15000);
            configuration.setMaxConcurrentRequest(5);
            configuration.setMaxErrorRetry(2);
            ossClient = new OSSClient(context, "https://" + endpoint, credentialProvider, configuration);
        }

        // The extension, dot included, starts at the last dot of the path; for example, a.jpg
        // gives .jpg. A path without a dot gives an empty extension.
        int dotIndex = filePath.lastIndexOf(".");
        String suffix = dotIndex >= 0 ? filePath.substring(dotIndex, filePath.length()) : "";
        final UUID uuid = UUID.randomUUID();
        // The object key is temp/ followed by a random UUID and the extension, so two uploads of
        // the same file get different keys.
        PutObjectRequest putObjectRequest =
                new PutObjectRequest(ossUploadInfo.getBucketName(),
                        "temp/" + uuid + suffix,
                        filePath);

        OSSAsyncTask task = ossClient.asyncPutObject(putObjectRequest,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        String url = "https://"
                                + ossUploadInfo.getBucketName()
                                + "."
                                + endpoint
                                + "/temp/"
                                + uuid
                                + suffix;
                        notifySuccess(url, callback);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request,
                                          ClientException e,
                                          ServiceException serviceException) {
                        notifyOssError(e, serviceException, callback);
                    }
                });
        // Blocks the calling thread, unless it is the main thread, until the upload finishes or
        // fails.
        if (Looper.myLooper() != Looper.getMainLooper()) task.waitUntilFinished();
    }

    /**
     * Posts onTokenError to the main thread; a null callback is skipped.
     */
    private void notifyTokenError(final Request request,
                                  final IOException e,
                                  final OssUploadCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onTokenError(request, e);
            }
        });
    }

    private void notifyOssError(final ClientException clientException,
                                final ServiceException serviceException,
                                final OssUploadCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onOssError(clientException, serviceException);
            }
        });
    }

    private void notifySuccess(final String url, final OssUploadCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess3(url);
            }
        });
    }

    /**
     * Called on the main thread. onTokenError is called when the token request fails, onOssError
     * when the token reply is unusable or the put fails, and onSuccess3 with the uploaded object's
     * URL.
     */
    public interface OssUploadCallback {
        void onTokenError(Request request, IOException e);

        void onOssError(ClientException clientException,
                        ServiceException serviceException);

        void onSuccess3(String url);
    }
}
