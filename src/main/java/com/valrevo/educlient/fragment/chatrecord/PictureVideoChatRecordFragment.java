/*
 * Shows picture and video chat history for one user number, grouped by period, and opens a tapped
 * item in a full-screen overlay. On each start it reads orgId and the user number from the host
 * ChatRecordActivity and queries stored ChatMessage rows of types 3 and 4 in the background. It
 * then buckets them into messagesByDate, keyed by the titles in dateTitles. The outer adapter
 * renders one row per title, each holding a three-column grid whose inner adapter draws
 * thumbnails. On tap, the grid fills fl_see_big_picture with a plain image view, a subsampling
 * view for very tall images, or a video player. Pausing or pressing close empties and hides that
 * overlay.
 */
package com.valrevo.educlient.fragment.chatrecord;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.chat.ChatRecordActivity;
import com.valrevo.educlient.bean.chat.litepal.ChatMessage;
import com.valrevo.educlient.fragment.BaseFragment;
import com.valrevo.educlient.global.MyApplication;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.ImageUtil;
import com.valrevo.educlient.utils.LifecycleUtil;
import com.valrevo.educlient.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;

public class PictureVideoChatRecordFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.rv_picture_video)
    RecyclerView rv_picture_video;
    @BindView(R.id.rl_see_big_picture)
    RelativeLayout rl_see_big_picture;
    @BindView(R.id.fl_see_big_picture)
    FrameLayout fl_see_big_picture;
    @BindView(R.id.iv_close)
    ImageView iv_close;

    private String userNumber;
    /**
     * Messages per group title. Every title left in dateTitles after loadMessages has a non-empty
     * list here, and the outer adapter relies on that.
     */
    private Map<String, ArrayList<ChatMessage>> messagesByDate = new HashMap<>();

    /**
     * Group titles in display order: the seven-day title first when it has messages, then month
     * strings in the order they first appear in the newest-first list.
     */
    private ArrayList<String> dateTitles = new ArrayList<>();
    /**
     * Glide manager created in onStart. The tap handlers use it for full-size loads, so they
     * depend on onStart having run first.
     */
    private RequestManager requestManager;
    private String orgId;
    /**
     * An image at least this many pixels tall opens in the subsampling viewer instead of a plain
     * ImageView.
     */
    private static final int maxImageHeight = 4096;
    /**
     * Integer height-to-width ratio above which an image also counts as very tall. For example,
     * 4000x400 gives 10 and qualifies, while 3000x400 gives 7 and does not.
     */
    private static final int maxHeightRatio = 8;

    @Override
    protected View createView() {
        View view = View.inflate(context, R.layout.fragment_picture_video_chat_record, null);
        // Fills the @BindView fields from the inflated layout; every other method here assumes
        // these fields are set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onStart() {
        super.onStart();
        requestManager = Glide.with(context);
        // The host must be a ChatRecordActivity; any other host makes this cast throw
        // ClassCastException.
        ChatRecordActivity chatRecordActivity = (ChatRecordActivity) getActivity();
        orgId = chatRecordActivity.getOrgId();
        userNumber = chatRecordActivity.getUserInteraction();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rv_picture_video.setLayoutManager(manager);
        // Runs on every start, so returning to the fragment re-queries the database and replaces
        // the adapter with fresh groups.
        loadMessages();
        iv_close.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen drops whatever image or player the overlay holds and stops all video
        // playback.
        fl_see_big_picture.removeAllViews();
        rl_see_big_picture.setVisibility(View.GONE);
        JZVideoPlayerStandard.releaseAllVideos();
    }

    private void loadMessages() {
        // Matches orgId with SQL like, so it acts as a pattern if it contains wildcards, and
        // matches userNumber exactly. findAsync runs the query off the calling thread and hands
        // the rows to onFinish.
        LitePal.where("orgId like ? and userNumber=? and messageType in(?,?)", orgId, userNumber, "3", "4")
                .order("date desc")
                .findAsync(ChatMessage.class).listen(new FindMultiCallback<ChatMessage>() {
            @Override
            public void onFinish(List<ChatMessage> allMessages) {
                // Re-sorts newest first by comparing the decimal strings of getDate(). For
                // timestamps with the same digit count this matches numeric order, e.g.
                // 1700000000000 sorts before 1600000000000.
                Collections.sort(allMessages, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareDates((ChatMessage) o1, (ChatMessage) o2);
                    }

                    public int compareDates(ChatMessage message1, ChatMessage message2) {
                        return String.valueOf(message2.getDate()).compareTo(String.valueOf(message1.getDate()));
                    }
                });
                LogUtil.isE("查询的数据长度是：" + allMessages.size());
                // With no rows nothing is reset and no adapter is set, so an earlier list stays on
                // screen.
                if (allMessages.size() > 0) {
                    messagesByDate.clear();
                    dateTitles.clear();
                    // The seven-day title is added before any month title, so it is row 0 whenever
                    // it is kept.
                    dateTitles.add("7天内");
                    ArrayList<ChatMessage> messageIn7Day = new ArrayList<>();
                    for (ChatMessage messageTmp : allMessages) {
                        long millis = messageTmp.getDate();
                        // Recent messages go only into the seven-day bucket and get no dateStr
                        // here. Older ones are labelled with their month string, which the second
                        // pass matches on.
                        if (CommonUtil.isInSevenDay(millis)) {
                            messageIn7Day.add(messageTmp);
                        } else {
                            String dateStr = CommonUtil.getStringDateMonth(millis);
                            // contains keeps each month title once. Because the list is newest
                            // first, months also come out newest first.
                            if (!dateTitles.contains(dateStr)) {
                                dateTitles.add(dateStr);
                            }
                            messageTmp.setDateStr(dateStr);
                        }
                    }
                    if (messageIn7Day != null && messageIn7Day.size() > 0) {
                        messagesByDate.put("7天内", messageIn7Day);
                    } else {
                        // Dropping the seven-day title when nothing is recent keeps every
                        // remaining title backed by a non-empty list.
                        dateTitles.remove("7天内");
                    }
                    // Second pass: for each title, collect the messages whose dateStr equals it.
                    // This costs titles times messages comparisons and keeps each group in
                    // newest-first order.
                    for (String dateTitle : dateTitles) {
                        ArrayList<ChatMessage> messageTmpList = new ArrayList<>();
                        for (ChatMessage message : allMessages) {
                            if (TextUtils.equals(dateTitle, message.getDateStr())) {
                                messageTmpList.add(message);
                            }
                        }
                        if (messageTmpList.size() > 0) {
                            messagesByDate.put(dateTitle, messageTmpList);
                        }
                    }
                    // A new adapter is set on each load, so rows are rebuilt from the fresh
                    // dateTitles and messagesByDate.
                    PictureAndVideoRecordAdapter adapter = new PictureAndVideoRecordAdapter();
                    rv_picture_video.setAdapter(adapter);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the close button is handled; it tears the overlay down the same way onPause does.
        switch (v.getId()) {
            case R.id.iv_close:
                fl_see_big_picture.removeAllViews();
                rl_see_big_picture.setVisibility(View.GONE);
                JZVideoPlayerStandard.releaseAllVideos();
                break;
        }
    }

    /**
     * Outer list adapter with one row per entry of dateTitles. It reads the fragment's shared
     * fields at bind time.
     */
    public class PictureAndVideoRecordAdapter extends RecyclerView.Adapter<PictureAndVideoRecordAdapter.PictureAndVideoRecordViewHolder> {

        @NonNull
        @Override
        public PictureAndVideoRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_chat_record_picture_video, parent, false);
            return new PictureAndVideoRecordViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull PictureAndVideoRecordViewHolder holder, int position) {
            String dateTitle = dateTitles.get(position);
            ArrayList<ChatMessage> messages = messagesByDate.get(dateTitle);
            holder.tv_date.setText(dateTitle);
            // Each bind creates a new three-column grid and inner adapter for that row's group, so
            // a recycled row never keeps a previous group's items.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            holder.rv_picture_video_item.setLayoutManager(gridLayoutManager);
            PictureAndVideoInAdapter adapter = new PictureAndVideoInAdapter(messages);
            holder.rv_picture_video_item.setAdapter(adapter);
        }

        @Override
        public int getItemCount() {
            return dateTitles.size();
        }

        class PictureAndVideoRecordViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_date)
            TextView tv_date;
            @BindView(R.id.rv_picture_video_item)
            RecyclerView rv_picture_video_item;

            public PictureAndVideoRecordViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Grid adapter over one group's messages. The list is held by reference, as assigned in the
     * constructor.
     */
    public class PictureAndVideoInAdapter extends RecyclerView.Adapter<PictureAndVideoInAdapter.PictureAndVideoInViewHolder> {
        private ArrayList<ChatMessage> messages;

        public PictureAndVideoInAdapter(ArrayList<ChatMessage> messages) {
            this.messages = messages;
        }

        @NonNull
        @Override
        public PictureAndVideoInAdapter.PictureAndVideoInViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_chat_record_picture_video_in, parent, false);
            return new PictureAndVideoInAdapter.PictureAndVideoInViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull PictureAndVideoInAdapter.PictureAndVideoInViewHolder holder, int position) {
            ChatMessage message = messages.get(position);
            int messageType = message.getMessageType();
            // The message text is the load source for the thumbnail of both types. The same
            // background drawable covers both loading and failure.
            RequestBuilder rBuilder = Glide.with(context)
                    .load(message.getMessage())
                    .placeholder(R.drawable.img_chat_bg)
                    .error(R.drawable.img_chat_bg);
            rBuilder.into(holder.iv_image);
            // Type 3 opens as a picture and type 4 as a video, matching the two types queried in
            // loadMessages; only videos show the marker.
            if (messageType == 3) {
                holder.iv_video_tag.setVisibility(View.GONE);
            } else if (messageType == 4) {
                holder.iv_video_tag.setVisibility(View.VISIBLE);
            }
            // Each bind replaces the cell's listener with one capturing this position's message
            // and type.
            holder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (messageType == 3) {
                        // The full-size load is skipped when the context is no longer alive.
                        if (LifecycleUtil.isContextAlive((Context) context)) {
                            // Loading as an untransformed bitmap gives the image's real pixel
                            // size, which decides which viewer is used below.
                            RequestBuilder requestBuilder = requestManager.asBitmap().load(message.getMessage()).dontAnimate().dontTransform();
                            requestBuilder.into(new SimpleTarget<Object>() {
                                @Override
                                public void onResourceReady(@NonNull Object resource, @Nullable Transition<? super Object> transition) {
                                    displayBitmap((Bitmap) resource, (Transition<? super Bitmap>) transition);
                                }

                                public void displayBitmap(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                    int imgHeight = bitmap.getHeight();
                                    int imgWidth = bitmap.getWidth();
                                    // very tall or very long images are shown in a subsampling view
                                    if (imgHeight >= maxImageHeight || imgHeight / imgWidth > maxHeightRatio) {
                                        // Tall images go into a SubsamplingScaleImageView, which
                                        // decodes parts of the file on demand instead of one full
                                        // bitmap.
                                        SubsamplingScaleImageView imageView = new SubsamplingScaleImageView(context);
                                        //加载图片
                                        RequestBuilder fileRequestBuilder = requestManager.load(message.getMessage());
                                        // downloadOnly delivers the cached file rather than a
                                        // decoded bitmap, because the subsampling view reads from
                                        // a file path.
                                        fileRequestBuilder.downloadOnly(new SimpleTarget<Object>() {
                                            @Override
                                            public void onResourceReady(@NonNull Object resource, @Nullable Transition<? super Object> transition) {
                                                displayFile((File) resource, (Transition<? super File>) transition);
                                            }

                                            public void displayFile(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                                // ImageUtil.getImageScale picks the starting zoom,
                                                // and the state starts at source point (0, 0) with
                                                // orientation 0.
                                                float scale = ImageUtil.getImageScale(context, resource.getAbsolutePath());
                                                imageView.setImage(ImageSource.uri(resource.getAbsolutePath()), new ImageViewState(scale, new PointF(0, 0), 0));
                                            }
                                        });

                                        // The view is added before the file arrives, so the
                                        // overlay opens at once and the image appears when
                                        // downloadOnly finishes.
                                        fl_see_big_picture.removeAllViews();
                                        fl_see_big_picture.addView(imageView, 0);
                                        rl_see_big_picture.setVisibility(View.VISIBLE);
                                        // For pictures the close button is hidden; tapping the
                                        // image itself closes the overlay.
                                        iv_close.setVisibility(View.GONE);
                                        imageView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                fl_see_big_picture.removeAllViews();
                                                rl_see_big_picture.setVisibility(View.GONE);
                                            }
                                        });
                                    } else {
                                        ImageView imageView = new ImageView(context);
                                        // Loaded through the application context, so this request
                                        // is tied to the application's Glide lifecycle rather than
                                        // to requestManager.
                                        Glide.with(MyApplication.mContext)
                                                .load(message.getMessage())
                                                .into(imageView);
                                        // Wrap-content with centre gravity keeps smaller images at
                                        // their own size in the middle of the frame.
                                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT);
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
                                    }
                                }
                            });
                        }
                    } else if (messageType == 4) {
                        // Videos open without the alive check or a size pre-load. The player is
                        // set up with the message as its source, and its thumbnail is loaded from
                        // the same value.
                        JZVideoPlayerStandard videoPlayerStandard = new JZVideoPlayerStandard(context);
                        videoPlayerStandard.setUp(message.getMessage(), 0);
                        Glide.with(context)
                                .load(message.getMessage())
                                .into(videoPlayerStandard.thumbImageView);
                        // Passing null clears any user-action listener registered with the player.
                        JZVideoPlayer.setJzUserAction(null);
                        fl_see_big_picture.removeAllViews();
                        fl_see_big_picture.addView(videoPlayerStandard);
                        rl_see_big_picture.setVisibility(View.VISIBLE);
                        // Unlike the picture views, the player gets no tap-to-close handler, so
                        // the close button is shown and onClick releases the player.
                        iv_close.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Relies on the group list being non-null, which holds for every title kept by
            // loadMessages.
            return messages.size();
        }

        class PictureAndVideoInViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.rl_item)
            RelativeLayout rl_item;
            @BindView(R.id.iv_image)
            ImageView iv_image;
            @BindView(R.id.iv_video_tag)
            ImageView iv_video_tag;

            public PictureAndVideoInViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
