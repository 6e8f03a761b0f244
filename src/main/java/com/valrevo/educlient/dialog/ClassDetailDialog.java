/*
 * Shows a bottom-anchored sheet summarizing a course's trial offer: image, price, whether repeat
 * signup is allowed, class hours, class size, student type and stage. The constructor stores the
 * passed data, sizes the window and then calls setupViews, which fills every view in one pass. The
 * status value decides whether the trial entry row is shown. All trial fields are filled only when
 * trialSetting is present; otherwise the layout's defaults remain. A zero price shows a free
 * label. Any other price is split into an integer part and a two-digit decimal part, and values
 * above 10000 are scaled down and shown with a unit label.
 */
package com.valrevo.educlient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.valrevo.educlient.R;
import com.valrevo.educlient.bean.home.course.HomeCourseDetail;
import com.valrevo.educlient.utils.CommonUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ClassDetailDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.iv_course_icon)
    ImageView iv_course_icon;
    @BindView(R.id.ll_floor_price)
    LinearLayout ll_floor_price;
    @BindView(R.id.tv_repeat)
    TextView tv_repeat;
    @BindView(R.id.tv_close)
    TextView tv_close;
    @BindView(R.id.tv_class_times)
    TextView tv_class_times;
    @BindView(R.id.tv_class_amount)
    TextView tv_class_amount;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_stage)
    TextView tv_stage;
    @BindView(R.id.rl_trial_layout)
    RelativeLayout rl_trial_layout;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_integer_lowest)
    TextView tv_integer_lowest;
    @BindView(R.id.tv_decimal_lowest)
    TextView tv_decimal_lowest;
    @BindView(R.id.tv_number_unit)
    TextView tv_number_unit;


    /**
     * Status values 1 and 3 hide the trial entry row; every other value shows it.
     */
    private int status;
    private String imageUrl;
    private String subtitle;
    private Gson gson;

    private Context context;
    private HomeCourseDetail.TrialSetting trialSetting;

    public ClassDetailDialog(@NonNull Context context, int themeResId, HomeCourseDetail.TrialSetting trialSetting,
                             String imageUrl, String subtitle, Gson gson, int status) {
        super(context,themeResId);
        // Must be called before setContentView, or Android rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // dialog无边距，无菜单
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // 添加布局资源
        setContentView(R.layout.class_detail_dialog);
        ButterKnife.bind(this);
        this.trialSetting = trialSetting;
        this.context = context;
        this.imageUrl = imageUrl;
        this.subtitle = subtitle;
        this.gson = gson;
        this.status = status;
        // 添加动画
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // 设置宽度
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置位置
        layoutParams.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(layoutParams);
        // Runs after the fields are assigned, because it reads status, imageUrl and trialSetting.
        setupViews();
    }

    private void setupViews(){
        tv_close.setOnClickListener(this);
        rl_trial_layout.setOnClickListener(this);
        if (status == 1 || status == 3) {
            rl_trial_layout.setVisibility(View.GONE);
        }else {
            rl_trial_layout.setVisibility(View.VISIBLE);
        }
        if(trialSetting!=null){
            // A null or empty URL sets the placeholder directly. Otherwise Glide loads the URL and
            // uses the same placeholder while loading and on error.
            if (TextUtils.isEmpty(imageUrl)) {
                iv_course_icon.setImageResource(R.mipmap.img_empty_all_course);
            } else {
                Glide.with(context)
                        .load(imageUrl)
                        .placeholder(R.mipmap.img_empty_all_course)
                        .error(R.mipmap.img_empty_all_course)
                        .into(iv_course_icon);
            }

            // Any price whose double value is zero takes the free path. It hides the decimal part,
            // the unit and tv_text, so only the free label remains.
            if (trialSetting.getTrialPrice().doubleValue()==0
                    || trialSetting.getTrialPrice().doubleValue()==0.0
                    || trialSetting.getTrialPrice().doubleValue()==0.00) {
                tv_integer_lowest.setText("免费");
                tv_decimal_lowest.setVisibility(View.GONE);
                tv_number_unit.setVisibility(View.GONE);
                tv_text.setVisibility(View.GONE);
            }else{
                tv_text.setVisibility(View.VISIBLE);
                double folds = trialSetting.getTrialPrice().doubleValue();
                // Worked example: 25000 becomes 2.5, scaled to 2.50 with ROUND_DOWN, and is shown
                // as "2" and ".50" with the unit label. 12345.678 becomes 1.2345678 and is cut to
                // 1.23. Exactly 10000 is not scaled and shows "10000" and ".00".
                if (folds > 10000) {
                    double temp = folds / 10000;
                    // Building the BigDecimal from String.valueOf uses the double's short decimal
                    // text rather than its exact binary value, so the truncation works on the
                    // digits as printed.
                    folds = new BigDecimal(String.valueOf(temp)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                    tv_number_unit.setVisibility(View.VISIBLE);
                } else {
                    tv_number_unit.setVisibility(View.GONE);
                }
                // US symbols force '.' as the decimal separator, so the split below always yields
                // two parts. For example, 99.5 formats as "99.50" and becomes "99" and ".50".
                DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
                String[] price = df.format(folds).split("\\.");
                tv_integer_lowest.setText(price[0]);
                tv_decimal_lowest.setText("." + price[1]);
                CommonUtil.setPriceTextType(context, tv_integer_lowest);
                CommonUtil.setPriceTextType(context, tv_decimal_lowest);
            }

            // Shows whether one phone number may sign up more than once.
            if(trialSetting.isRepeatTrial()){
                tv_repeat.setText("可重复报名");
            }else{
                tv_repeat.setText("不可重复报名");
            }
            // The count is followed by the class-hour label, and the member number below by the
            // person label, so 12 shows as "12课时".
            tv_class_times.setText(trialSetting.getClassTimeCount() + "课时");
            tv_class_amount.setText(trialSetting.getClassMemberNumber() + "人");
            // An empty student type or stage leaves the layout's default text in place.
            if(!TextUtils.isEmpty(trialSetting.getApplyStudentType())){
                tv_people.setText(trialSetting.getApplyStudentType());
            }
            if(!TextUtils.isEmpty(trialSetting.getApplyStudentStage())){
                tv_stage.setText(trialSetting.getApplyStudentStage());
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_close:
                dismiss();
                break;
            // Tapping the trial row only closes the sheet here.
            case R.id.rl_trial_layout:
                dismiss();
                break;
        }
    }
}
