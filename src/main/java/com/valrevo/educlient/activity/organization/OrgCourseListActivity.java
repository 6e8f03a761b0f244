/*
 * Shows one organization's header (photo, name, campus, address, optional distance) and a
 * two-column, paged grid of its courses with pull-to-refresh and load-more. initData reads the
 * organization from the launching intent, wires the listeners and requests page 1 through
 * loadCourses. Each response either rebuilds the adapter from page 1 or appends to courseItems,
 * depending on loadingMore. page, totalPage, loadingMore, courses and courseItems are shared state
 * between the refresh listener, the scroll listener, the network callbacks and the adapter. A
 * failed load-more rolls page back so the same page is requested again on the next scroll.
 */
package com.valrevo.educlient.activity.organization;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.activity.home.course.HomeCourseDetailActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.organization.CourseList;
import com.valrevo.educlient.global.MyApplication;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.widget.LoadMoreWrapper;
import com.valrevo.educlient.widget.SimpleLoadMoreListener;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;

public class OrgCourseListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.prv_course_list)
    RecyclerView prv_course_list;
    @BindView(R.id.srl_layout)
    SwipeRefreshLayout srl_layout;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;

    /**
     * Header views for the organization, as opposed to the per-course views in OrgCourseHolder;
     * this iv_course_logo shows the organization photo passed in the intent, not a course logo.
     */
    @BindView(R.id.iv_course_logo)
    ImageView iv_course_logo;
    @BindView(R.id.tv_school_name)
    TextView tv_school_name;
    @BindView(R.id.tv_campus_name)
    TextView tv_campus_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_distance)
    TextView tv_distance;

    private Intent intent;
    /**
     * 1-based page number sent to the server; load-more increments it before the request and
     * onLoadFailed decrements it if that request fails.
     */
    private int page = 1;
    /**
     * Total page count from the most recent successful response that carried data; it stays 0
     * until the first such response arrives.
     */
    private int totalPage;
    /**
     * Chooses how showCourses handles a response: false rebuilds the adapter from courseItems,
     * true appends to the existing list and updates the footer state.
     */
    private boolean loadingMore = false;
    private int pageSize = 20;
    /**
     * Usable width in pixels, halved in bindHolder to size each grid cell and its logo.
     */
    private int contentWidth;
    private OrgCourseAdapter adapter;
    /**
     * Items of the page just received, handed from onSuccess to showCourses; it is reset to null
     * on each successful response before reading data.
     */
    private List<CourseList.CourseData> courses;
    /**
     * Accumulated items across all loaded pages; this is the list the adapter reads for its count,
     * its binding and its click targets.
     */
    private List<CourseList.CourseData> courseItems = new ArrayList<>();

    private String orgId, orgName, campusName, address, photo;
    private LoadMoreWrapper loadMoreWrapper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_org_course_list;
    }

    @Override
    protected void initData() {
        // 获取内容宽度
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        // For example, on a 1080-pixel-wide display where CommonUtil.dip2px returns 30 for 10,
        // contentWidth is 1050 and each card is 525 pixels wide.
        contentWidth = screenWidth - CommonUtil.dip2px(this, 10.0f);

        intent = getIntent();
        tv_common_title.setText("全部课程");

        // 添加监听事件
        iv_common_back.setOnClickListener(this);
        rl_get_net_again.setOnClickListener(this);

        orgId = intent.getStringExtra("orgId");
        orgName = intent.getStringExtra("orgName");
        campusName = intent.getStringExtra("campusName");
        address = intent.getStringExtra("address");
        photo = intent.getStringExtra("photo");

        // 显示距离
        if (TextUtils.isEmpty(intent.getStringExtra("distance"))) {
            tv_distance.setVisibility(View.GONE);
        } else {
            tv_distance.setVisibility(View.VISIBLE);
            tv_distance.setText(intent.getStringExtra("distance"));
        }

        tv_address.setText(address);

        // 加载图片
        if (!TextUtils.isEmpty(photo)) {
            Glide.with(MyApplication.mContext)
                    .load(photo)
                    .placeholder(R.mipmap.img_empty_all_course)
                    .error(R.mipmap.img_empty_all_course)
                    .into(iv_course_logo);
        } else {
            iv_course_logo.setImageResource(R.mipmap.img_empty_all_course);
        }

        // 设置布局管理器
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        prv_course_list.setLayoutManager(manager);

        // A null or empty campus name is shown as an empty string instead of passing null to
        // setText.
        if (TextUtils.isEmpty(campusName)) {
            tv_campus_name.setText("");
        } else {
            tv_campus_name.setText(campusName);
        }
        tv_school_name.setText(orgName);

        // 下拉刷新
        srl_layout.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        srl_layout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // Pull to refresh starts again from page 1. With loadingMore false, showCourses builds a
        // new adapter instead of appending. The wrapper is only created in showCourses, so this
        // may find it still null.
        srl_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadingMore = false;
                page = 1;
                courseItems.clear();
                if (loadMoreWrapper != null) {
                    loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
                }
                loadCourses();
            }
        });

        // 上拉加载更多
        prv_course_list.addOnScrollListener(new SimpleLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the next page only while the current page number has not passed
                // totalPage; the loading footer is set after the request has been started.
                if (page <= totalPage) {
                    loadingMore = true;
                    page++;
                    loadCourses();
                    loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING);
                }
            }
        });

        // The same reset as refresh. The grey loading panel is hidden by either network callback
        // and on the no-network path.
        loadingMore = false;
        page = 1;
        courseItems.clear();
        rl_loading_gray.setVisibility(View.VISIBLE);
        // 加载数据
        loadCourses();
    }

    private void loadCourses() {
        // Without a connection, no request is sent: the retry panel is shown, and both the grey
        // loading panel and the refresh spinner are cleared.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_loading_gray.setVisibility(View.GONE);
            rl_get_net_again.setVisibility(View.VISIBLE);
            srl_layout.setRefreshing(false);
            return;
        }
        rl_get_net_again.setVisibility(View.GONE);

        // The server pages by orgId, page and pageSize; page and pageSize are sent as decimal
        // strings.
        Map<String, String> map = new HashMap<>();
        map.put("orgId", orgId);
        map.put("page", "" + page);
        map.put("pageSize", "" + pageSize);
        // The token is read from preferences with null as the default, so an unsaved token is
        // passed as null.
        OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/studentCourse/orgCourse",
                map,
                SpUtils.getString2(this, "token", null),
                new OkHttpUtil.ResponseCallback() {
                    @Override
                    public void onFailure2(Request request, IOException e) {
                        rl_loading_gray.setVisibility(View.GONE);
                        onLoadFailed();
                        MessageUtils.showToast((Context) OrgCourseListActivity.this, "网络异常,请稍后再试");
                    }

                    @Override
                    public void onSuccess(String response) {
                        rl_loading_gray.setVisibility(View.GONE);
                        LogUtil.isE("课程" + response);

                        // Parses the whole body into CourseList; only code 200 counts as success,
                        // and any other code goes to handleContextError before the same failure
                        // handling.
                        CourseList list = mGson.fromJson(response, CourseList.class);
                        if (200 == list.getCode()) {
                            CourseList.Course data = list.getData();
                            // When data is null, totalPage keeps its value from the previous
                            // response and nothing is added.
                            courses = null;
                            if (data != null) {
                                totalPage = data.getTotalPage();
                                courses = data.getData();
                            }
                            if (courses != null) {
                                showCourses();
                            } else {
                                onLoadFailed();
                            }
                        } else {
                            MessageUtils.handleContextError(OrgCourseListActivity.this, response);
                            onLoadFailed();
                        }
                    }
                });
    }

    /**
     * Stops the refresh spinner; for a load-more request it also undoes the page++ from onLoadMore
     * and restores the footer, so the next scroll retries the same page.
     */
    private void onLoadFailed() {
        srl_layout.setRefreshing(false);
        if (loadingMore && loadMoreWrapper != null) {
            page--;
            loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
        }
    }

    /**
     * 显示课程
     */
    private void showCourses() {
        // First page or refresh: courseItems was cleared before the request, so it now holds just
        // this page, and a fresh adapter and LoadMoreWrapper replace the old ones.
        if (!loadingMore) {
            courseItems.addAll(courses);
            adapter = new OrgCourseAdapter();
            loadMoreWrapper = new LoadMoreWrapper(adapter);
            prv_course_list.setAdapter(loadMoreWrapper);
            srl_layout.setRefreshing(false);
        } else {
            // An empty page during load-more marks the list as finished via LOADING_END and adds
            // nothing; otherwise the items are appended and the footer returns to
            // LOADING_COMPLETE.
            if (courses.size() == 0) {
                loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_END);
            } else {
                courseItems.addAll(courses);
                loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
            }
            // Notifies the wrapper rather than the inner adapter, because the wrapper is what the
            // RecyclerView holds as its adapter.
            loadMoreWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            // Retries with whatever page and loadingMore values are current; it does not reset to
            // page 1.
            case R.id.rl_get_net_again:
                loadCourses();
                break;
        }
    }

    /**
     * Single view type adapter over courseItems; the LoadMoreWrapper around it supplies the
     * footer.
     */
    class OrgCourseAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindHolder((OrgCourseHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public int getItemCount() {
            return courseItems.size();
        }

        @NonNull
        public OrgCourseHolder createHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(OrgCourseListActivity.this).inflate(R.layout.org_recommend_course_item, parent, false);
            return new OrgCourseHolder(view);
        }

        public void bindHolder(@NonNull final OrgCourseHolder holder, final int position) {
            // Each card is fixed at half of contentWidth so that two cards fill one row of the
            // grid.
            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            linearParams.width = contentWidth / 2;
            holder.rl_item.setLayoutParams(linearParams);

            final CourseList.CourseData data = courseItems.get(position);
            // "groupon" and "trial" course types each get their own badge image; any other type,
            // including null, hides the badge.
            if (TextUtils.equals("groupon", data.getCourseType())) {
                holder.iv_status.setImageResource(R.mipmap.img_spell_group);
                holder.iv_status.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("trial", data.getCourseType())) {
                holder.iv_status.setVisibility(View.VISIBLE);
                holder.iv_status.setImageResource(R.mipmap.trial_recommoned);
            } else {
                holder.iv_status.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(data.getSubheading())) {
                holder.tv_subheading.setText("");
            } else {
                holder.tv_subheading.setText(data.getSubheading());
            }

            holder.tv_course_name.setText(data.getCourseName());
            CourseList.Extend extend = data.getExtend();
            if (extend != null) {
                int viewsTimes = extend.getViewsTimes();
                // Counts above 10000 are shown in units of ten thousand, truncated to two
                // decimals; for example 12345 becomes 1.2345, then 1.23 after ROUND_DOWN. Counts
                // of 10000 or less are shown as is.
                if (viewsTimes > 10000) {
                    double ti = viewsTimes / 10000.0;
                    BigDecimal bigDecimalTi = new BigDecimal(String.valueOf(ti)).setScale(2, BigDecimal.ROUND_DOWN);
                    double v = bigDecimalTi.doubleValue();
                    holder.tv_has_count.setText("浏览:" + v);
                } else {
                    holder.tv_has_count.setText("浏览:" + viewsTimes);
                }
            } else {
                holder.tv_has_count.setText("浏览:0");
            }

            // The logo is made square, with both width and height set to half of contentWidth,
            // matching the card width.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.width = contentWidth / 2;
            params.height = contentWidth / 2;
            holder.iv_course_logo.setLayoutParams(params);

            if (!TextUtils.isEmpty(data.getCourseLogo())) {
                Glide.with(MyApplication.mContext)
                        .load(data.getCourseLogo())
                        .placeholder(R.mipmap.img_empty_all_course)
                        .error(R.mipmap.img_empty_all_course)
                        .into(holder.iv_course_logo);
            } else {
                holder.iv_course_logo.setImageResource(R.mipmap.img_empty_all_course);
            }

            double floorPrice = data.getFloorPrice();
            // A trial course with a floor price of 0 or less shows the free label instead of a
            // price; every other course type always shows a price, even when it is 0.
            if (TextUtils.equals("trial", data.getCourseType())) {
                if (floorPrice > 0) {
                    holder.ll_price_layout.setVisibility(View.VISIBLE);
                    holder.tv_free.setVisibility(View.GONE);
                    // Prices above 10000 are scaled to units of ten thousand and the unit label is
                    // shown; for example 25000 becomes 2.5, which the formatter below turns into
                    // "2.50".
                    if (floorPrice > 10000) {
                        double ti = floorPrice / 10000.0;
                        BigDecimal bigDecimalTi = new BigDecimal(String.valueOf(ti)).setScale(2, BigDecimal.ROUND_DOWN);
                        floorPrice = bigDecimalTi.doubleValue();
                        holder.tv_number_unit.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_number_unit.setVisibility(View.GONE);
                    }

                    // Locale.US guarantees a '.' separator, so the split always yields two parts;
                    // for example 12.5 gives "12.50", shown as "12." and "50".
                    String price = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(floorPrice);
                    String[] strs = price.split("\\.");
                    holder.tv_integer.setText(strs[0] + ".");
                    holder.tv_decimal.setText(strs[1]);
                } else {
                    holder.ll_price_layout.setVisibility(View.GONE);
                    holder.tv_free.setVisibility(View.VISIBLE);
                }
            } else {
                holder.ll_price_layout.setVisibility(View.VISIBLE);
                holder.tv_free.setVisibility(View.GONE);
                if (floorPrice > 10000) {
                    double ti = floorPrice / 10000.0;
                    BigDecimal bigDecimalTi = new BigDecimal(String.valueOf(ti)).setScale(2, BigDecimal.ROUND_DOWN);
                    floorPrice = bigDecimalTi.doubleValue();
                    holder.tv_number_unit.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_number_unit.setVisibility(View.GONE);
                }

                String price = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(floorPrice);
                String[] strs = price.split("\\.");
                holder.tv_integer.setText(strs[0] + ".");
                holder.tv_decimal.setText(strs[1]);
            }

            // The listener reads courseItems at the position captured when the card was bound, and
            // passes that course's id to the detail screen.
            holder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrgCourseListActivity.this, HomeCourseDetailActivity.class);
                    intent.putExtra("courseId", courseItems.get(position).getId());
                    startActivity(intent);
                }
            });
        }

        /**
         * Holds one card's views; they are filled by ButterKnife from the inflated item layout.
         */
        class OrgCourseHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_course_logo)
            ImageView iv_course_logo;
            @BindView(R.id.tv_course_name)
            TextView tv_course_name;
            @BindView(R.id.tv_has_count)
            TextView tv_has_count;
            @BindView(R.id.tv_integer)
            TextView tv_integer;
            @BindView(R.id.tv_decimal)
            TextView tv_decimal;
            @BindView(R.id.tv_number_unit)
            TextView tv_number_unit;
            @BindView(R.id.ll_item)
            CardView ll_item;
            @BindView(R.id.tv_subheading)
            TextView tv_subheading;
            @BindView(R.id.rl_item)
            RelativeLayout rl_item;
            @BindView(R.id.iv_status)
            ImageView iv_status;
            @BindView(R.id.tv_free)
            TextView tv_free;
            @BindView(R.id.ll_price_layout)
            LinearLayout ll_price_layout;

            public OrgCourseHolder(View itemView) {
                super(itemView);
                // Looks up the card's views under itemView, so these ids must exist in the item
                // layout inflated in createHolder.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
