/*
 * Shows a followed student's evaluation records as a paged list that refreshes on swipe and
 * appends pages on scroll. initData wires the views and starts the first load. loadData sends the
 * current page to the server, and its callback either hands the rows to showConclusions or rolls
 * the page counter back. The swipe, scroll, retry and callback paths all share page, totalPage,
 * loadingMore and the wrapper's load state. Each path that restarts from page 1 first sets
 * loadingMore to false, so the old rows are replaced rather than appended to.
 */
package com.valrevo.educlient.activity.mine.concern;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;
import com.valrevo.educlient.widget.LoadMoreWrapper;
import com.valrevo.educlient.widget.SimpleLoadMoreListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 关注学生的评价记录，每页10条，下拉刷新，上拉加载更多
 */
public class ConclusionLogActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rv_conclusion_list)
    RecyclerView rv_conclusion_list;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.ll_empty_layout)
    LinearLayout ll_empty_layout;
    @BindView(R.id.srl_layout)
    SwipeRefreshLayout srl_layout;

    /**
     * Read from the "orgStuId" intent extra and sent as the stuId parameter on every request.
     */
    private String stuId;
    /**
     * One-based number of the last requested page; it is raised before a load-more request and
     * lowered again if that request does not succeed.
     */
    private int page = 1;
    /**
     * Page count from the last successful reply. While it is still 0, before the first reply, page
     * >= totalPage holds and load-more is blocked.
     */
    private int totalPage;
    private List<JSONObject> conclusions = new ArrayList<>();
    private LoadMoreWrapper loadMoreWrapper;
    /**
     * True while the current request is a load-more. It stays true after a successful append until
     * a swipe refresh or the retry button resets it.
     */
    private boolean loadingMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conclusion_log;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("评价记录");
        iv_common_back.setOnClickListener(this);
        rl_get_net_again.setOnClickListener(this);

        stuId = getIntent().getStringExtra("orgStuId");

        rv_conclusion_list.setLayoutManager(new LinearLayoutManager(this));
        loadMoreWrapper = new LoadMoreWrapper(new ConclusionAdapter());
        rv_conclusion_list.setAdapter(loadMoreWrapper);

        srl_layout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        srl_layout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        srl_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 with loadingMore false makes showConclusions clear the old
                // rows instead of appending to them.
                page = 1;
                loadingMore = false;
                loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
                loadData();
            }
        });

        rv_conclusion_list.addOnScrollListener(new SimpleLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 正在加载或已是最后一页时不再请求
                if (loadMoreWrapper.getLoadState() == loadMoreWrapper.LOADING || page >= totalPage) {
                    return;
                }
                // Setting LOADING before the request makes later scroll events return early until
                // a callback changes the state. Because page is raised here, a request that does
                // not succeed must lower it again.
                loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING);
                loadingMore = true;
                page++;
                loadData();
            }
        });

        rl_loading_gray.setVisibility(View.VISIBLE);
        loadData();
    }

    private void loadData() {
        // Without a connection no request is sent: the loading layer and refresh spinner are
        // hidden and the retry layout is shown.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_loading_gray.setVisibility(View.GONE);
            srl_layout.setRefreshing(false);
            rl_get_net_again.setVisibility(View.VISIBLE);
            return;
        } else {
            rl_get_net_again.setVisibility(View.GONE);
        }

        Map<String, String> map = new HashMap<>();
        map.put("stuId", stuId);
        // Page is sent as a decimal string, so page 3 becomes "3"; the page size of 10 is fixed in
        // the URL.
        map.put("page", page + "");

        OkHttpUtil.getWithTokenAndParamsAsync(Api.getBaseApi() + "/student/attentionStudent/getConclusion?pageSize=10", map, SpUtils.getString2(this, "token", null), new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                rl_loading_gray.setVisibility(View.GONE);
                srl_layout.setRefreshing(false);
                // A failed load-more undoes its page increment. A request for page 3 leaves page
                // at 2, so the next scroll asks for page 3 again.
                if (loadingMore) {
                    page--;
                    loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
                }
                MessageUtils.showToast((Context) ConclusionLogActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("评价记录" + response);
                rl_loading_gray.setVisibility(View.GONE);
                srl_layout.setRefreshing(false);
                try {
                    JSONObject root = new JSONObject(response);
                    // Only a code of 200 counts as success. totalPage is updated before
                    // showConclusions runs, so its last-page check uses the new count.
                    if (200 == root.optInt("code")) {
                        JSONObject data = root.optJSONObject("data");
                        if (data != null) {
                            totalPage = data.optInt("totalPage");
                            showConclusions(data.optJSONArray("data"));
                        }
                    } else {
                        // Any other code is handled like a failure: a load-more page is rolled
                        // back and MessageUtils handles the reply body.
                        if (loadingMore) {
                            page--;
                            loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
                        }
                        MessageUtils.handleContextError(ConclusionLogActivity.this, response);
                    }
                } catch (JSONException e) {
                    if (loadingMore) {
                        page--;
                        loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
                    }
                    MessageUtils.showToast((Context) ConclusionLogActivity.this, "获取数据出错，请稍后重试");
                }
            }
        });
    }

    /**
     * Merges one page of rows into conclusions, then updates the wrapper state and the empty view.
     * It relies on the caller having already set loadingMore, page and totalPage.
     */
    private void showConclusions(JSONArray rows) {
        if (!loadingMore) {
            conclusions.clear();
        }
        if (rows != null) {
            for (int i = 0; i < rows.length(); i++) {
                conclusions.add(rows.optJSONObject(i));
            }
        }
        // State 2 is chosen while more pages remain or the list is empty, and 3 otherwise. Page 1
        // of 3 gives 2, page 3 of 3 gives 3, and an empty first page (page 1, totalPage 0) gives
        // 2.
        loadMoreWrapper.setLoadState(page < totalPage || conclusions.isEmpty() ? 2 : 3);
        loadMoreWrapper.notifyDataSetChanged();
        ll_empty_layout.setVisibility(conclusions.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.rl_get_net_again:
                // Retry resets page and loadingMore the same way a swipe refresh does, but it
                // shows the gray loading layer instead of the refresh spinner.
                page = 1;
                loadingMore = false;
                rl_loading_gray.setVisibility(View.VISIBLE);
                loadData();
                break;
        }
    }

    /**
     * Row adapter over the activity's conclusions list. It is wrapped by loadMoreWrapper and reads
     * the list directly, so it sees every change showConclusions makes.
     */
    class ConclusionAdapter extends RecyclerView.Adapter<ConclusionAdapter.ConclusionHolder> {

        @Override
        @NonNull
        public ConclusionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ConclusionLogActivity.this).inflate(R.layout.conclusion_log_item, parent, false);
            return new ConclusionHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ConclusionHolder holder, int position) {
            // optString returns an empty string for a missing key, so absent fields show as blank
            // text.
            JSONObject conclusion = conclusions.get(position);
            holder.tv_class_name.setText(conclusion.optString("className"));
            holder.tv_teacher_name.setText(conclusion.optString("teacherName"));
            holder.tv_content.setText(conclusion.optString("content"));
            holder.tv_create_time.setText(conclusion.optString("createTime"));
        }

        @Override
        public int getItemCount() {
            return conclusions.size();
        }

        class ConclusionHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_class_name)
            TextView tv_class_name;
            @BindView(R.id.tv_teacher_name)
            TextView tv_teacher_name;
            @BindView(R.id.tv_content)
            TextView tv_content;
            @BindView(R.id.tv_create_time)
            TextView tv_create_time;

            public ConclusionHolder(View itemView) {
                super(itemView);
                // Binding fills the four TextViews once, when the holder is created, not on each
                // bind.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
