/*
 * General settings screen with two rows that open ClearCacheActivity and ClearChatDataActivity,
 * and a back icon that finishes the screen. initData sets the title, fills in the cache row's
 * label and registers this activity as the click listener for all three views. onClick then
 * dispatches on the clicked view's id.
 */
package com.valrevo.educlient.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;

public class SettingCommonActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @BindView(R.id.mine_delete_data)
    View mine_delete_data;
    @BindView(R.id.rl_clear_chat_data)
    RelativeLayout rl_clear_chat_data;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_common;
    }

    @Override
    protected void initData() {
        iv_common_back.setOnClickListener(this);
        tv_common_title.setText("通用");
        ((TextView) mine_delete_data.findViewById(R.id.tv_common_tti_title)).setText("清除缓存");
        mine_delete_data.setOnClickListener(this);
        rl_clear_chat_data.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        // Ids other than these three are ignored.
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.mine_delete_data:
                Intent intent2 = new Intent(SettingCommonActivity.this,ClearCacheActivity.class);
                startActivity(intent2);
                break;
            case R.id.rl_clear_chat_data:
                Intent intent3 = new Intent(SettingCommonActivity.this,ClearChatDataActivity.class);
                startActivity(intent3);
                break;
        }
    }
}
