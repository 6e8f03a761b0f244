/*
 * Shows the details of one application passed in as a Parcelable under the "data" extra, with no
 * network request. initData sets the title and back button, then calls bindApplyInfo once.
 * bindApplyInfo copies the record's remark, name, phone, id number, post and label into text
 * views. Post and label fall back to "-" when empty, and without the extra nothing is filled in.
 */
package com.valrevo.educlient.activity.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.bean.message.UserApplyDetail;
import com.zhy.view.flowlayout.TagFlowLayout;

public class UserApplyInfoActivity extends BaseActivity {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_idNo)
    TextView tv_idNo;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_job)
    TextView tv_job;
    @BindView(R.id.tf_label_list)
    TagFlowLayout tf_label_list;
    @BindView(R.id.rl_label_layout)
    RelativeLayout rl_label_layout;
    @BindView(R.id.tv_label)
    TextView tv_label;

    /**
     * Null when the intent carries no "data" extra; bindApplyInfo then leaves the layout
     * untouched.
     */
    private UserApplyDetail.UserApply userApply;
    private String[] labelNames;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_apply_info;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("申请信息");

        // The extra must be a UserApplyDetail.UserApply; any other Parcelable type fails this cast
        // with ClassCastException.
        userApply = (UserApplyDetail.UserApply) getIntent().getParcelableExtra("data");

        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        bindApplyInfo();
    }

    private void bindApplyInfo() {
        if (userApply != null) {
            // These four fields are set as received, so null or empty values show as blank text,
            // unlike post and label below.
            tv_remark.setText(userApply.getRemark());
            tv_name.setText(userApply.getRemarkName());
            tv_phone.setText(userApply.getTargetUserPhone());
            tv_idNo.setText(userApply.getTargetUserIdNo());

            //标签名称
            String targetLabelName = userApply.getTargetLabelName();
            if (TextUtils.isEmpty(userApply.getTargetPostName())) {
                tv_job.setText("-");
            } else {
                tv_job.setText(userApply.getTargetPostName());
            }

            if(TextUtils.isEmpty(targetLabelName)){
                tv_label.setText("-");
            }else{
                tv_label.setText(targetLabelName);
            }

        }
    }
    /**
     * Converts dp to pixels by screen density, adding 0.5 so the truncating cast rounds to nearest
     * for positive values. Density 1.5 and 3dp give 4.5 + 0.5 = 5.0, so 5; density 2 and 10dp give
     * 20.5, which casts to 20.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (scale * dp + 0.5f);
    }


}
