/*
 * Shows how much cache the app holds and what share of device storage that is, and lets the user
 * clear it after confirming in a dialog. initData uses the bound views, so the view binding must
 * have run before it. It sets the title, routes the back arrow and the clear button to onClick,
 * and fills both texts from CacheUtil. onClick sends the back arrow to finish and the button to
 * showClearDialog. The dialog's confirm handler clears the cache and refreshes the size text.
 */
package com.valrevo.educlient.activity.mine;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.utils.CacheUtil;
import com.valrevo.educlient.utils.CommonUtil;

import java.text.DecimalFormat;

/**
 * 清空缓存
 */

public class ClearCacheActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are filled by ClearCacheActivity_ViewBinding, so they stay package-private and
     * their ids must exist in activity_clear_cache.
     */
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_cache_size)
    TextView tv_cache_size;
    @BindView(R.id.tv_phone_percentage)
    TextView tv_phone_percentage;
    @BindView(R.id.btn_clear_cache)
    Button btn_clear_cache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clear_cache;
    }

    @Override
    protected void initData() {
        //界面初始化
        tv_common_title.setText("清除缓存");
        iv_common_back.setOnClickListener(this);
        btn_clear_cache.setOnClickListener(this);

        CommonUtil.setPriceTextType(this,tv_cache_size);
        tv_cache_size.setText(CacheUtil.getCacheSize(this));

        // Only the ratio of these two values is used, to pick which percentage text appears.
        long totalMemory = CacheUtil.getTotalMemory(this);
        long cacheSizeByte = CacheUtil.getCacheSizeBytes(this);

        // The casts to double keep the division from truncating to 0. A ratio under 0.001 (0.1%)
        // shows the fixed "<0.1%" text; for example, 10 MB of 16 GB is 10485760 / 17179869184 ≈
        // 0.00061, which takes this branch.
        if ((double) cacheSizeByte / totalMemory < 0.001) {
            tv_phone_percentage.setText("占用手机<0.1%的储存空间");
        }else {
            // Example: 64 MB of cache on 16 GB gives 67108864 / 17179869184 = 0.00390625, times
            // 100 is 0.390625, shown as "占用手机0.39%的储存空间".
            double percent = (double) cacheSizeByte / totalMemory * 100;
            // The pattern "0.00" always prints two decimals and at least one integer digit, so
            // 12.3456 becomes "12.35".
            DecimalFormat format = new DecimalFormat("0.00");
            tv_phone_percentage.setText("占用手机" + format.format(percent) + "%的储存空间");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.btn_clear_cache:
                showClearDialog();
                break;
        }
    }

    //显示清除缓存dialog
    private void showClearDialog() {
        // The dialog body is setting_dialog_layout, and its four text views serve as the title,
        // the message, and the confirm and cancel controls.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.setting_dialog_layout, null);
        builder.setView(view);
        TextView tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_text = view.findViewById(R.id.tv_dialog_text);
        TextView tv_dialog_sure = view.findViewById(R.id.tv_dialog_sure);
        TextView tv_dialog_cancel = view.findViewById(R.id.tv_dialog_cancel);
        tv_dialog_title.setText("提示");
        tv_dialog_text.setText("确定要清空本地记录?");
        // The dialog is declared final so that both anonymous listeners below can dismiss it.
        final AlertDialog dialog = builder.create();
        //需要设置一下透明底(系统自带Dialog有默认样式)
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        //设置点击屏幕不能取消，只能通过取消、确定按钮。(这行代码设置点击区域外不可取消对话框)
        dialog.setCancelable(false);
        // Clearing runs before the size is re-read, so the refreshed text reflects the cleared
        // state. The share line is set to a fixed 0% rather than recomputed.
        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 清除缓存类代码
                CacheUtil.clearCache(ClearCacheActivity.this);
                dialog.dismiss();
                tv_cache_size.setText(CacheUtil.getCacheSize(ClearCacheActivity.this));
                tv_phone_percentage.setText("占用手机0%的储存空间");
            }
        });
        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
