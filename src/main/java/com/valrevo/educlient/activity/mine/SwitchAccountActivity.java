package com.valrevo.educlient.activity.mine;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.activity.login.LoginActivity;
import com.valrevo.educlient.bean.mine.UserData;
import com.valrevo.educlient.utils.SpUtils;

import java.util.ArrayList;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 切换账号：列出登录过的账号，选择其他账号后到登录页登录
 */
public class SwitchAccountActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rv_account_list)
    RecyclerView rv_account_list;
    @BindView(R.id.tv_add_account)
    TextView tv_add_account;
    private ArrayList<UserData> userAccounts = new ArrayList<>();
    private long interactionNumber;
    private AccountAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch_account;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("切换账号");
        iv_common_back.setOnClickListener(this);
        tv_add_account.setOnClickListener(this);
        rv_account_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AccountAdapter();
        rv_account_list.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        interactionNumber = SpUtils.getLong2(this, "userInteraction", 0);
        userAccounts.clear();
        ArrayList<UserData> list = SpUtils.getUserList(this, "user");
        if (list != null) {
            userAccounts.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_add_account:
                switchTo(null);
                break;
        }
    }

    private void switchTo(String account) {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("type", "switch");
        intent.putExtra("account", account);
        startActivity(intent);
    }

    class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.AccountHolder> {

        @NonNull
        @Override
        public AccountHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(SwitchAccountActivity.this).inflate(R.layout.item_switch_account, parent, false);
            return new AccountHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AccountHolder holder, int position) {
            final UserData userData = userAccounts.get(position);
            if (!TextUtils.isEmpty(userData.getPhotoAddress())) {
                Glide.with(SwitchAccountActivity.this).load(userData.getPhotoAddress())
                        .placeholder(R.mipmap.img_empty_course_type).error(R.mipmap.img_empty_course_type)
                        .into(holder.civ_icon);
            } else {
                holder.civ_icon.setImageResource(R.mipmap.img_empty_course_type);
            }
            holder.tv_interaction_number.setText("互动号：" + userData.getInteractionNumber());
            final boolean current = userData.getInteractionNumber() == interactionNumber;
            holder.iv_current.setVisibility(current ? View.VISIBLE : View.GONE);
            holder.ll_account_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!current) {
                        switchTo(String.valueOf(userData.getInteractionNumber()));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return userAccounts.size();
        }

        class AccountHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.ll_account_item)
            LinearLayout ll_account_item;
            @BindView(R.id.civ_icon)
            CircleImageView civ_icon;
            @BindView(R.id.tv_interaction_number)
            TextView tv_interaction_number;
            @BindView(R.id.iv_current)
            ImageView iv_current;

            public AccountHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
