/*
 * Presents a bottom sheet of share targets for one course. The constructor sets up the window and
 * routes all five buttons to onClick, which checks that the needed client app is installed before
 * calling share. share builds a UMWeb from the course id, name, subheading or org name and a
 * thumbnail, and hands it to ShareAction with shareListener, which turns the platform's outcome
 * into a toast. Every click closes the sheet, including cancel and the cases where the client is
 * missing.
 */
package com.valrevo.educlient.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.educlient.R;
import com.valrevo.educlient.bean.home.course.HomeCourseDetail;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Bottom share sheet for a course. Each platform button shares the course's web link, with the
 * rendered share card as thumbnail (the course logo when there is no card), then the sheet closes.
 */
public class MineShareDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.tv_weChat)
    TextView tv_weChat;
    @BindView(R.id.tv_weChat_moments)
    TextView tv_weChat_moments;
    @BindView(R.id.tv_qq)
    TextView tv_qq;
    @BindView(R.id.tv_qqkj)
    TextView tv_qqkj;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    /**
     * Used for toasts, thumbnail images and ShareAction; share casts it to Activity, so the dialog
     * must be built with an Activity context or sharing throws ClassCastException.
     */
    private Context context;
    /**
     * Must be non-null by the time a platform button is pressed, since share reads its id, name,
     * logo and subheading without checks.
     */
    private HomeCourseDetail.Data courseDetail;
    private Bitmap shareBitmap;
    /**
     * The course id is appended directly to this prefix with no encoding, e.g. an id of 42 gives
     * the prefix followed by 42.
     */
    private String shareUrlBase = "https://share.example/webShare/#/pages/courseDetail/courseDetail?courseId=";

    public MineShareDialog(@NonNull Context context, int themeResId, HomeCourseDetail.Data courseDetail, Bitmap shareBitmap) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_mine_share);
        ButterKnife.bind(this);
        this.context = context;
        this.courseDetail = courseDetail;
        this.shareBitmap = shareBitmap;
        // 添加动画
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(layoutParams);
        tv_weChat.setOnClickListener(this);
        tv_weChat_moments.setOnClickListener(this);
        tv_qq.setOnClickListener(this);
        tv_qqkj.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    /**
     * Results can arrive after onClick has already dismissed the sheet, so each callback only
     * shows a toast through the stored context and touches no views.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            MessageUtils.showToast(context, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // getMessage() may return null, which concatenation logs as the text "null".
            LogUtil.isE("失败：" + t.getMessage());
            MessageUtils.showToast(context, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            MessageUtils.showToast(context, "取消分享");
        }
    };

    @Override
    public void onClick(View view) {
        // The two WEIXIN targets share one install check and the two QQ targets another, the QQ
        // one testing a package name directly.
        switch (view.getId()) {
            case R.id.tv_weChat:
                if (CommonUtil.isWeixinAvilible(context)) {
                    share(SHARE_MEDIA.WEIXIN);
                } else {
                    MessageUtils.showToast(context, "您未安装微信客户端");
                }
                break;
            case R.id.tv_weChat_moments:
                if (CommonUtil.isWeixinAvilible(context)) {
                    share(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    MessageUtils.showToast(context, "您未安装微信客户端");
                }
                break;
            case R.id.tv_qq:
                if (CommonUtil.isAppAvailible(context, "com.tencent.mobileqq")) {
                    share(SHARE_MEDIA.QQ);
                } else {
                    MessageUtils.showToast(context, "您未安装qq");
                }
                break;
            case R.id.tv_qqkj:
                if (CommonUtil.isAppAvailible(context, "com.tencent.mobileqq")) {
                    share(SHARE_MEDIA.QZONE);
                } else {
                    MessageUtils.showToast(context, "您未安装qq");
                }
                break;
        }
        // Runs for every button, so cancel needs no case of its own and a missing client also
        // closes the sheet.
        dismiss();
    }

    /**
     * Builds and sends the share for one platform; all content comes from courseDetail and
     * shareBitmap as they are at click time.
     */
    private void share(SHARE_MEDIA platform) {
        //设置链接，图片，标题，描述
        UMWeb web = new UMWeb(shareUrlBase + courseDetail.getId());
        web.setTitle(courseDetail.getCourseName());
        if (shareBitmap != null) {
            web.setThumb(new UMImage(context, shareBitmap));
        } else {
            web.setThumb(new UMImage(context, courseDetail.getCourseLogo()));
        }
        // Falls back to the org name when the subheading is null or empty, so the description is
        // never left to an empty subheading.
        if (TextUtils.isEmpty(courseDetail.getSubheading())) {
            web.setDescription(courseDetail.getOrgName());
        } else {
            web.setDescription(courseDetail.getSubheading());
        }
        // The callback is shareListener, so success, failure and cancel each end in one toast.
        new ShareAction((Activity) context).setPlatform(platform)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }
}
