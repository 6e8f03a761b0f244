/*
 * Searches locally stored chat messages for typed text and lists the matches. The keyboard's
 * search action and the search label both trim the box and hide the keyboard, then either call
 * searchMessages or show a prompt when the text is empty. searchMessages asks LitePal,
 * asynchronously, for messages of this org and user with messageType 1 that contain the text. It
 * then shows them, sorted, in a new SearchChatAdapter, or shows the no-result view. Each row shows
 * the sender's portrait and nickname, the text cut to three lines and a time, and tapping a row
 * opens ChatRecordByDateActivity with that message's date.
 */
package com.valrevo.educlient.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.bean.chat.litepal.ChatMessage;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.SpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * 搜索聊天记录页面
 */
public class SearchChatRecordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.et_search_course)
    EditText et_search_course;
    @BindView(R.id.tv_search_course)
    TextView tv_search_course;
    @BindView(R.id.rv_search_record)
    RecyclerView rv_search_record;
    @BindView(R.id.tv_search_no)
    TextView tv_search_no;

    /**
     * orgId and userNo come from the intent and filter the query. nickname and portrait belong to
     * the stored user and are used for rows the client sent.
     */
    private String orgId;
    private String nickname;
    private String portrait;
    private String userNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_chat_record;
    }

    @Override
    protected void initData() {
        // 获取机构ID  和 userNo
        Intent intent = getIntent();
        orgId = intent.getStringExtra("orgId");
        userNo = intent.getStringExtra("userNo");
        // Both stored values are null when nothing is stored under their keys.
        nickname = SpUtils.getString2(this, "userNickName", null);
        portrait = SpUtils.getString2(this, "userPortrait", null);

        // 初始化搜索结果RecyclerView
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_search_record.setLayoutManager(manager);

        iv_close.setOnClickListener(this);
        tv_search_course.setOnClickListener(this);

        // 设置软键盘搜索按钮点击事件
        et_search_course.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes only the search action; any other action falls through
                // to default handling.
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CommonUtil.hideSoftKeyboard(SearchChatRecordActivity.this);
                    flag = true;
                    // The text is trimmed first, so input made only of spaces counts as empty and
                    // shows the prompt instead of running a query.
                    String content = et_search_course.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        // 开始搜索
                        searchMessages(content);
                    }else{
                        MessageUtils.showToast((Context) SearchChatRecordActivity.this, "请输入搜索内容");
                    }
                }
                return flag;
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:

                finish();

                break;
            case R.id.tv_search_course:   // 搜索
                // 隐藏软键盘
                CommonUtil.hideSoftKeyboard(this);
                // This is the same check as the keyboard path, so the button and the search key
                // behave identically.
                String content = et_search_course.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    // 开始搜索
                    searchMessages(content);
                }else{
                    MessageUtils.showToast((Context) this, "请输入搜索内容");
                }

                break;
        }
    }

    /**
     * 查询消息数据
     * @param s
     */
    private void searchMessages(String s) {
        // The text is wrapped in % on both sides for a substring LIKE match, so searching "hi"
        // matches any message containing "hi". The type is compared as the string "1". The result
        // arrives later in onFinish.
        LitePal.where("orgId = ? and userNumber=? and message like ? and messageType=?", orgId, userNo, "%"+s+"%", String.valueOf(1)).findAsync(ChatMessage.class).listen(new FindMultiCallback<ChatMessage>() {
            @Override
            public void onFinish(List<ChatMessage> list) {
                // An empty result hides the list and shows tv_search_no; any earlier adapter stays
                // attached but invisible.
                if (list.size() > 0) {  // 有搜索记录
                    rv_search_record.setVisibility(View.VISIBLE);
                    tv_search_no.setVisibility(View.GONE);
                    //排序
                    Collections.sort(list, new Comparator() {
                        @Override
                        public int compare(Object o, Object t1) {
                            return compareByDate((ChatMessage)o, (ChatMessage)t1);
                        }

                        public int compareByDate(ChatMessage b1, ChatMessage b2){
                            // Sorts in descending order, because b2 is compared to b1, and
                            // compares the dates' string forms character by character. For
                            // equal-length values such as 200 and 150, 200 comes first.
                            return String.valueOf(b2.getDate()).compareTo(String.valueOf(b1.getDate()));
                        }});
                    // A new adapter per search replaces the previous results entirely.
                    SearchChatAdapter adapter = new SearchChatAdapter(list);
                    rv_search_record.setAdapter(adapter);

                }else{  // 无搜索记录
                    rv_search_record.setVisibility(View.GONE);
                    tv_search_no.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public class SearchChatAdapter extends RecyclerView.Adapter<SearchChatAdapter.SearchChatViewHolder>{

        private List<ChatMessage> messages;

        /**
         * The given list is kept by reference, so the adapter sees the same sorted list that was
         * passed in.
         */
        public SearchChatAdapter(List<ChatMessage> dates) {
            messages = dates;
        }

        @Override
        @NonNull
        public SearchChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull SearchChatViewHolder holder, int position) {
            bindItem(holder, position);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        /**
         * The row is inflated against the parent for its layout params but not attached, because
         * RecyclerView attaches it itself.
         */
        @NonNull
        public SearchChatViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {

            // 加载item
            View inflate = LayoutInflater.from(SearchChatRecordActivity.this).inflate(R.layout.item_search_chat, parent, false);

            return new SearchChatViewHolder(inflate);
        }

        public void bindItem(@NonNull final SearchChatViewHolder holder, int position) {

            final ChatMessage chatMessage = messages.get(position);
            // Rows whose appFlag is exactly "client" show the locally stored portrait and
            // nickname. All others show the org portrait and nickname carried by the message.
            // Glide shows zhanweifu_new while loading and on failure.
            if (TextUtils.equals("client", chatMessage.getAppFlag())) { // 是客户
                // 显示客户头像、昵称
                Glide.with(SearchChatRecordActivity.this)
                        .load(portrait)
                        .placeholder(R.mipmap.zhanweifu_new)
                        .error(R.mipmap.zhanweifu_new)
                        .into(holder.civ_portrait);
                holder.tv_nickname.setText(nickname);

            }else{
                // 显示客服头像、昵称
                Glide.with(SearchChatRecordActivity.this)
                        .load(chatMessage.getOrgPortrait())
                        .placeholder(R.mipmap.zhanweifu_new)
                        .error(R.mipmap.zhanweifu_new)
                        .into(holder.civ_portrait);
                holder.tv_nickname.setText(chatMessage.getNickname());
            }

            // 显示最多3行消息内容
            holder.tv_content.setText(chatMessage.getMessage());
            // 显示日期
            holder.tv_date.setText(CommonUtil.getTimeStr(chatMessage.getDate()));

            // The line count is only known after layout, so truncation waits for the next global
            // layout. The listener removes itself at once, so it runs a single time per bind.
            holder.tv_content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    holder.tv_content.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    // 获取tv_content的行数判断其消息长度
                    if (holder.tv_content.getLineCount() > 3) {  // 大于3行显示省略号
                        // getLineEnd(2) is the index just past the third line. Two more characters
                        // are dropped to make room for the dots; for example, a third line ending
                        // at 60 keeps characters 0 to 57 and appends "...".
                        int fristLine = holder.tv_content.getLayout().getLineEnd(2);

                        CharSequence subSequence = holder.tv_content.getText().subSequence(0, fristLine -2);

                        String s = subSequence + "...";
                        holder.tv_content.setText(s);
                    }
                }
            });

            // 进入根据date查询的聊天界面
            holder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The org, the user and this message's date (under the key "time") are passed
                    // on so the next screen can query by that date.
                    Intent intent = new Intent(SearchChatRecordActivity.this, ChatRecordByDateActivity.class);
                    intent.putExtra("orgId", orgId);
                    intent.putExtra("userNo", userNo);
                    intent.putExtra("time", chatMessage.getDate());
                    startActivity(intent);
                }
            });
        }

        /**
         * A row's views are filled by ButterKnife.bind, which uses the matching
         * SearchChatViewHolder binding class.
         */
        class SearchChatViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.rl_item)
            RelativeLayout rl_item;
            @BindView(R.id.civ_portrait)
            CircleImageView civ_portrait;
            @BindView(R.id.tv_nickname)
            TextView tv_nickname;
            @BindView(R.id.tv_content)
            TextView tv_content;
            @BindView(R.id.tv_date)
            TextView tv_date;

            public SearchChatViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
