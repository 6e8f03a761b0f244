/*
 * Shows one organization's locally stored chat history with one user, starting from a given time,
 * and lets the user pull down to put older pages in front. initData reads the intent extras and
 * the saved nickname and portrait, derives size limits from the display, and starts an
 * asynchronous LitePal query. loadOlderMessages then pages backwards before that time. Both fill
 * the shared messages list, which ChatAdapter reads by position: client messages go on the right
 * and all others on the left, as text, voice, picture or video. Voice state fields are shared by
 * every row, and a full-screen overlay shows pictures and videos until back or close hides it.
 */
package com.valrevo.educlient.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.activity.organization.OrganizationDetailActivity;
import com.valrevo.educlient.bean.chat.litepal.ChatMessage;
import com.valrevo.educlient.global.MyApplication;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.ImageUtil;
import com.valrevo.educlient.utils.LifecycleUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.SpUtils;
import com.valrevo.educlient.widget.MsgImageTarget;
import com.valrevo.educlient.widget.chataudiomanager.AudioPlayer;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * 按日期显示聊天记录
 */

public class ChatRecordByDateActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These are thresholds for the full-screen picture viewer. A decoded bitmap at least 4096
     * pixels tall, or whose integer height-to-width quotient is above 8, goes to a tiled
     * SubsamplingScaleImageView instead of a plain ImageView.
     */
    private static final int MAX_BITMAP_HEIGHT = 4096;
    private static final int MAX_ASPECT_RATIO = 8;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    /**
     * This container holds the one view shown in the full-screen overlay. Every opener calls
     * removeAllViews before addView, so it holds at most one picture, scale view or video player
     * at a time.
     */
    @BindView(R.id.fl_see_big_picture)
    FrameLayout fl_see_big_picture;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    /**
     * The overlay's visibility drives back handling. While it is VISIBLE, both the back icon and
     * the system back key close it instead of finishing the activity.
     */
    @BindView(R.id.rl_see_big_picture)
    RelativeLayout rl_see_big_picture;
    @BindView(R.id.rv_chat_record_all)
    PullLoadMoreRecyclerView rv_chat_record_all;
    /**
     * Read from the "time" extra, defaulting to 0. It splits the history: the first load takes
     * messages dated at or after it, and every older page takes messages dated before it.
     */
    private long startTime; //点击进入该页面时的时间
    private String orgId;
    private String userNo;
    private String orgPortrait;//机构头像
    private String userPortrait;
    private String userNickname;
    /**
     * Each query result replaces this, so it reflects only the latest page. onRefresh reads it to
     * decide whether paging continues.
     */
    private List<ChatMessage> currentPage;
    private int pageSize = 20;
    /**
     * Offset into the messages before startTime, ordered newest first. It starts at 0 and grows by
     * pageSize after each older page, so successive pulls request rows 0 to 19, then 20 to 39,
     * then 40 to 59, and so on.
     */
    private int pageOffset = 0;
    /**
     * Backing list of the adapter, kept oldest first. The first load replaces its contents and
     * each older page is inserted at index 0. Positions captured by bind and by click handlers
     * index into this list.
     */
    private ArrayList<ChatMessage> messages = new ArrayList<>();
    private ChatAdapter chatAdapter;
    /**
     * The bubble size limits and the voice bar widths are all set once in initData from the
     * display size.
     */
    private int maxImageWidth;
    private int maxImageHeight;
    private int minVoiceWidth;
    private int voiceWidthRange;
    /**
     * These are the icon views of the voice row last tapped on each side. Every row's click
     * handler shares them, so a new tap can restore the previous row's static icon before
     * animating its own.
     */
    private ImageView playingRightVoiceView;
    private ImageView playingLeftVoiceView;
    /**
     * isVoicePlaying is true from the start of a clip until its completion callback, or until
     * onResume clears it. isVoicePaused is consulted only while isVoicePlaying is true.
     */
    private boolean isVoicePlaying;
    /**
     * Adapter position of the last voice row tapped on either side. The value -1 matches no row,
     * so the first voice tap always takes the path that starts a new clip.
     */
    private int playingPosition = -1;
    private boolean isVoicePaused;
    /**
     * Glide request manager tied to this activity, used for the full-size loads shown in the
     * overlay.
     */
    private RequestManager imageLoader;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_record_by_date;
    }

    /**
     * Reads the page parameters from the intent, and the user's nickname and portrait from SpUtils
     * with null as the default. It then sizes the limits from the display, sets up the pull-down
     * list and starts the first LitePal query. The adapter is attached only when that query
     * finishes, so the list stays empty until then.
     */
    @Override
    protected void initData() {
        imageLoader = Glide.with(ChatRecordByDateActivity.this);
        Intent intent = getIntent();
        orgId = intent.getStringExtra("orgId");
        userNo = intent.getStringExtra("userNo");
        startTime = intent.getLongExtra("time", 0);
        orgPortrait = intent.getStringExtra("orgPortrait");
        userNickname = SpUtils.getString2(ChatRecordByDateActivity.this, "userNickName", null);
        userPortrait = SpUtils.getString2(ChatRecordByDateActivity.this, "userPortrait", null);

        LogUtil.isE("传递过来的时间是：" + startTime);
        LogUtil.isE("日期是：" + CommonUtil.getStringDate(startTime));

        // The limits are fractions of the display. For a 1080 by 1920 display this gives
        // maxImageWidth 360, maxImageHeight 960, minVoiceWidth (int) 172.8 = 172 and
        // voiceWidthRange (int) 691.2 = 691.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        maxImageWidth = wm.getDefaultDisplay().getWidth() / 3;
        maxImageHeight = wm.getDefaultDisplay().getHeight() / 2;

        minVoiceWidth = (int) (wm.getDefaultDisplay().getWidth() * 0.16f); //最小语音条宽度
        voiceWidthRange = (int) (wm.getDefaultDisplay().getWidth() * 0.64f); //语音条随时长增加的最大宽度

        tv_common_title.setText("聊天记录");

        iv_common_back.setOnClickListener(this);
        iv_close.setOnClickListener(this);

        rv_chat_record_all.setLinearLayout();
        rv_chat_record_all.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Queries older messages only while the previous page was non-empty. Otherwise it
                // calls setPullLoadMoreCompleted() and leaves the list as it is.
                if (currentPage != null && currentPage.size() > 0) {
                    loadOlderMessages();
                } else {
                    rv_chat_record_all.setPullLoadMoreCompleted();
                }
            }

            // Left empty. Older history is loaded only through the pull-down path in onRefresh.
            @Override
            public void onLoadMore() {
            }
        });
        rv_chat_record_all.setPushRefreshEnable(false);
        // Resets paging so the first pull requests the newest messages dated before startTime.
        pageOffset = 0;
        // Takes every message dated at or after startTime, with orgId matched by like, since older
        // pages query only before startTime. They are then sorted oldest first for display.
        LitePal.where("orgId like ? and userNumber=? and date>=?", orgId, userNo, String.valueOf(startTime)).order("date desc").findAsync(ChatMessage.class).listen(new FindMultiCallback<ChatMessage>() {
            // Handles the first load. It replaces the contents of messages instead of appending to
            // them, and records the result as currentPage, so an empty first load also keeps later
            // pulls from querying.
            @Override
            public void onFinish(List<ChatMessage> allChatMessages) {
                LogUtil.isE("数据长度是：" + allChatMessages.size());
                currentPage = allChatMessages;
                // The query returned rows newest first; this reorders them oldest first for
                // display. It compares the decimal text of each date value.
                Collections.sort(allChatMessages, new Comparator<ChatMessage>() {
                    @Override
                    public int compare(ChatMessage o1, ChatMessage o2) {
                        return String.valueOf(o1.getDate()).compareTo(String.valueOf(o2.getDate()));
                    }
                });
                messages.clear();
                messages.addAll(allChatMessages);
                // The adapter is created and attached on the first result. Any later result only
                // notifies, so the same adapter instance keeps reading messages.
                if (chatAdapter == null) {
                    chatAdapter = new ChatAdapter();
                    rv_chat_record_all.setAdapter(chatAdapter);
                } else {
                    chatAdapter.notifyDataSetChanged();
                }
                // Ends the pull-down indicator whether or not any rows came back.
                rv_chat_record_all.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Fetches the next page of at most pageSize messages dated before startTime, newest first, at
     * pageOffset. It then sorts that page oldest first and puts it in front of messages. Example
     * with 50 older messages: pulls return 20 rows at offset 0, 20 at offset 20 and 10 at offset
     * 40, then an empty page at offset 60, after which onRefresh stops querying.
     */
    private void loadOlderMessages() {
        LitePal.where("orgId like ? and userNumber=? and date<?", orgId, userNo, String.valueOf(startTime)).order("date desc").limit(pageSize).offset(pageOffset).findAsync(ChatMessage.class).listen(new FindMultiCallback<ChatMessage>() {
            @Override
            public void onFinish(List<ChatMessage> allChatMessages) {
                // Advanced before the result is examined, so the offset grows by pageSize even for
                // a short or empty page.
                pageOffset = pageOffset + pageSize; //下一次分页的时候取更多的消息
                LogUtil.isE("数据长度是：" + allChatMessages.size());
                currentPage = allChatMessages;
                Collections.sort(allChatMessages, new Comparator<ChatMessage>() {
                    @Override
                    public int compare(ChatMessage o1, ChatMessage o2) {
                        return String.valueOf(o1.getDate()).compareTo(String.valueOf(o2.getDate()));
                    }
                });
                // Inserting at index 0 keeps the whole list oldest first, because every row on
                // this page is older than every row already held.
                messages.addAll(0, allChatMessages);
                if (chatAdapter == null) {
                    chatAdapter = new ChatAdapter();
                    rv_chat_record_all.setAdapter(chatAdapter);
                } else {
                    // An empty page leaves messages unchanged, so the list is not redrawn.
                    // setPullLoadMoreCompleted below still runs.
                    if (allChatMessages.size() > 0) {
                        chatAdapter.notifyDataSetChanged();
                    }
                }
                rv_chat_record_all.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Handles the title-bar back icon and the overlay close icon. Both close the overlay by
     * emptying fl_see_big_picture, hiding rl_see_big_picture and releasing all videos. The back
     * icon finishes the activity only when no overlay is showing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                if (rl_see_big_picture.getVisibility() == View.VISIBLE) { //显示大图的时候
                    fl_see_big_picture.removeAllViews();
                    rl_see_big_picture.setVisibility(View.GONE);
                    JZVideoPlayerStandard.releaseAllVideos();
                } else {
                    finish();
                }
                break;
            case R.id.iv_close:
                fl_see_big_picture.removeAllViews();
                rl_see_big_picture.setVisibility(View.GONE);
                JZVideoPlayerStandard.releaseAllVideos();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * On leaving the screen this calls AudioPlayer.release and lets the video player pause.
     * onResume then marks voice as not playing and restores the remembered icons.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AudioPlayer.release();
        JZVideoPlayerStandard.goOnPlayOnPause();
    }

    /**
     * Follows the same rule as the back icon: an open overlay is closed first, and only a second
     * back finishes the page.
     */
    @Override
    public void onBackPressed() {
        if (rl_see_big_picture.getVisibility() == View.VISIBLE) { //显示大图的时候
            fl_see_big_picture.removeAllViews();
            rl_see_big_picture.setVisibility(View.GONE);
            JZVideoPlayerStandard.releaseAllVideos();
        } else {
            finish();
        }
    }

    /**
     * Rebinds every visible row and marks voice as not playing. It resets the last tapped icons to
     * their static white image on the right and black image on the left. playingPosition is kept,
     * so the next tap on that row takes the not-playing branch and starts the clip from the
     * beginning.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (chatAdapter != null) {
            chatAdapter.notifyDataSetChanged();
        }
        isVoicePlaying = false;
        if (playingRightVoiceView != null) {
            playingRightVoiceView.setImageResource(R.mipmap.img_voice_play_white);
        }

        if (playingLeftVoiceView != null) {
            playingLeftVoiceView.setImageResource(R.mipmap.img_voice_play_black);
        }
    }

    /**
     * Uses one view type over messages. Every row inflates item_chat, which holds both a left half
     * and a right half, and binding shows one half and hides the other. Because holders are
     * recycled, each of the four type branches sets the visibility of the text, picture and voice
     * containers on its side.
     */
    public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder> {

        @NonNull
        @Override
        public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createChatViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ChatViewHolder holder, int position) {
            bindChatViewHolder(holder, position);
        }

        /**
         * Chooses the side from appFlag, then the content view from messageType, then the sending
         * icons from sendMsgState. Click listeners are created on each bind and capture this
         * position and message, so they act on the row as it was last bound.
         */
        public void bindChatViewHolder(@NonNull final ChatViewHolder holder, final int position) {
            final ChatMessage message = messages.get(position);
            message.getInteraction();
            message.getPortrait();

            // The label text is always filled; the block below only decides whether it is shown.
            holder.tv_time.setText(CommonUtil.getNewChatTime(message.getDate()));

            //是否显示消息的时间
            if (position == 0) { //第一条显示
                holder.tv_time.setVisibility(View.VISIBLE);
            } else {
                ChatMessage lastMessage = messages.get(position - 1);
                // A label is hidden when this message is at most five minutes (300000 ms) after
                // the one above it. For example, a message 4 minutes after the previous one hides
                // its label, while one 6 minutes after shows it. The first row always shows its
                // label.
                if (message.getDate() - lastMessage.getDate() <= 5 * 60 * 1000) {
                    holder.tv_time.setVisibility(View.GONE);
                } else {
                    holder.tv_time.setVisibility(View.VISIBLE);
                }
            }
            final int messageType = message.getMessageType();
            final int sendMsgState = message.getSendMsgState();

            // Only an appFlag equal to "client" goes right, shown with the portrait and nickname
            // read in initData. Any other value, including null, goes left with the organization's
            // portrait and the message's nickname.
            if (TextUtils.equals("client", message.getAppFlag())) {
                /**
                 * 客户端消息，显示在右边
                 */
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.rl_msg_state_right.getLayoutParams();
                // Resets the state container to 35dp before the picture branch below stretches it
                // to the picture height. Without this, a recycled holder that last showed a
                // picture would keep that height for a text or voice row.
                params.height = CommonUtil.dip2px(ChatRecordByDateActivity.this, 35);
                holder.rl_msg_state_right.setLayoutParams(params);
                holder.rl_chat_left.setVisibility(View.GONE);
                holder.rl_chat_right.setVisibility(View.VISIBLE);
                //头像显示
                if (!TextUtils.isEmpty(userPortrait)) {//显示当前用户头像
                    Glide.with(ChatRecordByDateActivity.this)
                            .load(userPortrait)
                            .placeholder(R.mipmap.zhanweifu_new)
                            .error(R.mipmap.zhanweifu_new)
                            .into(holder.civ_portrait_right);
                } else {
                    // With no saved portrait, the placeholder is set directly and no load is
                    // started.
                    holder.civ_portrait_right.setImageResource(R.mipmap.zhanweifu_new);
                }
                //用户昵称显示
                holder.tv_nickname_right.setText(userNickname);

                //根据消息类型显示消息内容
                if (messageType == 1) { //文本消息
                    holder.tv_content_right_string.setVisibility(View.VISIBLE);
                    holder.rl_picture_right.setVisibility(View.GONE);
                    holder.rl_voice_right.setVisibility(View.GONE);
                    holder.tv_content_right_string.setText(message.getMessage());
                } else if (messageType == 2) { //语音
                    holder.tv_content_right_string.setVisibility(View.GONE);
                    holder.rl_picture_right.setVisibility(View.GONE);
                    holder.rl_voice_right.setVisibility(View.VISIBLE);

                    int voiceLength = message.getLength();
                    RelativeLayout.LayoutParams voiceParams = (RelativeLayout.LayoutParams) holder.tv_content_right_voice.getLayoutParams();
                    // The bar width grows linearly from minVoiceWidth and reaches minVoiceWidth
                    // plus voiceWidthRange at 60 seconds. With the 1080-pixel example, a 30 second
                    // clip gives 172 + 691 / 60 × 30 = 517.5, truncated to 517 pixels.
                    voiceParams.width = (int) (minVoiceWidth + voiceWidthRange / 60.0F * voiceLength);
                    holder.tv_content_right_voice.setLayoutParams(voiceParams);

                    // Shows the length followed by a double quote, for example 30".
                    holder.tv_content_right_voice_time.setText(voiceLength + "\"");
                    // A tap first restores both remembered icons to their static images, then
                    // takes this row's icon as the playing one. What follows depends on the shared
                    // state. A tap on the last tapped position pauses or resumes while playback is
                    // active, or restarts the clip after completion. A tap on any other position
                    // starts that row's clip.
                    holder.rl_voice_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (playingLeftVoiceView != null) {
                                playingLeftVoiceView.setImageResource(R.mipmap.img_voice_play_black);
                            }
                            if (playingRightVoiceView != null) {
                                playingRightVoiceView.setImageResource(R.mipmap.img_voice_play_white);
                                playingRightVoiceView = null;
                            }
                            playingRightVoiceView = holder.iv_content_right_voice;

                            //播放的是否是右边的前一个语音
                            if (playingPosition == position) {
                                if (isVoicePlaying) { //已开始播放，则暂停或恢复
                                    if (isVoicePaused) { //已经暂停，则恢复
                                        isVoicePaused = false;
                                        AudioPlayer.resume();
                                        Glide.with(ChatRecordByDateActivity.this)
                                                .load(R.drawable.gif_voice_white)
                                                .into(playingRightVoiceView);
                                    } else { //正在播放，则暂停
                                        isVoicePaused = true;
                                        AudioPlayer.pause();
                                        playingRightVoiceView.setImageResource(R.mipmap.img_voice_play_white);
                                    }
                                } else { //尚未播放，则从头开始播放
                                    isVoicePlaying = true;
                                    Glide.with(ChatRecordByDateActivity.this)
                                            .load(R.drawable.gif_voice_white)
                                            .into(playingRightVoiceView);
                                    // Passes the message text to AudioPlayer.play as the source.
                                    // The completion callback restores the icon and clears
                                    // isVoicePlaying but keeps playingPosition, so the next tap on
                                    // this row lands in this branch again and plays from the
                                    // start.
                                    AudioPlayer.play(message.getMessage(), new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            playingRightVoiceView.setImageResource(R.mipmap.img_voice_play_white);
                                            isVoicePlaying = false;
                                        }
                                    });
                                }
                            } else { //如果不是前一个，则重新进行播放
                                // This is a different row. Recording its position and clearing the
                                // paused flag makes later taps on this row toggle this clip rather
                                // than the earlier one.
                                playingPosition = position;
                                isVoicePlaying = true;
                                isVoicePaused = false;
                                //播放音乐的时候显示动图
                                Glide.with(ChatRecordByDateActivity.this)
                                        .load(R.drawable.gif_voice_white)
                                        .into(playingRightVoiceView);
                                AudioPlayer.play(message.getMessage(), new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        playingRightVoiceView.setImageResource(R.mipmap.img_voice_play_white);
                                        isVoicePlaying = false;
                                    }
                                });
                            }
                        }
                    });
                } else if (messageType == 3 || messageType == 4) { //图片
                    holder.tv_content_right_string.setVisibility(View.GONE);
                    holder.rl_picture_right.setVisibility(View.VISIBLE);
                    holder.rl_voice_right.setVisibility(View.GONE);

                    if (messageType == 4) { //视频则要显示上面的视频标记
                        holder.iv_content_right_video_tag.setVisibility(View.VISIBLE);
                    } else {
                        holder.iv_content_right_video_tag.setVisibility(View.GONE);
                    }
                    // Fits the stored picture size into maxImageWidth by maxImageHeight. With
                    // limits of 360 by 960: 1440 by 2880 scales by 0.25 to 360 by 720. 300 by 1200
                    // is within the width limit and scales by 0.8 to 240 by 960. 200 by 100 stays
                    // as it is. 1000 by 5000 scales to 360 by 1800, then clamps to 360 by 960,
                    // which changes its ratio.
                    int width = message.getWidth();
                    int height = message.getHeight();
                    int showWidth;
                    int showHeight;
                    if (width > maxImageWidth) { //宽度超过设定最大宽度时
                        float ratio = (float) maxImageWidth / width; //计算宽度和最大宽度的比率
                        showWidth = maxImageWidth;//宽度取最大宽度
                        showHeight = (int) (height * ratio); //高度按照该比率进行缩放
                        if (showHeight > maxImageHeight) { //如果缩放后高度仍超过最大高度，则高度也取最大高度
                            showHeight = maxImageHeight;
                        }
                    } else if (height > maxImageHeight) { //宽度未超过最大宽度，但高度超过最大高度，则高度取最大高度，宽度取按照高度缩放后的比率成比例的宽度，但是也不能超过最大宽度
                        float ratio = (float) maxImageHeight / height;
                        showHeight = maxImageHeight;
                        showWidth = (int) (width * ratio);
                        if (showWidth > maxImageWidth) {
                            showWidth = maxImageWidth;
                        }
                    } else {
                        showWidth = width;
                        showHeight = height;
                    }
                    // The thumbnail view takes the fitted size before loading, so the row keeps
                    // that size even while the placeholder is shown.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.iv_content_right_picture.getLayoutParams();
                    layoutParams.width = showWidth;
                    layoutParams.height = showHeight;
                    holder.iv_content_right_picture.setLayoutParams(layoutParams);
                    //加载时右边消息状态的高度按照图片统一
                    RelativeLayout.LayoutParams rstMsgStateParams = (RelativeLayout.LayoutParams) holder.rl_msg_state_right.getLayoutParams();
                    rstMsgStateParams.height = showHeight;
                    holder.rl_msg_state_right.setLayoutParams(rstMsgStateParams);

                    // A picture decodes as a bitmap at the fitted size into a MsgImageTarget
                    // wrapping the thumbnail view. Its onLoadFailed override puts the fallback
                    // background directly on this holder's view. A video loads its source through
                    // Glide's default path into the same view, with the same placeholder and error
                    // image.
                    if (messageType == 3) {
                        final ChatViewHolder rightHolder = holder;
                        Glide.with(ChatRecordByDateActivity.this)
                                .asBitmap()
                                .load(message.getMessage())
                                .override(showWidth, showHeight)
                                .placeholder(R.drawable.img_chat_bg)
                                .error(R.drawable.img_chat_bg)
                                .into(new MsgImageTarget(holder.iv_content_right_picture) {
                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        rightHolder.iv_content_right_picture.setImageResource(R.drawable.img_chat_bg);
                                    }
                                });
                    } else { //对于视频
                        Glide.with(ChatRecordByDateActivity.this)
                                .load(message.getMessage())
                                .placeholder(R.drawable.img_chat_bg)
                                .error(R.drawable.img_chat_bg)
                                .into(holder.iv_content_right_picture);
                    }
                    // Opens the full-screen overlay. A picture first shows a quick copy in a
                    // centered wrap-content ImageView, and a full-size decode then chooses the
                    // final view; tapping either view closes the overlay. iv_close stays hidden
                    // for pictures and is shown only for video.
                    holder.rl_picture_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (messageType == 3) { //图片
                                ImageView imageView = new ImageView(ChatRecordByDateActivity.this);
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                params.gravity = Gravity.CENTER;
                                imageView.setLayoutParams(params);
                                Glide.with(ChatRecordByDateActivity.this)
                                        .load(message.getMessage())
                                        .into(imageView);
                                fl_see_big_picture.removeAllViews();
                                fl_see_big_picture.addView(imageView, 0);
                                rl_see_big_picture.setVisibility(View.VISIBLE);
                                iv_close.setVisibility(View.GONE);
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        fl_see_big_picture.removeAllViews();
                                        rl_see_big_picture.setVisibility(View.GONE);
                                    }
                                });

                                //加载更大图片
                                if (LifecycleUtil.isActivityAlive(ChatRecordByDateActivity.this)) {
                                    // The full-size request is made only when
                                    // LifecycleUtil.isActivityAlive returns true. Otherwise the
                                    // quick copy added above stays in the overlay.
                                    imageLoader
                                            .asBitmap()
                                            .load(message.getMessage())
                                            .dontAnimate()
                                            .dontTransform()
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(@NonNull final Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                    int imageHeight = resource.getHeight();
                                                    int imageWidth = resource.getWidth();
                                                    // Decides by the decoded size. 1200 by 800 gives
                                                    // height 800 and quotient 1, so it loads plainly.
                                                    // 300 by 3000 gives quotient 10, which is above 8,
                                                    // and any height of 5000 fails the height test, so
                                                    // both go to the tiled view. The quotient uses
                                                    // integer division, so 300 by 2600 gives 8 and stays
                                                    // plain.
                                                    if (imageHeight < MAX_BITMAP_HEIGHT && imageHeight / imageWidth <= MAX_ASPECT_RATIO) { //图片不大，采用普通加载的方式
                                                        ImageView imageView = new ImageView(ChatRecordByDateActivity.this);
                                                        // Replaces the quick copy with a new ImageView
                                                        // loaded through MyApplication.mContext. The
                                                        // tap-to-close listener is then set again on this
                                                        // new view.
                                                        Glide
                                                                .with(MyApplication.mContext)
                                                                .load(message.getMessage())
                                                                .into(imageView);
                                                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                        params.gravity = Gravity.CENTER;
                                                        imageView.setLayoutParams(params);
                                                        fl_see_big_picture.removeAllViews();
                                                        fl_see_big_picture.addView(imageView, 0);
                                                        rl_see_big_picture.setVisibility(View.VISIBLE);
                                                        iv_close.setVisibility(View.GONE);
                                                        imageView.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                fl_see_big_picture.removeAllViews();
                                                                rl_see_big_picture.setVisibility(View.GONE);
                                                            }
                                                        });
                                                    } else { //大图，采用分块加载的方式
                                                        // The tiled path only downloads the source to a
                                                        // file. When the file is ready, it reads a scale for
                                                        // that path from ImageUtil.getImageScale and opens
                                                        // the view at that scale, centered at 0,0 with
                                                        // orientation 0. The view is added to the overlay
                                                        // right away, so it stays blank until the download
                                                        // finishes.
                                                        final SubsamplingScaleImageView scaleImageView = new SubsamplingScaleImageView(ChatRecordByDateActivity.this);
                                                        imageLoader
                                                                .load(message.getMessage())
                                                                .downloadOnly(new SimpleTarget<File>() {
                                                                    @Override
                                                                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                                                        float scale = ImageUtil.getImageScale(ChatRecordByDateActivity.this, resource.getAbsolutePath());
                                                                        scaleImageView.setImage(ImageSource.uri(resource.getAbsolutePath()), new ImageViewState(scale, new PointF(0, 0), 0));
                                                                    }
                                                                });
                                                        fl_see_big_picture.removeAllViews();
                                                        fl_see_big_picture.addView(scaleImageView, 0);
                                                        rl_see_big_picture.setVisibility(View.VISIBLE);
                                                        iv_close.setVisibility(View.GONE);
                                                        scaleImageView.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                fl_see_big_picture.removeAllViews();
                                                                rl_see_big_picture.setVisibility(View.GONE);
                                                            }
                                                        });
                                                    }
                                                }
                                            });
                                }
                            } else if (messageType == 4) { //视频
                                // A video opens in a new JZVideoPlayerStandard set up with the
                                // message source, with its thumbnail loaded from that same source.
                                // The static user-action listener is cleared. No tap-to-close
                                // listener is set on the player, so iv_close is shown, and closing
                                // goes through iv_close or back, both of which release all videos.
                                final JZVideoPlayerStandard jzVideoPlayer = new JZVideoPlayerStandard(ChatRecordByDateActivity.this);
                                jzVideoPlayer.setUp(message.getMessage(), 0);
                                Glide.with(ChatRecordByDateActivity.this)
                                        .load(message.getMessage())
                                        .into(jzVideoPlayer.thumbImageView);
                                JZVideoPlayer.setJzUserAction(null);
                                fl_see_big_picture.removeAllViews();
                                fl_see_big_picture.addView(jzVideoPlayer);
                                rl_see_big_picture.setVisibility(View.VISIBLE);
                                iv_close.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }

                if (sendMsgState == 0) { //发送中
                    // For each of these three states both views are set, so a recycled row shows
                    // the one that matches this message.
                    holder.pb_sending_chat_right.setVisibility(View.VISIBLE);
                    holder.iv_send_fail_chat_right.setVisibility(View.GONE);
                } else if (sendMsgState == 1) { //发送成功
                    holder.pb_sending_chat_right.setVisibility(View.GONE);
                    holder.iv_send_fail_chat_right.setVisibility(View.GONE);
                } else if (sendMsgState == 2) {//发送失败
                    holder.pb_sending_chat_right.setVisibility(View.GONE);
                    holder.iv_send_fail_chat_right.setVisibility(View.VISIBLE);
                }
            } else { //机构消息，显示在左边
                holder.rl_chat_left.setVisibility(View.VISIBLE);
                holder.rl_chat_right.setVisibility(View.GONE);
                //头像显示
                final String orgPortrait = message.getOrgPortrait();
                // The message's own portrait is preferred; when it is empty, the portrait passed
                // in the intent is used. The local variable hides the field of the same name,
                // which is why the fallback reads ChatRecordByDateActivity.this.orgPortrait.
                if (!TextUtils.isEmpty(orgPortrait)) {
                    Glide.with(ChatRecordByDateActivity.this)
                            .load(orgPortrait)
                            .placeholder(R.mipmap.zhanweifu_new).error(R.mipmap.zhanweifu_new)
                            .into(holder.civ_portrait_left);
                } else {
                    Glide.with(ChatRecordByDateActivity.this).load(ChatRecordByDateActivity.this.orgPortrait)
                            .placeholder(R.mipmap.zhanweifu_new)
                            .error(R.mipmap.zhanweifu_new)
                            .into(holder.civ_portrait_left);
                }
                // Tapping the portrait opens the organization detail page with this page's orgId,
                // not a value stored on the message.
                holder.civ_portrait_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ChatRecordByDateActivity.this, OrganizationDetailActivity.class);
                        intent.putExtra("orgId", orgId);
                        startActivity(intent);
                    }
                });

                //消息人昵称显示
                holder.tv_nickname_left.setText(message.getNickname());

                //根据消息类型显示消息内容
                if (messageType == 1) { //文本消息
                    holder.tv_content_left_string.setVisibility(View.VISIBLE);
                    holder.rl_picture_left.setVisibility(View.GONE);
                    holder.rl_voice_left.setVisibility(View.GONE);
                    holder.tv_content_left_string.setText(message.getMessage());
                } else if (messageType == 2) { //语音
                    holder.tv_content_left_string.setVisibility(View.GONE);
                    holder.rl_picture_left.setVisibility(View.GONE);
                    holder.rl_voice_left.setVisibility(View.VISIBLE);

                    int voiceLength = message.getLength();
                    RelativeLayout.LayoutParams voiceParams = (RelativeLayout.LayoutParams) holder.tv_content_left_voice.getLayoutParams();
                    // Uses the same width rule as the right side. Left rows use black icons where
                    // right rows use white ones.
                    voiceParams.width = (int) (minVoiceWidth + voiceWidthRange / 60.0F * voiceLength);
                    holder.tv_content_left_voice.setLayoutParams(voiceParams);

                    holder.tv_content_left_voice_time.setText(voiceLength + "\"");
                    // Mirrors the right-side handler, with the roles of the two remembered icons
                    // swapped. Both sides share playingPosition and the playing and paused flags,
                    // so only one clip is tracked at a time.
                    holder.rl_voice_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (playingRightVoiceView != null) {
                                playingRightVoiceView.setImageResource(R.mipmap.img_voice_play_white);
                            }
                            if (playingLeftVoiceView != null) {
                                playingLeftVoiceView.setImageResource(R.mipmap.img_voice_play_black);
                                playingLeftVoiceView = null;
                            }

                            playingLeftVoiceView = holder.iv_content_left_voice;

                            //播放的是否是左边的前一个语音
                            if (playingPosition == position) {
                                if (isVoicePlaying) { //已开始播放，则暂停或恢复
                                    if (isVoicePaused) { //已经暂停，则恢复
                                        isVoicePaused = false;
                                        AudioPlayer.resume();
                                        Glide.with(ChatRecordByDateActivity.this)
                                                .load(R.drawable.gif_voice_black)
                                                .into(playingLeftVoiceView);
                                    } else { //正在播放，则暂停
                                        isVoicePaused = true;
                                        AudioPlayer.pause();
                                        playingLeftVoiceView.setImageResource(R.mipmap.img_voice_play_black);
                                    }
                                } else { //尚未播放，则从头开始播放
                                    isVoicePlaying = true;
                                    Glide.with(ChatRecordByDateActivity.this)
                                            .load(R.drawable.gif_voice_black)
                                            .into(playingLeftVoiceView);
                                    AudioPlayer.play(message.getMessage(), new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            playingLeftVoiceView.setImageResource(R.mipmap.img_voice_play_black);
                                            isVoicePlaying = false;
                                        }
                                    });
                                }
                            } else { //如果不是前一个，则重新进行播放
                                playingPosition = position;
                                isVoicePlaying = true;
                                isVoicePaused = false;
                                //播放音乐的时候显示动图
                                Glide.with(ChatRecordByDateActivity.this)
                                        .load(R.drawable.gif_voice_black)
                                        .into(playingLeftVoiceView);
                                AudioPlayer.play(message.getMessage(), new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        playingLeftVoiceView.setImageResource(R.mipmap.img_voice_play_black);
                                        isVoicePlaying = false;
                                    }
                                });
                            }
                        }
                    });
                } else if (messageType == 3 || messageType == 4) { //图片
                    holder.tv_content_left_string.setVisibility(View.GONE);
                    holder.rl_picture_left.setVisibility(View.VISIBLE);
                    holder.rl_voice_left.setVisibility(View.GONE);

                    if (messageType == 4) { //视频消息
                        holder.iv_content_left_video_tag.setVisibility(View.VISIBLE);
                    } else {
                        holder.iv_content_left_video_tag.setVisibility(View.GONE);
                    }
                    // Uses the same fitting as the right side. Unlike the right side, no state
                    // container is stretched to the picture height here.
                    int width = message.getWidth(); //宽度高度
                    int height = message.getHeight();
                    int showWidth;
                    int showHeight;
                    if (width > maxImageWidth) { //宽度超过设定最大宽度时
                        float ratio = (float) maxImageWidth / width; //计算宽度和最大宽度的比率
                        showWidth = maxImageWidth;//宽度取最大宽度
                        showHeight = (int) (height * ratio); //高度按照该比率进行缩放
                        if (showHeight > maxImageHeight) { //如果缩放后高度仍超过最大高度，则高度也取最大高度
                            showHeight = maxImageHeight;
                        }
                    } else if (height > maxImageHeight) { //宽度未超过最大宽度，但高度超过最大高度，则高度取最大高度，宽度取按照高度缩放后的比率成比例的宽度，但是也不能超过最大宽度
                        float ratio = (float) maxImageHeight / height;
                        showHeight = maxImageHeight;
                        showWidth = (int) (width * ratio);
                        if (showWidth > maxImageWidth) {
                            showWidth = maxImageWidth;
                        }
                    } else {
                        showWidth = width;
                        showHeight = height;
                    }
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.iv_content_left_picture.getLayoutParams();
                    layoutParams.width = showWidth;
                    layoutParams.height = showHeight;
                    holder.iv_content_left_picture.setLayoutParams(layoutParams);
                    if (messageType == 3) { //图片消息
                        final ChatViewHolder leftHolder = holder;
                        Glide.with(ChatRecordByDateActivity.this)
                                .asBitmap()
                                .load(message.getMessage())
                                .override(showWidth, showHeight)
                                .placeholder(R.drawable.img_chat_bg)
                                .error(R.drawable.img_chat_bg)
                                .into(new MsgImageTarget(holder.iv_content_left_picture) {
                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        leftHolder.iv_content_left_picture.setImageResource(R.drawable.img_chat_bg);
                                    }
                                });
                    } else {
                        Glide.with(ChatRecordByDateActivity.this)
                                .load(message.getMessage())
                                .placeholder(R.drawable.img_chat_bg)
                                .error(R.drawable.img_chat_bg)
                                .into(holder.iv_content_left_picture);
                    }
                    // Behaves like the right side's overlay: a picture shows a quick copy and then
                    // a full-size view, and a video shows a player with iv_close visible.
                    holder.rl_picture_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (messageType == 3) { //图片消息显示大图
                                ImageView imageView = new ImageView(ChatRecordByDateActivity.this);
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                params.gravity = Gravity.CENTER;
                                imageView.setLayoutParams(params);
                                Glide.with(ChatRecordByDateActivity.this)
                                        .load(message.getMessage())
                                        .into(imageView);
                                fl_see_big_picture.removeAllViews();
                                fl_see_big_picture.addView(imageView, 0);
                                rl_see_big_picture.setVisibility(View.VISIBLE);
                                iv_close.setVisibility(View.GONE);
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        fl_see_big_picture.removeAllViews();
                                        rl_see_big_picture.setVisibility(View.GONE);
                                    }
                                });

                                //加载更大图片
                                if (LifecycleUtil.isActivityAlive(ChatRecordByDateActivity.this)) {
                                    imageLoader
                                            .asBitmap()
                                            .load(message.getMessage())
                                            .dontAnimate()
                                            .dontTransform()
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(@NonNull final Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                    int imageHeight = resource.getHeight();
                                                    int imageWidth = resource.getWidth();
                                                    // Uses the same thresholds and integer quotient as
                                                    // on the right side.
                                                    if (imageHeight < MAX_BITMAP_HEIGHT && imageHeight / imageWidth <= MAX_ASPECT_RATIO) { //图片不大，采用普通加载的方式
                                                        ImageView imageView = new ImageView(ChatRecordByDateActivity.this);
                                                        Glide
                                                                .with(MyApplication.mContext)
                                                                .load(message.getMessage())
                                                                .into(imageView);
                                                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                        params.gravity = Gravity.CENTER;
                                                        imageView.setLayoutParams(params);
                                                        fl_see_big_picture.removeAllViews();
                                                        fl_see_big_picture.addView(imageView, 0);
                                                        rl_see_big_picture.setVisibility(View.VISIBLE);
                                                        iv_close.setVisibility(View.GONE);
                                                        imageView.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                fl_see_big_picture.removeAllViews();
                                                                rl_see_big_picture.setVisibility(View.GONE);
                                                            }
                                                        });
                                                    } else { //大图，采用分块加载的方式
                                                        final SubsamplingScaleImageView scaleImageView = new SubsamplingScaleImageView(ChatRecordByDateActivity.this);
                                                        imageLoader
                                                                .load(message.getMessage())
                                                                .downloadOnly(new SimpleTarget<File>() {
                                                                    @Override
                                                                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                                                        float scale = ImageUtil.getImageScale(ChatRecordByDateActivity.this, resource.getAbsolutePath());
                                                                        scaleImageView.setImage(ImageSource.uri(resource.getAbsolutePath()), new ImageViewState(scale, new PointF(0, 0), 0));
                                                                    }
                                                                });
                                                        fl_see_big_picture.removeAllViews();
                                                        fl_see_big_picture.addView(scaleImageView, 0);
                                                        rl_see_big_picture.setVisibility(View.VISIBLE);
                                                        iv_close.setVisibility(View.GONE);
                                                        scaleImageView.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                fl_see_big_picture.removeAllViews();
                                                                rl_see_big_picture.setVisibility(View.GONE);
                                                            }
                                                        });
                                                    }
                                                }
                                            });
                                }
                            } else if (messageType == 4) {//视频消息播放视频
                                final JZVideoPlayerStandard jzVideoPlayer = new JZVideoPlayerStandard(ChatRecordByDateActivity.this);
                                jzVideoPlayer.setUp(message.getMessage(), 0);
                                Glide.with(ChatRecordByDateActivity.this)
                                        .load(message.getMessage())
                                        .into(jzVideoPlayer.thumbImageView);
                                JZVideoPlayer.setJzUserAction(null);
                                fl_see_big_picture.removeAllViews();
                                fl_see_big_picture.addView(jzVideoPlayer);
                                rl_see_big_picture.setVisibility(View.VISIBLE);
                                iv_close.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }

                // On the left, only the success and failure states set these two views.
                if (sendMsgState == 1) { //发送成功
                    holder.pb_sending_chat_left.setVisibility(View.GONE);
                    holder.iv_send_fail_chat_left.setVisibility(View.GONE);
                } else if (sendMsgState == 2) {//发送失败
                    holder.pb_sending_chat_left.setVisibility(View.GONE);
                    holder.iv_send_fail_chat_left.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Inflates item_chat against the parent for its layout params without attaching it, since
         * RecyclerView adds the view itself. viewType is not used, because all rows share one
         * layout.
         */
        @NonNull
        public ChatViewHolder createChatViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ChatRecordByDateActivity.this).inflate(R.layout.item_chat, parent, false);
            return new ChatViewHolder(view);
        }

        /**
         * Reads the current size of messages, so prepended pages are counted once the adapter is
         * notified.
         */
        @Override
        public int getItemCount() {
            return messages.size();
        }

        /**
         * Holds both halves of a row, plus the time label and the right-side state container.
         * ButterKnife.bind in the constructor fills every field through this holder's binding
         * class, which throws if the layout lacks any of them.
         */
        class ChatViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.rl_chat_left)
            RelativeLayout rl_chat_left;
            @BindView(R.id.civ_portrait_left)
            CircleImageView civ_portrait_left;
            @BindView(R.id.tv_nickname_left)
            TextView tv_nickname_left;
            @BindView(R.id.tv_content_left_string)
            TextView tv_content_left_string;
            @BindView(R.id.rl_picture_left)
            RelativeLayout rl_picture_left;
            @BindView(R.id.iv_content_left_picture)
            ImageView iv_content_left_picture;
            @BindView(R.id.iv_content_left_video_tag)
            ImageView iv_content_left_video_tag;
            @BindView(R.id.rl_voice_left)
            RelativeLayout rl_voice_left;
            @BindView(R.id.tv_content_left_voice)
            TextView tv_content_left_voice;
            @BindView(R.id.iv_content_left_voice)
            ImageView iv_content_left_voice;
            @BindView(R.id.tv_content_left_voice_time)
            TextView tv_content_left_voice_time;
            @BindView(R.id.pb_sending_chat_left)
            ProgressBar pb_sending_chat_left;
            @BindView(R.id.iv_send_fail_chat_left)
            ImageView iv_send_fail_chat_left;

            @BindView(R.id.rl_chat_right)
            RelativeLayout rl_chat_right;
            @BindView(R.id.civ_portrait_right)
            CircleImageView civ_portrait_right;
            @BindView(R.id.tv_nickname_right)
            TextView tv_nickname_right;
            @BindView(R.id.tv_content_right_string)
            TextView tv_content_right_string;
            @BindView(R.id.rl_picture_right)
            RelativeLayout rl_picture_right;
            @BindView(R.id.iv_content_right_picture)
            ImageView iv_content_right_picture;
            @BindView(R.id.iv_content_right_video_tag)
            ImageView iv_content_right_video_tag;
            @BindView(R.id.rl_voice_right)
            RelativeLayout rl_voice_right;
            @BindView(R.id.tv_content_right_voice)
            TextView tv_content_right_voice;
            @BindView(R.id.iv_content_right_voice)
            ImageView iv_content_right_voice;
            @BindView(R.id.tv_content_right_voice_time)
            TextView tv_content_right_voice_time;
            @BindView(R.id.pb_sending_chat_right)
            ProgressBar pb_sending_chat_right;
            @BindView(R.id.iv_send_fail_chat_right)
            ImageView iv_send_fail_chat_right;

            @BindView(R.id.tv_time)
            TextView tv_time;
            @BindView(R.id.rl_msg_state_right)
            RelativeLayout rl_msg_state_right;

            public ChatViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
