/*
 * Shows the user's profile and lets them edit it. onResume fetches the profile from the student
 * info endpoint, using the token saved in SpUtils. On a 200 code, showUserInfo fills the labels
 * and avatar and caches nickname, portrait and region back into SpUtils. Gender is edited in place
 * through a bottom popup that posts the new value and changes the label only after the server
 * accepts it. Avatar, nickname, region and common-student edits open other activities; because the
 * profile reloads on every onResume, changes made there appear on return.
 */
package com.valrevo.educlient.activity.mine;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.HttpBaseBean;
import com.valrevo.educlient.bean.mine.UserInfo;
import com.valrevo.educlient.global.MyApplication;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;
import com.valrevo.educlient.utils.MessageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 个人信息界面
 */

public class PersonInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;//返回
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;//标题
    @BindView(R.id.rl_personal_info_portrait_item)
    View rl_personal_info_portrait_item;//头像
    @BindView(R.id.rl_personal_info_nickname_item)
    View rl_personal_info_nickname_item;//昵称
    @BindView(R.id.rl_personal_info_interactionno_item)
    View rl_personal_info_interactionno_item;//交互号
    @BindView(R.id.rl_personal_info_gender_item)
    View rl_personal_info_gender_item;//性别
    @BindView(R.id.rl_personal_info_region_item)
    View rl_personal_info_region_item;//地区
    @BindView(R.id.rl_common_person_item)
    View rl_common_person_item;//常用学生
    @BindView(R.id.iv_personal_info_portrait_icon)
    CircleImageView iv_personal_info_portrait_icon;//头像
    @BindView(R.id.tv_personal_info_nickname_text)
    TextView tv_personal_info_nickname_text;//用户昵称
    @BindView(R.id.tv_personal_info_nicknameinteraction_text)
    TextView tv_personal_info_nicknameinteraction_text;//交互号
    @BindView(R.id.tv_personal_info_gender_text)
    TextView tv_personal_info_gender_text;//用户性别
    @BindView(R.id.tv_personal_info_region_text)
    TextView tv_personal_info_region_text;//用户地区


    /**
     * Read from SpUtils in initData, null if nothing was saved, and sent with every request this
     * screen makes.
     */
    private String token;
    /**
     * Last profile returned with code 200; stays null until the first successful load.
     */
    private UserInfo.UserInfoDetail userInfo;

    /**
     * Gender chosen in the popup, 1 for male and 0 for female, read by updateGender both when
     * posting and when its response arrives.
     */
    private int gender;
    /**
     * Recreated, together with popupView and animation, each time the gender row is tapped.
     */
    private PopupWindow popupWindow;
    private View popupView;
    private TranslateAnimation animation;
    /**
     * Set only when both the parent and city names are present.
     */
    private String region;
    /**
     * Passed to the crop screen as the "path" extra; null if the profile has not loaded yet.
     */
    private String portraitAddress;
    /**
     * Handed to the nickname editor as its "nickName" extra so it can show the current value.
     */
    private String nickName;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void initData() {
        // loadUserInfo in onResume relies on the token read here.
        token = SpUtils.getString2(PersonInfoActivity.this, "token", null);
        tv_common_title.setText("个人信息");
        iv_common_back.setOnClickListener(this);
        rl_personal_info_nickname_item.setOnClickListener(this);
        rl_personal_info_gender_item.setOnClickListener(this);
        rl_personal_info_portrait_item.setOnClickListener(this);
        rl_personal_info_region_item.setOnClickListener(this);
        rl_common_person_item.setOnClickListener(this);
    }

    /**
     * Empty override: the result of the region picker (request code 200) is not read here; the
     * reload in onResume refreshes the region instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume is what makes edits done in the other activities show up after
        // returning.
        loadUserInfo();
    }

    // 加载用户个人信息
    private void loadUserInfo() {
        // Failures call an empty onFailure2, so a network error leaves the screen as it was, with
        // no message.
        OkHttpUtil.getWithTokenAsync(Api.getBaseApi() + "/student/student/info", token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("用户个人信息是：" + response);
                UserInfo userInfoBean = mGson.fromJson(response, UserInfo.class);
                // Only code 200 updates the screen; any other code passes the raw response to
                // MessageUtils.handleContextError.
                if (200 == userInfoBean.getCode()) {
                    // 成功
                    userInfo = userInfoBean.getData();
                    showUserInfo();
                } else {
                    MessageUtils.handleContextError(PersonInfoActivity.this, response);
                }
            }
        });
    }

    private void showUserInfo() {
        // A 200 response without data leaves the screen and the cached values unchanged.
        if (userInfo != null) {
            SpUtils.saveString(this, "userNickName", userInfo.getNickName());
            SpUtils.saveString(this, "userPortrait", userInfo.getPortraitAddress());
            // The cached region is written only when a city is present: "parent  city", with two
            // spaces, or the city alone. For example, parent "A" and city "B" are cached as "A
            // B", while the label below shows "AB".
            String cityName = userInfo.getCityName();
            if (!TextUtils.isEmpty(cityName)) {
                String parentName = userInfo.getParentName();
                if (TextUtils.isEmpty(parentName)) {
                    SpUtils.saveString(this, "userRegion", cityName);
                } else {
                    SpUtils.saveString(this, "userRegion", parentName + "  " + cityName);
                }
            }
            nickName = userInfo.getNickName();
            tv_personal_info_nickname_text.setText(userInfo.getNickName());

            portraitAddress = userInfo.getPortraitAddress();
            // An empty address skips Glide and shows the default image directly. A failed load
            // falls back to the same image through error().
            if (!TextUtils.isEmpty(userInfo.getPortraitAddress())) {
                ((RequestBuilder) ((RequestBuilder) Glide.with(MyApplication.mContext).load(userInfo.getPortraitAddress()).placeholder(R.mipmap.img_empty_course_type))
                        .error(R.mipmap.img_empty_course_type)).into(iv_personal_info_portrait_icon);
            } else {
                iv_personal_info_portrait_icon.setImageResource(R.mipmap.img_empty_course_type);
            }
            // Local value for the label only, separate from the gender field, which only the popup
            // sets.
            int gender = userInfo.getGender();
            // 1 shows 男 and 0 shows 女; any other value shows "-".
            if (gender == 1) {
                tv_personal_info_gender_text.setText("男");
            } else if (gender == 0) {
                tv_personal_info_gender_text.setText("女");
            } else {
                tv_personal_info_gender_text.setText("-");
            }
            // Concatenating with an empty string turns the value into text, so setText never
            // receives a bare int, which it would read as a string resource id.
            tv_personal_info_nicknameinteraction_text.setText(""+userInfo.getInteractionNumber());

            String parentName = userInfo.getParentName();
            String city = userInfo.getCityName();
            // If either name is empty, the region label keeps its previous text. If parent and
            // city are equal, for example "X" and "X", only "X" is shown. Otherwise the two are
            // joined with no separator.
            if (!TextUtils.isEmpty(parentName)&&!TextUtils.isEmpty(city)){
                if (TextUtils.equals(parentName,city)){
                    region = city;
                    tv_personal_info_region_text.setText(city);
                }else {
                    region = userInfo.getParentName()+userInfo.getCityName();
                    tv_personal_info_region_text.setText(region);
                }
            }

        }

    }

    // 选择性别弹出框
    private void showGenderPopup() {
        // 加载选中性别功能布局
        popupView = LayoutInflater.from(this).inflate(R.layout.popwindow_select_sex, null);
        // Full screen width and only as tall as its content.
        popupWindow = new PopupWindow(popupView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so the focusable popup can be dismissed by outside touches
        // and the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);// 获取焦点
        popupWindow.setOutsideTouchable(true);// 点击外部消失

        // Vertical offset goes from one parent height down (1.0) to 0.0, so the panel slides up
        // from the bottom over 200 ms and speeds up as it moves.
        animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 1.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);
        TextView tv_select_man = (TextView) popupView.findViewById(R.id.tv_select_man);
        TextView tv_select_woman = (TextView) popupView.findViewById(R.id.tv_select_woman);
        // The field must be set before updateGender runs, because the request body is built from
        // it.
        tv_select_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击选择男
                PersonInfoActivity.this.gender = 1;
                updateGender();
                popupWindow.dismiss();
            }
        });
        tv_select_woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击选择女
                PersonInfoActivity.this.gender = 0;
                updateGender();
                popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.tv_select_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击取消
                popupWindow.dismiss();
            }
        });
        // The gender row only supplies the window; the popup is placed at the bottom centre of
        // that window.
        popupWindow.showAtLocation((View) findViewById(R.id.rl_personal_info_gender_item), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Started after showAtLocation, so the slide-in runs on the popup content as it appears.
        popupView.startAnimation(animation);
    }

    // 修改用户性别
    private void updateGender() {
        final Map<String, String> urlParams = new HashMap<>();
        // Only gender is sent, as its decimal string, "1" or "0".
        urlParams.put("gender", "" + gender);
        OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/student/updateInfo", urlParams, token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("性别修改的结果是：" + response);
                HttpBaseBean httpBaseBean = mGson.fromJson(response, HttpBaseBean.class);
                LogUtil.isE("修改返回码是：" + httpBaseBean.getCode());
                if (200 == httpBaseBean.getCode()) {
                    // 成功
                    if (gender == 1) {
                        tv_personal_info_gender_text.setText("男");
                    } else if (gender == 0) {
                        tv_personal_info_gender_text.setText("女");
                    }
                } else {
                    MessageUtils.handleContextError(PersonInfoActivity.this, response);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:// 返回
                finish();
                break;
            case R.id.rl_personal_info_portrait_item:// 修改头像
                // portraitAddress is null here if the profile has not loaded yet.
                Intent intent_pic = new Intent(this, CropImageActivity.class);
                intent_pic.putExtra("path", portraitAddress);
                startActivity(intent_pic);
                break;
            case R.id.rl_personal_info_gender_item:// 修改性别
                showGenderPopup();
                break;
            case R.id.rl_personal_info_region_item://修改地区
                Intent intent_modify = new Intent(PersonInfoActivity.this, SelectProvinceActivity.class);
                // Request code 200 is unrelated to the HTTP success code; onActivityResult here
                // does nothing with it.
                startActivityForResult(intent_modify, 200);
                break;
            case R.id.rl_personal_info_nickname_item:// 修改昵称
                Intent intent_name = new Intent(this, ModifyNickNameActivity.class);
                intent_name.putExtra("nickName",nickName);
                startActivity(intent_name);
                break;
            case R.id.rl_common_person_item://常用学生
                Intent intent_student = new Intent(this, CommonStudentActivity.class);
                startActivity(intent_student);
                break;
            default:
                break;
        }

    }

}
