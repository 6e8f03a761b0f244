/*
 * Shows a student's class-transfer history as a paged list with pull-to-refresh and load-more on
 * scroll. initData wires the listeners and starts the first request; loadData fetches one page of
 * ten rows for the current page number. Its callback either hands the rows to showTransfers or
 * calls finishLoading, which stops the spinner and undoes a load-more page step. The loadingMore
 * flag, set before a request, decides whether showTransfers replaces the shared transfers list or
 * appends to it. TransferAdapter reads that same list, so appending and then notifying the wrapper
 * is enough to show new rows.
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
import com.valrevo.educlient.bean.mine.concern.StudentTransferData;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;
import com.valrevo.educlient.widget.LoadMoreWrapper;
import com.valrevo.educlient.widget.SimpleLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class ShiftClassLogActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rv_transfer_list)
    RecyclerView rv_transfer_list;
    @BindView(R.id.rl_loading_gray)
    View rl_loading;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.ll_empty_layout)
    LinearLayout ll_empty_layout;
    @BindView(R.id.tv_no_more)
    TextView tv_no_more;
    @BindView(R.id.srl_layout)
    SwipeRefreshLayout srl_layout;

    private String stuId;

    /**
     * Page number sent to the server, starting at 1; load-more raises it before the request and
     * finishLoading lowers it again if that request fails.
     */
    private int page = 1;
    private int totalPage;
    /**
     * Rows of the latest response only; transfers holds every row shown so far.
     */
    private List<StudentTransferData.Transfer> transferList;
    private StudentTransferData.TransferInfo transferInfo;
    private List<StudentTransferData.Transfer> transfers = new ArrayList<>();
    private LoadMoreWrapper loadMoreWrapper;
    private TransferAdapter adapter;
    /**
     * Set true by onLoadMore so that showTransfers appends instead of replacing. A successful
     * append leaves it true, so refresh, retry and the next load-more each set it explicitly
     * before requesting.
     */
    private boolean loadingMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shift_class_log;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("转班记录");
        iv_common_back.setOnClickListener(this);
        rl_get_net_again.setOnClickListener(this);

        // Student id from the launching Intent, sent as the stuId parameter of every page request.
        stuId = getIntent().getStringExtra("orgStuId");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_transfer_list.setLayoutManager(manager);

        srl_layout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        srl_layout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        srl_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1 in replace mode and clears any load-more footer
                // state, so its result rebuilds the list.
                page = 1;
                loadingMore = false;
                if (loadMoreWrapper != null) {
                    loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
                }

                loadData();
            }
        });

        rv_transfer_list.addOnScrollListener(new SimpleLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Nothing is requested before the first page arrives or after a page came back
                // empty, because transferList then holds no rows.
                if (transferList == null || transferList.size() <= 0) return;

                loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING);
                loadingMore = true;
                // Example: with pages 1 and 2 shown, page becomes 3; if the request fails,
                // finishLoading turns it back to 2, so the next scroll asks for page 3 again.
                page++;

                loadData();
            }
        });

        page = 1;
        transfers.clear();
        loadingMore = false;
        rl_loading.setVisibility(View.VISIBLE);

        loadData();
    }

    private void loadData() {
        // Without a connection no request is sent: the retry view appears and finishLoading ends
        // any refresh or load-more in progress.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
            finishLoading();
            return;
        } else {
            rl_get_net_again.setVisibility(View.GONE);
        }

        Map<String, String> map = new HashMap<>();
        map.put("stuId", stuId);
        // Page size is fixed at 10 in the URL; only stuId and page vary, and the stored token goes
        // with the request.
        map.put("page", page + "");

        OkHttpUtil.getWithTokenAndParamsAsync(Api.getBaseApi() + "/student/attentionStudent/getClassTransfer?pageSize=10", map, SpUtils.getString2(this, "token", null), new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                rl_loading.setVisibility(View.GONE);
                MessageUtils.showToast((Context) ShiftClassLogActivity.this, "网络异常,请稍后再试");
                finishLoading();
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("转班记录"+response);
                rl_loading.setVisibility(View.GONE);

                StudentTransferData transferData = mGson.fromJson(response, StudentTransferData.class);
                // Only code 200 counts as success, and a null data block or row list then leaves
                // the views as they are. Any other code goes to the shared error handler and
                // finishLoading.
                if (200 == transferData.getCode()) {
                    transferInfo = transferData.getData();
                    if (transferInfo != null) {
                        totalPage = transferInfo.getTotalPage();

                        transferList = transferInfo.getData();
                        if (transferList != null) {
                            showTransfers();
                        }
                    }
                } else {
                    MessageUtils.handleContextError(ShiftClassLogActivity.this, response);
                    finishLoading();
                }
            }
        });
    }

    /**
     * Stops the refresh spinner and, for a failed load-more, undoes the page increment and returns
     * the footer to LOADING_COMPLETE. After a failed refresh loadingMore is false, so only the
     * spinner is touched.
     */
    private void finishLoading() {
        srl_layout.setRefreshing(false);
        if (loadingMore) {
            page--;
            loadingMore = false;
            loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
        }
    }

    private void showTransfers() {
        // Replace mode builds a new adapter and a new wrapper, so loadMoreWrapper always wraps the
        // current adapter. On success the refresh spinner is stopped on this path.
        if (!loadingMore) {
            transfers.clear();
            transfers.addAll(transferList);
            adapter = new TransferAdapter();
            rv_transfer_list.setAdapter(adapter);

            loadMoreWrapper = new LoadMoreWrapper(adapter);
            rv_transfer_list.setAdapter(loadMoreWrapper);

            srl_layout.setRefreshing(false);
        } else {
            // An empty page marks the end of the data with LOADING_END; a non-empty one is
            // appended to transfers and the footer resets to LOADING_COMPLETE. Either way,
            // notifyDataSetChanged on the wrapper redraws the list.
            if (transferList.size() == 0) {
                loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_END);
            } else {
                transfers.addAll(transferList);
                loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
            }

            loadMoreWrapper.notifyDataSetChanged();
        }

        // The empty view follows the accumulated list rather than the latest page, so an empty
        // load-more page keeps earlier rows on screen.
        if (transfers.size() > 0) {
            ll_empty_layout.setVisibility(View.GONE);
        } else {
            ll_empty_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.rl_get_net_again:
                // Retry starts over with page 1, no rows and replace mode. Notifying the wrapper
                // after clearing transfers empties the visible list before the new request
                // returns.
                page = 1;
                transfers.clear();
                if (loadMoreWrapper != null) {
                    loadMoreWrapper.notifyDataSetChanged();
                }
                loadingMore = false;
                rl_loading.setVisibility(View.VISIBLE);
                loadData();
                break;
        }
    }

    /**
     * Has no list of its own; it reads the activity's transfers, which showTransfers changes
     * before notifying.
     */
    class TransferAdapter extends RecyclerView.Adapter<TransferAdapter.TransferHolder> {

        @Override
        @NonNull
        public TransferHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ShiftClassLogActivity.this).inflate(R.layout.class_transfer_list_item, parent, false);
            return new TransferHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull TransferHolder holder, int position) {
            StudentTransferData.Transfer transfer = transfers.get(position);
            holder.tv_shift_class_name.setText(transfer.getToClassName());
            // For a numeric value, the appended "" yields a String, so setText shows the number
            // instead of treating an int as a string resource id.
            holder.tv_shift_classtimes.setText(transfer.getToClassTimesRemain() + "");
            holder.tv_shift_time.setText(transfer.getTransferDate());
            holder.tv_turn_out_class_name.setText(transfer.getFromClassName());
            holder.tv_shift_operation_people.setText(transfer.getOptionName());
            holder.tv_turn_surplus_times.setText(transfer.getFromClassTimesRemain() + "");
            holder.tv_consume_classtimes.setText(transfer.getFromClassTimesCost() + "");
        }

        @Override
        public int getItemCount() {
            return transfers.size();
        }

        class TransferHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_shift_class_name)
            TextView tv_shift_class_name;
            @BindView(R.id.tv_shift_classtimes)
            TextView tv_shift_classtimes;
            @BindView(R.id.tv_shift_time)
            TextView tv_shift_time;
            @BindView(R.id.tv_turn_out_class_name)
            TextView tv_turn_out_class_name;
            @BindView(R.id.tv_consume_classtimes)
            TextView tv_consume_classtimes;
            @BindView(R.id.tv_turn_surplus_times)
            TextView tv_turn_surplus_times;
            @BindView(R.id.tv_shift_operation_people)
            TextView tv_shift_operation_people;

            public TransferHolder(View itemView) {
                super(itemView);

                // Fills the seven TextView fields from the row layout; a missing id throws here,
                // when the row is created.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
