package com.valrevo.educlient.activity.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.activity.chat.ChatActivity;
import com.valrevo.educlient.activity.home.course.HomeCourseDetailActivity;
import com.valrevo.educlient.activity.home.scan.HomeScanClassActivity;
import com.valrevo.educlient.activity.home.scan.HomeScanCreateStudentActivity;
import com.valrevo.educlient.activity.home.scan.HomeScanStudentActivity;
import com.valrevo.educlient.adapter.main.MainPagerAdapter;
import com.valrevo.educlient.bean.chat.chatmessageserver.ChatMessageServer;
import com.valrevo.educlient.bean.chat.litepal.ChatList;
import com.valrevo.educlient.bean.chat.litepal.ChatMessage;
import com.valrevo.educlient.bean.eventbus.MessageEvent;
import com.valrevo.educlient.fragment.main.HomeFragment;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.SpUtils;
import com.valrevo.educlient.widget.NoScrollViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import java.util.List;

/**
 * 主界面：首页、机构、消息、课表、我的 五个标签页
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.nsvp_content)
    NoScrollViewPager vp_content;
    @BindView(R.id.rg_main)
    RadioGroup rg_main;
    @BindView(R.id.rb_home)
    RadioButton rb_home;
    @BindView(R.id.iv_come_top)
    ImageView iv_come_top;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.rl_no_net)
    RelativeLayout rl_no_net;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        vp_content.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        //标签按钮的顺序就是页面的顺序
        rg_main.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                vp_content.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)), false);
            }
        });
        rb_home.setChecked(true);
        EventBus.getDefault().register(this);
        openPendingScan();
        openPushChat();
    }

    /**
     * 登录前扫码或打开课程链接的，登录后继续打开
     */
    private void openPendingScan() {
        Intent data = getIntent();
        String code = data.getStringExtra("code");
        if (TextUtils.isEmpty(code)) {
            return;
        }
        String scanType = data.getStringExtra("scanType");
        Intent intent;
        if (TextUtils.equals("bindingUser", scanType)) {
            intent = new Intent(this, HomeScanStudentActivity.class);
            intent.putExtra("id", code);
        } else if (TextUtils.equals("orgClassJoin", scanType)) {
            intent = new Intent(this, HomeScanClassActivity.class);
            intent.putExtra("id", code);
        } else if (TextUtils.equals("orgAddStudent", scanType)) {
            intent = new Intent(this, HomeScanCreateStudentActivity.class);
            intent.putExtra("id", code);
        } else {
            intent = new Intent(this, HomeCourseDetailActivity.class);
            intent.putExtra("courseId", code);
            intent.putExtra("groupId", data.getStringExtra("groupId"));
            intent.putExtra("type", scanType);
        }
        startActivity(intent);
    }

    /**
     * 点击聊天推送进来的，打开对应机构的聊天
     */
    private void openPushChat() {
        if (TextUtils.equals("pushChatMessage", SpUtils.getString2(this, "pushChatMessage", null))) {
            String orgId = SpUtils.getString2(this, "pushOrgId", null);
            SpUtils.saveString(this, "pushChatMessage", null);
            SpUtils.saveString(this, "pushFlag", null);
            SpUtils.saveString(this, "pushOrgId", null);
            if (!TextUtils.isEmpty(orgId)) {
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("orgId", orgId);
                startActivity(intent);
            }
        }
    }

    public ImageView getIvComeTop() {
        return iv_come_top;
    }

    public RadioButton getRbHome() {
        return rb_home;
    }

    @Override
    protected void onResume() {
        super.onResume();
        rl_no_net.setVisibility(CommonUtil.isNetWifiConnect(this) ? View.GONE : View.VISIBLE);
        showUnreadCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (TextUtils.equals("count", messageEvent.getTag())) {
            setUnreadCount(Integer.parseInt(messageEvent.getMessage()));
        } else if (TextUtils.equals("chat", messageEvent.getTag())) {
            ChatMessageServer chatMessageServer = mGson.fromJson(messageEvent.getMessage(), ChatMessageServer.class);
            ChatMessageServer.ChatInfo chatInfo = chatMessageServer.getData();
            // 机构的消息都在这里保存，正在聊天的机构的消息（ChatActivity只显示）已读，不计未读数
            if (TextUtils.equals("org", chatInfo.getAppflag())) {
                saveUnreadMessage(chatMessageServer.getMsgflag(), chatInfo,
                        !TextUtils.equals(chatInfo.getOrgid(), SpUtils.getString2(this, "openOrgId", null)));
                showUnreadCount();
            }
        } else if (TextUtils.equals("netState", messageEvent.getTag())) {
            rl_no_net.setVisibility(CommonUtil.isNetWifiConnect(this) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 保存机构消息，未打开聊天的（未读）会话列表未读数加一
     */
    private void saveUnreadMessage(String msgflag, ChatMessageServer.ChatInfo chatInfo, boolean unread) {
        long userNo = SpUtils.getLong2(this, "userInteraction", 0L);
        // 同一条消息只保存一次（可能有多个本界面在接收）
        if (LitePal.where("msgid = ? and orgId = ? and userNumber = ?", String.valueOf(chatInfo.getMsgid()),
                chatInfo.getOrgid(), String.valueOf(chatInfo.getTouser())).find(ChatMessage.class).size() > 0) {
            return;
        }
        long sendTime = System.currentTimeMillis();
        ChatMessage orgMessage = new ChatMessage();
        orgMessage.setOrgId(chatInfo.getOrgid());
        orgMessage.setPortrait(chatInfo.getPortraitaddress());
        orgMessage.setNickname(chatInfo.getNickname());
        orgMessage.setInteraction(chatInfo.getFromuser());
        orgMessage.setUserNumber(chatInfo.getTouser());
        orgMessage.setCity(chatInfo.getCityfullname());
        orgMessage.setDate(sendTime);
        orgMessage.setDateTime(CommonUtil.getStringDate(sendTime));
        orgMessage.setMessage(chatInfo.getMsg());
        orgMessage.setMessageType(chatInfo.getMsgtype());
        orgMessage.setSendMsgState(1);
        orgMessage.setHeight(chatInfo.getHeight());
        orgMessage.setWidth(chatInfo.getWidth());
        orgMessage.setLength(chatInfo.getLength());
        orgMessage.setMsgid(chatInfo.getMsgid());
        orgMessage.setAppFlag(chatInfo.getAppflag());
        orgMessage.setMsgFlag(msgflag);
        orgMessage.save();

        List<ChatList> lists = LitePal.where("orgId = ? and userNo=?", chatInfo.getOrgid(), String.valueOf(userNo))
                .find(ChatList.class);
        ChatList chatList;
        if (lists.size() > 0) {
            chatList = lists.get(0);
        } else {
            chatList = new ChatList();
            chatList.setOrgId(chatInfo.getOrgid());
            chatList.setUserNo(userNo);
            chatList.setOrgName(chatInfo.getNickname());
            chatList.setOrgPortrait(chatInfo.getPortraitaddress());
        }
        chatList.setConversationId(chatInfo.getConversationid());
        chatList.setLastMessage(chatInfo.getMsg());
        chatList.setLastMessageId(chatInfo.getMsgid());
        chatList.setLastMessageType(chatInfo.getMsgtype());
        chatList.setLastMessageDate(chatInfo.getSendtime());
        chatList.setSendState(0);
        chatList.setUnreadCount(chatList.getUnreadCount() + (unread ? 1 : 0));
        chatList.save();
    }

    /**
     * 会话列表的未读数之和
     */
    private void showUnreadCount() {
        int count = 0;
        long userNo = SpUtils.getLong2(this, "userInteraction", 0L);
        for (ChatList chatList : LitePal.where("userNo=?", String.valueOf(userNo)).find(ChatList.class)) {
            count += chatList.getUnreadCount();
        }
        setUnreadCount(count);
    }

    private void setUnreadCount(int count) {
        if (count > 0) {
            tv_num.setText(String.valueOf(count));
            tv_num.setVisibility(View.VISIBLE);
        } else {
            tv_num.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 首页通过本界面打开扫码、选择城市和设置页面，结果交回首页；各页面自己发起的请求由super分发
        if ((requestCode >> 16) == 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof HomeFragment) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
