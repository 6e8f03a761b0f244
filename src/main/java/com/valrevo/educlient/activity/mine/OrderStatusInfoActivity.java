/*
 * Shows the result of a group purchase: a title and buttons chosen by the status passed in the
 * intent, a horizontal strip of member avatars, and a two-column grid of up to eight suggested
 * courses. initData reads every value from the launching intent, wires the buttons, then calls
 * updateStatusViews and setupCourseList in that order. Suggested courses come from a list cached
 * by SpUtils under "course". Each visit shows up to eight of them and writes the rest back; only
 * when that cache is empty does it fetch 24 random courses for the chosen city. The two inner
 * adapters read the activity's displayedMembers and displayedCourses lists directly, so those
 * lists must be filled before an adapter is set.
 */
package com.valrevo.educlient.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.activity.home.course.CourseBuyActivity;
import com.valrevo.educlient.activity.home.course.HomeCourseDetailActivity;
import com.valrevo.educlient.activity.main.MainActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.home.course.CourseBean;
import com.valrevo.educlient.bean.home.course.HomeCourseDetail;
import com.valrevo.educlient.bean.home.course.OrderDetail;
import com.valrevo.educlient.dialog.home.OrderPeopleDialog;
import com.valrevo.educlient.global.MyApplication;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.TextAndPictureUtil;
import com.valrevo.educlient.utils.SpUtils;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.widget.FullyStaggeredGridLayoutManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;

/**
 * 类名称：OrderStatusInfoActivity
 * 功能介绍：拼单未完成页面 与 拼单完成页面
 **/
public class OrderStatusInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back) ImageView iv_common_back;
    @BindView(R.id.tv_common_title) TextView tv_common_title;
    @BindView(R.id.rv_people_list) RecyclerView rv_people_list;
    @BindView(R.id.rv_course_list) RecyclerView rv_course_list;
    @BindView(R.id.tv_invite) TextView tv_invite;
    @BindView(R.id.tv_home) TextView tv_home;
    @BindView(R.id.tv_home_sucess) TextView tv_home_sucess;
    @BindView(R.id.rl_loading_gray) RelativeLayout rl_loading_gray;

    /**
     * Value of the "type" extra. updateStatusViews compares it with recruited, confirmed,
     * grouponFail, cancelled and initialization to set the title and buttons, and with recruiting
     * to shape the avatar strip. Any other value leaves the title and button visibility as the
     * layout defines them.
     */
    private String status;
    /**
     * Full member list from the "data" extra. The avatar strip shows at most its first five
     * entries, but every dialog opened from the strip receives this whole list.
     */
    private ArrayList<OrderDetail.GroupMembers> groupMembers;
    /**
     * Passed to OrderPeopleDialog together with the members; it is -1 when the extra is missing.
     */
    private int totalNum;
    private String priceType;
    private String priceTypeId;
    private String currentPrice;
    private String groupId;
    private String courseId;
    private String courseName;
    private String subHeading;
    private String logo;
    private String orgId;
    private String orgName;
    private String campusName;
    /**
     * Members actually shown, rebuilt by updateStatusViews and read by ImageAdapter by position;
     * holds at most five entries.
     */
    private ArrayList<OrderDetail.GroupMembers> displayedMembers = new ArrayList<>();
    private String cityCode;
    /**
     * Latest course list from the server; only showRandomCourses reads it.
     */
    private ArrayList<CourseBean.CourseInfo> randomCourses;
    /**
     * Courses shown in the grid, at most eight, read by CourseAdapter by position.
     */
    private ArrayList<CourseBean.CourseInfo> displayedCourses = new ArrayList<>();
    /**
     * Courses beyond the first eight, saved back to the "course" cache so the next visit shows the
     * next batch.
     */
    private ArrayList<CourseBean.CourseInfo> remainingCourses = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_status_info;
    }

    /**
     * Reads the extras first because updateStatusViews depends on status and groupMembers, and a
     * course fetch started by setupCourseList depends on cityCode.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        status = getIntent().getStringExtra("type");
        // Null when no city has been chosen; it is passed unchanged into the random-course request
        // parameters.
        cityCode = SpUtils.getString2(this,"chooseCityCode",null);

        totalNum = intent.getIntExtra("totalNum",-1);
        // Unchecked cast: the sender must put an ArrayList of GroupMembers under "data". A null
        // value leaves the avatar strip without an adapter.
        groupMembers = (ArrayList<OrderDetail.GroupMembers>) getIntent().getSerializableExtra("data");

        priceType = intent.getStringExtra("priceType");
        priceTypeId = intent.getStringExtra("priceTypeId");
        currentPrice = intent.getStringExtra("currentPrice");
        groupId = intent.getStringExtra("groupId");
        courseName = intent.getStringExtra("courseName");
        subHeading = intent.getStringExtra("subHeading");
        courseName = intent.getStringExtra("courseName");
        logo = intent.getStringExtra("logo");
        orgId = intent.getStringExtra("orgId");
        orgName = intent.getStringExtra("orgName");
        campusName = intent.getStringExtra("campusName");
        courseId = intent.getStringExtra("courseId");

        // All four buttons share this activity's onClick, which dispatches on the view id.
        iv_common_back.setOnClickListener(this);
        tv_invite.setOnClickListener(this);
        tv_home.setOnClickListener(this);
        tv_home_sucess.setOnClickListener(this);

        updateStatusViews();
        setupCourseList();
    }

    /**
     * Sets the title and button visibility from status, then fills displayedMembers and sets an
     * avatar adapter whose mode decides whether a trailing tile is added.
     */
    private void updateStatusViews() {
        // recruited and confirmed give the same success screen, with only the success home button.
        // grouponFail and cancelled give the failure screen, with the home and invite buttons.
        // initialization shows only the home button.
        if (TextUtils.equals("recruited",status)) {
            tv_common_title.setText("拼单成功");
            tv_home_sucess.setVisibility(View.VISIBLE);
            tv_home.setVisibility(View.GONE);
            tv_invite.setVisibility(View.GONE);
        }else if (TextUtils.equals("grouponFail",status)) {
            tv_common_title.setText("拼单失败");
            tv_home_sucess.setVisibility(View.GONE);
            tv_home.setVisibility(View.VISIBLE);
            tv_invite.setVisibility(View.VISIBLE);
        }else if (TextUtils.equals("confirmed",status)) {
            tv_common_title.setText("拼单成功");
            tv_home_sucess.setVisibility(View.VISIBLE);
            tv_home.setVisibility(View.GONE);
            tv_invite.setVisibility(View.GONE);
        }else if (TextUtils.equals("cancelled",status)) {
            tv_common_title.setText("拼单失败");
            tv_home_sucess.setVisibility(View.GONE);
            tv_home.setVisibility(View.VISIBLE);
            tv_invite.setVisibility(View.VISIBLE);
        }else if (TextUtils.equals("initialization",status)) {
            tv_common_title.setText("待支付");
            tv_home_sucess.setVisibility(View.GONE);
            tv_home.setVisibility(View.VISIBLE);
            tv_invite.setVisibility(View.GONE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_people_list.setLayoutManager(layoutManager);
        // Cleared so the list mirrors groupMembers from this call only.
        displayedMembers.clear();

        // With no members no adapter is set, so the strip stays empty.
        if (groupMembers != null && groupMembers.size() > 0){
            ImageAdapter imageAdapter = null;
            // While recruiting, more than four members show four avatars plus a trailing tile, and
            // four or fewer show all of them plus a trailing tile in add mode. Example: 3 members
            // give 4 cells and 6 members give 5 cells.
            if (TextUtils.equals("recruiting",status)) {
                if (groupMembers.size() > 4) {
                    for (int i = 0; i < 4; i++) {
                        displayedMembers.add(groupMembers.get(i));
                    }
                    imageAdapter = new ImageAdapter("more");
                }else{
                    for (int i = 0; i < groupMembers.size(); i++) {
                        displayedMembers.add(groupMembers.get(i));
                    }
                    imageAdapter = new ImageAdapter("add");
                }
            }else{
                // In any other status up to five members are shown with no extra tile; from six
                // on, four avatars and a trailing tile are shown. Example: 5 members give 5 cells,
                // and 7 members also give 5 cells (4 plus the tile).
                if (groupMembers.size() > 5) {
                    for (int i = 0; i < 4; i++) {
                        displayedMembers.add(groupMembers.get(i));
                    }
                    imageAdapter = new ImageAdapter("more");
                }else{
                    for (int i = 0; i < groupMembers.size(); i++) {
                        displayedMembers.add(groupMembers.get(i));
                    }
                    imageAdapter = new ImageAdapter("normal");
                }
            }

            rv_people_list.setAdapter(imageAdapter);
        }
    }

    private void setupCourseList() {
        // Two columns. GAP_HANDLING_NONE keeps the layout manager from moving items around to fill
        // column gaps.
        FullyStaggeredGridLayoutManager layoutManager = new FullyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rv_course_list.setLayoutManager(layoutManager);
        displayedCourses.clear();
        remainingCourses.clear();

        // Consumes the cached list in batches of eight. With 20 cached courses, the first visit
        // shows 8 and saves 12, the next shows 8 and saves 4, the one after shows 4 and saves an
        // empty list, and the visit after that finds nothing to show and fetches.
        ArrayList<CourseBean.CourseInfo> cachedCourseList = SpUtils.getCourseList(this, "course");
        if (cachedCourseList != null && cachedCourseList.size() > 0){
            int displayCount = cachedCourseList.size() <= 8 ? cachedCourseList.size() : 8;
            for (int i = 0; i < displayCount; i++) {
                displayedCourses.add(cachedCourseList.get(i));
            }
            if (displayedCourses != null) {
                CourseAdapter courseAdapter = new CourseAdapter();
                rv_course_list.setAdapter(courseAdapter);
            }
            for (int i = displayCount; i < cachedCourseList.size(); i++) {
                remainingCourses.add(cachedCourseList.get(i));
            }
            // Writes back only the unshown part, so a cached course is not shown again on a later
            // visit.
            SpUtils.saveCourseList(this, remainingCourses,"course");
        }else{
            // The gray loading overlay stays up until one of the request callbacks hides it.
            rl_loading_gray.setVisibility(View.VISIBLE);
            requestRandomCourses();
        }
    }

    private void requestRandomCourses() {
        String token = SpUtils.getString2(this, "token", null);
        Map<String,String> params = new HashMap<>();
        params.put("cityCode",cityCode);
        LogUtil.isE("cityCode"+cityCode);
        // Asks the server for 24 courses, enough for three batches of eight across this and later
        // visits.
        String requestUrl =  Api.getBaseApi() + "/student/studentCourse/randomCourse?count=24";

        // Authenticated with the token saved under "token".
        OkHttpUtil.getWithTokenAndParamsAsync(requestUrl, params, token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                rl_loading_gray.setVisibility(View.GONE);
                MessageUtils.showToast((Context) OrderStatusInfoActivity.this,"网络异常，请稍后再试");

            }

            @Override
            public void onSuccess(String resultString) {
                rl_loading_gray.setVisibility(View.GONE);
                LogUtil.isE("课程"+resultString);
                // Parsed with the base activity's mGson. Only code 200 counts as success; any
                // other code sends the raw body to handleContextError.
                CourseBean courseBean = mGson.fromJson(resultString,CourseBean.class);
                if (200 == courseBean.getCode()) {
                    randomCourses = courseBean.getData();
                    // A null data list leaves the grid empty without any error message.
                    if (randomCourses != null) {

                        showRandomCourses();
                    }
                } else {
                    MessageUtils.handleContextError(OrderStatusInfoActivity.this, resultString);
                }
            }
        });

    }

    /**
     * Must run after setupCourseList has cleared remainingCourses, because this method appends to
     * it without clearing. With a 24-course response it shows 8 and caches 16.
     */
    private void showRandomCourses() {
        displayedCourses.clear();
        displayedCourses.clear();
        int displayCount = randomCourses.size() <= 8 ? randomCourses.size() : 8;
        for (int i = 0; i < displayCount; i++) {
            displayedCourses.add(randomCourses.get(i));
        }
        for (int j = displayCount; j < randomCourses.size(); j++) {
            remainingCourses.add(randomCourses.get(j));
        }
        if (displayedCourses != null) {
            CourseAdapter courseAdapter = new CourseAdapter();
            rv_course_list.setAdapter(courseAdapter);
        }
        SpUtils.saveCourseList(this, remainingCourses,"course");
    }

    /**
     * The intent carrying the action string is built for every click, but only the two home
     * buttons broadcast it before starting MainActivity; this activity is not finished there.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction("com.valrevo.educlient.activity");
        switch (v.getId()) {
            case R.id.iv_common_back:
                OrderStatusInfoActivity.this.finish();
                break;
            // Starts a purchase with type group and the current groupId, passing the course and
            // price data read in initData unchanged.
            case R.id.tv_invite:
                Intent intent23 = new Intent(this, CourseBuyActivity.class);
                intent23.putExtra("priceTypeId",priceTypeId);
                intent23.putExtra("priceType",priceType);
                intent23.putExtra("currentPrice",currentPrice);
                intent23.putExtra("courseName",courseName);
                intent23.putExtra("subHeading",subHeading);
                intent23.putExtra("logo",logo);
                intent23.putExtra("orgId",orgId);
                intent23.putExtra("orgName",orgName);
                intent23.putExtra("campusName",campusName);
                intent23.putExtra("type","group");
                intent23.putExtra("groupId",groupId);
                intent23.putExtra("courseId",courseId);
                startActivity(intent23);
                break;
            case R.id.tv_home:
                sendBroadcast(intent);
                startActivity(new Intent(OrderStatusInfoActivity.this, MainActivity.class));
                break;
            case R.id.tv_home_sucess:
                sendBroadcast(intent);
                startActivity(new Intent(OrderStatusInfoActivity.this, MainActivity.class));
                break;
        }
    }

    /**
     * adapterType is normal, more or add; any value other than normal adds one trailing cell after
     * the members.
     */
    class ImageAdapter extends RecyclerView.Adapter{
        private String adapterType;
        public ImageAdapter(String adapterType){
            this.adapterType = adapterType;
        }

        @NonNull
        @Override
        public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without attaching to the parent, because the RecyclerView adds the view
            // itself.
            View view = LayoutInflater.from(OrderStatusInfoActivity.this).inflate(R.layout.people_image_item, parent, false);
            return new ImageHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            ImageHolder imageHolder = (ImageHolder) holder;
            bindImageHolder(imageHolder,position);
        }

        /**
         * In normal mode every position is a member. Otherwise the position equal to
         * displayedMembers.size() is the trailing tile, and lower positions are members.
         */
        public void bindImageHolder(@NonNull ImageHolder holder, final int position) {
            if (TextUtils.equals("normal",adapterType)) {
                // An empty portrait address sets the placeholder directly and skips Glide.
                // Otherwise Glide shows the same image while loading and on error.
                if (TextUtils.isEmpty(displayedMembers.get(position).getPortraitAddress())) {
                    holder.civ_icon.setImageResource(R.mipmap.img_empty_course_type);
                } else {
                    Glide.with(getApplicationContext()).load(displayedMembers.get(position).getPortraitAddress())
                            .error(R.mipmap.img_empty_course_type).placeholder(R.mipmap.img_empty_course_type).into(holder.civ_icon);
                }
                // Every avatar opens the member dialog with the full groupMembers list, not the
                // truncated displayedMembers.
                holder.civ_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderPeopleDialog orderPeopleDialog = new OrderPeopleDialog(OrderStatusInfoActivity.this,R.style.NewDialog,groupMembers,totalNum,"");
                        orderPeopleDialog.show();
                    }
                });


                // memberType 1 shows the iv_head marker and every other value hides it, which also
                // resets a recycled view.
                if (displayedMembers.get(position).getMemberType() == 1) {
                    holder.iv_head.setVisibility(View.VISIBLE);
                }else{
                    holder.iv_head.setVisibility(View.GONE);
                }
            }else{
                // The trailing tile always shows img_more, in add mode as well as in more mode,
                // and opens the same dialog.
                if (position == displayedMembers.size()) {
                    holder.civ_icon.setImageResource(R.mipmap.img_more);
                    holder.civ_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderPeopleDialog orderPeopleDialog = new OrderPeopleDialog(OrderStatusInfoActivity.this,R.style.NewDialog,groupMembers,totalNum,"");
                            orderPeopleDialog.show();
                        }
                    });
                }else{
                    if (TextUtils.isEmpty(displayedMembers.get(position).getPortraitAddress())) {
                        holder.civ_icon.setImageResource(R.mipmap.img_empty_course_type);
                    } else {
                        Glide.with(getApplicationContext()).load(displayedMembers.get(position).getPortraitAddress())
                                .error(R.mipmap.img_empty_course_type).placeholder(R.mipmap.img_empty_course_type).into(holder.civ_icon);
                    }
                    holder.civ_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderPeopleDialog orderPeopleDialog = new OrderPeopleDialog(OrderStatusInfoActivity.this,R.style.NewDialog,groupMembers,totalNum,"");
                            orderPeopleDialog.show();
                        }
                    });
                    if (displayedMembers.get(position).getMemberType() == 1) {
                        holder.iv_head.setVisibility(View.VISIBLE);
                    }else{
                        holder.iv_head.setVisibility(View.GONE);
                    }
                }
            }

        }

        @Override
        public int getItemCount() {
            // Example: 4 displayed members give 4 items in normal mode and 5 in any other mode.
            return TextUtils.equals("normal",adapterType) ? displayedMembers.size() : displayedMembers.size() + 1;
        }

        class ImageHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.civ_icon) CircleImageView civ_icon;

            @BindView(R.id.iv_head) ImageView iv_head;

            public ImageHolder(View itemView) {
                super(itemView);
                // Binds civ_icon and iv_head from people_image_item when the holder is
                // constructed.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    public class CourseAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public CourseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(OrderStatusInfoActivity.this).inflate(R.layout.item_sucess_buy_course, parent, false);
            return new CourseHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            CourseHolder courseHolder = (CourseHolder) holder;
            bindCourseHolder(courseHolder,position);
        }

        public void bindCourseHolder(@NonNull CourseHolder holder, final int position) {
            // Reads displayedCourses by position, so the list must not change without the adapter
            // being replaced or notified.
            final CourseBean.CourseInfo courseInfo = displayedCourses.get(position);

            String courseLogoUrl = courseInfo.getCourseLogo();
            if (!TextUtils.isEmpty(courseLogoUrl)) {
                Glide.with(MyApplication.mContext).load(courseLogoUrl).placeholder(R.mipmap.img_empty_all_course).into(holder.iv_course_icon);
            }else{
                holder.iv_course_icon.setImageResource(R.mipmap.img_empty_all_course);
            }

            // Copies the declared width into the height to make the icon square. The cast requires
            // the icon's parent to be a LinearLayout. A width of match_parent or wrap_content
            // copies that constant rather than a pixel size.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.iv_course_icon.getLayoutParams();
            layoutParams.height = layoutParams.width;
            holder.iv_course_icon.setLayoutParams(layoutParams);

            HomeCourseDetail.Extend extend = courseInfo.getExtend();
            if (extend != null) {
                int viewsTimes = extend.getViewsTimes();
                // Counts above 10000 are shown in units of ten thousand, truncated to two places:
                // 25300 views show as 浏览:2.53. Exactly
                // 10000 shows as 浏览:10000.
                if (viewsTimes > 10000) {
                    // Converting through a String keeps BigDecimal from taking the binary
                    // expansion of the double. The result is printed with String.valueOf, so
                    // trailing zeros drop: 20000 views show 2.0 and 11000 show 1.1.
                    double v = (double) viewsTimes / 10000;
                    BigDecimal b = new BigDecimal(String.valueOf(v));
                    v = b.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                    String viewCount = String.valueOf(v);
                    holder.tv_view_count.setText("浏览:" + viewCount);
                } else {
                    holder.tv_view_count.setText("浏览:" + viewsTimes);
                }
            } else {
                // Missing extend data is shown as zero views.
                holder.tv_view_count.setText("浏览:0");
            }

            // trial and groupon names get a marker image through TextAndPictureUtil; other types
            // show the plain name.
            if (TextUtils.equals("trial", courseInfo.getCourseType())) {
                holder.tv_course_name.setText(TextAndPictureUtil.getInstance().getText(OrderStatusInfoActivity.this, courseInfo.getCourseName(), R.mipmap.img_try_buying));
            }else if (TextUtils.equals("groupon", courseInfo.getCourseType())){
                holder.tv_course_name.setText(TextAndPictureUtil.getInstance().getText(OrderStatusInfoActivity.this, courseInfo.getCourseName(), R.mipmap.img_group_buying));
            }else{
                holder.tv_course_name.setText(courseInfo.getCourseName());
            }

            if (!TextUtils.isEmpty(courseInfo.getSubheading())) {
                holder.tv_course_subheading.setText(courseInfo.getSubheading());
                holder.tv_course_subheading.setVisibility(View.VISIBLE);
            }else{
                holder.tv_course_subheading.setVisibility(View.GONE);
            }

            // The floor price decides the card's price row.
            double currentPrice = Double.valueOf(courseInfo.getFloorPrice());

            CommonUtil.setPriceTextType(OrderStatusInfoActivity.this,holder.tv_integer);
            CommonUtil.setPriceTextType(OrderStatusInfoActivity.this,holder.tv_decimal);

            // Non-trial courses always show a price, even 0.00; trial courses show one only when
            // it is above zero.
            if (!TextUtils.equals("trial",courseInfo.getCourseType())) {
                holder.ll_price_layout.setVisibility(View.VISIBLE);
                holder.tv_free.setVisibility(View.GONE);
                // Above 10000 the price is shown in units of ten thousand, truncated to two
                // places, with the unit label. For example, 12345.678 becomes 1.23 and displays as
                // "1." and "23".
                if (currentPrice > 10000) {
                    double pp = currentPrice / 10000;
                    BigDecimal bigDecimal = new BigDecimal(String.valueOf(pp));

                    currentPrice = bigDecimal.setScale(2,BigDecimal.ROUND_DOWN).doubleValue();
                    holder.tv_number_unit.setVisibility(View.VISIBLE);
                }else{
                    holder.tv_number_unit.setVisibility(View.GONE);
                }

                // Locale.US fixes the decimal separator to a dot whatever the device locale, which
                // the split below relies on. The 0.00 pattern has no grouping and gives exactly
                // two decimals for any finite price. For example, 99.5 becomes "99." and "50".
                DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                String price = df.format(currentPrice);
                String[] split = price.split("\\.");
                holder.tv_integer.setText(split[0] + ".");
                holder.tv_decimal.setText(split[1]);
            }else{
                if (currentPrice > 0) {
                    holder.ll_price_layout.setVisibility(View.VISIBLE);
                    holder.tv_free.setVisibility(View.GONE);
                    if (currentPrice > 10000) {
                        double pp = currentPrice / 10000;
                        BigDecimal bigDecimal = new BigDecimal(String.valueOf(pp));

                        currentPrice = bigDecimal.setScale(2,BigDecimal.ROUND_DOWN).doubleValue();
                        holder.tv_number_unit.setVisibility(View.VISIBLE);
                    }else{
                        holder.tv_number_unit.setVisibility(View.GONE);
                    }

                    DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                    String price = df.format(currentPrice);
                    String[] split = price.split("\\.");
                    holder.tv_integer.setText(split[0] + ".");
                    holder.tv_decimal.setText(split[1]);
                }else{
                    // A trial price of zero or below hides the price row and shows the free label
                    // instead.
                    holder.ll_price_layout.setVisibility(View.GONE);
                    holder.tv_free.setVisibility(View.VISIBLE);
                }
            }

            // Tapping the whole card opens the course detail page for this course's id.
            holder.ll_item_course.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrderStatusInfoActivity.this,HomeCourseDetailActivity.class);
                    intent.putExtra("courseId",courseInfo.getId());
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            return displayedCourses.size();
        }
        public class CourseHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.fl_course_item) FrameLayout fl_course_item;

            @BindView(R.id.ll_item_course) LinearLayout ll_item_course;

            @BindView(R.id.iv_course_icon) ImageView iv_course_icon;

            @BindView(R.id.tv_course_name) TextView tv_course_name;

            @BindView(R.id.tv_course_subheading) TextView tv_course_subheading;

            @BindView(R.id.tv_integer) TextView tv_integer;

            @BindView(R.id.tv_decimal) TextView tv_decimal;

            @BindView(R.id.tv_number_unit) TextView tv_number_unit;

            @BindView(R.id.tv_free) TextView tv_free;

            @BindView(R.id.ll_price_layout) LinearLayout ll_price_layout;

            @BindView(R.id.tv_view_count) TextView tv_view_count;
            public CourseHolder(View itemView) {
                super(itemView);
                // Binds all eleven fields at construction, so a missing id in
                // item_sucess_buy_course fails here.
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
