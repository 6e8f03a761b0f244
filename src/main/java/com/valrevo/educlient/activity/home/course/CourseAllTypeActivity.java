/*
 * Shows a two-pane course category browser: top-level categories on the left, and on the right the
 * selected category's second-level groups with their third-level entries as tags. An advertisement
 * image for the selected category sits above them. On start it fetches advertisements for the city
 * in the intent, indexes them by position code, then fetches the whole category tree. The tree
 * request runs whether or not the advertisement request succeeded. The first top-level category
 * starts selected, and tapping another one switches the advertisement and the right-hand list.
 * Tapping a tag opens the course search screen, and tapping the advertisement opens a screen
 * chosen by its action type.
 */
package com.valrevo.educlient.activity.home.course;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.activity.organization.OrganizationDetailActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.home.course.CourseTypeAdvertise;
import com.valrevo.educlient.bean.home.search.AllCourseType;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;
import com.valrevo.educlient.utils.MessageUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 全部分类界面
 */

public class CourseAllTypeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by CourseAllTypeActivity_ViewBinding before initData reads them.
     */
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.rv_level_one)
    RecyclerView rv_level_one;
    @BindView(R.id.rv_level_two)
    RecyclerView rv_level_two;
    @BindView(R.id.iv_advertising)
    ImageView iv_advertising;

    /**
     * advertisementMap keys each advertisement's position code to its resource list. Lookups use
     * top-level category codes, so an advertisement shows only where a position code equals a
     * category code. The map stays null if the advertisement request fails or returns a non-200
     * code.
     */
    private List<CourseTypeAdvertise.TypeAdvertise> advertisements;
    private Map<String,List<CourseTypeAdvertise.Resource>> advertisementMap;

    /**
     * levelOneList holds the whole tree. levelTwoList points at the sub list of the selected
     * top-level entry, and LevelTwoAdapter reads that field each time it binds.
     */
    private ArrayList<AllCourseType.LevelOne> levelOneList;
    private ArrayList<AllCourseType.LevelTwo> levelTwoList;
    private LevelTwoAdapter levelTwoAdapter;

    /**
     * Both adapters' highlight and content follow this code. LevelOneAdapter compares every row's
     * code against it.
     */
    private String selectedTypeCode;
    private String selectedTypeName;
    private String cityCode;

    /**
     * Taken from the first resource of the selected category's advertisement and read by onClick.
     * While they are empty, no action type matches and a tap does nothing.
     */
    private String actionType = "";//广告内容类型
    private String actionAddress = "";//广告地址
    private String actionPhoto = "";//广告图片

    private String token;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_all_type;
    }

    @Override
    protected void initData() {
        // Read once with a null default. Only loadCourseTypes uses this field; loadAdvertisement
        // reads the token again itself.
        token = SpUtils.getString2(this,"token",null);

        tv_common_title.setText("全部分类");

        cityCode = getIntent().getStringExtra("cityCode");

        // Layout managers are set and loading starts only when this check passes. Otherwise only
        // the retry panel is shown and nothing is requested.
        if ((CommonUtil.isNetWifiConnect(CourseAllTypeActivity.this))){
            rl_loading_gray.setVisibility(View.VISIBLE);
            rl_get_net_again.setVisibility(View.GONE);

            LinearLayoutManager layoutManager = new LinearLayoutManager(CourseAllTypeActivity.this);
            rv_level_one.setLayoutManager(layoutManager);

            LinearLayoutManager layoutManager1 = new LinearLayoutManager(CourseAllTypeActivity.this);
            rv_level_two.setLayoutManager(layoutManager1);

            loadAdvertisement();
        } else
        {
            rl_get_net_again.setVisibility(View.VISIBLE);
        }

        // These listeners are set on every call, including retries, so the retry panel can run
        // initData again.
        iv_common_back.setOnClickListener(this);
        iv_advertising.setOnClickListener(this);
        rl_get_net_again.setOnClickListener(this);
    }

    //加载广告
    private void loadAdvertisement() {
        // The page code is fixed at 1002. If the request fails or returns a code other than 200,
        // course types are still loaded, so advertisements never block the category list. On
        // success, loading continues through buildAdvertisementMap.
        OkHttpUtil.getWithTokenAsync(Api.getBaseApi() + "/content/advertisement/getAdvertisementResourceByCityCode?pageCode=1002&cityCode=" + cityCode, SpUtils.getString2(CourseAllTypeActivity.this,"token",null), new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                rl_loading_gray.setVisibility(View.GONE);
                MessageUtils.showToast((Context) CourseAllTypeActivity.this,"请求失败,请检查网络失败");
                loadCourseTypes();
            }
            @Override
            public void onSuccess(String json) {
                LogUtil.loge("TAG","获取广告的结果是：" + json);
                CourseTypeAdvertise advertiseBean = mGson.fromJson(json, CourseTypeAdvertise.class);
                // Only code 200 counts as success. Any other code goes to handleContextError with
                // the raw JSON.
                if (200 == advertiseBean.getCode()) {
                    advertisements = advertiseBean.getData();
                    buildAdvertisementMap();
                } else {
                    MessageUtils.handleContextError(CourseAllTypeActivity.this, json);
                    loadCourseTypes();
                }
            }
        });
    }

    //广告转化为map集合
    private void buildAdvertisementMap() {
        // A fresh map is built on each load. If two entries share a position code, the later put
        // wins: entries A then A leave the second entry's resources.
        advertisementMap = new HashMap<>();
        if (advertisements != null && advertisements.size() > 0) {
            // This visibility is provisional. bindCourseTypes sets the final value from the first
            // category's entry once the tree arrives.
            iv_advertising.setVisibility(View.VISIBLE);
            for (int i = 0; i < advertisements.size(); i++) {
                advertisementMap.put(advertisements.get(i).getPositionCode(), advertisements.get(i).getResource());
            }
        } else {
            iv_advertising.setVisibility(View.GONE);
        }
        loadCourseTypes();
    }

    //加载课程类型
    private void loadCourseTypes() {
        // The loading overlay is hidden on failure and on success alike. A non-200 code leaves
        // levelOneList and both lists unchanged.
        OkHttpUtil.getWithTokenAsync(Api.getBaseApi() + "/common/courseType/all", token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                rl_loading_gray.setVisibility(View.GONE);
                MessageUtils.showToast((Context) CourseAllTypeActivity.this,"请求失败,请检查网络失败");
            }

            @Override
            public void onSuccess(String json) {
                LogUtil.loge("TAG","获取全部课程类型的结果是：" + json);
                rl_loading_gray.setVisibility(View.GONE);
                AllCourseType result = mGson.fromJson(json, AllCourseType.class);
                if (result.getCode() == 200) {
                    levelOneList = result.getData();
                    bindCourseTypes();
                } else {
                    MessageUtils.handleContextError(CourseAllTypeActivity.this,json);
                }
            }
        });
    }
    //加载数据回显到界面上
    private void bindCourseTypes() {
        // The first category decides the initial advertisement. If the map has a non-empty list
        // under its code, that list's first resource sets the action fields and the image;
        // otherwise the image is hidden. When the advertisement load failed, the map is null and
        // the image is hidden.
        if (levelOneList != null && levelOneList.size() > 0){
            if (advertisementMap != null && advertisementMap.size() > 0){
                if (advertisementMap.get(levelOneList.get(0).getCode()) != null && advertisementMap.get(levelOneList.get(0).getCode()).size() > 0){
                    iv_advertising.setVisibility(View.VISIBLE);
                    if (advertisementMap.get(levelOneList.get(0).getCode()) != null && advertisementMap.get(levelOneList.get(0).getCode()).size() > 0){
                        actionType = advertisementMap.get(levelOneList.get(0).getCode()).get(0).getActionType();
                        actionAddress = advertisementMap.get(levelOneList.get(0).getCode()).get(0).getActionAddress();
                        actionPhoto = advertisementMap.get(levelOneList.get(0).getCode()).get(0).getActionPhoto();
                        // If the image fails to load, img_empty_advertising1 is shown instead; the
                        // action fields are already set, so a tap still works.
                        Glide.with(getApplicationContext()).load(advertisementMap.get(levelOneList.get(0).getCode()).get(0).getActionPhoto()).error(R.mipmap.img_empty_advertising1).into(iv_advertising);
                    }
                } else{
                    iv_advertising.setVisibility(View.GONE);
                }
            }else{
                iv_advertising.setVisibility(View.GONE);
            }
        }

        // With an empty or null tree no adapter is attached, so both panes stay blank.
        if (levelOneList == null || levelOneList.size() == 0) {
            return;
        }

        LevelOneAdapter levelOneAdapter = new LevelOneAdapter();
        rv_level_one.setAdapter(levelOneAdapter);

        // The selection is set before LevelTwoAdapter is attached, so the first row binds
        // highlighted and its groups fill the right pane straight away.
        AllCourseType.LevelOne levelOne = levelOneList.get(0);
        selectedTypeCode = levelOne.getCode();
        selectedTypeName = levelOne.getTypeName();
        levelTwoList = levelOne.getSubCourse();

        levelTwoAdapter = new LevelTwoAdapter();
        rv_level_two.setAdapter(levelTwoAdapter);
    }

    /**
     * Lists every top-level category. It highlights the row whose code equals selectedTypeCode,
     * and tapping a row makes that category the selection.
     */
    public class LevelOneAdapter extends RecyclerView.Adapter<LevelOneAdapter.LevelOneViewHolder> {

        @NonNull
        @Override
        public LevelOneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(CourseAllTypeActivity.this).inflate(R.layout.item_level_one, parent,false);
            return new LevelOneAdapter.LevelOneViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull LevelOneViewHolder holder, final int position) {
            // position indexes levelOneList directly. That list is replaced only in
            // loadCourseTypes, before a new adapter is created.
            final AllCourseType.LevelOne levelOne = levelOneList.get(position);
            holder.tv_type.setText(levelOne.getTypeName());

            // TextUtils.equals also treats two nulls as equal, so a category without a code
            // matches a null selection.
            if (TextUtils.equals(levelOne.getCode(), selectedTypeCode)) {
                holder.tv_type.setTextColor(getResources().getColor(R.color.bg_green_line));
                holder.iv_course_type_one.setColorFilter(getResources().getColor(R.color.bg_green_line));

                holder.fl_type_one.setBackgroundColor(Color.parseColor("#0A3BB371"));
            } else {
                holder.tv_type.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
                holder.iv_course_type_one.setColorFilter(getResources().getColor(R.color.bg_black));

                holder.fl_type_one.setBackgroundColor(getResources().getColor(R.color.bg_white));
            }

            // The same image serves as placeholder while the icon loads and as fallback when it
            // fails.
            Glide.with(CourseAllTypeActivity.this).load(levelOne.getIcon()).placeholder(R.mipmap.empty_course_type_level_one).error(R.mipmap.empty_course_type_level_one).into(holder.iv_course_type_one);

            // The listener is re-created on every bind so it captures this position's levelOne.
            holder.fl_type_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedTypeCode = levelOne.getCode();
                    selectedTypeName = levelOne.getTypeName();

                    // Same advertisement choice as in bindCourseTypes, but for the tapped
                    // category: first resource of its list, or the image hidden when there is
                    // none.
                    if (advertisementMap != null && advertisementMap.size() > 0){
                        if (advertisementMap.get(levelOne.getCode()) != null && advertisementMap.get(levelOne.getCode()).size() > 0){
                            iv_advertising.setVisibility(View.VISIBLE);
                            if (advertisementMap.get(levelOne.getCode()) != null && advertisementMap.get(levelOne.getCode()).size() > 0){
                                actionType = advertisementMap.get(levelOne.getCode()).get(0).getActionType();
                                actionAddress = advertisementMap.get(levelOne.getCode()).get(0).getActionAddress();
                                actionPhoto = advertisementMap.get(levelOne.getCode()).get(0).getActionPhoto();
                                Glide.with(getApplicationContext()).load(advertisementMap.get(levelOne.getCode()).get(0).getActionPhoto()).error(R.mipmap.img_empty_advertising1).into(iv_advertising);
                            }
                        } else{
                            iv_advertising.setVisibility(View.GONE);
                        }
                    } else {
                        iv_advertising.setVisibility(View.GONE);
                    }

                    // A full rebind is needed because both the old and the new highlighted rows
                    // change.
                    notifyDataSetChanged();

                    // The field must be switched before the refresh, since LevelTwoAdapter reads
                    // levelTwoList when it binds rather than holding its own copy.
                    levelTwoList = levelOne.getSubCourse();

                    // Builds the right-hand adapter if none is attached yet; otherwise it
                    // refreshes the one already shown.
                    if (levelTwoAdapter == null) {
                        levelTwoAdapter = new LevelTwoAdapter();
                        rv_level_two.setAdapter(levelTwoAdapter);
                    } else {
                        levelTwoAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Relies on levelOneList being non-null. The adapter is created only after
            // bindCourseTypes has checked that.
            return levelOneList.size();
        }

        class LevelOneViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_course_type_one)
            ImageView iv_course_type_one;
            @BindView(R.id.tv_type)
            TextView tv_type;
            @BindView(R.id.fl_type_one)
            FrameLayout fl_type_one;

            public LevelOneViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Lists the second-level groups of the selected category, one row each. The group's
     * third-level entries appear as tags in a TagFlowLayout.
     */
    public class LevelTwoAdapter extends RecyclerView.Adapter<LevelTwoAdapter.LevelTwoViewHolder> {

        @NonNull
        @Override
        public LevelTwoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(CourseAllTypeActivity.this).inflate(R.layout.item_level_two, parent,false);
            return new LevelTwoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final LevelTwoViewHolder holder, int position) {
            final AllCourseType.LevelTwo levelTwo = levelTwoList.get(position);
            holder.tv_level_two.setText(levelTwo.getTypeName());

            // A new TagAdapter is built on every bind from this group's sub list, so recycled rows
            // show the tags of the group they now hold.
            holder.tfl_level_two.setAdapter(new TagAdapter<AllCourseType.LevelThree>(levelTwo.getSubCourse()) {
                @Override
                public View getView(FlowLayout parent, int position, AllCourseType.LevelThree levelThree) {
                    TextView mTagV = (TextView) LayoutInflater.from(CourseAllTypeActivity.this).inflate(R.layout.item_level_three, holder.tfl_level_two, false);
                    mTagV.setText(levelThree.getTypeName());
                    return mTagV;
                }

                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);

                    // position here is the tag's index within levelTwo's sub list, not the row
                    // position.
                    String courseTypeCode = levelTwo.getSubCourse().get(position).getCode();
                    String courseTypeName = levelTwo.getSubCourse().get(position).getTypeName();

                    Intent intent = new Intent(CourseAllTypeActivity.this,HomeSearchCourseActivity.class);
                    intent.putExtra("courseTypeCode",courseTypeCode);
                    intent.putExtra("courseTypeName",courseTypeName);
                    intent.putExtra("courseTypeLevel",levelTwo.getSubCourse().get(position).getTypeLevel());
                    intent.putExtra("searchContent",courseTypeName);
                    intent.putExtra("tag","index");
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 when no category is selected yet or the selected one has no groups.
            return levelTwoList != null && levelTwoList.size() > 0 ? levelTwoList.size() : 0;
        }

        class LevelTwoViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_level_two)
            TextView tv_level_two;
            @BindView(R.id.tfl_level_two)
            TagFlowLayout tfl_level_two;

            public LevelTwoViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches the three clickable views registered in initData.
        switch (v.getId()) {
            case R.id.iv_advertising:
                // actionType must match one of six exact strings. actionAddress goes out as url,
                // address, search text, course id or organization id depending on the type; any
                // other type does nothing.
                if (TextUtils.equals("img",actionType)) {
                    Intent intent = new Intent(CourseAllTypeActivity.this, HomeAdvertisementImageActivity.class);
                    intent.putExtra("url", actionAddress);
                    startActivity(intent);
                } else if (TextUtils.equals("url",actionType)) {
                    Intent intent = new Intent(CourseAllTypeActivity.this, HomeCourseHtmlActivity.class);
                    intent.putExtra("url", actionAddress);
                    startActivity(intent);
                } else if (TextUtils.equals("video",actionType)) {
                    Intent intent = new Intent(CourseAllTypeActivity.this, VideoPlayActivity.class);
                    intent.putExtra("address", actionAddress);
                    startActivity(intent);
                } else if (TextUtils.equals("search",actionType)) {
                    Intent intent = new Intent(CourseAllTypeActivity.this, HomeSearchCourseActivity.class);
                    intent.putExtra("searchContent", actionAddress);
                    startActivity(intent);
                } else if (TextUtils.equals("course",actionType)) {
                    Intent intent = new Intent(CourseAllTypeActivity.this, HomeCourseDetailActivity.class);
                    intent.putExtra("courseId", actionAddress);
                    startActivity(intent);
                }else if (TextUtils.equals("organization",actionType)) {
                    Intent intent = new Intent(CourseAllTypeActivity.this, OrganizationDetailActivity.class);
                    intent.putExtra("orgId", actionAddress);
                    startActivity(intent);
                }
                break;
            case R.id.iv_common_back:
                finish();
                break;
            // Retrying re-runs initData, which checks the network again and restarts the
            // advertisement and category requests.
            case R.id.rl_get_net_again:
                initData();
                break;
        }
    }
}
