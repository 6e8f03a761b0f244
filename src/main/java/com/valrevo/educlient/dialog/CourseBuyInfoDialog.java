/*
 * Shows the purchase notes of a trial course as a sheet pinned to the bottom of the screen. The
 * constructor prepares the window (no title, transparent background, layout, bound views,
 * animation, full width at the bottom), stores the TrialSetting, and then setupViews copies its
 * values into the rows. Counts get a unit suffix appended, and the two student text rows change
 * only when the setting has non-empty text.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.educlient.R;
import com.valrevo.educlient.bean.home.course.HomeCourseDetail;

/**
 * Bottom sheet with the purchase notes of a trial course: repeat rule, class hours, class size,
 * applicable number and applicable students. It only closes.
 */
public class CourseBuyInfoDialog extends Dialog {
    @BindView(R.id.tv_close)
    TextView tv_close;
    @BindView(R.id.tv_repeat)
    TextView tv_repeat;
    @BindView(R.id.tv_class_times)
    TextView tv_class_times;
    @BindView(R.id.tv_class_amount)
    TextView tv_class_amount;
    @BindView(R.id.tv_applicable_number)
    TextView tv_applicable_number;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_stage)
    TextView tv_stage;

    /**
     * May be null; setupViews checks it before reading any value.
     */
    private HomeCourseDetail.TrialSetting trialSetting;

    public CourseBuyInfoDialog(@NonNull Context context, int themeResId, HomeCourseDetail.TrialSetting trialSetting) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // dialog无边距，无菜单
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // 添加布局资源
        setContentView(R.layout.dialog_course_buy_info);
        ButterKnife.bind(this);
        // Stored before setupViews is called at the end of the constructor, which reads it.
        this.trialSetting = trialSetting;
        // 添加动画
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        // Full width plus bottom gravity makes the sheet span the screen at its lower edge, while
        // WRAP_CONTENT lets the rows decide its height.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(layoutParams);
        setupViews();
    }

    private void setupViews() {
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // With no trial setting the rows keep their layout text.
        if (trialSetting != null) {
            // The repeat flag picks one of two fixed texts, so this row is always overwritten when
            // a setting is present.
            if (trialSetting.isRepeatTrial()) {
                tv_repeat.setText("可重复报名");
            } else {
                tv_repeat.setText("不可重复报名");
            }
            // Each count is joined with its unit by string concatenation, e.g. a class time count
            // of 8 shows "8课时".
            tv_class_times.setText(trialSetting.getClassTimeCount() + "课时");
            tv_class_amount.setText(trialSetting.getClassMemberNumber() + "人");
            tv_applicable_number.setText(trialSetting.getApplicableNumber() + "人");
            // TextUtils.isEmpty covers both null and "", so missing text leaves the layout's own
            // text instead of blanking the row.
            if (!TextUtils.isEmpty(trialSetting.getApplyStudentType())) {
                tv_people.setText(trialSetting.getApplyStudentType());
            }
            if (!TextUtils.isEmpty(trialSetting.getApplyStudentStage())) {
                tv_stage.setText(trialSetting.getApplyStudentStage());
            }
        }
    }
}
