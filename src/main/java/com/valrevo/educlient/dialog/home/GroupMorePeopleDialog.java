/*
 * Shows a centered dialog that lists open group-buy teams, each row with a countdown, the number
 * of people still needed and a pile of member portraits. The constructor stores the course, price
 * and source data, binds the views and attaches the list adapter. The inner adapter binds each
 * team row and starts one CountDownTimer per row, recording it by team id. onStart rebinds every
 * row, which restarts the timers, and onStop cancels every recorded timer. Tapping a row's join
 * area opens HomeCourseDetailChooseDialog for that team and closes this dialog.
 */
package com.valrevo.educlient.dialog.home;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.educlient.R;
import com.valrevo.educlient.bean.home.course.HomeCourseDetail;
import com.valrevo.educlient.widget.PileAvertView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupMorePeopleDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.rv_people_list)
    RecyclerView rv_people_list;
    private Context context;
    private ArrayList<HomeCourseDetail.CourseGrouponList> grouponList;
    private String groupId;
    private ArrayList<HomeCourseDetail.PriceInfo> priceList;
    private String sourceTag;
    /**
     * Passed on, with sourceTag and courseDetail, to the choose dialog opened from a row.
     */
    private TextView priceTextView;
    private String shareSource;
    private HomeCourseDetail.Data courseDetail;
    private String orderId;
    private String groupName;
    /**
     * Subtracted from each team's remaining valid time before that value becomes the countdown
     * length; see bindItem.
     */
    private long serverTimeOffset;

    public GroupMorePeopleDialog(@NonNull Context context, int themeResId, ArrayList<HomeCourseDetail.CourseGrouponList> grouponList, String groupId, ArrayList<HomeCourseDetail.PriceInfo> priceList, String sourceTag, TextView priceTextView, String shareSource, HomeCourseDetail.Data courseDetail, String orderId, long serverTimeOffset) {
        super(context, themeResId);
        // requestWindowFeature must come before setContentView, and ButterKnife.bind must come
        // after it, because binding finds iv_close and rv_people_list in the content that was just
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.group_more_people_dialog);
        ButterKnife.bind(this);

        this.context = context;
        this.grouponList = grouponList;
        this.groupId = groupId;
        this.priceList = priceList;
        this.sourceTag = sourceTag;
        this.priceTextView = priceTextView;
        this.shareSource = shareSource;
        this.courseDetail = courseDetail;
        this.orderId = orderId;
        this.serverTimeOffset = serverTimeOffset;
        // WRAP_CONTENT on both axes with CENTER gravity sizes the window to its layout and centers
        // it, and onWindowAttributesChanged applies the changed attributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        onWindowAttributesChanged(lp);

        // initViews runs last because it needs both the bound views and the stored fields.
        initViews();
    }

    private void initViews() {

        iv_close.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv_people_list.setLayoutManager(layoutManager);

        // With a null list no adapter is set, so the list stays empty and onStart and onStop skip
        // their adapter work.
        if (grouponList != null ) {

            AutoRollAdapter autoRollAdapter = new AutoRollAdapter(grouponList);
            rv_people_list.setAdapter(autoRollAdapter);
        }


    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_close:
                dismiss();
                break;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // notifyDataSetChanged rebinds every visible row, which cancels each row's old timer and
        // starts a new one from the team's remaining time.
        if (rv_people_list.getAdapter() != null) {
            rv_people_list.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling here keeps the timers from ticking into the rows while the dialog is stopped.
        if (rv_people_list.getAdapter() instanceof AutoRollAdapter) {
            ((AutoRollAdapter) rv_people_list.getAdapter()).cancelAllTimers();
        }
    }

    public class AutoRollAdapter extends RecyclerView.Adapter {

        /**
         * Holds the last timer started for each team id; cancelAllTimers cancels these entries.
         */
        HashMap<String, CountDownTimer> countDownTimers = new HashMap<>();
        private List<HomeCourseDetail.CourseGrouponList> members;
        /**
         * Holds team ids in first-bound order with no duplicates; cancelAllTimers walks this list
         * to find the timers in the map.
         */
        ArrayList<String> memberIds = new ArrayList<>();


        public AutoRollAdapter(List<HomeCourseDetail.CourseGrouponList> members) {
            this.members = members;
        }

        public BaseViewHolder inflateItem(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_people_more_item, parent, false);
            return new BaseViewHolder(itemView);
        }

        /**
         * Fills one row from members at position. The countdown part expects a recycled holder
         * that may still own a running timer.
         */
        public void bindItem(BaseViewHolder holder, int position) {

            HomeCourseDetail.CourseGrouponList courseGrouponList = members.get(position);

            SpannableString spStr = new SpannableString("还差" + courseGrouponList.getRemainingNumber() + "人成团");
            ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.bg_green));

            // Colors only the count. The prefix has two characters and the suffix three, so for a
            // remaining number of 3 the text has length 6 and the span covers [2, 3), which is the
            // digit alone.
            spStr.setSpan(span, 2, spStr.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mTvleaveMembers.setText(spStr);

            ArrayList<HomeCourseDetail.GrouponMembers> grouponMembers = courseGrouponList.getGrouponMembers();

            holder.mLayoutGoGourp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Opens the choose dialog in add mode for this row's team id, then closes this
                    // dialog.
                    new HomeCourseDetailChooseDialog(context,R.style.NewDialog,courseDetail.getCourseLogo(),courseDetail.getPriceVoList(),sourceTag,priceTextView,"add",courseDetail,courseGrouponList.getId()).show();
                    dismiss();
                }
            });

            if (grouponMembers != null) {


                List<String> avertImages = new ArrayList<String >();

                // More than five members shows only the first four portraits with mode more, while
                // five or fewer shows all of them with mode normal. For example, 7 members give 4
                // images and 5 members give 5.
                if (grouponMembers.size() > 5) {

                    for (int i = 0; i < 4; i++) {

                        avertImages.add(grouponMembers.get(i).getPortraitAddress());
                    }
                    holder.pile_view.setAvertImages(avertImages, 4, "more", "");
                } else {

                    for (int i = 0; i < grouponMembers.size(); i++) {

                        avertImages.add(grouponMembers.get(i).getPortraitAddress());
                    }
                    holder.pile_view.setAvertImages(avertImages, 4, "normal", "");
                }

            }

            // The id is recorded once, so cancelAllTimers visits each team a single time.
            String id = courseGrouponList.getId();
            if (!memberIds.contains(id)) {
                memberIds.add(id);
            }

            // A recycled holder still carries the timer of the row it showed before. Cancelling
            // that timer first keeps two timers from writing into the same mTvCountDown.
            if (holder.countDownTimer != null) {
                holder.countDownTimer.cancel();
            }
            // The difference is used as milliseconds. With a value of zero or less the timer goes
            // straight to onFinish, and the row shows the end text.
            long time = courseGrouponList.getRemainingValidTime()-serverTimeOffset;
            // Ticks once a second and shows the remaining time formatted by formatCountdown.
            holder.countDownTimer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    holder.mTvCountDown.setText("仅剩" + formatCountdown(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    holder.mTvCountDown.setText("拼单结束");
                }
            }.start();

            // Replaces any earlier timer stored under the same team id.
            countDownTimers.put(id, holder.countDownTimer);

        }

        /**
         * Splits the milliseconds into days, hours, minutes and seconds by integer division and
         * pads each of the last three to two digits; partial seconds are dropped. For 90061000 ms:
         * 1 day (86400000), then 3661000 ms gives 1 hour, then 61000 ms gives 1 minute and 1000 ms
         * gives 1 second, so the result is 1天 01:01:01.
         */
        private String formatCountdown(long millisUntilFinished) {

            long day = millisUntilFinished / (24 * 60 * 60 * 1000);
            long hour = (millisUntilFinished - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
            long minute = (millisUntilFinished - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000);
            long second = (millisUntilFinished - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000) - minute * (60 * 1000)) / 1000;

            String hourString;
            String minuteString;
            String secondString;


            hourString = String.valueOf(hour);
            if (hourString.length() == 1) {
                hourString = "0" + hourString;
            }


            minuteString = String.valueOf(minute);
            if (minuteString.length() == 1) {
                minuteString = "0" + minuteString;
            }

            secondString = String.valueOf(second);
            if (secondString.length() == 1) {
                secondString = "0" + secondString;
            }

            // The day part is left out under one day, so 3661000 ms gives 01:01:01.
            if (day == 0) {
                return hourString + ":" + minuteString + ":" + secondString;
            } else {
                return day + "天 " + hourString + ":" + minuteString + ":" + secondString;
            }
        }

        @Override
        public int getItemCount() {

            // A null list yields zero rows.
            return members != null ? members.size() : 0;
        }


        /**
         * Holds the row views and the timer that currently drives the row's countdown text.
         */
        class BaseViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.pile_art_view)
            PileAvertView pile_view;
            @BindView(R.id.tv_time)
            TextView mTvCountDown;
            @BindView(R.id.tv_count)
            TextView mTvleaveMembers;
            @BindView(R.id.ll_group_layout)
            LinearLayout mLayoutGoGourp;

            CountDownTimer countDownTimer;

            public BaseViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((BaseViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateItem(parent, viewType);
        }

        /**
         * Cancels the stored timer of every recorded team id, skipping null ids and ids that have
         * no timer. The list and the map are kept, so a later rebind refills them.
         */
        public void cancelAllTimers() {
            for (int i = 0; i < memberIds.size(); i++) {
                if (memberIds.get(i) != null) {
                    if (countDownTimers.get(memberIds.get(i)) != null) {
                        CountDownTimer countDownTimer = countDownTimers.get(memberIds.get(i));
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                    }
                }
            }
        }
    }
}
