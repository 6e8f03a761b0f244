/*
 * Shows the first item of an order and lets the student file a refund request for it, or revise
 * one in update mode, with a course status, a reason, an optional remark and evidence images.
 * initData reads the order id, total, mode and items from the launching intent. populateViews
 * fills the summary and, in update mode, fetches the stored request. Picked or captured images go
 * into imagePaths, which the adapter shows, and also into localImagePaths until they are uploaded.
 * Submit uploads the local files one by one, swaps each path for its returned URL, then posts the
 * comma-joined list with the form.
 */
package com.valrevo.educlient.activity.mine;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.bumptech.glide.Glide;
import com.devil.library.media.MediaSelectorManager;
import com.devil.library.media.common.ImageLoader;
import com.devil.library.media.enumtype.DVMediaType;
import com.miyouquan.library.DVPermissionUtils;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.HttpBaseBean;
import com.valrevo.educlient.bean.home.course.OrderBean;
import com.valrevo.educlient.bean.home.course.OrderDetail;
import com.valrevo.educlient.bean.home.course.RefundBean;
import com.valrevo.educlient.dialog.ClassStatusDialog;
import com.valrevo.educlient.dialog.RefundReasonDialog;
import com.valrevo.educlient.fragment.mine.MgOrderFragment;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.ImageUtils;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.OssUploader;
import com.valrevo.educlient.utils.SpUtils;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 申请退款
 */
public class ApplyRefundActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.iv_course_icon)
    ImageView iv_course_icon;
    @BindView(R.id.tv_course_name)
    TextView tv_course_name;
    @BindView(R.id.tv_course_subheading)
    TextView tv_course_subheading;
    @BindView(R.id.tv_price_type)
    TextView tv_price_type;
    @BindView(R.id.tv_purchase_count)
    TextView tv_purchase_count;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_number_unit) //数字单位
            TextView tv_number_unit;
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;
    @BindView(R.id.tv_total_number_unit) //总金额数字单位
            TextView tv_total_number_unit;
    @BindView(R.id.tv_refund_money)
    TextView tv_refund_money;
    @BindView(R.id.tv_refund_reason)
    TextView tv_refund_reason;
    @BindView(R.id.tv_class_status)
    TextView tv_class_status;
    @BindView(R.id.et_refund_remark)
    EditText et_refund_remark;
    @BindView(R.id.rv_image_list)
    RecyclerView rv_image_list;
    @BindView(R.id.iv_add_image)
    ImageView iv_add_image;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.rl_class_status)
    RelativeLayout rl_class_status;
    @BindView(R.id.rl_refund_reason)
    RelativeLayout rl_refund_reason;
    @BindView(R.id.rl_refund_money)
    RelativeLayout rl_refund_money;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    /**
     * The bound id is the green loading overlay. It stays visible from submit until the post, or a
     * failing upload step, finishes.
     */
    @BindView(R.id.rl_loading_green)
    RelativeLayout rl_loading;
    /**
     * Selects which bean type the data extra is read as; only the value orderList means OrderBean
     * items.
     */
    private String sourceTag;
    /**
     * courseStatus and applyReason are read from the labels when submit is tapped. submitRefund
     * reads them later, possibly after the asynchronous uploads.
     */
    private String courseStatus;
    private String applyReason;
    private String itemName;
    private String subheading;
    /**
     * Raw total amount string from the intent; populateViews formats it for the total and refund
     * labels.
     */
    private String totalMoney;
    private Intent intent;
    /**
     * Mode from the intent. The value update changes the button text and loads the existing
     * request.
     */
    private String type;
    private PopupWindow popupWindow;
    private TranslateAnimation slideAnimation;
    private View dialogView;
    /**
     * File path the camera is asked to write to. It is saved in the instance state so
     * onActivityResult can still find it if the activity is recreated while the camera is open.
     */
    private String photoPath;
    private Uri photoUri;
    /**
     * Path of the jpg copy made during upload for an image that is neither jpg nor png;
     * deleteTempImage removes that file.
     */
    private String tempImagePath;
    private boolean submitting = false;
    /**
     * Picked or captured files still waiting for upload; each one is also in imagePaths.
     */
    private ArrayList<String> localImagePaths = new ArrayList<>();
    /**
     * Everything the image list shows, in display order: server URLs and local paths. submitRefund
     * joins it into evidences.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Position in localImagePaths of the next file to upload. It advances only on success, so
     * after a failed step the next submit starts again at that same file.
     */
    private int uploadIndex = 0;
    private String orderId;
    /**
     * storageRoot receives the temporary jpg copies; photoDirectory receives camera shots.
     */
    private String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    private String photoDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/baobanba"; //拍照图片保存目录
    private String evidences;
    /**
     * Existing refund request, loaded in update mode.
     */
    private RefundBean.SaleServiceNo saleServiceNo;
    ArrayList<OrderBean.OrderItemList> orderItems;
    private ArrayList<OrderDetail.OrderItemList> orderDetailItems;
    private ImageAdapter imageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_refund;
    }

    @Override
    protected void initData() {
        intent = getIntent();
        tv_common_title.setText("申请退款");
        rl_class_status.setOnClickListener(this);
        rl_refund_money.setOnClickListener(this);
        iv_common_back.setOnClickListener(this);
        rl_refund_reason.setOnClickListener(this);
        iv_add_image.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        // These extras must be read before populateViews, which uses totalMoney, type and orderId.
        totalMoney = intent.getStringExtra("totalMoney");
        orderId = intent.getStringExtra("orderId");
        type = intent.getStringExtra("type");
        populateViews();
    }

    private void populateViews() {

        if (TextUtils.equals("update", type)) {
            tv_submit.setText("修改申请");
        } else {
            tv_submit.setText("提交申请");
        }
        // Both branches fill the same views from the first item only. A non-null list therefore
        // needs at least one element.
        sourceTag = getIntent().getStringExtra("tag");
        DecimalFormat df = new DecimalFormat("0.00");
        if (TextUtils.equals("orderList", sourceTag)) {
            orderItems = (ArrayList<OrderBean.OrderItemList>) intent.getSerializableExtra("data");
            if (orderItems != null) {
                // An empty logo shows the placeholder directly. Otherwise Glide loads the logo,
                // showing the same image while loading and on error.
                if (TextUtils.isEmpty(orderItems.get(0).getItemLogo())) {
                    iv_course_icon.setImageResource(R.mipmap.img_empty_all_course);
                } else {
                    Glide.with(getApplicationContext())
                            .load(orderItems.get(0).getItemLogo()) //课程logo
                            .error(R.mipmap.img_empty_all_course)
                            .placeholder(R.mipmap.img_empty_all_course)
                            .into(iv_course_icon);
                }
                itemName = orderItems.get(0).getItemName();
                subheading = orderItems.get(0).getSubheading();
                tv_course_name.setText(orderItems.get(0).getItemName());//课程标题
                if (TextUtils.isEmpty(orderItems.get(0).getSubheading())) {
                    tv_course_subheading.setText("");
                } else {
                    tv_course_subheading.setText(orderItems.get(0).getSubheading());
                }
                tv_purchase_count.setText("x" + orderItems.get(0).getItemNumber());
                tv_price_type.setText(orderItems.get(0).getPriceName() + " " + orderItems.get(0).getClassTimeCount() + "课时");

                // Prices above 10000 are shown in units of 10000, cut (not rounded) to two
                // decimals, and the unit label is made visible. For example, 12345.678 becomes
                // 1.2345678 and is shown as 1.23, while 10000 stays 10000.00. A non-numeric string
                // makes Double.valueOf throw. The local Double shadows the totalMoney field, which
                // keeps its string for the total below.
                String price = orderItems.get(0).getPrice();
                if (!TextUtils.isEmpty(price)) {
                    Double totalMoney = Double.valueOf(price);
                    if (totalMoney > 10000) {
                        Double money = totalMoney / 10000;
                        BigDecimal bigDecimal = new BigDecimal(String.valueOf(money));
                        totalMoney = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                        tv_number_unit.setVisibility(View.VISIBLE);
                    } else {
                        tv_number_unit.setVisibility(View.GONE);
                    }
                    String payMoney = df.format(totalMoney);
                    tv_money.setText(payMoney);
                }
            }
        } else {
            orderDetailItems = (ArrayList<OrderDetail.OrderItemList>) intent.getSerializableExtra("data");
            if (orderDetailItems != null) {
                if (TextUtils.isEmpty(orderDetailItems.get(0).getItemLogo())) {
                    iv_course_icon.setImageResource(R.mipmap.img_empty_all_course);
                } else {
                    Glide.with(getApplicationContext())
                            .load(orderDetailItems.get(0).getItemLogo()) //课程logo
                            .error(R.mipmap.img_empty_all_course)
                            .placeholder(R.mipmap.img_empty_all_course)
                            .into(iv_course_icon);
                }
                itemName = orderDetailItems.get(0).getItemName();
                subheading = orderDetailItems.get(0).getSubheading();
                tv_course_name.setText(orderDetailItems.get(0).getItemName());//课程标题
                if (TextUtils.isEmpty(orderDetailItems.get(0).getSubheading())) {
                    tv_course_subheading.setText("");
                } else {
                    tv_course_subheading.setText(orderDetailItems.get(0).getSubheading());
                }
                tv_purchase_count.setText("x" + orderDetailItems.get(0).getItemNumber());
                tv_price_type.setText(orderDetailItems.get(0).getPriceName() + " " + orderDetailItems.get(0).getClassTimeCount() + "课时");

                // Same scaling as the orderList branch, applied to the detail bean's price.
                String price = orderDetailItems.get(0).getPrice();
                if (!TextUtils.isEmpty(price)) {
                    Double totalMoney = Double.valueOf(price);
                    if (totalMoney > 10000) {
                        Double money = totalMoney / 10000;
                        BigDecimal bigDecimal = new BigDecimal(String.valueOf(money));
                        totalMoney = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                        tv_number_unit.setVisibility(View.VISIBLE);
                    } else {
                        tv_number_unit.setVisibility(View.GONE);
                    }
                    String payMoney = df.format(totalMoney);
                    tv_money.setText(payMoney);
                }
            }
        }

        // The order total uses the same rule, and the refund label gets the same formatted string
        // with a ¥ prefix. For example, 25000 gives 2.50 and ¥2.50, and 800 gives 800.00 and
        // ¥800.00.
        if (!TextUtils.isEmpty(totalMoney)) {
            Double money = Double.valueOf(totalMoney);
            if (money > 10000) {
                Double totalMoney = money / 10000;
                BigDecimal bigDecimal = new BigDecimal(String.valueOf(totalMoney));
                money = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                tv_total_number_unit.setVisibility(View.VISIBLE);
            } else {
                tv_total_number_unit.setVisibility(View.GONE);
            }
            String refundMoney = df.format(money);
            tv_total_money.setText(refundMoney);
            tv_refund_money.setText("¥" + refundMoney);
        }
        CommonUtil.setPriceTextType(this, tv_money);
        CommonUtil.setPriceTextType(this, tv_total_money);
        // Images are listed in a horizontal row. The adapter reads imagePaths directly, so every
        // change to that list must be followed by a notify call.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_image_list.setLayoutManager(linearLayoutManager);
        imageAdapter = new ImageAdapter();
        rv_image_list.setAdapter(imageAdapter);


        // The adapter is created before this request starts, because showRefundDetail notifies it
        // when the response arrives.
        if (TextUtils.equals("update", type)) { //修改退款申请
            fetchRefundDetail();
        }
    }

    /**
     * Loads the stored refund request for orderId with the saved token. On code 200 with non-null
     * data, showRefundDetail fills the form; any other code goes to the shared error handler.
     */
    private void fetchRefundDetail() {
        String token = SpUtils.getString2(this, "token", null);
        OkHttpUtil.getWithTokenAsync(Api.getBaseApi() + "/student/order/getOrderAfterSale?orderId=" + orderId, token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                MessageUtils.showToast((Context) ApplyRefundActivity.this, "网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(String jsonResult) {
                LogUtil.isE("退款详情" + jsonResult);
                RefundBean refundBean = mGson.fromJson(jsonResult, RefundBean.class);
                if (200 == refundBean.getCode()) {
                    saleServiceNo = refundBean.getData();
                    if (saleServiceNo != null) {
                        showRefundDetail();
                    }
                } else {
                    MessageUtils.handleContextError(ApplyRefundActivity.this, jsonResult);
                }
            }
        });
    }

    /**
     * Copies the stored request into the form, with the remark box taking refundReasonType. The
     * refund amount is shown as returned, without the 10000 scaling used in populateViews. The
     * evidence entries are server URLs and are not added to localImagePaths, so submit sends them
     * again without uploading.
     */
    private void showRefundDetail() {
        DecimalFormat df = new DecimalFormat("0.00");
        tv_refund_reason.setText(saleServiceNo.getApplyReason());
        tv_class_status.setText(saleServiceNo.getCourseStatus());
        et_refund_remark.setText(saleServiceNo.getRefundReasonType());
        Double money = saleServiceNo.getRefundMoney();
        tv_refund_money.setText("¥" + df.format(money));
        evidences = saleServiceNo.getEvidences();
        if (!TextUtils.isEmpty(evidences)) {
            // For example, "a.jpg,b.jpg" gives two entries in that order. They are appended after
            // any images already in the list, and the add button is hidden once three or more are
            // listed.
            String[] split = evidences.split(",");
            if (split != null && split.length > 0) {
                for (int i = 0; i < split.length; i++) {
                    imagePaths.add(split[i]);
                }
            }

        }
        if (imagePaths.size() >= 3) {
            iv_add_image.setVisibility(View.GONE);
        }
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Dispatches clicks from the six views registered in initData.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.rl_class_status:
                // The chosen status is only written to the label; submit reads it back from there.
                // The reason dialog below works the same way.
                ClassStatusDialog classStatusDialog = new ClassStatusDialog(this, R.style.NewDialog);
                classStatusDialog.setListener(new ClassStatusDialog.OnStatusSelectedListener() {
                    @Override
                    public void onStatusSelected(String status) {
                        tv_class_status.setText(status);
                    }
                });
                classStatusDialog.show();
                break;
            case R.id.rl_refund_reason:
                RefundReasonDialog refundReasonDialog = new RefundReasonDialog(this, R.style.NewDialog);
                refundReasonDialog.setListener(new RefundReasonDialog.OnReasonSelectedListener() {
                    @Override
                    public void onReasonSelected(String reason) {
                        tv_refund_reason.setText(reason);
                    }
                });
                refundReasonDialog.show();
                break;
            // The refund amount cannot be edited here; the toast only says that the final amount
            // is negotiated.
            case R.id.rl_refund_money:
                MessageUtils.showToast((Context) this, "具体退款金额以双方协商结果为准");
                break;
            case R.id.iv_add_image:
                showImagePicker();
                break;
            case R.id.tv_submit:
                // Status and reason are checked before the overlay appears, so a failed check
                // leaves the screen usable.
                courseStatus = tv_class_status.getText().toString().trim();
                applyReason = tv_refund_reason.getText().toString().trim();
                if (TextUtils.isEmpty(courseStatus)) {
                    MessageUtils.showToast((Context) this, "开课状态不能为空");
                    return;
                }
                if (TextUtils.isEmpty(applyReason)) {
                    MessageUtils.showToast((Context) this, "退款原因不能为空");
                    return;
                }
                rl_loading.setVisibility(View.VISIBLE);
                // With pending local files, the upload chain runs first and calls submitRefund
                // once it passes the last file. Otherwise the post is sent at once. Starting at
                // uploadIndex rather than 0 skips files an earlier, interrupted submit already
                // uploaded.
                if (localImagePaths != null && localImagePaths.size() > 0) {
                    uploadImageAt(uploadIndex);
                } else {
                    submitRefund();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Removes only the file at tempImagePath. The field is not cleared, so a later call without a
     * new copy finds no file and does nothing.
     */
    private void deleteTempImage() {
        if (!TextUtils.isEmpty(tempImagePath)) {
            File file = new File(tempImagePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Uploads the file at index and, on success, calls itself with the next index, so files go up
     * strictly one after another. When index reaches the list size, the form is posted. Every
     * failure hides the overlay and ends the chain without posting.
     */
    private void uploadImageAt(int index) {
        if (index < localImagePaths.size()) {
            String uploadPath = "";
            // jpg and png files are sent as they are. Any other format is decoded and re-saved as
            // a jpg under the storage root. That temporary file is deleted after a successful or
            // failed upload, a token error, or a refusal as too large.
            if (localImagePaths.get(index).endsWith("jpg") || localImagePaths.get(index).endsWith("png") || localImagePaths.get(index).endsWith("PNG") ||
                    localImagePaths.get(uploadIndex).endsWith("JPG")) {
                uploadPath = localImagePaths.get(index);
            } else { //将图片转成jpg格式
                Bitmap bitmap = ImageUtils.loadBitmap(localImagePaths.get(index));
                // The copy is named after the current time in milliseconds, under storageRoot.
                tempImagePath = storageRoot + System.currentTimeMillis() + ".jpg";
                ImageUtils.saveBitmap(tempImagePath, bitmap);
                uploadPath = tempImagePath;
            }
            // A file that fails the size check ends the chain with a toast that gives 50M as the
            // limit.
            if (CommonUtil.isCanUpload(new File(uploadPath))) {
                OssUploader.getInstance().upload(this, uploadPath, new OssUploader.OssUploadCallback() {
                    @Override
                    public void onTokenError(Request request, IOException e) {
                        MessageUtils.showToast((Context) ApplyRefundActivity.this, "网络异常,请稍后再试");
                        rl_loading.setVisibility(View.GONE);
                        deleteTempImage();
                    }

                    @Override
                    public void onOssError(ClientException clientException, ServiceException serviceException) {
                        MessageUtils.showToast((Context) ApplyRefundActivity.this, "图片上传失败");
                        rl_loading.setVisibility(View.GONE);
                        deleteTempImage();
                    }

                    @Override
                    public void onSuccess3(String url) {
                        deleteTempImage();
                        // The uploaded path's position in imagePaths is looked up so the returned
                        // URL takes its place and display order is kept. For example, [url1,
                        // /a.jpg, /b.jpg] with /a.jpg uploaded becomes [url1, urlA, /b.jpg]. A
                        // path no longer in the list gives -1 and the list is left as it is.
                        int uploadLocalPath = imagePaths.indexOf(localImagePaths.get(index));
                        if (uploadLocalPath != -1) {
                            imagePaths.remove(localImagePaths.get(uploadIndex));
                            imagePaths.add(uploadLocalPath, url);
                        }
                        uploadIndex++;
                        uploadImageAt(uploadIndex);
                    }
                });
            } else {
                MessageUtils.showToast((Context) this, "文件不能大于50M");
                rl_loading.setVisibility(View.GONE);
                deleteTempImage();
            }
        } else {
            submitRefund();
        }
    }

    /**
     * Joins imagePaths with commas into evidences, so [u1, u2] gives "u1,u2", and posts it with
     * orderId, courseStatus and applyReason. The remark and evidences keys are sent only when
     * non-empty. On code 200 the screen closes and the static refresh flags of OrderDetailActivity
     * and MgOrderFragment are set; any other code goes to the shared error handler.
     */
    private void submitRefund() {
        evidences = "";
        if (imagePaths != null && imagePaths.size() > 0) {
            for (int i = 0; i < imagePaths.size(); i++) {
                if (TextUtils.isEmpty(evidences)) {
                    evidences = imagePaths.get(i);
                } else {
                    evidences = evidences + "," + imagePaths.get(i);
                }
            }
        }
        String token = SpUtils.getString2(this, "token", null);
        Map map = new HashMap();
        map.put("orderId", orderId);
        map.put("courseStatus", courseStatus);
        map.put("applyReason", applyReason);
        String refundRemark = et_refund_remark.getText().toString().trim();
        if (!TextUtils.isEmpty(refundRemark)) {
            map.put("refundReasonType", refundRemark);
        }
        if (!TextUtils.isEmpty(evidences)) {
            map.put("evidences", evidences);
        }
        LogUtil.isE("map=" + map.toString());

        OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/order/applyRefund", map, token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                // Both callbacks hide the overlay, so the user can submit again after a failure.
                rl_loading.setVisibility(View.GONE);
                MessageUtils.showToast((Context) ApplyRefundActivity.this, "网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(String jsonResult) {
                rl_loading.setVisibility(View.GONE);
                LogUtil.isE("提交申请" + jsonResult);
                HttpBaseBean httpBaseBean = mGson.fromJson(jsonResult, HttpBaseBean.class);
                if (200 == httpBaseBean.getCode()) {
                    finish();
                    OrderDetailActivity.isRefresh = true;
                    MgOrderFragment.isRefresh = true;
                } else {
                    MessageUtils.handleContextError(ApplyRefundActivity.this, jsonResult);
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only photoPath is kept here; the image lists are not saved.
        outState.putString("photoPath", photoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoPath = savedInstanceState.getString("photoPath");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 200, the camera, is handled here. Gallery picks arrive through the
        // picker listener in openGallery instead.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 200: //拍照

                    LogUtil.isE("拍摄的路径是：" + photoPath);
                    // A shot taken while three images are already listed is discarded, and the add
                    // button is hidden once the count reaches three.
                    if (imagePaths.size() < 3) {
                        localImagePaths.add(photoPath);
                        imagePaths.add(photoPath);
                    }
                    if (imagePaths.size() >= 3) {
                        iv_add_image.setVisibility(View.GONE);
                    }
                    imageAdapter.notifyDataSetChanged();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Builds a new bottom popup with take-photo, gallery and cancel options each time the add
     * button is tapped. Its content slides up over 200 ms from one parent height below its place.
     */
    public void showImagePicker() {

        dialogView = LayoutInflater.from(this).inflate(R.layout.select_picture_dialog, null);

        popupWindow = new PopupWindow(dialogView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // With a background set, touches outside the popup close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0f);
        slideAnimation.setInterpolator(new AccelerateInterpolator());
        slideAnimation.setDuration(200);

        dialogView.findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup closes right after the camera or permission request is started.
                checkPermissionThenCapture();
                popupWindow.dismiss();
            }
        });

        dialogView.findViewById(R.id.tv_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openGallery();
                popupWindow.dismiss();
            }
        });
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation((View) findViewById(R.id.iv_add_image), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        dialogView.startAnimation(slideAnimation);
    }

    /**
     * Opens the photo-only picker with multi-select up to three and Glide for thumbnails. maxNum
     * does not count images already listed, and the listener adds paths only while fewer than
     * three are listed. For example, with two listed and three picked, only the first pick is
     * kept.
     */
    private void openGallery() {
        MediaSelectorManager.getInstance().initImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView view) {
                Glide.with(context).load(path).into(view);
            }
        });
        MediaSelectorManager.openSelectMediaWithConfig(this,
                MediaSelectorManager.getDefaultListConfigBuilder()
                        .multiSelect(true)
                        .maxNum(3)
                        .minNum(1)
                        .checkIconResource(R.mipmap.icon_dv_checked)
                        .unCheckIconResource(R.mipmap.icon_dv_unchecked)
                        .statusBarColor(Color.BLUE)
                        .listSpanCount(3)
                        .statusBarLightMode(false)
                        .mediaType(DVMediaType.PHOTO)
                        .rigntTitleText("所有图片")
                        .rightTitleTextColor(Color.WHITE)
                        .rightTitleVisibility(0)
                        .title("资源选择")
                        .titleTextColor(Color.WHITE)
                        .titleBgColor(Color.BLUE)
                        .sureBtnText("确定")
                        .sureBtnTextColor(Color.WHITE)
                        .sureBtnBgResource(R.drawable.shape_btn_default)
                        .hasPreview(true)
                        .quickLoadVideoThumb(false)
                        .build(),
                new com.devil.library.media.listener.OnSelectMediaListener() {
            @Override
            public void onSelectMedia(List<String> paths) {
                for (String path : paths) {
                    LogUtil.isE("聊天中选择的图片地址是：" + path);
                    if (imagePaths.size() < 3) {
                        localImagePaths.add(path);
                        imagePaths.add(path);
                    }
                    if (imagePaths.size() >= 3) {
                        iv_add_image.setVisibility(View.GONE);
                    }
                    imageAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 调用相机前检查权限
     */
    private void checkPermissionThenCapture() {
        // Camera and storage permissions are requested together. If the user denies them, nothing
        // happens.
        final String[] allNecessaryPermission = DVPermissionUtils.arrayConcatAll(DVPermissionUtils.PERMISSION_CAMERA,
                DVPermissionUtils.PERMISSION_FILE_STORAGE);

        // 校验必要的权限
        if (!DVPermissionUtils.verifyHasPermission(this, allNecessaryPermission)) {
            DVPermissionUtils.requestPermissions(this, allNecessaryPermission, new DVPermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    capturePhoto();
                }

                @Override
                public void onPermissionDenied() {
                }
            });
        } else {
            capturePhoto();
        }
    }

    /**
     * 开启相机
     */
    private void capturePhoto() {

        // mkdir creates only the last directory under the external storage root.
        File folder = new File(photoDirectory);
        if (!folder.exists()) {
            folder.mkdir();
        }

        // The name is the current time in milliseconds plus .jpg. photoPath is set before the
        // camera starts so that onActivityResult can use it.
        photoPath = photoDirectory + "/" + System.currentTimeMillis() + ".jpg";
        if (Build.VERSION.SDK_INT >= 24) {
            File file = new File(photoPath);
            insertImageAndCapture(file.getAbsolutePath());
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            photoUri = Uri.fromFile(new File(photoPath));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, 200);
        }

    }

    /**
     * 调用相机进行拍照
     */
    private void insertImageAndCapture(String picturePath) {
        try {
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
            values.put(MediaStore.Images.Media.DATA, picturePath);
            photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // If the insert returns null, the camera is not started.
            if (null != photoUri) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                startActivityForResult(intent, 200);
            } else {
                MessageUtils.showToast((Context) this, "无法启动相机");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            MessageUtils.showToast((Context) this, "无法启动相机");
        }
    }

    /**
     * Shows imagePaths as thumbnails with a delete button. It has one view type and reads the
     * activity's lists directly.
     */
    public class ImageAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindImage((ImageHolder) holder, position);
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @NonNull
        public ImageHolder createHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ApplyRefundActivity.this).inflate(R.layout.refund_image_item, parent, false);
            return new ImageHolder(view);
        }

        public void bindImage(@NonNull ImageHolder holder, int position) {
            // Glide loads either a server URL or a local path from the same list.
            Glide.with(ApplyRefundActivity.this).load(imagePaths.get(position)).into(holder.iv_icon);
            // The handler keeps its bind-time position. notifyDataSetChanged rebinds every row
            // after a deletion, which gives the handlers current positions again. Removing a local
            // path also drops it from localImagePaths so it is not uploaded, and the add button is
            // shown again.
            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (localImagePaths.contains(imagePaths.get(position))) {
                        localImagePaths.remove(imagePaths.get(position));
                    }
                    imagePaths.remove(position);
                    ImageAdapter.this.notifyDataSetChanged();
                    iv_add_image.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Both branches give imagePaths.size(), so an empty list gives zero rows.
            return imagePaths.size() > 0 ? imagePaths.size() : 0;
        }

        /**
         * ButterKnife.bind fills these fields through the generated binding class, so they must
         * stay non-private.
         */
        class ImageHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_icon)
            ImageView iv_icon;
            @BindView(R.id.iv_delete)
            ImageView iv_delete;

            public ImageHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

        }

    }
}
