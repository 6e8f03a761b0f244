/*
 * Lets the user replace a head image: the image passed in the launching intent is shown, and a
 * bottom popup offers to pick a new one from the gallery or to save the shown one. A picked image
 * goes through the system crop activity into a square JPEG file. Control runs from pickImage
 * (request 2) to onActivityResult, which resolves a media URI and calls cropImage (request 3). The
 * crop result is uploaded through OssUploader, falling back to an HTTP file upload on OSS errors,
 * and the returned address is posted either to the attention-student endpoint (type "focus") or to
 * the user's portrait endpoint. outputUri ties these steps together: it names the crop output that
 * is previewed, uploaded and deleted on success.
 */
package com.valrevo.educlient.activity.mine;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.bumptech.glide.Glide;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.activity.mine.concern.ConcernStudentDetailsActivity;
import com.valrevo.educlient.activity.mine.concern.StudentDetailsActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.HttpBaseBean;
import com.valrevo.educlient.bean.mine.UserInfo;
import com.valrevo.educlient.bean.upload.UploadPicture;
import com.valrevo.educlient.global.MyApplication;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.FileUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.OssUploader;
import com.valrevo.educlient.utils.SpUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Request;

/**
 * @describe 头像裁剪
 */
public class CropImageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned by CropImageActivity_ViewBinding, which fails if any of these ids is missing from
     * the layout.
     */
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.iv_head_icon)
    ImageView iv_head_icon;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    /**
     * Loading overlay bound to the rl_loading_green id; shown before uploading and hidden on each
     * failure path, while on success it stays up until the activity finishes.
     */
    @BindView(R.id.rl_loading_green)
    View rl_loading;

    /**
     * cropType comes from the "type" extra: "focus" routes the upload to the attention-student
     * update, and any other value, including null, to the user's own portrait; imagePath is the
     * initially shown image.
     */
    String imagePath, cropType;
    /**
     * studentId is sent as orgStuId only by submitFocusPhoto.
     */
    private String studentId, cachedPath;

    private TranslateAnimation slideAnimation;
    /**
     * File URI of the crop output, assigned when a picked image is sent to cropping and read again
     * by the crop result, the upload fallback and both submit methods, which delete the file on
     * success.
     */
    private Uri outputUri;
    /**
     * Recreated on each showBottomPopup call; the popup's click listeners dismiss whichever
     * instance is current.
     */
    PopupWindow popupWindow;
    View bottomPopView;
    /**
     * Regenerated on every pick result so each crop writes a file with a fresh name, <uuid>.jpg,
     * at the root of external storage.
     */
    private String uuid;
    /**
     * Read once in initData and sent with both submit requests; null when no token is stored.
     */
    private String token;
    private long startTime;
    private long lastTimestamp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crop_image;
    }

    @Override
    protected void initData() {
        token = SpUtils.getString2(this, "token", null);
        mImmersionBar.reset().fitsSystemWindows(true).statusBarColor(R.color.bg_white).statusBarDarkFont(true).init();
        iv_common_back.setOnClickListener(this);
        iv_more.setOnClickListener(this);

        // The three extras are read once; cropType and studentId decide where the uploaded address
        // is submitted.
        cropType = getIntent().getStringExtra("type");
        imagePath = getIntent().getStringExtra("path");
        studentId = getIntent().getStringExtra("orgStuId");

        // A null or empty path shows the placeholder resource directly instead of starting a Glide
        // load.
        if (!TextUtils.isEmpty(imagePath)) {
            Glide.with(MyApplication.mContext).load(imagePath).placeholder(R.mipmap.img_empty_course_type).into(iv_head_icon);
        } else {
            iv_head_icon.setImageResource(R.mipmap.img_empty_course_type);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.iv_more:
                showBottomPopup();
                break;
        }
    }

    //从系统相册选择图片
    private void pickImage() {
        // The result arrives in onActivityResult under request code 2.
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setType("image/*");
        startActivityForResult(i, 2);
    }

    /**
     * 将 file:// 形式的图片 Uri 转为媒体库中的 content:// Uri，查不到时返回原 Uri
     */
    public Uri toMediaUri(Intent originalIntent) {
        Uri data = originalIntent.getData();
        String type = originalIntent.getType();
        Uri dataUri = data;
        if (data.getScheme().equals("file") && type.contains("image/")) {
            String path = data.getEncodedPath();
            if (path != null) {
                // The encoded path is decoded because the media store DATA column holds the plain
                // file path, e.g. a%20b.jpg becomes a b.jpg.
                path = Uri.decode(path);
                ContentResolver cr = this.getContentResolver();
                StringBuffer buff = new StringBuffer();
                // Builds the selection (_data=?) so the path is bound as an argument rather than
                // spliced into the query.
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?")
                        .append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID},
                        buff.toString(), new String[]{path}, null);
                int index = 0;
                if (cur != null) {
                    try {
                        // Every matching row overwrites index, so when several rows share the path
                        // the last one's _ID is used.
                        for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                            index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                        }
                    } finally {
                        cur.close();
                    }
                }
                if (index == 0) {
                } else {
                    Uri uri_temp = Uri.parse("content://media/external/images/media/" + index);
                    if (uri_temp != null) {
                        dataUri = uri_temp;
                    }
                }
            }
        }
        return dataUri;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 is the gallery pick started by pickImage, 3 the crop started by
        // cropImage.
        switch (requestCode) {
            case 2:
                //裁剪输出的文件名使用随机 uuid
                uuid = UUID.randomUUID().toString();
                LogUtil.isE("uuid是：" + uuid);
                if (resultCode == Activity.RESULT_OK && data != null) {
                    final Uri uri = data.getData();
                    Uri mediaUri = toMediaUri(data);
                    // managedQuery ties the cursor to the activity lifecycle; a null cursor skips
                    // cropping.
                    Cursor cursor = this.managedQuery(mediaUri,
                            new String[]{MediaStore.Images.Media.DATA},
                            null, null, null);
                    if (null == cursor) {
                    } else {
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        String path = cursor.getString(column_index);
                        // The crop output goes to a new file named by the uuid in the external
                        // storage root; the URI is kept in outputUri for the crop result.
                        outputUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + uuid + ".jpg");
                        //发起系统裁切请求
                        cropImage(mediaUri, outputUri);
                    }
                }
                break;
            //系统裁剪结果返回
            case 3:
                // The crop is judged by whether the output file exists, so a crop that wrote
                // nothing leaves the screen unchanged.
                if (new File(outputUri.getPath()).exists()) {
                    // When CommonUtil.isNetWifiConnect returns false, the upload is abandoned
                    // after a toast and the cropped file is left in place.
                    if (!CommonUtil.isNetWifiConnect(CropImageActivity.this)) {
                        MessageUtils.showToast((Context) CropImageActivity.this, "网络异常，请稍后再试");
                        return;
                    }
                    //先显示一份到view
                    Glide.with(CropImageActivity.this).load(outputUri.getPath()).into(iv_head_icon);
                    rl_loading.setVisibility(View.VISIBLE);
                    // OssUploader reports through one of three callbacks: a token request failure
                    // ends the attempt, an OSS client or service error hands off to
                    // uploadSelectedImage, and success yields the stored address that is
                    // submitted.
                    OssUploader.getInstance().upload(CropImageActivity.this, outputUri.getPath(), new OssUploader.OssUploadCallback() {
                        @Override
                        public void onTokenError(Request request, IOException e) {
                            rl_loading.setVisibility(View.GONE);
                            MessageUtils.showToast((Context) CropImageActivity.this, "获取验证数据出错");
                        }

                        @Override
                        public void onOssError(ClientException clientException, ServiceException serviceException) {
                            //阿里云上传不了，调用普通方式上传
                            uploadSelectedImage();
                        }

                        @Override
                        public void onSuccess3(String result) {
                            LogUtil.isE("result=" + result);
                            //根据不同的type类型调用不同的接口
                            if ("focus".equals(cropType)) {
                                submitFocusPhoto(result);
                            } else { //修改头像
                                submitPortrait(result);
                            }
                        }
                    });
                }
        }
    }

    //Oss上传文件不成功 继续调用接口的方式上传
    private void uploadSelectedImage() {
        // Decodes the cropped file first and shows it; if decoding returns null, nothing is
        // uploaded and no message appears.
        Bitmap bm = BitmapFactory.decodeFile(outputUri.getPath());
        if (bm != null) {
            iv_head_icon.setImageBitmap(bm);
            if (outputUri.getPath() != null) {
                // Posts the file to the base upload API's /oss/file/uploadFile path; the JSON
                // reply is parsed as UploadPicture.
                OkHttpUtil.postFileAsync(Api.getBaseUploadApi() + "/oss/file/uploadFile", outputUri.getPath(), new OkHttpUtil.ResponseCallback() {
                    @Override
                    public void onFailure2(Request request, IOException e) {
                        rl_loading.setVisibility(View.GONE);
                        LogUtil.isE("上传出错" + e.getMessage());
                        MessageUtils.showToast((Context) CropImageActivity.this, "上传出错");
                    }

                    @Override
                    public void onSuccess(String json) {
                        LogUtil.isE("上传文件返回的结果是：" + json);
                        final UploadPicture uploadPicture = mGson.fromJson(json, UploadPicture.class);
                        // Only code 200 counts as success, and its data address is submitted; any
                        // other code hides the overlay and toasts the server's msg.
                        if (200 == uploadPicture.getCode()) {
                            //根据不同的type类型调用不同的接口
                            if ("focus".equals(cropType)) {
                                submitFocusPhoto(uploadPicture.getData().getAddress());
                            } else { //修改头像
                                submitPortrait(uploadPicture.getData().getAddress());
                            }
                        } else {
                            rl_loading.setVisibility(View.GONE);
                            MessageUtils.showToast((Context) CropImageActivity.this, uploadPicture.getMsg());
                        }
                    }
                });
            }
        }
    }

    //修改关注的学生头像
    private void submitFocusPhoto(String imageUrl) {
        // Sends orgStuId and photoAddress with the stored token to update the followed student's
        // photo.
        Map<String, String> params = new HashMap<>();
        params.put("orgStuId", studentId);
        params.put("photoAddress", imageUrl);

        OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/attentionStudent/updateAttentionStudentInfo", params, token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                rl_loading.setVisibility(View.GONE);
                MessageUtils.showToast((Context) CropImageActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String json) {
                HttpBaseBean httpBaseBean = mGson.fromJson(json, HttpBaseBean.class);
                // On code 200 the local crop file is deleted, the static isRefresh flags of three
                // other activities are set, and the screen closes; otherwise the raw JSON goes to
                // MessageUtils.handleContextError.
                if (200 == httpBaseBean.getCode()) {
                    MessageUtils.showToast((Context) CropImageActivity.this, "修改成功");
                    File file = new File(outputUri.getPath());
                    if (file.exists()) {
                        file.delete();
                    }
                    ConcernStudentDetailsActivity.isRefresh = true;
                    StudentDetailsActivity.isRefresh = true;
                    MyConcernedActivity.isRefresh = true;
                    finish();
                } else {
                    rl_loading.setVisibility(View.GONE);
                    MessageUtils.handleContextError(CropImageActivity.this, json);
                }
            }
        });
    }

    //修改头像
    private void submitPortrait(String imageUrl) {
        Map<String, String> params = new HashMap<>();
        // Only portraitAddress is sent, along with the stored token.
        params.put("portraitAddress", imageUrl);

        OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/student/updateInfo", params, token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                rl_loading.setVisibility(View.GONE);
                MessageUtils.showToast((Context) CropImageActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String json) {
                LogUtil.isE("上传头像返回的结果是：" + json);
                // The reply is parsed as UserInfo; unlike submitFocusPhoto, a failure passes only
                // its msg to handleContextError, and no refresh flags are set on success.
                UserInfo userInfo = mGson.fromJson(json, UserInfo.class);
                if (200 == userInfo.getCode()) {
                    File file = new File(outputUri.getPath());
                    if (file.exists()) {
                        file.delete();
                    }
                    MessageUtils.showToast((Context) CropImageActivity.this, "修改成功");
                    finish();
                } else {
                    rl_loading.setVisibility(View.GONE);
                    MessageUtils.handleContextError(CropImageActivity.this, userInfo.getMsg());
                }
            }
        });
    }

    // 调用系统裁剪
    private void cropImage(Uri uri, Uri outputUri) {
        // Asks a crop activity to read uri and write a 1:1 square scaled to 300x300 as JPEG into
        // outputUri; the result comes back under request code 3.
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The grant flags let the crop activity read the source and write the output URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("return-data", true);
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, 3);
    }

    //显示从相册选择或保存图片的底部PopWindow
    private void showBottomPopup() {
        // A new view, window and animation are built on every call.
        bottomPopView = LayoutInflater.from(this).inflate(R.layout.bottom_popwindow, null);
        popupWindow = new PopupWindow(bottomPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable plus outside-touchable makes touches outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //设置动画
        slideAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.RELATIVE_TO_PARENT, 0f
                , TranslateAnimation.RELATIVE_TO_PARENT, 1f, TranslateAnimation.RELATIVE_TO_PARENT, 0f
        );
        slideAnimation.setInterpolator(new AccelerateInterpolator());
        slideAnimation.setDuration(200);
        //选择相册
        bottomPopView.findViewById(R.id.tv_select_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage();
                popupWindow.dismiss();
            }
        });
        //保存到相册
        bottomPopView.findViewById(R.id.tv_photo_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves whatever bitmap the head icon currently shows, which may be the cropped
                // preview rather than the initial image.
                Bitmap bitmap = ((BitmapDrawable) iv_head_icon.getDrawable()).getBitmap();
                String fileName = System.currentTimeMillis() + ".jpg";
                if (bitmap != null) {
                    if (FileUtil.saveImageToGallery(CropImageActivity.this, bitmap)) {
                        MessageUtils.showToast((Context) CropImageActivity.this, "已保存到系统相册！");
                    } else {
                        MessageUtils.showToast((Context) CropImageActivity.this, "保存到系统相册失败！");
                    }
                } else {
                    MessageUtils.showToast((Context) CropImageActivity.this, "图片为空不能保存");
                }
                popupWindow.dismiss();
            }
        });
        bottomPopView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // iv_more only supplies the window token; the popup is placed at the bottom of the window,
        // centred horizontally.
        popupWindow.showAtLocation((View) findViewById(R.id.iv_more), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        bottomPopView.startAnimation(slideAnimation);
    }

}
