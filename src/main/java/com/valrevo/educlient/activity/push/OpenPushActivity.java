/*
 * Handles the click on a push notification and then opens the start page. onMessage reads the JSON
 * in the intent's "body" extra and parses it with Gson into PushOpen. From its custom part it
 * stores the push flag and organisation id through SpUtils. When the flag is "10000", it also
 * stores a chat-message marker and sets tcpState to "offLine". StartPageActivity is launched
 * whether or not a custom part was found.
 */
package com.valrevo.educlient.activity.push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.startpage.StartPageActivity;
import com.valrevo.educlient.bean.pushopen.PushOpen;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.SpUtils;
import com.umeng.message.UmengNotifyClickActivity;

/**
 * 推送跳转类
 */
public class OpenPushActivity extends UmengNotifyClickActivity {
    private Gson gson;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the start page layout while the message is handled.
        setContentView(R.layout.activity_start_page);
        ButterKnife.bind(this);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        gson = new Gson();
        if (intent != null) {
            //友盟消息的内容
            String pushMessage = intent.getStringExtra("body");
            LogUtil.isE("获取到的pushMessage是：" + pushMessage);
            // Gson returns null for a null string, so a missing "body" extra gives a null pushOpen
            // and falls through to the launch below.
            PushOpen pushOpen = gson.fromJson(pushMessage, PushOpen.class);
            // Guards each level, so a body without a custom object skips all the saves instead of
            // throwing.
            PushOpen.Custom custom = (pushOpen != null && pushOpen.getBody() != null)
                    ? pushOpen.getBody().getCustom() : null;
            if (custom != null) {
            //把推送标志和机构的id存起来
            SpUtils.saveString(this, "pushFlag", custom.getPushflag());
            SpUtils.saveString(this, "pushOrgId", custom.getOrgid());
            //把推送标志拿出来做判断
            String pushFlag = custom.getPushflag();
            if (!TextUtils.isEmpty(pushFlag) && TextUtils.equals("10000", pushFlag)) {
                //先存一个标志，
                SpUtils.saveString(this, "pushChatMessage", "pushChatMessage");
                //再把tcp状态标为离线
                SpUtils.saveString(this, "tcpState", "offLine");
            }
            }

        }
        // Placed outside both checks, so a null intent or an empty payload still leads to the
        // start page.
        Intent goToMainIntent = new Intent(this, StartPageActivity.class);
        startActivity(goToMainIntent);

    }
}
