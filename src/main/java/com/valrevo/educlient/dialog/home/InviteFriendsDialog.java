/*
 * Shows a centred invite dialog with a participant count and four share buttons. A tap on any
 * button builds one web-link share and hands it to the social share library, then the dialog
 * closes. The constructor stores the group data, binds the views and wires every button to
 * onClick. onClick builds the link from the base plus grouponId, the title from title and
 * subtitle, the thumbnail from logoUrl and a randomly picked message. It then chooses the target
 * from the clicked view's id. Share results come back through shareListener, which only shows
 * toasts or logs.
 */
package com.valrevo.educlient.dialog.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.educlient.R;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;

public class InviteFriendsDialog extends Dialog implements View.OnClickListener{
    private Context context;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_weChat)
    TextView tv_weChat;
    @BindView(R.id.tv_qq)
    TextView tv_qq;
    @BindView(R.id.tv_weChat_moments)
    TextView tv_weChat_moments;
    @BindView(R.id.tv_qqkj)
    TextView tv_qqkj;
    @BindView(R.id.iv_close)
    ImageView iv_close;

    private int count;
    private String courseName;
    private String title;
    private String subtitle;
    private String logoUrl;
    private String grouponId;
    /**
     * Initialised before the constructor body runs, so setupViews can clear and fill it; it holds
     * exactly three entries afterwards.
     */
    private ArrayList<String> messages = new ArrayList<>();
    /**
     * grouponId is appended directly to this base in onClick, so the base must end with the query
     * key it belongs to.
     */
    private String shareUrlBase = "https://share.example/webShare/#/pages/groupPage/groupPage?grouponId=";
    public InviteFriendsDialog(@NonNull Context context, int themeResId,int count,String courseName,String title, String subtitle,String logoUrl,String grouponId) {
        super(context, themeResId);
        // Must come before setContentView, because Android rejects window features once content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.invite_friend_dialog);
        // Binding needs the content already set, since the binding looks views up in the window's
        // decor view. setupViews runs after it because it uses every bound field.
        ButterKnife.bind(this);
        this.context = context;
        this.count = count;
        this.courseName = courseName;
        this.title = title;
        this.subtitle = subtitle;
        this.logoUrl = logoUrl;
        this.grouponId = grouponId;

        // Sizes the window to its content and centres it on screen.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        onWindowAttributesChanged(lp);

        setupViews();
    }

    private void setupViews() {
        // Clearing keeps the list at three entries even if setupViews ran again.
        messages.clear();
        messages.add("我在"+"课堂通App报名了团购课，超划算，一起来拼团吧！");
        messages.add("我在"+"课堂通App参加了团购课活动，有一起的吗？");
        messages.add("我在"+"课堂通App参加了团购课活动，人数不够一起来凑个单吧！");
        // All five views share this dialog as their listener, and onClick tells them apart by view
        // id.
        iv_close.setOnClickListener(this);
        tv_weChat.setOnClickListener(this);
        tv_weChat_moments.setOnClickListener(this);
        tv_qq.setOnClickListener(this);
        tv_qqkj.setOnClickListener(this);
        // Converted to text first, because TextView.setText(int) would read the number as a string
        // resource id.
        tv_count.setText(count+"");
    }

    /**
     * Built once per dialog and reused by every ShareAction; its toasts go to the dialog's stored
     * context.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            MessageUtils.showToast(context, "分享成功");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtil.isE("失败："+t.getMessage());
            MessageUtils.showToast(context, "分享失败");
        }

        /**
         * @param platform 平台类型
         * @descrption 分享取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            MessageUtils.showToast(context, "取消分享");
        }
    };

    @Override
    public void onClick(View view) {
        //设置链接，图片，标题，描述
        UMWeb web = new UMWeb(shareUrlBase+grouponId);
        LogUtil.isE("url="+shareUrlBase+grouponId);
        // TextUtils.isEmpty covers both null and empty subtitles. For title "Math" and subtitle
        // "Grade 3" the share title becomes "Math-Grade 3".
        if (TextUtils.isEmpty(subtitle)) {
            web.setTitle(title);
        }else {
            web.setTitle(title+"-"+subtitle);
        }
        LogUtil.isE("courseLogo="+logoUrl);
        web.setThumb(new UMImage(context, logoUrl));
        // Math.random() lies in [0,1), so with three messages the index is 0, 1 or 2; for example
        // 0.7 * 3 = 2.1 truncates to 2.
        int messageIndex = (int)(Math.random()*messages.size());
        web.setDescription(messages.get(messageIndex));
        // The share content is built before the switch for every click, including the close icon,
        // which matches no case and goes straight to dismiss.
        switch (view.getId()) {
            case R.id.tv_weChat:{
                // The share starts only when the target app is installed; otherwise a toast says
                // why and nothing is shared.
                if (CommonUtil.isWeixinAvilible(context)) {
                    // The cast requires the dialog to be created with an Activity context; any
                    // other Context throws ClassCastException here.
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN)
                            .withMedia(web)
                            .setCallback(shareListener)
                            .share();
                }else {
                    MessageUtils.showToast(context, "您未安装微信客户端");
                }
                break;
            }
            case R.id.tv_weChat_moments:{
                if (CommonUtil.isWeixinAvilible(context)) {
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withMedia(web)
                            .setCallback(shareListener)
                            .share();
                }else {
                    MessageUtils.showToast(context, "您未安装微信客户端");
                }
                break;
            }
            case R.id.tv_qq:{
                // This case and the next check the same installed package, because both targets
                // depend on that one app.
                if (CommonUtil.isAppAvailible(context, "com.tencent.mobileqq")) {
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QQ)
                            .withMedia(web)
                            .setCallback(shareListener)
                            .share();
                } else {
                    MessageUtils.showToast(context, "您未安装qq");
                }
                break;
            }
            case R.id.tv_qqkj:{
                if (CommonUtil.isAppAvailible(context, "com.tencent.mobileqq")) {
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QZONE)
                            .withMedia(web)
                            .setCallback(shareListener)
                            .share();
                } else {
                    MessageUtils.showToast(context, "您未安装qq");
                }
                break;
            }
        }
        // Runs after every click, whether a share started, the app was missing or the close icon
        // was tapped; share results still arrive later through shareListener.
        dismiss();
    }
}
