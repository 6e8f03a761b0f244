/*
 * Shows a static screen from activity_scan_code_no_net whose only behaviour is closing itself when
 * the close icon is tapped.
 */
package com.valrevo.educlient.activity.home.scan;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;

/**
 * 扫码无网络页面
 */
public class ScanCodeNoNetActivity extends BaseActivity {

    @BindView(R.id.iv_close)
    ImageView iv_close;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_code_no_net;
    }

    @Override
    protected void initData() {
        // iv_close must already be bound when this runs. Tapping it finishes the activity without
        // setting any result.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
