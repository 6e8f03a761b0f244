/*
 * Shows a student's name, number and a scannable QR code, and lets the user save that card to the
 * gallery. initData reads the student details from the intent and sizes the code image, then
 * loadQrCode asks the server for the URL to encode. When the server also returns a logo URL,
 * loadLogoQrCode fetches the logo off the main thread and rounds its corners with roundBitmap
 * before drawing the code around it. The retry layout and the save button share state: save is
 * disabled whenever the retry layout is shown.
 */
package com.valrevo.educlient.activity.mine.concern;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.mine.QcodeUrl;
import com.valrevo.educlient.global.MyApplication;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.FileUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class StudentCodeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.iv_head_icon)
    ImageView iv_head_icon;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_describe)
    TextView tv_describe;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.rl_code_layout)
    RelativeLayout rl_code_layout;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;

    /**
     * Intent extras copied in initData. studentId feeds the QR request URL and studentCode the
     * number label.
     */
    String studentName;
    String photoUrl;
    private String studentId, token, classId, studentCode;
    private String type;
    /**
     * Last QR bitmap drawn into iv_code. It is replaced on each successful load or retry.
     */
    private Bitmap qrBitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_code;
    }

    @Override
    protected void initData() {
        // Token saved in preferences, or null if none. It is sent with the QR request.
        token = SpUtils.getString(this, "token", null);
        mImmersionBar.reset().fitsSystemWindows(true).statusBarColor(R.color.bg_ground).statusBarDarkFont(true).init();
        iv_common_back.setOnClickListener(this);
        studentName = getIntent().getStringExtra("name");
        photoUrl = getIntent().getStringExtra("photoAddress");
        classId = getIntent().getStringExtra("classId");
        studentId = getIntent().getStringExtra("studentId");
        studentCode = getIntent().getStringExtra("code");
        tv_save.setOnClickListener(this);
        rl_get_net_again.setOnClickListener(this);
        type = getIntent().getStringExtra("type");
        tv_name.setText(studentName);
        tv_code.setText("学生编号：" + studentCode);
        // A second, detached copy of the activity layout is inflated only to be measured. The code
        // image's side length is then taken from that copy's measured width.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_student_code, null);
        measureView(view);
        int height = view.getMeasuredWidth();
        // Width and height are set to the same value, so the code image is square.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_code.getLayoutParams();
        params.height = height;
        params.width = height;
        iv_code.setLayoutParams(params);
        loadQrCode();
    }

    /**
     * Returns a copy of source with rounded corners, or null when source is null or memory runs
     * out. A rounded rectangle is painted first. SRC_IN then keeps source pixels only where that
     * shape was drawn, so the corners outside the radius stay transparent. With round 15, each
     * corner is cut along a 15-pixel radius in both directions.
     */
    public static Bitmap roundBitmap(Bitmap source, float round) {
        Bitmap bm = null;
        if (source != null) {
            try {
                bm = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bm);

                final Paint paint = new Paint();
                final Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
                final RectF rectF = new RectF(rect);

                canvas.drawRoundRect(rectF, round, round, paint);

                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(source, rect, rect, paint);
            } catch (OutOfMemoryError error) {
                System.gc();
                bm = null;
            }
        }
        return bm;
    }

    /**
     * 主动测量控件宽高
     */
    private void measureView(View v) {
        // A view inflated without a parent has no layout params, so the fallback is match-parent
        // width and wrap-content height.
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) v.getLayoutParams();
        if (p == null) {
            p = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The parent spec passed here is size 0 in UNSPECIFIED mode, so the width is measured
        // without a limit.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // A fixed positive height is enforced exactly. Match-parent, wrap-content or zero leave
        // the height unconstrained.
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        v.measure(childWidthSpec, childHeightSpec);
    }

    private void loadQrCode() {
        // When CommonUtil.isNetWifiConnect reports false, no request is sent. The retry layout is
        // shown instead, and saving is blocked because there is no code to save yet.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
            tv_save.setEnabled(false);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            tv_save.setEnabled(true);
        /*
          生成二维码
         */

            Map<String, String> params = new HashMap<>();
            params.put("shortAddressBusiness", "bindingUser");
            params.put("memberId", getIntent().getStringExtra("orgId"));
            // The student id goes in the query string, while the business tag and the orgId extra
            // travel as request parameters with the token.
            OkHttpUtil.getWithTokenAndParamsAsync(Api.getBaseApi() + "/organization/general/getURLofQR?paramId=" + studentId, params, token, new OkHttpUtil.ResponseCallback() {

                @Override
                public void onFailure(Request request, IOException e) {
                    // A failed request puts the screen back in its offline state, so tapping the
                    // retry layout can call loadQrCode again.
                    rl_get_net_again.setVisibility(View.VISIBLE);
                    tv_save.setEnabled(false);
                    MessageUtils.showToast((Context) StudentCodeActivity.this, "网络请求失败，请重试");
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("二维码" + response);
                    QcodeUrl urlBean = mGson.fromJson(response, QcodeUrl.class);
                    // Only code 200 leads to drawing. Any other code hands the raw response to the
                    // shared error handler.
                    if (200 == urlBean.getCode()) {
                        QcodeUrl.QCode qCode = urlBean.getData();
                        String logo = qCode.getLogo();
                        // Without a logo, a 205 by 205 code is drawn straight away and the logo
                        // overlay is hidden. With a logo, drawing waits for the async logo
                        // download.
                        if (TextUtils.isEmpty(logo)) {
                            qrBitmap = com.yzq.zxinglibrary.encode.CodeCreator.createQRCode(qCode.getUrl(), 205, 205, null);
                            iv_code.setImageBitmap(qrBitmap);
                            iv_icon.setVisibility(View.GONE);
                        } else {
                            loadLogoQrCode(logo, StudentCodeActivity.this, qCode.getUrl());
                        }
                    } else {
                        MessageUtils.handleContextError(StudentCodeActivity.this, response);
                    }
                }
            });
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.rl_get_net_again:
                loadQrCode();
                break;
            case R.id.tv_save:
                // The save image is a snapshot of rl_code_layout's drawing cache, so it includes
                // the name, number and code exactly as shown on screen.
                rl_code_layout.setDrawingCacheEnabled(true);
                rl_code_layout.buildDrawingCache();
                Bitmap testBitmap = rl_code_layout.getDrawingCache();
                String fileName = System.currentTimeMillis() + ".jpg";
                if (null != testBitmap) {
                    if (FileUtil.saveImageToGallery(StudentCodeActivity.this, testBitmap)) {
                        MessageUtils.showToast((Context) this, "已保存到系统相册！");
                    } else {
                        MessageUtils.showToast((Context) this, "保存到系统相册失败！");
                    }
                } else {
                    MessageUtils.showToast((Context) this, "图片为空不能保存");
                }
                break;

        }
    }

    /**
     * 加载二维码远程图片
     */
    public void loadLogoQrCode(String logoUrl, Activity context, String content) {
        // The logo download runs in doInBackground, off the main thread. The result is used in
        // onPostExecute, on the main thread, where the image views may be touched.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                return loadIcon();
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                //绘制二维码
                showQrWithIcon(bitmap);
            }

            protected Bitmap loadIcon() {
                Bitmap icon = null;
                // The logo is requested at 60 dp square, converted to pixels for this screen's
                // density.
                int size = (int) CommonUtil.dipToPx(getResources(), 60);
                try {
                    // Glide's get() blocks until the image is ready, which is why this runs in the
                    // background task. Any exception leaves icon null.
                    icon = Glide.with(MyApplication.mContext).asBitmap()
                            .load(logoUrl)
                            .submit(size, size)
                            .get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return icon;
            }

            // The same rounded logo is placed in the center of the code and in both image views.
            // If the download failed, icon is null, roundBitmap returns null, and that null is
            // passed to every consumer.
            protected void showQrWithIcon(Bitmap icon) {
                iv_icon.setVisibility(View.VISIBLE);
                icon = roundBitmap(icon, 15);
                qrBitmap = com.yzq.zxinglibrary.encode.CodeCreator.createQRCode(content, 205, 205, icon);
                iv_code.setImageBitmap(qrBitmap);
                iv_head_icon.setImageBitmap(icon);
                iv_icon.setImageBitmap(icon);
            }
        }.execute();
    }
}
