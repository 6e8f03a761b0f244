/*
 * Hosts a chat-history screen with four tabs: all, picture/video, goods and date. Each tab has its
 * own fragment, and all of them share one container. initData reads the organisation id, size
 * values and portrait from the launching intent and a stored user value, then creates and shows
 * the "all" fragment. The other three fragments are created on their first tab click. Every click
 * restyles the four labels so only the chosen one is highlighted, then calls showFragment, which
 * adds a new fragment if needed, shows it and hides every other fragment in the list.
 */
package com.valrevo.educlient.activity.chat;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.fragment.chatrecord.AllChatRecordFragment;
import com.valrevo.educlient.fragment.chatrecord.DateChatRecordFragment;
import com.valrevo.educlient.fragment.chatrecord.GoodsChatRecordFragment;
import com.valrevo.educlient.fragment.chatrecord.PictureVideoChatRecordFragment;
import com.valrevo.educlient.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天记录   --  主页面
 */
public class ChatRecordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The header and tab views are assigned by ChatRecordActivity_ViewBinding, which finds each
     * one by the same id and fails if one is missing.
     */
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_picture_video)
    TextView tv_picture_video;
    @BindView(R.id.tv_goods)
    TextView tv_goods;
    @BindView(R.id.tv_date)
    TextView tv_date;

    private FragmentManager fragmentManager;
    /**
     * A fresh transaction is started on each showFragment call, because a transaction can be
     * committed only once.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Holds every fragment added to the container so far, in creation order. showFragment hides
     * every entry except its target, so a fragment must be appended here no later than its first
     * show.
     */
    private List<Fragment> fragments;
    /**
     * Tab fragments: null means the tab has not been opened yet, and onClick uses that to choose
     * between adding and only showing. The "all" fragment is set in initData.
     */
    private AllChatRecordFragment allChatRecordFragment;
    private PictureVideoChatRecordFragment pictureVideoChatRecordFragment;
    private GoodsChatRecordFragment goodsChatRecordFragment;
    private DateChatRecordFragment dateChatRecordFragment;
    /**
     * The extras below are read once in initData and only handed out through the getters at the
     * end of the class.
     */
    private String orgId;
    private String userInteraction;
    /**
     * These come from the launcher under the keys screenWidth3, screenHeight2, mMinItemWidth and
     * mMaxItemWidth, and each is 0 when its extra is absent.
     */
    private int screenWidth;
    private int screenHeight;
    private int minItemWidth;
    private int maxItemWidth;
    private String orgPortrait;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_record;
    }

    @Override
    protected void initData() {

        tv_common_title.setText("聊天记录");
        // 获取机构id
        Intent intent = getIntent();
        orgId = intent.getStringExtra("orgId");
        // The stored long is turned into text, so when nothing is stored the default 0 yields "0".
        userInteraction = String.valueOf(SpUtils.getLong2(this, "userInteraction", 0L));
        screenWidth = intent.getIntExtra("screenWidth3",0);
        screenHeight = intent.getIntExtra("screenHeight2",0);
        minItemWidth = intent.getIntExtra("mMinItemWidth",0);
        maxItemWidth = intent.getIntExtra("mMaxItemWidth",0);
        orgPortrait = intent.getStringExtra("orgPortrait");

        fragmentManager = getSupportFragmentManager();
        fragments = new ArrayList<>();

        // The "all" tab is the default. It is created at once, registered in the list, then added
        // and shown; it is the only fragment, so nothing is hidden.
        allChatRecordFragment = new AllChatRecordFragment();
        fragments.add(allChatRecordFragment);
        showFragment(allChatRecordFragment,true);

        iv_common_back.setOnClickListener(this);
        tv_all.setOnClickListener(this);
        tv_picture_video.setOnClickListener(this);
        tv_goods.setOnClickListener(this);
        tv_date.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Each tab case restyles all four labels before switching fragments. The chosen label gets
        // green 15sp text over the tinted rounded drawable, and the others get grey 14sp text on
        // white. Keep the four cases in step when changing a tab.
        switch (v.getId()) {
            case R.id.iv_common_back:   // 返回

                finish();

                break;
            case R.id.tv_all:   // 全部

                tv_all.setTextColor(getResources().getColor(R.color.bg_green_line));  // 绿色文字
                tv_all.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);   // 14 -> 15
                tv_all.setBackgroundResource(R.drawable.bg_213bb371_13dp);    // 带透明度 绿色背景

                tv_picture_video.setTextColor(getResources().getColor(R.color.bg_gray_normal));  // 灰色文字
                tv_picture_video.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);  // 正常大小
                tv_picture_video.setBackgroundResource(R.color.bg_white); // 白色背景

                tv_goods.setTextColor(getResources().getColor(R.color.bg_gray_normal));
                tv_goods.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv_goods.setBackgroundResource(R.color.bg_white);

                tv_date.setTextColor(getResources().getColor(R.color.bg_gray_normal));
                tv_date.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv_date.setBackgroundResource(R.color.bg_white);


                // The "all" fragment always exists after initData, so it is only shown and never
                // re-added.
                showFragment(allChatRecordFragment, false);

                break;
            case R.id.tv_picture_video:  // 图片/视频

                tv_all.setTextColor(getResources().getColor(R.color.bg_gray_normal));  // 灰色文字
                tv_all.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv_all.setBackgroundResource(R.color.bg_white); // 白色背景

                tv_picture_video.setTextColor(getResources().getColor(R.color.bg_green_line)); // 绿色文字
                tv_picture_video.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tv_picture_video.setBackgroundResource(R.drawable.bg_213bb371_13dp);

                tv_goods.setTextColor(getResources().getColor(R.color.bg_gray_normal));
                tv_goods.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv_goods.setBackgroundResource(R.color.bg_white);

                tv_date.setTextColor(getResources().getColor(R.color.bg_gray_normal));
                tv_date.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv_date.setBackgroundResource(R.color.bg_white);

                // On the first visit the fragment is created, registered and added. Later visits
                // only toggle visibility, so the fragment keeps its state and is never added
                // twice.
                if (pictureVideoChatRecordFragment == null) {
                    pictureVideoChatRecordFragment = new PictureVideoChatRecordFragment();
                    fragments.add(pictureVideoChatRecordFragment);
                    showFragment(pictureVideoChatRecordFragment,true);
                }else {
                    showFragment(pictureVideoChatRecordFragment, false);
                }
                break;
            case R.id.tv_goods:    // 商品

                tv_all.setTextColor(getResources().getColor(R.color.bg_gray_normal));  // 灰色文字
                tv_all.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv_all.setBackgroundResource(R.color.bg_white); // 白色背景

                tv_picture_video.setTextColor(getResources().getColor(R.color.bg_gray_normal));
                tv_picture_video.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv_picture_video.setBackgroundResource(R.color.bg_white);

                tv_goods.setTextColor(getResources().getColor(R.color.bg_green_line));    // 绿色文字
                tv_goods.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tv_goods.setBackgroundResource(R.drawable.bg_213bb371_13dp);

                tv_date.setTextColor(getResources().getColor(R.color.bg_gray_normal));
                tv_date.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv_date.setBackgroundResource(R.color.bg_white);

                // This follows the same first-visit rule as the picture/video tab: create,
                // register and add once, then only show.
                if (goodsChatRecordFragment == null) {
                    goodsChatRecordFragment = new GoodsChatRecordFragment();
                    fragments.add(goodsChatRecordFragment);
                    showFragment(goodsChatRecordFragment,true);
                }else{
                    showFragment(goodsChatRecordFragment, false);
                }
                break;
            case R.id.tv_date:   // 日期

                tv_all.setTextColor(getResources().getColor(R.color.bg_gray_normal));  // 灰色文字
                tv_all.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv_all.setBackgroundResource(R.color.bg_white); // 白色背景

                tv_picture_video.setTextColor(getResources().getColor(R.color.bg_gray_normal));
                tv_picture_video.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv_picture_video.setBackgroundResource(R.color.bg_white);

                tv_goods.setTextColor(getResources().getColor(R.color.bg_gray_normal));
                tv_goods.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv_goods.setBackgroundResource(R.color.bg_white);

                tv_date.setTextColor(getResources().getColor(R.color.bg_green_line));    // 绿色文字
                tv_date.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tv_date.setBackgroundResource(R.drawable.bg_213bb371_13dp);

                // This follows the same first-visit rule again: create, register and add once,
                // then only show.
                if (dateChatRecordFragment == null) {
                    dateChatRecordFragment = new DateChatRecordFragment();
                    fragments.add(dateChatRecordFragment);
                    showFragment(dateChatRecordFragment,true);
                }else {
                    showFragment(dateChatRecordFragment, false);
                }
                break;
        }
    }

    /**
     * 切换Fragment
     * @param fragment
     * @param added  是否添加到管理器
     */
    private void showFragment(Fragment fragment, boolean added){
        // When added is true the fragment is first attached to fl_container_content. The loop then
        // shows it and hides all others in the list, and one commit applies everything together.
        // Callers pass true only right after creating the fragment.
        fragmentTransaction = fragmentManager.beginTransaction();
        // 如果没有添加到管理器
        if (added) {
            fragmentTransaction.add(R.id.fl_container_content, fragment);
        }
        // 显示目标，隐藏其他显示过的
        for (Fragment f : fragments){
            // The target is found by identity, since Fragment equality compares references.
            if (fragment.equals(f)){
                fragmentTransaction.show(f);
            }else{
                fragmentTransaction.hide(f);
            }
        }
        // commit schedules the change instead of applying it immediately.
        fragmentTransaction.commit();
    }

    /**
     * Each getter returns the value read in initData, or null or 0 where the intent lacked that
     * extra.
     */
    public String getOrgId() {

        return orgId;
    }

    public String getUserInteraction() {
        return userInteraction;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getMinItemWidth() {
        return minItemWidth;
    }

    public int getMaxItemWidth() {
        return maxItemWidth;
    }

    public String getOrgPortrait() {
        return orgPortrait;
    }
}
