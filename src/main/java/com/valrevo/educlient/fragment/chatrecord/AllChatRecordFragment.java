/*
 * Shows the stored chat history between the user and one organization as a scrollable list, paging
 * older messages in from the LitePal database on pull-down. onStart reads the organization id,
 * interaction number and screen metrics from the hosting ChatRecordActivity, resets paging and
 * calls loadMessages. The async callback of loadMessages sorts each page and prepends it to
 * chatMessages, the list the inner ChatAdapter reads. The adapter draws each message on the right
 * (local user) or left side as text, voice, picture or video. Voice taps drive one shared
 * AudioPlayer through fragment-level flags, and picture or video taps open a full-screen overlay
 * that onPause and iv_close tear down.
 */
package com.valrevo.educlient.fragment.chatrecord;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.chat.ChatRecordActivity;
import com.valrevo.educlient.activity.chat.SearchChatRecordActivity;
import com.valrevo.educlient.activity.organization.OrganizationDetailActivity;
import com.valrevo.educlient.bean.chat.litepal.ChatMessage;
import com.valrevo.educlient.fragment.BaseFragment;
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
 * Hosts the history list and the full-screen viewer overlay. It must be attached to a
 * ChatRecordActivity, because onStart casts getActivity() to that type.
 */
public class AllChatRecordFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Receives the single full-screen child: an ImageView, a SubsamplingScaleImageView or a video
     * player. Every open path clears it first, so it holds at most one child.
     */
    @BindView(value = R.id.fl_see_big_picture)
    FrameLayout fl_see_big_picture;
    @BindView(value = R.id.iv_close)
    ImageView iv_close;
    @BindView(value = R.id.ll_search_chat_record)
    LinearLayout ll_search_chat_record;
    @BindView(value = R.id.rv_chat_record_all)
    PullLoadMoreRecyclerView rv_chat_record_all;
    /**
     * Wrapper around fl_see_big_picture. Its visibility is what shows or hides the full-screen
     * viewer.
     */
    @BindView(value = R.id.rl_see_big_picture)
    RelativeLayout rl_see_big_picture;

    /**
     * Created by loadMessages on the first non-empty page and reused afterwards, so it stays null
     * while no messages have loaded.
     */
    private ChatAdapter adapter;
    /**
     * Backing list for the adapter, kept oldest first. Older pages are inserted at index 0, and
     * onStart clears the list before reloading.
     */
    private ArrayList<ChatMessage> chatMessages;
    /**
     * Rows fetched per query. It is also the step by which pageOffset grows on each pull.
     */
    private int pageSize = 20;
    /**
     * Number of newest rows the next query skips. 0 fetches the newest pageSize messages, 20
     * fetches the next older block, and so on.
     */
    private int pageOffset = 0;
    /**
     * True until the first non-empty page arrives. At that point the list jumps once to its last,
     * newest row.
     */
    private boolean isFirstLoad = true;
    /**
     * Result of the most recent query. An empty result stops later pulls from advancing
     * pageOffset.
     */
    private List<ChatMessage> queriedMessages;
    private String orgPortrait;
    private int screenWidth;//屏幕宽
    private int screenHeight;//屏幕高
    private int voiceMinWidth;//横向布局至少所占平均值
    private int voiceWidthScale;//横向布局的递增宽度平均值
    private String orgId;//机构Id
    private String userNo;//用户与该机构对应的互动号
    private String userPortrait;//我的头像
    private String userNickName;//我的昵称
    private RequestManager imageLoader;//图片加载
    /**
     * Icon of the right-side voice bubble tapped last (leftPlayingVoiceView is the left-side
     * counterpart). It is reset to its idle image when another bubble is tapped, and the
     * completion listener resets whichever one is current.
     */
    private ImageView rightPlayingVoiceView;
    private ImageView leftPlayingVoiceView;
    /**
     * Position -1 (set in the constructor) matches no row, so the first voice tap always starts
     * fresh playback.
     */
    private int playingPosition;//语音正在播放的位置
    /**
     * Together with isVoicePaused this forms the playback state shared by left and right bubbles:
     * playing, playing but paused, or finished/not started (isVoicePlaying false).
     */
    private boolean isVoicePlaying;//语音是否正在播放
    private boolean isVoicePaused;//语音是否暂停

    public AllChatRecordFragment() {
        chatMessages = new ArrayList<>();
        playingPosition = -1;
    }

    /**
     * Empty: all loading happens in onStart, so it reruns each time the fragment starts.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected View createView() {
        // Inflated without a parent. ButterKnife then fills the @BindView fields, which must
        // happen before onStart touches them.
        View view = View.inflate(context, R.layout.fragment_all_chat_record, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The local user's name and portrait come from shared preferences and label every
        // right-side bubble. Either may be null.
        userNickName = SpUtils.getString2(context, "userNickName", null);
        userPortrait = SpUtils.getString2(context, "userPortrait", null);
        isVoicePlaying = false;
        // Glide manager kept for the full-screen picture loads in the click handlers.
        imageLoader = Glide.with(context);
        // This cast requires ChatRecordActivity as host; any other activity throws
        // ClassCastException here.
        ChatRecordActivity recordActivity = (ChatRecordActivity) getActivity();
        orgId = recordActivity.getOrgId();
        userNo = recordActivity.getUserInteraction();
        screenWidth = recordActivity.getScreenWidth();
        screenHeight = recordActivity.getScreenHeight();
        voiceMinWidth = recordActivity.getMinItemWidth();
        // The activity's max item width is used as the extra width a voice bubble gains over 60
        // units of length (see the width formula in bindChatMessage).
        voiceWidthScale = recordActivity.getMaxItemWidth();
        orgPortrait = recordActivity.getOrgPortrait();
        rv_chat_record_all.setLinearLayout();
        // Pull-down (onRefresh) fetches older history. Push-to-load is turned off below, which is
        // why onLoadMore is empty.
        rv_chat_record_all.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                if (queriedMessages != null && queriedMessages.size() > 0) {
                    // Advance past the rows already shown before querying, e.g. from 0 to 20 on
                    // the first pull.
                    pageOffset += pageSize;
                    loadMessages();
                } else {
                    // The last page was empty, so there is nothing older; only the refresh spinner
                    // is stopped.
                    rv_chat_record_all.setPullLoadMoreCompleted();
                }
            }

            @Override
            public void onLoadMore() {

            }
        });
        rv_chat_record_all.setPushRefreshEnable(false);
        ll_search_chat_record.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        // Resets list, offset and first-load flag so returning to the fragment rebuilds the
        // history from the newest page instead of appending duplicates.
        chatMessages.clear();
        pageOffset = 0;
        isFirstLoad = true;
        loadMessages();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void loadMessages() {
        // Queries this organization and interaction number newest first, then limit/offset cut out
        // one page. With pageSize 20, offset 20 yields the 21st to 40th newest messages.
        LitePal.where("orgId = ? and userNumber=?", orgId, userNo).order("date desc")
                .limit(pageSize).offset(pageOffset).findAsync(ChatMessage.class)
                .listen(new FindMultiCallback<ChatMessage>() {
                    @Override
                    public void onFinish(List<ChatMessage> list) {
                        // Stops the pull spinner whether or not rows came back.
                        rv_chat_record_all.setPullLoadMoreCompleted();
                        // Stored so onRefresh can tell whether a further pull could find anything.
                        queriedMessages = list;
                        if (queriedMessages.size() > 0) {
                            // The page arrives newest first. Sorting ascending by the decimal text
                            // of each date flips it to oldest first, which matches numeric order
                            // when the values have the same number of digits.
                            Collections.sort(list, new Comparator() {
                                @Override
                                public int compare(Object o1, Object o2) {
                                    return compareByDate((ChatMessage) o1, (ChatMessage) o2);

                                }

                                public int compareByDate(ChatMessage m1, ChatMessage m2) {
                                    return String.valueOf(m1.getDate()).compareTo(String.valueOf(m2.getDate()));
                                }
                            });
                            LogUtil.isE("finish" + Thread.currentThread());
                            // Prepending keeps chatMessages in time order, because the older page
                            // goes above everything already shown.
                            chatMessages.addAll(0, list);
                            // The first non-empty page creates and attaches the adapter. Later
                            // pages only notify it, since it reads chatMessages directly.
                            if (adapter == null) {
                                adapter = new ChatAdapter();
                                rv_chat_record_all.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            if (isFirstLoad) {
                                isFirstLoad = false;
                                // Jumps to the newest message at the bottom on the first page
                                // only. Later pages are older and do not move the view.
                                rv_chat_record_all.getRecyclerView().scrollToPosition(adapter.getItemCount() - 1);
                            }
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen closes the viewer overlay and releases any voice clip and all videos,
        // so nothing keeps playing.
        fl_see_big_picture.removeAllViews();
        rl_see_big_picture.setVisibility(View.GONE);
        AudioPlayer.release();
        JZVideoPlayerStandard.releaseAllVideos();
    }

    /**
     * Handles the two fragment-level buttons registered in onStart: the search bar and the overlay
     * close button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search_chat_record:
                // Search runs in its own activity, scoped by the same organization id and
                // interaction number.
                Intent intent = new Intent(context, SearchChatRecordActivity.class);
                intent.putExtra("orgId", orgId);
                intent.putExtra("userNo", userNo);
                startActivity(intent);
                break;
            case R.id.iv_close:
                // iv_close is visible only for videos. Clearing the container drops the player
                // view, and releaseAllVideos then stops playback.
                fl_see_big_picture.removeAllViews();
                rl_see_big_picture.setVisibility(View.GONE);
                JZVideoPlayerStandard.releaseAllVideos();
                break;
        }

    }

    /**
     * Renders chatMessages with one layout, item_chat, that contains both a left and a right
     * bubble. Binding shows one side and hides the other, so any view set on one path must also be
     * set on the others, or a recycled row keeps stale state.
     */
    public class ChatAdapter extends RecyclerView.Adapter {

        private static final int MAX_IMAGE_HEIGHT = 4096;  // 最大加载长图的高度，如果超过4096像素就加载长图，反之加载普通图
        private static final int MAX_IMAGE_RATIO = 8;  // 最大宽高比，如果超过就按照长图加载

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createChatViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindChatMessage((ChatViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return chatMessages.size();
        }

        /**
         * Every row uses the same layout regardless of viewType.
         */
        @NonNull
        public ChatViewHolder createChatViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_chat, parent, false);
            return new ChatViewHolder(view);
        }

        /**
         * Picks the side by appFlag, then the content kind by messageType, then sets sizes,
         * images, click handlers and send state. The click handlers capture position and message
         * as they were at bind time.
         */
        public void bindChatMessage(@NonNull final ChatViewHolder holder, final int position) {
            final ChatMessage message = chatMessages.get(position);
            message.getInteraction();
            message.getPortrait();
            // Every row gets its timestamp text; the visibility set below decides whether it
            // shows.
            holder.tv_time.setText(CommonUtil.getNewChatTime(message.getDate()));
            // The first row always shows its time. A later row shows it only when more than 300000
            // (dates taken as milliseconds) passed since the previous row: a 6-minute gap shows
            // it, an exact 5-minute gap hides it.
            if (position == 0) {
                holder.tv_time.setVisibility(View.VISIBLE);
            } else {
                ChatMessage lastMessage = chatMessages.get(position - 1);
                long currentTime = message.getDate();
                long lastTime = lastMessage.getDate();
                long duration = currentTime - lastTime;
                if (duration <= 5 * 60 * 1000) {//5分钟
                    holder.tv_time.setVisibility(View.GONE);
                } else {
                    holder.tv_time.setVisibility(View.VISIBLE);
                }
            }
            final int messageType = message.getMessageType();
            int sendMsgState = message.getSendMsgState();//0发送中，1发送成功，2发送失败

            // Messages flagged "client" were sent by this user and go on the right. Anything else,
            // including a null flag, goes left.
            if (TextUtils.equals("client", message.getAppFlag())) {//from local user
                // Resets the state column to 35dp for every right-side row. Picture rows overwrite
                // it with the image height, and a recycled holder would otherwise keep that
                // height.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.rl_msg_state_right.getLayoutParams();
                layoutParams.height = CommonUtil.dip2px(context, 35);
                holder.rl_msg_state_right.setLayoutParams(layoutParams);
                holder.rl_chat_left.setVisibility(View.GONE);
                holder.rl_chat_right.setVisibility(View.VISIBLE);
                // With no stored portrait the placeholder is set directly, without a Glide load.
                if (!TextUtils.isEmpty(userPortrait)) {
                    Glide.with(context).load(userPortrait)
                            .placeholder(R.mipmap.zhanweifu_new)
                            .error(R.mipmap.zhanweifu_new)
                            .into(holder.civ_portrait_right);
                } else {
                    holder.civ_portrait_right.setImageResource(R.mipmap.zhanweifu_new);
                }

                holder.tv_nickname_right.setText(userNickName);
                //content,1文字、2语音，3图片，4视频
                if (messageType == 1) {
                    holder.tv_content_right_string.setVisibility(View.VISIBLE);
                    holder.rl_picture_right.setVisibility(View.GONE);
                    holder.rl_voice_right.setVisibility(View.GONE);
                    holder.tv_content_right_string.setText(message.getMessage());
                } else if (messageType == 2) {
                    holder.tv_content_right_string.setVisibility(View.GONE);
                    holder.rl_picture_right.setVisibility(View.GONE);
                    holder.rl_voice_right.setVisibility(View.VISIBLE);
                    int length = message.getLength();
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) holder.tv_content_right_voice.getLayoutParams();
                    // Bubble width grows linearly with length: voiceMinWidth plus
                    // voiceWidthScale/60 per unit. E.g. min 200px, scale 300px, length 10 gives
                    // 200 + 5*10 = 250px. Lengths above 60 add more than voiceWidthScale.
                    layoutParams1.width = (int) (voiceMinWidth + (voiceWidthScale / (float) 60) * length);
                    holder.tv_content_right_voice.setLayoutParams(layoutParams1);
                    // The label is the length followed by a double-quote mark.
                    holder.tv_content_right_voice_time.setText(length + "\"");
                    holder.rl_voice_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both sides' last-tapped icons go back to their idle images before
                            // the tapped one is marked, so at most one bubble shows the animated
                            // icon.
                            if (leftPlayingVoiceView != null) {
                                leftPlayingVoiceView.setImageResource(R.mipmap.img_voice_play_black);
                            }

                            if (rightPlayingVoiceView != null) {
                                rightPlayingVoiceView.setImageResource(R.mipmap.img_voice_play_white);
                                rightPlayingVoiceView = null;
                            }
                            rightPlayingVoiceView = holder.iv_content_right_voice;

                            // Same row as the last started clip: toggles pause and resume while
                            // playing, or replays from the start once the completion listener has
                            // cleared isVoicePlaying.
                            if (playingPosition == position) {
                                if (isVoicePlaying) {//当前正在播放
                                    //判断是否是暂停状态，反转
                                    if (isVoicePaused) {
                                        isVoicePaused = false;
                                        //播放
                                        AudioPlayer.resume();
                                        //设置该ImageView为播放状态
                                        Glide.with(context).load(R.drawable.gif_voice_white)
                                                .into(rightPlayingVoiceView);
                                    } else {
                                        isVoicePaused = true;
                                        //暂停播放
                                        AudioPlayer.pause();
                                        //设置该ImageView为暂停状态
                                        rightPlayingVoiceView.setImageResource(R.mipmap.img_voice_play_white);
                                    }
                                } else {//已播放完毕，重新播放
                                    isVoicePlaying = true;
                                    Glide.with(context).load(R.drawable.gif_voice_white)
                                            .into(rightPlayingVoiceView);
                                    //开始播放
                                    AudioPlayer.play(message.getMessage(), new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            //设置播放状态
                                            rightPlayingVoiceView.setImageResource(R.mipmap.img_voice_play_white);
                                            isVoicePlaying = false;
                                        }
                                    });
                                }
                            } else {//选中了其它语音，播放新选中的语音
                                // Different row: record it, clear the pause flag and start the new
                                // clip. AudioPlayer.play receives the message field as its source.
                                playingPosition = position;
                                isVoicePlaying = true;
                                isVoicePaused = false;
                                Glide.with(context).load(R.drawable.gif_voice_white)
                                        .into(rightPlayingVoiceView);
                                // The listener resets whichever right-side icon is current when
                                // playback ends, which may not be the one captured at this tap.
                                AudioPlayer.play(message.getMessage(), new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        //设置播放状态
                                        rightPlayingVoiceView.setImageResource(R.mipmap.img_voice_play_white);
                                        isVoicePlaying = false;
                                    }
                                });
                            }
                        }
                    });
                } else if (messageType == 3 || messageType == 4) {
                    holder.tv_content_right_string.setVisibility(View.GONE);
                    holder.rl_picture_right.setVisibility(View.VISIBLE);
                    holder.rl_voice_right.setVisibility(View.GONE);
                    if (messageType == 4) {
                        holder.iv_content_right_video_tag.setVisibility(View.VISIBLE);
                    } else {
                        holder.iv_content_right_video_tag.setVisibility(View.GONE);
                    }
                    int imgWidth = message.getWidth();
                    int imgHeight = message.getHeight();
                    LogUtil.isE("初始高度是：" + imgHeight);
                    // Scales to fit the screen keeping the aspect ratio. On a 1080x1920 screen a
                    // 2160x1000 image gets ratio 0.5 and becomes 1080x500, and the height is still
                    // clamped to the screen.
                    if (imgWidth > screenWidth) {
                        float ratio = (float) screenWidth / (float) imgWidth;
                        imgWidth = screenWidth;
                        imgHeight = (int) (imgHeight * ratio);
                        if (imgHeight > screenHeight) {
                            imgHeight = screenHeight;
                        }
                    } else if (imgHeight > screenHeight) {
                        // Reached only when the width already fits. A 500x4000 image on 1080x1920
                        // gets ratio 0.48 and becomes 240x1920.
                        float ratio = (float) screenHeight / (float) imgHeight;
                        imgHeight = screenHeight;
                        imgWidth = (int) (imgWidth * ratio);
                        if (imgWidth > screenWidth) {
                            imgWidth = screenWidth;
                        }
                    }
                    LogUtil.isE("screenWidth3宽是：" + screenWidth);
                    LogUtil.isE("宽是：" + imgWidth);
                    LogUtil.isE("高是：" + imgHeight);
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) holder.iv_content_right_picture.getLayoutParams();
                    layoutParams1.width = imgWidth;
                    layoutParams1.height = imgHeight;
                    holder.iv_content_right_picture.setLayoutParams(layoutParams1);
                    // The state column matches the image height, so the progress and fail icons
                    // line up with the picture.
                    RelativeLayout.LayoutParams msgStateParams = (RelativeLayout.LayoutParams) holder.rl_msg_state_right.getLayoutParams();
                    msgStateParams.height = imgHeight;
                    holder.rl_msg_state_right.setLayoutParams(msgStateParams);
                    // Pictures load as a bitmap pre-sized to the computed box into MsgImageTarget.
                    // On failure the chat background image is set explicitly.
                    if (messageType == 3) {//pic
                        final ChatViewHolder picHolder = holder;
                        Glide.with(context).asBitmap().load(message.getMessage())
                                .override(imgWidth, imgHeight)
                                .placeholder(R.drawable.img_chat_bg)
                                .error(R.drawable.img_chat_bg)
                                .into(new MsgImageTarget(holder.iv_content_right_picture) {
                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        picHolder.iv_content_right_picture.setImageResource(R.drawable.img_chat_bg);
                                    }
                                });
                    } else {//video
                        // Videos load their source into the thumbnail ImageView, using the same
                        // background as placeholder and error image.
                        Glide.with(context).load(message.getMessage())
                                .placeholder(R.drawable.img_chat_bg)
                                .error(R.drawable.img_chat_bg)
                                .into(holder.iv_content_right_picture);
                    }
                    // A tap opens the full-screen viewer. The handler uses the message and
                    // messageType captured in this bind.
                    holder.rl_picture_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (messageType == 3) {//图片
                                // The load is skipped once the context is no longer alive, since
                                // the result would be attached to this fragment's views.
                                if (LifecycleUtil.isContextAlive(context)) {
                                    imageLoader.asBitmap().load(message.getMessage()).dontAnimate().dontTransform()
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                    // 加载进来后判断是否为长图，如果是则长图显示，否则普通显示
                                                    int thumbHeight = resource.getHeight();
                                                    int thumbWidth = resource.getWidth();
                                                    // Integer division decides long images. A 1000x9000
                                                    // bitmap gives 9 > MAX_IMAGE_RATIO and goes to the
                                                    // subsampling viewer, as does any height of 4096 or
                                                    // more. A 1000x8999 bitmap gives 8 and is shown
                                                    // normally.
                                                    if (thumbHeight < MAX_IMAGE_HEIGHT && (thumbHeight / thumbWidth <= MAX_IMAGE_RATIO)) {  // 图片小于最大显示高度并且不是长图，走普通显示逻辑
                                                        ImageView imageView = new ImageView(context);
                                                        // Normal images are loaded again into a fresh,
                                                        // centered ImageView through Glide on
                                                        // MyApplication.mContext.
                                                        Glide.with(MyApplication.mContext).load(message.getMessage())
                                                                .into(imageView);
                                                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                        layoutParams.gravity = Gravity.CENTER;
                                                        imageView.setLayoutParams(layoutParams);
                                                        fl_see_big_picture.removeAllViews();
                                                        fl_see_big_picture.addView(imageView, 0);
                                                        rl_see_big_picture.setVisibility(View.VISIBLE);
                                                        // Pictures get no close button: tapping the image
                                                        // itself closes the overlay.
                                                        iv_close.setVisibility(View.GONE);
                                                        imageView.setOnClickListener(new View.OnClickListener() {//点击关闭
                                                            @Override
                                                            public void onClick(View v) {
                                                                fl_see_big_picture.removeAllViews();
                                                                rl_see_big_picture.setVisibility(View.GONE);
                                                            }
                                                        });
                                                    } else {
                                                        // 长图显示逻辑
                                                        final SubsamplingScaleImageView longImg = new SubsamplingScaleImageView(context);
                                                        // 先加载图片文件
                                                        imageLoader.load(message.getMessage()).downloadOnly(new SimpleTarget<File>() {
                                                            @Override
                                                            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                                                // Long images are first downloaded to a file, then
                                                                // handed to SubsamplingScaleImageView with
                                                                // ImageUtil's scale, a centre of (0,0) and
                                                                // orientation 0. The view is added and shown below
                                                                // before the file arrives.
                                                                float scale = ImageUtil.getLongImageScale(context, resource.getAbsolutePath());// 获取长图显示的比例
                                                                longImg.setImage(ImageSource.uri(resource.getAbsolutePath()), new ImageViewState(scale, new PointF(0, 0), 0));
                                                            }
                                                        });
                                                        fl_see_big_picture.removeAllViews();
                                                        fl_see_big_picture.addView(longImg, 0);
                                                        rl_see_big_picture.setVisibility(View.VISIBLE);
                                                        iv_close.setVisibility(View.GONE);
                                                        longImg.setOnClickListener(new View.OnClickListener() {//点击关闭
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
                            } else if (messageType == 4) {//视频
                                // Each tap builds a new player for the message source. The
                                // container is cleared first, so the previous player view is
                                // dropped.
                                JZVideoPlayerStandard jzVideoPlayerStandard = new JZVideoPlayerStandard(context);
                                jzVideoPlayerStandard.setUp(message.getMessage(), 0);
                                // Glide fills the player's thumbnail from the same source.
                                Glide.with(context).load(message.getMessage())
                                        .into(jzVideoPlayerStandard.thumbImageView);
                                JZVideoPlayer.setJzUserAction(null);
                                fl_see_big_picture.removeAllViews();
                                fl_see_big_picture.addView(jzVideoPlayerStandard);
                                rl_see_big_picture.setVisibility(View.VISIBLE);
                                // Videos show iv_close, whose onClick clears the overlay and
                                // releases all videos.
                                iv_close.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
                // State 0 shows the spinner, 1 hides both views, and 2 shows the fail icon. Any
                // other value leaves both views as the recycled holder had them.
                if (sendMsgState == 0) {
                    holder.pb_sending_chat_right.setVisibility(View.VISIBLE);
                    holder.iv_send_fail_chat_right.setVisibility(View.GONE);
                } else if (sendMsgState == 1) {
                    holder.pb_sending_chat_right.setVisibility(View.GONE);
                    holder.iv_send_fail_chat_right.setVisibility(View.GONE);
                } else if (sendMsgState == 2) {
                    holder.pb_sending_chat_right.setVisibility(View.GONE);
                    holder.iv_send_fail_chat_right.setVisibility(View.VISIBLE);
                }
            } else {//from server
                // Server messages use the left bubble, and the right half is hidden.
                holder.rl_chat_left.setVisibility(View.VISIBLE);
                holder.rl_chat_right.setVisibility(View.GONE);
                // The portrait stored on the message wins. Otherwise the organization portrait
                // from the activity is loaded, with the placeholder for a missing or failed image.
                String messageOrgPortrait = message.getOrgPortrait();
                if (!TextUtils.isEmpty(messageOrgPortrait)) {
                    Glide.with(context).load(messageOrgPortrait)
                            .placeholder(R.mipmap.zhanweifu_new)
                            .error(R.mipmap.zhanweifu_new)
                            .into(holder.civ_portrait_left);
                } else {
                    Glide.with(context).load(orgPortrait)
                            .placeholder(R.mipmap.zhanweifu_new)
                            .error(R.mipmap.zhanweifu_new)
                            .into(holder.civ_portrait_left);
                }
                // Tapping the portrait opens the organization detail for the fragment's orgId, not
                // for a per-message value.
                holder.civ_portrait_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, OrganizationDetailActivity.class);
                        intent.putExtra("orgId", orgId);
                        startActivity(intent);
                    }
                });
                // The left nickname comes from the message itself, while the right side always
                // uses the local user's stored nickname.
                holder.tv_nickname_left.setText(message.getNickname());
                //content,1文字、2语音，3图片，4视频
                if (messageType == 1) {
                    holder.tv_content_left_string.setVisibility(View.VISIBLE);
                    holder.rl_picture_left.setVisibility(View.GONE);
                    holder.rl_voice_left.setVisibility(View.GONE);
                    holder.tv_content_left_string.setText(message.getMessage());
                } else if (messageType == 2) {
                    holder.tv_content_left_string.setVisibility(View.GONE);
                    holder.rl_picture_left.setVisibility(View.GONE);
                    holder.rl_voice_left.setVisibility(View.VISIBLE);
                    int length = message.getLength();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tv_content_left_voice.getLayoutParams();
                    // Same width formula as the right-side bubble.
                    layoutParams.width = (int) (voiceMinWidth + (voiceWidthScale / (float) 60) * length);
                    holder.tv_content_left_voice.setLayoutParams(layoutParams);
                    holder.tv_content_left_voice_time.setText(length + "\"");
                    // Mirrors the right-side voice handler with the black icon set and
                    // leftPlayingVoiceView. The playback flags are shared, and a left and a right
                    // bubble always sit at different positions, so switching sides starts a new
                    // clip.
                    holder.rl_voice_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (rightPlayingVoiceView != null) {
                                rightPlayingVoiceView.setImageResource(R.mipmap.img_voice_play_white);
                            }

                            if (leftPlayingVoiceView != null) {
                                leftPlayingVoiceView.setImageResource(R.mipmap.img_voice_play_black);
                                leftPlayingVoiceView = null;
                            }
                            leftPlayingVoiceView = holder.iv_content_left_voice;

                            if (playingPosition == position) {
                                if (isVoicePlaying) {//当前正在播放
                                    //判断是否是暂停状态，反转
                                    if (isVoicePaused) {
                                        isVoicePaused = false;
                                        //播放
                                        AudioPlayer.resume();
                                        //设置该ImageView为播放状态
                                        Glide.with(context).load(R.drawable.gif_voice_black)
                                                .into(leftPlayingVoiceView);
                                    } else {
                                        isVoicePaused = true;
                                        //暂停播放
                                        AudioPlayer.pause();
                                        //设置该ImageView为暂停状态
                                        leftPlayingVoiceView.setImageResource(R.mipmap.img_voice_play_black);
                                    }
                                } else {//已播放完毕，重新播放
                                    isVoicePlaying = true;
                                    Glide.with(context).load(R.drawable.gif_voice_black)
                                            .into(leftPlayingVoiceView);
                                    //开始播放
                                    AudioPlayer.play(message.getMessage(), new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            //设置播放状态
                                            leftPlayingVoiceView.setImageResource(R.mipmap.img_voice_play_black);
                                            isVoicePlaying = false;
                                        }
                                    });
                                }
                            } else {//选中了其它语音，播放新选中的语音
                                playingPosition = position;
                                isVoicePlaying = true;
                                isVoicePaused = false;
                                Glide.with(context).load(R.drawable.gif_voice_black)
                                        .into(leftPlayingVoiceView);
                                AudioPlayer.play(message.getMessage(), new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        //设置播放状态
                                        leftPlayingVoiceView.setImageResource(R.mipmap.img_voice_play_black);
                                        isVoicePlaying = false;
                                    }
                                });
                            }
                        }
                    });
                } else if (messageType == 3 || messageType == 4) {
                    holder.tv_content_left_string.setVisibility(View.GONE);
                    holder.rl_picture_left.setVisibility(View.VISIBLE);
                    holder.rl_voice_left.setVisibility(View.GONE);
                    if (messageType == 4) {
                        holder.iv_content_left_video_tag.setVisibility(View.VISIBLE);
                    } else {
                        holder.iv_content_left_video_tag.setVisibility(View.GONE);
                    }
                    int imgWidth = message.getWidth();
                    int imgHeight = message.getHeight();
                    // Same fit-to-screen scaling as the right side. The left side has no state
                    // column to resize.
                    if (imgWidth > screenWidth) {
                        float ratio = (float) screenWidth / (float) imgWidth;
                        imgWidth = screenWidth;
                        imgHeight = (int) (imgHeight * ratio);
                        if (imgHeight > screenHeight) {
                            imgHeight = screenHeight;
                        }
                    } else if (imgHeight > screenHeight) {
                        float ratio = (float) screenHeight / (float) imgHeight;
                        imgHeight = screenHeight;
                        imgWidth = (int) (imgWidth * ratio);
                        if (imgWidth > screenWidth) {
                            imgWidth = screenWidth;
                        }
                    }
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.iv_content_left_picture.getLayoutParams();
                    layoutParams.width = imgWidth;
                    layoutParams.height = imgHeight;
                    holder.iv_content_left_picture.setLayoutParams(layoutParams);
                    // Same loading as the right side: a sized bitmap for pictures, a plain load
                    // for videos.
                    if (messageType == 3) {//图片
                        final ChatViewHolder picHolder = holder;
                        Glide.with(context).asBitmap().load(message.getMessage())
                                .override(imgWidth, imgHeight)
                                .placeholder(R.drawable.img_chat_bg)
                                .error(R.drawable.img_chat_bg)
                                .into(new MsgImageTarget(holder.iv_content_left_picture) {
                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        picHolder.iv_content_left_picture.setImageResource(R.drawable.img_chat_bg);
                                    }
                                });
                    } else {//视频
                        Glide.with(context).load(message.getMessage())
                                .placeholder(R.drawable.img_chat_bg)
                                .error(R.drawable.img_chat_bg)
                                .into(holder.iv_content_left_picture);
                    }
                    // Same full-screen viewer logic as the right-side picture tap.
                    holder.rl_picture_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (messageType == 3) {//图片
                                if (LifecycleUtil.isContextAlive(context)) {
                                    imageLoader.asBitmap().load(message.getMessage()).dontAnimate().dontTransform()
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                    // 加载进来后判断是否为长图，如果是则长图显示，否则普通显示
                                                    int thumbHeight = resource.getHeight();
                                                    int thumbWidth = resource.getWidth();
                                                    // Same long-image test: an integer height/width
                                                    // above 8, or a height of 4096 or more, uses the
                                                    // subsampling viewer.
                                                    if (thumbHeight < MAX_IMAGE_HEIGHT && (thumbHeight / thumbWidth <= MAX_IMAGE_RATIO)) {  // 图片小于最大显示高度并且不是长图，走普通显示逻辑
                                                        ImageView imageView = new ImageView(context);
                                                        Glide.with(MyApplication.mContext).load(message.getMessage())
                                                                .into(imageView);
                                                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                        layoutParams.gravity = Gravity.CENTER;
                                                        imageView.setLayoutParams(layoutParams);
                                                        fl_see_big_picture.removeAllViews();
                                                        fl_see_big_picture.addView(imageView, 0);
                                                        rl_see_big_picture.setVisibility(View.VISIBLE);
                                                        iv_close.setVisibility(View.GONE);
                                                        imageView.setOnClickListener(new View.OnClickListener() {//点击关闭
                                                            @Override
                                                            public void onClick(View v) {
                                                                fl_see_big_picture.removeAllViews();
                                                                rl_see_big_picture.setVisibility(View.GONE);
                                                            }
                                                        });
                                                    } else {
                                                        // 长图显示逻辑
                                                        final SubsamplingScaleImageView longImg = new SubsamplingScaleImageView(context);
                                                        // 先加载图片文件
                                                        imageLoader.load(message.getMessage()).downloadOnly(new SimpleTarget<File>() {
                                                            @Override
                                                            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                                                float scale = ImageUtil.getLongImageScale(context, resource.getAbsolutePath());// 获取长图显示的比例
                                                                longImg.setImage(ImageSource.uri(resource.getAbsolutePath()), new ImageViewState(scale, new PointF(0, 0), 0));
                                                            }
                                                        });
                                                        fl_see_big_picture.removeAllViews();
                                                        fl_see_big_picture.addView(longImg, 0);
                                                        rl_see_big_picture.setVisibility(View.VISIBLE);
                                                        iv_close.setVisibility(View.GONE);
                                                        longImg.setOnClickListener(new View.OnClickListener() {//点击关闭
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
                            } else if (messageType == 4) {//视频
                                JZVideoPlayerStandard jzVideoPlayerStandard = new JZVideoPlayerStandard(context);
                                jzVideoPlayerStandard.setUp(message.getMessage(), 0);
                                Glide.with(context).load(message.getMessage())
                                        .into(jzVideoPlayerStandard.thumbImageView);
                                JZVideoPlayer.setJzUserAction(null);
                                fl_see_big_picture.removeAllViews();
                                fl_see_big_picture.addView(jzVideoPlayerStandard);
                                rl_see_big_picture.setVisibility(View.VISIBLE);
                                iv_close.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
                // Left rows handle only states 1 and 2. With state 0 or any other value, the
                // spinner and fail icon keep whatever visibility the recycled holder had.
                if (sendMsgState == 1) {
                    holder.pb_sending_chat_left.setVisibility(View.GONE);
                    holder.iv_send_fail_chat_left.setVisibility(View.GONE);
                } else if (sendMsgState == 2) {
                    holder.pb_sending_chat_left.setVisibility(View.GONE);
                    holder.iv_send_fail_chat_left.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Holds every view of both bubble halves plus the shared time header and state column.
         * ButterKnife fills them in the constructor.
         */
        class ChatViewHolder extends RecyclerView.ViewHolder {
            @BindView(value = R.id.rl_chat_left)
            RelativeLayout rl_chat_left;
            @BindView(value = R.id.civ_portrait_left)
            CircleImageView civ_portrait_left;
            @BindView(value = R.id.tv_nickname_left)
            TextView tv_nickname_left;
            @BindView(value = R.id.tv_content_left_string)
            TextView tv_content_left_string;
            @BindView(value = R.id.rl_picture_left)
            RelativeLayout rl_picture_left;
            @BindView(value = R.id.iv_content_left_picture)
            ImageView iv_content_left_picture;
            @BindView(value = R.id.iv_content_left_video_tag)
            ImageView iv_content_left_video_tag;
            @BindView(value = R.id.rl_voice_left)
            RelativeLayout rl_voice_left;
            @BindView(value = R.id.tv_content_left_voice)
            TextView tv_content_left_voice;
            @BindView(value = R.id.iv_content_left_voice)
            ImageView iv_content_left_voice;
            @BindView(value = R.id.tv_content_left_voice_time)
            TextView tv_content_left_voice_time;
            @BindView(value = R.id.pb_sending_chat_left)
            ProgressBar pb_sending_chat_left;
            @BindView(value = R.id.iv_send_fail_chat_left)
            ImageView iv_send_fail_chat_left;
            @BindView(value = R.id.rl_chat_right)
            RelativeLayout rl_chat_right;
            @BindView(value = R.id.civ_portrait_right)
            CircleImageView civ_portrait_right;
            @BindView(value = R.id.tv_nickname_right)
            TextView tv_nickname_right;
            @BindView(value = R.id.tv_content_right_string)
            TextView tv_content_right_string;
            @BindView(value = R.id.rl_picture_right)
            RelativeLayout rl_picture_right;
            @BindView(value = R.id.iv_content_right_picture)
            ImageView iv_content_right_picture;
            @BindView(value = R.id.iv_content_right_video_tag)
            ImageView iv_content_right_video_tag;
            @BindView(value = R.id.rl_voice_right)
            RelativeLayout rl_voice_right;
            @BindView(value = R.id.tv_content_right_voice)
            TextView tv_content_right_voice;
            @BindView(value = R.id.iv_content_right_voice)
            ImageView iv_content_right_voice;
            @BindView(value = R.id.tv_content_right_voice_time)
            TextView tv_content_right_voice_time;
            @BindView(value = R.id.pb_sending_chat_right)
            ProgressBar pb_sending_chat_right;
            @BindView(value = R.id.iv_send_fail_chat_right)
            ImageView iv_send_fail_chat_right;
            @BindView(value = R.id.tv_time)
            TextView tv_time;
            @BindView(value = R.id.rl_msg_state_right)
            RelativeLayout rl_msg_state_right;

            public ChatViewHolder(View itemView) {
                super(itemView);
                // Binding must run before bindChatMessage reads any field. The returned Unbinder
                // is not kept.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
