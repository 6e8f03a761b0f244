/*
 * Shows a paged list of trial course entries for one status tab, with pull-to-refresh, load-more
 * on scroll and a retry panel when there is no network. lazyLoad wires the views and starts the
 * first request. Every load goes through loadTrialData, which reads the shared page and
 * loadingMore fields to build the query and passes a parsed page to showTrialData. showTrialData
 * either rebuilds the adapter for a first page or appends to trialList and updates the wrapper's
 * load state. TrialAdapter renders trialList and opens a detail screen on tap.
 */
package com.valrevo.educlient.fragment.mine;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.mine.TrialDetailActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.mine.MyTrialData;
import com.valrevo.educlient.fragment.BaseFragment;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class MyTrialFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.swl_layout)
    SwipeRefreshLayout swl_layout;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;

    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.tv_empty_view)
    TextView tv_empty_view;

    /**
     * Tab index from the "position" argument; it selects the status filter sent with each request.
     */
    private int tabPosition;
    /**
     * Page number of the next request, starting at 1. It is raised before a load-more call and
     * lowered again when that call fails or there is no network.
     */
    private int page = 1;
    /**
     * True while results should be appended instead of replacing the list. onLoadMore sets it, and
     * every load from scratch (refresh, retry, onResume reload, lazyLoad) resets it to false.
     */
    private boolean loadingMore = false;
    /**
     * Backing list of all rows shown by TrialAdapter; it grows by one page per successful
     * load-more.
     */
    private ArrayList<MyTrialData.TrialData> trialList = new ArrayList<>();
    /**
     * Rows of the latest response only. onLoadMore uses it to decide whether another page is worth
     * requesting, so an empty page stops further scroll loads.
     */
    private ArrayList<MyTrialData.TrialData> trialDataList;
    /**
     * Wraps the current TrialAdapter. It is replaced on each non-empty first-page load and stays
     * null until the first non-empty page arrives.
     */
    private LoadMoreWrapper loadMoreWrapper;
    /**
     * Taken from each successful response's total page count.
     */
    private int totalPage = 1;
    /**
     * Static, so every instance shares it. When it is true, onResume clears it and reloads from
     * page 1, so each setting causes one reload.
     */
    public static boolean isRefresh = false;

    @Override
    protected View createView() {
        View view = View.inflate(context, R.layout.my_trial_fragment, null);
        // Binding here fills the annotated view fields through MyTrialFragment_ViewBinding, so
        // they are usable only after createView has run.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the flag is set and the connectivity check passes; otherwise the flag
        // stays true and a later resume tries again.
        if (CommonUtil.isNetWifiConnect(context) && isRefresh) {
            isRefresh = false;
            // Same reset as lazyLoad and the retry click: an empty list, the first page, replace
            // mode and the loading overlay shown.
            trialList.clear();
            page = 1;
            loadingMore = false;
            rl_loading_gray.setVisibility(View.VISIBLE);
            loadTrialData();
        }
    }

    @Override
    protected void lazyLoad() {
        // Bundle.getInt returns 0 when the key is missing, which selects tab 0's filter. A
        // fragment with no arguments bundle fails here with a NullPointerException.
        tabPosition = getArguments().getInt("position");
        rl_get_net_again.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv_list.setLayoutManager(layoutManager);

        // 设置下拉进度的背景颜色
        swl_layout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // 设置下拉进度的主题颜色
        swl_layout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        swl_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull starts over at page 1 in replace mode, and the old rows stay visible
                // until a successful response replaces them.
                page = 1;
                loadingMore = false;
                // Puts the load state back to complete after an earlier end or loading state, so
                // paging can resume after the refresh.
                if (loadMoreWrapper != null) {
                    loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
                }
                loadTrialData();
            }
        });
        rv_list.addOnScrollListener(new SimpleLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the next page only if the last response had rows. For example, if page
                // 2 returned rows, scrolling to the end asks for page 3, and an empty page 3 makes
                // later scrolls do nothing. A non-empty last page also means loadMoreWrapper
                // already exists.
                if (trialDataList != null && trialDataList.size() > 0) {
                    loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING);
                    loadingMore = true;
                    page += 1;
                    loadTrialData();
                }
            }
        });
        // First load; the listeners attached above handle all later loads.
        trialList.clear();
        page = 1;
        loadingMore = false;
        rl_loading_gray.setVisibility(View.VISIBLE);
        loadTrialData();
    }

    private void loadTrialData() {
        // With no connection no request is sent: the retry panel is shown and a pending load-more
        // page number is taken back.
        if (CommonUtil.isNetWifiConnect(context)) {
            rl_get_net_again.setVisibility(View.GONE);
            String token = SpUtils.getString2(context, "token", null);
            Map pairs = new HashMap();
            // The page number travels in the query map, while the page size of 20 is fixed in the
            // URL.
            pairs.put("page", "" + page);//페이지
            // Tabs 0, 1 and 2 send status -10, 1 and 2; any other tab index sends 3.
            if (tabPosition == 0) {
                pairs.put("status", "-10");
            } else if (tabPosition == 1) {
                pairs.put("status", "1");
            } else if (tabPosition == 2) {
                pairs.put("status", "2");
            } else {
                pairs.put("status", "3");
            }
            OkHttpUtil.getWithTokenAndParamsAsync(Api.getBaseApi() + "/student/studentCourse/getEnrollTrialCourse?pageSize=20",
                    pairs, token, new OkHttpUtil.ResponseCallback() {
                        @Override
                        public void onFailure2(Request request, IOException e) {
                            // A failure stops both progress indicators but leaves trialList and
                            // the wrapper's load state as they were.
                            rl_loading_gray.setVisibility(View.GONE);
                            swl_layout.setRefreshing(false);
                            if (loadingMore) {
                                // Undoes the increment from onLoadMore so the next scroll asks for
                                // the same page. For example, a failed page 3 sets page back to 2,
                                // and the next scroll requests 3 again.
                                page -= 1;
                            }
                            MessageUtils.showToast((Context) context, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                        }

                        @Override
                        public void onSuccess(String result) {
                            rl_loading_gray.setVisibility(View.GONE);
                            swl_layout.setRefreshing(false);
                            LogUtil.isE("result"+result);
                            // Gson maps the whole body onto MyTrialData. Only a code of 200 counts
                            // as success, and any other code sends the raw body to the shared
                            // error handler.
                            MyTrialData myTrialData = gson.fromJson(result, MyTrialData.class);
                            if (200 == myTrialData.getCode()) {
                                MyTrialData.Data data = myTrialData.getData();
                                // A null data block leaves the screen as it was, apart from the
                                // stopped indicators.
                                if (data != null) {
                                    totalPage = data.getTotalPage();
                                    trialDataList = data.getData();
                                    // A missing row array shows the empty view even during
                                    // load-more; an empty array is handled by showTrialData
                                    // instead.
                                    if (trialDataList != null) {
                                        showTrialData();
                                    } else {
                                        swl_layout.setVisibility(View.GONE);
                                        tv_empty_view.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                MessageUtils.handleContextError(context, result);
                            }
                        }
                    });
        } else {
            rl_loading_gray.setVisibility(View.GONE);
            rl_get_net_again.setVisibility(View.VISIBLE);
            swl_layout.setRefreshing(false);
            if (loadingMore) {
                page -= 1;
            }
        }
    }

    private void showTrialData() {
        // Replace mode builds a new adapter and wrapper for each non-empty first page, so any
        // earlier load state is discarded.
        if (!loadingMore) {
            trialList.clear();
            if (trialDataList.size() > 0) {
                swl_layout.setVisibility(View.VISIBLE);
                tv_empty_view.setVisibility(View.GONE);
                trialList.addAll(trialDataList);
                TrialAdapter trialAdapter = new TrialAdapter();
                loadMoreWrapper = new LoadMoreWrapper(trialAdapter);
                rv_list.setAdapter(loadMoreWrapper);
                // The refresh spinner is also stopped when any response arrives.
                swl_layout.setRefreshing(false);
            } else {
                swl_layout.setVisibility(View.GONE);
                tv_empty_view.setVisibility(View.VISIBLE);
            }
        } else {
            if (trialDataList.size() == 0) {//没有更多
                // An empty extra page marks the end of the list, and loadingMore stays true until
                // the next full reload.
                loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_END);
            } else {
                trialList.addAll(trialDataList);
                loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
            }
            // Notifies through the wrapper in both cases, since the wrapper is the adapter set on
            // rv_list.
            loadMoreWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_get_net_again://다시 불러오기
                // Retry starts again from page 1 with the overlay, as on the first load.
                trialList.clear();
                page = 1;
                loadingMore = false;
                rl_loading_gray.setVisibility(View.VISIBLE);
                loadTrialData();
                break;
            default:
                break;
        }
    }

    class TrialAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createTrialHolder(parent, viewType);
        }

        @NonNull
        public TrialAdapter.TrialHolder createTrialHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent but not attached, so the parent's layout params apply to
            // the row.
            View view = LayoutInflater.from(context).inflate(R.layout.my_trial_list_item, parent, false);
            return new TrialAdapter.TrialHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because every holder this adapter creates is a TrialHolder.
            bindTrialHolder((TrialAdapter.TrialHolder) holder, position);
        }

        public void bindTrialHolder(@NonNull TrialAdapter.TrialHolder holder, final int position) {
            final MyTrialData.TrialData trial = trialList.get(position);
            // An empty or null logo URL shows the placeholder image directly; otherwise Glide
            // loads the URL and shows the same image while loading and on error.
            if (TextUtils.isEmpty(trial.getCourseLogo())) {
                holder.iv_school_logo.setImageResource(R.mipmap.img_empty_all_course);
            } else {
                Glide.with(context).load(trial.getCourseLogo()).error(R.mipmap.img_empty_all_course).placeholder(R.mipmap.img_empty_all_course).into(holder.iv_school_logo);
            }
            holder.tv_course_name.setText(trial.getCourseName());
            holder.tv_subing.setText(trial.getSubheading());
            // Status 1 and status 2 each get their own text unless the entry is expired, and
            // status 0 has its own text. Any other value shows the same text as an expired entry.
            int enrollStatus = trial.getEnrollStatus();
            if (enrollStatus == 1) {//이미 신청됨
                if (trial.isExpired()) {
                    holder.tv_status.setText("\u5df2\u5931\u6548");
                } else {//유효
                    holder.tv_status.setText("\u5df2\u62a5\u540d");
                }
            } else if (enrollStatus == 2) {//예약됨
                if (trial.isExpired()) {
                    holder.tv_status.setText("\u5df2\u5931\u6548");
                } else {
                    holder.tv_status.setText("\u5df2\u9884\u7ea6");
                }
            } else if (enrollStatus == 0) {//포기 됨
                holder.tv_status.setText("\u5df2\u653e\u5f03");
            } else {//기간이 만료됨
                holder.tv_status.setText("\u5df2\u5931\u6548");
            }
            Double price =  Double.valueOf(trial.getTrialPrice());
            DecimalFormat formater = new DecimalFormat("0.00");
            // A zero price hides the price row and shows the free label instead.
            if (price == 0 || price == 0.00 || price == 0.0) {//체험 수업 가격 무료
                holder.ll_price_layout.setVisibility(View.GONE);
                holder.tv_free.setVisibility(View.VISIBLE);
            } else {
                holder.tv_free.setVisibility(View.GONE);
                holder.ll_price_layout.setVisibility(View.VISIBLE);
                CommonUtil.setPriceTextType(context,holder.tv_money);
                holder.tv_text.setVisibility(View.VISIBLE);
                // Amounts above 10000 are shown in units of 10000, cut down to two decimals, with
                // the unit label visible. For example, 12345.678 becomes 1.2345678 and then 1.23.
                // Exactly 10000 is not above the limit, so it prints as 10000.00 without the unit
                // label.
                if (price > 10000) {
                    Double dd = price / 10000;
                    price = new BigDecimal(String.valueOf(dd)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                    holder.tv_number_unit.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_number_unit.setVisibility(View.GONE);
                }
                // The "0.00" pattern always prints two decimals, so 12.5 shows as 12.50.
                String tr3 = formater.format(price);
                holder.tv_money.setText(tr3);
            }


            // A new listener is set on each bind. It captures this position's trial, so a recycled
            // holder opens the item it was bound to last.
            holder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TrialDetailActivity.class);
                    // The detail screen receives only the trial id, under the "id" extra.
                    intent.putExtra("id", trial.getId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads trialList directly, so appended rows count as soon as the wrapper is notified.
            return trialList.size();
        }

        /**
         * Row views for one trial. The constructor fills these fields through
         * MyTrialFragment$TrialAdapter$TrialHolder_ViewBinding.
         */
        class TrialHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_status)
            TextView tv_status;
            @BindView(R.id.tv_course_name)
            TextView tv_course_name;
            @BindView(R.id.tv_subing)
            TextView tv_subing;
            @BindView(R.id.tv_money)
            TextView tv_money;
            @BindView(R.id.iv_school_logo)
            ImageView iv_school_logo;
            @BindView(R.id.tv_text)
            TextView tv_text;
            @BindView(R.id.tv_number_unit)
            TextView tv_number_unit;
            @BindView(R.id.ll_item)
            LinearLayout ll_item;
            @BindView(R.id.tv_free)
            TextView tv_free;
            @BindView(R.id.ll_price_layout)
            LinearLayout ll_price_layout;

            public TrialHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
