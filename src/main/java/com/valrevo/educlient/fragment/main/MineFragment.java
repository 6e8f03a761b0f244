/*
 * Shows the signed-in user's profile page and sends taps to other screens. createView inflates
 * fragment_mine and binds its views; lazyLoad registers this fragment as the click listener, and
 * onClick switches on the tapped view's id. On every resume the stored token is read and the
 * profile is requested; a successful reply updates the header views, the locally saved user list
 * and the saved region. Scanning runs as a chain: onClick checks the network and camera
 * permission, onRequestPermissionsResult resumes after a grant, and onActivityResult routes the
 * scanned text to a screen chosen by its type query parameter.
 */
package com.valrevo.educlient.fragment.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.home.course.HomeCourseHtmlActivity;
import com.valrevo.educlient.activity.home.scan.HomeScanClassActivity;
import com.valrevo.educlient.activity.home.scan.HomeScanCreateStudentActivity;
import com.valrevo.educlient.activity.home.scan.HomeScanStudentActivity;
import com.valrevo.educlient.activity.home.scan.ScanCodeNoNetActivity;
import com.valrevo.educlient.activity.home.scan.ScanJumpPromptActivity;
import com.valrevo.educlient.activity.mine.AboutActivity;
import com.valrevo.educlient.activity.mine.CommonProblemActivity;
import com.valrevo.educlient.activity.mine.FeedbackActivity;
import com.valrevo.educlient.activity.mine.MgOrderActivity;
import com.valrevo.educlient.activity.mine.MyCollectionActivity;
import com.valrevo.educlient.activity.mine.MyConcernedActivity;
import com.valrevo.educlient.activity.mine.MyFootPrintActivity;
import com.valrevo.educlient.activity.mine.MyTrialActivity;
import com.valrevo.educlient.activity.mine.PersonInfoActivity;
import com.valrevo.educlient.activity.mine.SettingActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.mine.UserData;
import com.valrevo.educlient.bean.mine.UserInfo;
import com.valrevo.educlient.fragment.BaseFragment;
import com.valrevo.educlient.global.MyApplication;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;
import com.yzq.zxinglibrary.android.CaptureActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Request;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    // 扫一扫码返回常量标志
    private static final int scanRequestCode = 101;
    // 拍照权限返回常量标志
    private static final int cameraPermissionRequestCode = 0x01;
    /**
     * Only entry is the camera permission, so onRequestPermissionsResult can read the single
     * result at index 0.
     */
    private static final String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};

    @BindView(R.id.iv_scan)
    ImageView iv_scan;
    @BindView(R.id.tv_nick_name)
    TextView tv_nick_name;
    @BindView(R.id.tv_interNum)
    TextView tv_interNum;
    @BindView(R.id.civ_icon)
    CircleImageView civ_icon;

    // 个人信息
    @BindView(R.id.rl_person_info_item)
    RelativeLayout rl_person_info_item;
    // 关注
    @BindView(R.id.rl_guanzhu_layout)
    RelativeLayout rl_guanzhu_layout;
    // 足迹
    @BindView(R.id.rl_footPrint_layout)
    RelativeLayout rl_footPrint_layout;
    // 收藏
    @BindView(R.id.rl_collect_layout)
    RelativeLayout rl_collect_layout;
    // 购物车
    @BindView(R.id.rl_car_layout)
    RelativeLayout rl_car_layout;
    // 意见反馈
    @BindView(R.id.rl_mine_feedback_item)
    RelativeLayout rl_mine_feedback_item;
    // 常见问题
    @BindView(R.id.rl_mine_common_question_item)
    RelativeLayout rl_mine_common_question_item;
    // 关于我们
    @BindView(R.id.rl_mine_about_item)
    RelativeLayout rl_mine_about_item;
    // 设置
    @BindView(R.id.rl_mine_setting_item)
    RelativeLayout rl_mine_setting_item;
    // 我的试听
    @BindView(R.id.rl_trial_layout)
    RelativeLayout rl_trial_layout;
    // 全部订单
    @BindView(R.id.rl_all_order)
    RelativeLayout rl_all_order;
    // 分享
    @BindView(R.id.rl_mine_share_item)
    RelativeLayout rl_mine_share_item;

    /**
     * Order shortcut labels; each one opens MgOrderActivity with its own "pos" extra, chosen in
     * onClick.
     */
    @BindView(R.id.tv_all_order)
    TextView tv_all_order;
    @BindView(R.id.tv_to_pay)
    TextView tv_to_pay;
    @BindView(R.id.tv_share_order)
    TextView tv_share_order;
    @BindView(R.id.tv_sure_order)
    TextView tv_sure_order;
    @BindView(R.id.tv_complete)
    TextView tv_complete;

    /**
     * Portrait URL from the latest profile reply, used both for the header image and for the
     * matching saved user entry.
     */
    private String portraitAddress;
    private String nickName;
    private String token;
    private ArrayList<UserData> userList;    // 保存用户本地信息的列表集合
    /**
     * Profile data from the last reply with code 200; it stays null until such a reply arrives,
     * and updateUserInfo does nothing while it is null.
     */
    private UserInfo.UserInfoDetail userInfoDetail;

    /**
     * Binding must happen here, before lazyLoad and updateUserInfo touch the annotated view
     * fields, which are null until ButterKnife fills them.
     */
    @Override
    protected View createView() {
        View inflate = View.inflate(context, R.layout.fragment_mine, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    /**
     * Every listener is this fragment, so all taps end up in the single switch in onClick.
     */
    @Override
    protected void lazyLoad() {
        rl_person_info_item.setOnClickListener(this);
        rl_mine_feedback_item.setOnClickListener(this);
        rl_mine_common_question_item.setOnClickListener(this);
        rl_mine_about_item.setOnClickListener(this);
        rl_mine_setting_item.setOnClickListener(this);
        rl_guanzhu_layout.setOnClickListener(this);
        rl_collect_layout.setOnClickListener(this);
        iv_scan.setOnClickListener(this);
        rl_footPrint_layout.setOnClickListener(this);
        rl_trial_layout.setOnClickListener(this);
        rl_all_order.setOnClickListener(this);

        tv_all_order.setOnClickListener(this);   // 全部订单
        tv_share_order.setOnClickListener(this);
        tv_sure_order.setOnClickListener(this);
        tv_to_pay.setOnClickListener(this);      // 待付款
        tv_complete.setOnClickListener(this);    // 已完成
    }

    /**
     * Releases the ImmersionBar state that initImmersionBar set up for this fragment.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ImmersionBar.destroy(this);
    }

    /**
     * The token is read again on each resume, so a token saved or cleared elsewhere since the last
     * visit is used for the next profile request.
     */
    @Override
    public void onResume() {
        super.onResume();
        // null is passed as the fallback, and that value goes straight into the request header
        // call below.
        token = SpUtils.getString2(context, "token", null);
        requestUserInfo();
    }

    /**
     * 请求个人信息
     */
    private void requestUserInfo() {
        // GET to the base API plus the student info path, sent with the token; the reply is parsed
        // with Gson and only code 200 updates the page, while any other code hands the raw JSON to
        // MessageUtils.handleContextError.
        OkHttpUtil.getWithTokenAsync(Api.getBaseApi() + "/student/student/info", token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onSuccess(String json) {
                LogUtil.isE("用户个人信息是：" + json);
                UserInfo userInfo = gson.fromJson(json, UserInfo.class);
                if (200 == userInfo.getCode()) {
                    userInfoDetail = userInfo.getData();
                    updateUserInfo();
                } else {
                    MessageUtils.handleContextError(context, json);
                }
            }

            // A failed request is ignored, so the views keep whatever they last showed.
            @Override
            public void onFailure2(Request request, IOException e) {

            }
        });
    }

    /**
     * 更新用户的信息
     */
    private void updateUserInfo() {
        // Reloads the saved user list and the saved interaction number (0 if none) to find which
        // saved entry is the current user.
        userList = SpUtils.getUserList(context, "user");
        long interactionNumber = SpUtils.getLong2(context, "userInteraction", 0L);
        if (userInfoDetail != null) {
            portraitAddress = userInfoDetail.getPortraitAddress();
            if (userList != null && userList.size() > 0) {
                // Copies the new portrait and nickname into each saved entry whose interaction
                // number matches; for example, with 12345 saved and entries 12345 and 678, only
                // the first entry changes.
                for (int i = 0; i < userList.size(); i++) {
                    if (interactionNumber == userList.get(i).getInteractionNumber()) {
                        userList.get(i).setPhotoAddress(portraitAddress);
                        userList.get(i).setNickName(userInfoDetail.getNickName());
                    }
                }
            }
            // The list is written back whether or not any entry matched.
            SpUtils.saveUserList(context, userList, "user");
            nickName = userInfoDetail.getNickName();
            if (!TextUtils.isEmpty(portraitAddress)) {
                // Loaded with the application context, so the image request is not tied to this
                // fragment's lifecycle; the placeholder is shown while loading and also if loading
                // fails.
                Glide.with(MyApplication.mContext).load(portraitAddress)
                        .placeholder(R.mipmap.img_empty_course_type)
                        .error(R.mipmap.img_empty_course_type)
                        .into(civ_icon);
            } else {
                // An empty portrait URL falls back to the same default image.
                civ_icon.setImageResource(R.mipmap.img_empty_course_type);
            }
            tv_nick_name.setText(nickName);
            // The number shown comes from the server reply, not from the saved interaction number
            // used for the matching above.
            tv_interNum.setText("互动号：" + userInfoDetail.getInteractionNumber());
            String selectCityName = userInfoDetail.getCityName();
            // The region is saved only when a city name is present; otherwise the previously saved
            // region stays.
            if (!TextUtils.isEmpty(selectCityName)) {
                String selectProvince = userInfoDetail.getParentName();
                if (TextUtils.isEmpty(selectProvince)) {
                    SpUtils.saveString(context, "userRegion", selectCityName);
                } else {
                    // Province and city are joined with no separator, so a province "A" and a city
                    // "B" are saved as "AB".
                    SpUtils.saveString(context, "userRegion", selectProvince + selectCityName);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_person_info_item:
                // 个人信息
                startActivity(new Intent(context, PersonInfoActivity.class));
                break;
            case R.id.rl_mine_feedback_item:
                // 意见反馈
                startActivity(new Intent(context, FeedbackActivity.class));
                break;
            case R.id.rl_mine_common_question_item:
                // 常见问题
                startActivity(new Intent(context, CommonProblemActivity.class));
                break;
            case R.id.rl_mine_about_item:
                // 关于我们
                startActivity(new Intent(context, AboutActivity.class));
                break;
            case R.id.rl_mine_setting_item:
                //设置
                startActivity(new Intent(context, SettingActivity.class));
                break;
            case R.id.rl_guanzhu_layout:
                // 我的关注

                startActivity(new Intent(context, MyConcernedActivity.class));
                break;
            case R.id.rl_footPrint_layout:
                // 我的足迹
                startActivity(new Intent(context, MyFootPrintActivity.class));
                break;
            case R.id.rl_collect_layout:
                // 我的收藏
                startActivity(new Intent(context, MyCollectionActivity.class));
                break;
            case R.id.rl_trial_layout:
                // 我的试听
                startActivity(new Intent(context, MyTrialActivity.class));
                break;
            // Network is checked first: without it the no-network screen opens and permission is
            // never asked for.
            case R.id.iv_scan:
                // 扫描二维码
                if (CommonUtil.isNetWifiConnect(context)) {
                    // With the permission granted the scanner opens at once; otherwise the request
                    // is made and onRequestPermissionsResult opens the scanner after a grant.
                    if (PermissionChecker.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PermissionChecker.PERMISSION_GRANTED) {
                        startCaptureActivity();
                    } else {
                        requestPermissions(cameraPermissions, cameraPermissionRequestCode);
                    }
                } else {
                    startActivity(new Intent(context, ScanCodeNoNetActivity.class));
                }
                break;
            // The "pos" values sent to MgOrderActivity are 0 for both all-order entries, 1 for
            // to-pay, 2 for share, 3 for sure and 4 for complete.
            case R.id.rl_all_order:
                // 全部订单
                Intent intent = new Intent(context, MgOrderActivity.class);
                intent.putExtra("pos", 0);
                startActivity(intent);
                break;

            case R.id.tv_all_order:   // 全部订单
                Intent intent1 = new Intent(context, MgOrderActivity.class);
                intent1.putExtra("pos", 0);
                startActivity(intent1);
                break;
            case R.id.tv_share_order:
                Intent intent3 = new Intent(context, MgOrderActivity.class);
                intent3.putExtra("pos", 2);
                startActivity(intent3);
                break;
            case R.id.tv_sure_order:
                Intent intent4 = new Intent(context, MgOrderActivity.class);
                intent4.putExtra("pos", 3);
                startActivity(intent4);
                break;
            case R.id.tv_to_pay:      // 待付款
                Intent intent2 = new Intent(context, MgOrderActivity.class);
                intent2.putExtra("pos", 1);
                startActivity(intent2);
                break;
            case R.id.tv_complete:    // 已完成
                Intent intent5 = new Intent(context, MgOrderActivity.class);
                intent5.putExtra("pos", 4);
                startActivity(intent5);
                break;


        }
    }

    /**
     * Gives this page a white status bar with dark icons and lays the content out below the status
     * bar.
     */
    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.bg_white)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * 启动二维码扫描
     */
    private void startCaptureActivity() {
        // Started for a result with scanRequestCode, so onActivityResult can recognise the
        // scanner's reply.
        Intent intent = new Intent(context, CaptureActivity.class);
        startActivityForResult(intent, scanRequestCode);
    }

    /**
     * Acts only on RESULT_OK from the scanner, so a cancelled scan does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case scanRequestCode:
                    String codedContent = data.getStringExtra("codedContent");
                    LogUtil.isE("扫码获取的结果是：" + codedContent);
                    // getQueryParameter throws on an opaque URI, so type and id stay null unless
                    // the parsed text is hierarchical.
                    Uri uri = Uri.parse(codedContent);
                    String type = uri.isHierarchical() ? uri.getQueryParameter("type") : null;
                    String id = uri.isHierarchical() ? uri.getQueryParameter("id") : null;
                    // Known types are checked before the http test, so a scanned link with
                    // type=orgClassJoin and id=42 opens HomeScanClassActivity with id "42" rather
                    // than the web page.
                    if (TextUtils.equals("bindingUser", type)) {
                        // 扫描学生二维码
                        Intent intent = new Intent(context, HomeScanStudentActivity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                    } else if (TextUtils.equals("orgClassJoin", type)) {
                        // 扫描课程二维码
                        Intent intent = new Intent(context, HomeScanClassActivity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                    } else if (TextUtils.equals("orgAddStudent", type)) {
                        // 扫描创建学生二维码
                        Intent intent = new Intent(context, HomeScanCreateStudentActivity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                    } else if (TextUtils.equals("orgInvite", type)) {
                        // 扫描机构二维码
                        Intent intent = new Intent(context, ScanJumpPromptActivity.class);
                        // This screen receives the id under the key "code", unlike the other scan
                        // targets.
                        intent.putExtra("code", id);
                        startActivity(intent);
                    } else if (codedContent.startsWith("http")) {
                        // web 链接
                        Intent intent = new Intent(context, HomeCourseHtmlActivity.class);
                        intent.putExtra("url", codedContent);
                        startActivity(intent);
                    } else {
                        MessageUtils.showToast(context, codedContent);
                    }
                    break;
            }
        }
    }

    /**
     * The request code is not checked; since only the camera request is made here, a grant of the
     * first result always continues to the scanner.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.isE("minefragment");
        // The length check guards an interrupted request, which delivers an empty result array; a
        // denial simply does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCaptureActivity();
        }
    }

}
