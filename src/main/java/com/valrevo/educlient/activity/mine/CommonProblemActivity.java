/*
 * Lists frequently asked questions fetched from the server and opens a detail screen for the one
 * tapped. initData reads the saved token, sets the title and back arrow, then calls loadProblems,
 * which posts appIdentify=student to /content/problem/problems. When the parsed code is 200, the
 * list is stored in problems and setupRecyclerView attaches a ProblemAdapter. The adapter reads
 * the shared problems list for both its count and its rows. Tapping a row starts
 * CommonProblemDetailActivity with that question's id under the extra "id".
 */
package com.valrevo.educlient.activity.mine;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.mine.ProblemData;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 常见问题
 */

public class CommonProblemActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rv_problem_list)
    RecyclerView rv_problem_list;

    /**
     * The token is read from SpUtils under "token" with a null default and sent with the list
     * request.
     */
    private String token;
    /**
     * This stays null until a code-200 reply arrives, and the adapter is only created once it
     * holds at least one item.
     */
    private List<ProblemData.Problem> problems;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_problem;
    }

    @Override
    protected void initData() {
        token = SpUtils.getString2(this,"token",null);

        //界面初始化
        tv_common_title.setText("常见问题");
        iv_common_back.setOnClickListener(this);

        loadProblems();
    }

    private void loadProblems() {
        Map<String,String> params = new HashMap<>();
        params.put("appIdentify","student");
        OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/content/problem/problems", params, token, new OkHttpUtil.ResponseCallback() {
            // Failures do nothing, so the list is never filled and no adapter is set.
            @Override
            public void onFailure2(Request request, IOException e) {

            }

            @Override
            public void onSuccess(String str) {
                LogUtil.isE("常见问题"+str);
                ProblemData problemData = mGson.fromJson(str, ProblemData.class);
                // Any other code leaves problems unchanged and builds no adapter.
                if (200 == problemData.getCode()) {
                    problems = problemData.getData();
                    setupRecyclerView();
                }
            }
        });
    }

    private void setupRecyclerView() {
        // An empty or missing list returns before any adapter exists, which is what lets
        // getItemCount and bindProblem read problems without a null check.
        if (problems == null||problems.size() <= 0) {
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_problem_list.setLayoutManager(layoutManager);
        ProblemAdapter adapter = new ProblemAdapter();
        rv_problem_list.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
        }
    }

    /**
     * This is the raw RecyclerView.Adapter, so holders arrive typed as ViewHolder and are cast
     * back. The cast holds because onCreateViewHolder only ever returns ProblemHolder.
     */
    class ProblemAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindProblem((ProblemHolder) holder,position);
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createProblemHolder(parent,viewType);
        }

        @NonNull
        public ProblemHolder createProblemHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with the parent but attachToRoot false gives the row the RecyclerView's
            // layout params, while leaving the RecyclerView to add it.
            View view = LayoutInflater.from(CommonProblemActivity.this).inflate(R.layout.mine_common_problems_item, parent, false);
            ProblemHolder problemHolder = new ProblemHolder(view);
            return problemHolder;
        }

        public void bindProblem(@NonNull ProblemHolder problemHolder, int position) {
            problemHolder.tv_title.setText(problems.get(position).getTitle());
            // Each bind replaces the listener left from the holder's previous position. Because
            // the listener captures position, a tap on the row bound at index 2 opens
            // problems.get(2).getId().
            problemHolder.rl_problem_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CommonProblemActivity.this,CommonProblemDetailActivity.class);
                    intent.putExtra("id",problems.get(position).getId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count is read from the shared list, so problems must not be swapped without the
            // adapter being told.
            return problems.size();
        }

        class ProblemHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_title)
            TextView tv_title;

            @BindView(R.id.rl_problem_item)
            RelativeLayout rl_problem_item;

            public ProblemHolder(View itemView) {
                super(itemView);
                // Fills tv_title and rl_problem_item through the holder's binding class, using the
                // row inflated in createProblemHolder.
                ButterKnife.bind(this,itemView);
            }
        }
    }
}
