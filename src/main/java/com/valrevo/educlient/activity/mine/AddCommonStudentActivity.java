/*
 * Creates a new student record or edits an existing one, and posts the form to the add, update or
 * delete endpoints with the saved token. initData reads the intent's type extra, fills the form
 * from the passed student in edit mode, and only then attaches listeners, so the prefilled values
 * trigger none of them. Six listeners re-run the same completeness rule on each change and either
 * gray out or enable the save button. onClick routes taps to the gender popup, the birthday
 * picker, the delete confirmation or submitStudent. Each successful add, update or delete reply
 * raises the refresh flags of two list screens and closes this one.
 */
package com.valrevo.educlient.activity.mine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.activity.home.scan.HomeScanStudentListActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.HttpBaseBean;
import com.valrevo.educlient.bean.mine.FocusStudentList;
import com.valrevo.educlient.dialog.SchoolDetailChooseDateDialog;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;
import com.valrevo.educlient.utils.MessageUtils;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * One instance handles clicks for all six tappable views registered in initData, so onClick
 * dispatches on the view id.
 */
public class AddCommonStudentActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_cancel)
    ImageView tv_cancel;

    @BindView(R.id.btn_urgent_save)
    Button btn_urgent_save;

    @BindView(R.id.ll_gender_layout)
    LinearLayout ll_gender_layout;

    @BindView(R.id.ll_birthDay_layout)
    LinearLayout ll_birthDay_layout;

    /**
     * Turns the emergency contact section on or off; when on, both emergency fields become
     * required for the save button and are sent with the request.
     */
    @BindView(R.id.sw_check)
    Switch sw_check;

    /**
     * Mirrors autoAttention; after the form is populated, its change listener is the only place
     * that writes that field.
     */
    @BindView(R.id.sw_check_focus)
    Switch sw_check_focus;

    @BindView(R.id.et_student_name)
    EditText et_student_name;

    @BindView(R.id.et_student_phone)
    EditText et_student_phone;

    /**
     * Its text, not the gender int, is what the completeness rule checks, so an empty label keeps
     * save disabled.
     */
    @BindView(R.id.tv_student_gender)
    TextView tv_student_gender;

    /**
     * The text of this view, not the birthday field, is what submitStudent sends.
     */
    @BindView(R.id.tv_student_birthday)
    TextView tv_student_birthday;

    /**
     * Display only; its value is never put into a request.
     */
    @BindView(R.id.tv_student_age)
    TextView tv_student_age;

    @BindView(R.id.et_urgent_name)
    EditText et_urgent_name;

    @BindView(R.id.et_urgent_phone)
    EditText et_urgent_phone;

    /**
     * 紧急联系人布局
     */
    @BindView(R.id.ll_urgent_layout)
    View ll_urgent_layout;

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @BindView(R.id.tv_delete)
    TextView tv_delete;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    /**
     * Recreated on each showGenderPopup call; the reference is kept so the option listeners can
     * dismiss it.
     */
    private PopupWindow genderPopup;
    private View popupView;
    private TranslateAnimation popupAnimation;
    /**
     * -1 until a choice is made; the popup sets 1 or 0, and edit mode copies the stored value. It
     * is sent as its decimal text, for example 1 becomes "1".
     */
    private int gender = -1;
    /**
     * Written only by the date picker; submitStudent reads the birthday label instead.
     */
    private String birthday;
    /**
     * Read once in initData from shared preferences, null if absent, and passed to every request.
     */
    private String token;

    /**
     * Intent extra "type". initData treats only "edit" as edit mode, while submitStudent treats
     * only "add" as add mode. Any other value, including a missing one, gets the new-student
     * screen but takes the update branch on save.
     */
    private String mode;
    /**
     * Set only from the edit-mode student; it is the id sent by the update and delete requests.
     */
    private String studentId;

    /**
     * 避免快速点击
     */
    private long lastClickTime;

    /**
     * Present only in edit mode; it supplies every prefilled value and the id.
     */
    private FocusStudentList.StudentInfo studentInfo;

    /**
     * 自动关注 false 不自动关注 true 自动关注
     */
    private boolean autoAttention = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_common_student;
    }

    /**
     * Order matters: the mode decides which header controls show, edit mode populates the form,
     * and setupListeners runs last, so populateFields' setText and setChecked calls reach no
     * watcher or switch listener.
     */
    @Override
    protected void initData() {
        token = SpUtils.getString2(this, "token", null);
        tv_cancel.setOnClickListener(this);
        btn_urgent_save.setOnClickListener(this);
        ll_gender_layout.setOnClickListener(this);
        ll_birthDay_layout.setOnClickListener(this);
        // Starts disabled; in add mode only the watchers can enable it, while populateFields
        // enables it for edit mode.
        btn_urgent_save.setEnabled(false);
        tv_delete.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        Intent intent = getIntent();
        mode = intent.getStringExtra("type");

        // Edit mode shows the back arrow and the delete action and hides the close icon; other
        // modes do the reverse.
        if ("edit".equals(mode)) {
            populateFields();
            iv_back.setVisibility(View.VISIBLE);
            tv_cancel.setVisibility(View.GONE);
            tv_common_title.setText("修改上课人信息");
            tv_delete.setVisibility(View.VISIBLE);
        } else {
            iv_back.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.VISIBLE);
            tv_common_title.setText("新建学生");
            tv_delete.setVisibility(View.GONE);
        }
        setupListeners();
    }

    private void populateFields() {
        Intent intent = getIntent();
        // The student passed by the caller as a Serializable extra under "data".
        studentInfo = (FocusStudentList.StudentInfo) intent.getSerializableExtra("data");

        // The stored record is treated as already complete, so save is enabled at once instead of
        // waiting for a watcher.
        btn_urgent_save.setBackgroundResource(R.drawable.feedback_submit_shape);
        btn_urgent_save.setEnabled(true);

        if (studentInfo != null) {
            studentId = studentInfo.getId();

            et_student_name.setText(studentInfo.getRealName());
            // Places the cursor after the prefilled name.
            et_student_name.setSelection(studentInfo.getRealName().length());
            et_student_phone.setText(studentInfo.getPhone());
            tv_student_birthday.setText(studentInfo.getBirthday());
            tv_student_age.setText(studentInfo.getAge() + "");

            // 0 shows one label, 1 the other, and anything else a dash. The dash is non-empty, so
            // it still passes the completeness rule.
            gender = studentInfo.getGender();
            if (gender == 0) {
                tv_student_gender.setText("女");
            } else if (gender == 1) {
                tv_student_gender.setText("男");
            } else {
                tv_student_gender.setText("-");
            }

            // The emergency section starts on only when both stored emergency values are
            // non-empty. If either is missing, neither field is prefilled and the switch starts
            // off.
            if (TextUtils.isEmpty(studentInfo.getUrgentName()) || TextUtils.isEmpty(studentInfo.getUrgentPhone())) {
                sw_check.setChecked(false);
                ll_urgent_layout.setVisibility(View.GONE);
            } else {
                sw_check.setChecked(true);
                ll_urgent_layout.setVisibility(View.VISIBLE);
                et_urgent_name.setText(studentInfo.getUrgentName());
                et_urgent_phone.setText(studentInfo.getUrgentPhone());
            }
        }

        // Sets both the switch and the field, because the switch's listener is not attached yet
        // and would not copy the value.
        sw_check_focus.setChecked(studentInfo.isAutoAttention());
        autoAttention = studentInfo.isAutoAttention();
    }

    /**
     * Every watcher below applies one rule. Name (trimmed), phone, gender label and birthday label
     * must be non-empty, and if the emergency switch is on, the trimmed emergency name and the
     * emergency phone must be too. The button then gets the active background and is enabled;
     * otherwise it gets the gray background and is disabled. Only the name fields are trimmed, so
     * a name of three spaces counts as empty while a phone of three spaces counts as filled.
     */
    private void setupListeners() {
        CommonUtil.setEmojiFilter(et_student_name, 5);
        CommonUtil.setEmojiFilter(et_urgent_name, 5);

        // Keeps autoAttention in step with the switch; the value is read only when a request is
        // built.
        sw_check_focus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               autoAttention=isChecked;
            }
        });

        et_student_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Re-checks the whole form, not just this field, because any field can be the last
                // one filled.
                if (!TextUtils.isEmpty(et_student_name.getText().toString().trim()) &&
                        !TextUtils.isEmpty(et_student_phone.getText().toString()) &&
                        !TextUtils.isEmpty(tv_student_gender.getText().toString()) &&
                        !TextUtils.isEmpty(tv_student_birthday.getText().toString())) {

                    /*判断是否有紧急联系人*/
                    if (sw_check.isChecked()) {
                        if (!TextUtils.isEmpty(et_urgent_name.getText().toString().trim()) &&
                                !TextUtils.isEmpty(et_urgent_phone.getText().toString())) {
                            btn_urgent_save.setBackgroundResource(R.drawable.feedback_submit_shape);
                            btn_urgent_save.setEnabled(true);
                        } else {
                            btn_urgent_save.setBackgroundResource(R.drawable.complete_gray_shape);
                            btn_urgent_save.setEnabled(false);
                        }
                    } else {
                        btn_urgent_save.setBackgroundResource(R.drawable.feedback_submit_shape);
                        btn_urgent_save.setEnabled(true);
                    }
                } else {
                    btn_urgent_save.setBackgroundResource(R.drawable.complete_gray_shape);
                    btn_urgent_save.setEnabled(false);
                }
            }
        });
        // Same rule as the name watcher, triggered by phone edits.
        et_student_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(et_student_name.getText().toString().trim()) &&
                        !TextUtils.isEmpty(et_student_phone.getText().toString()) &&
                        !TextUtils.isEmpty(tv_student_gender.getText().toString()) &&
                        !TextUtils.isEmpty(tv_student_birthday.getText().toString())) {

                    /*判断是否有紧急联系人*/
                    if (sw_check.isChecked()) {
                        if (!TextUtils.isEmpty(et_urgent_name.getText().toString().trim()) &&
                                !TextUtils.isEmpty(et_urgent_phone.getText().toString())) {
                            btn_urgent_save.setBackgroundResource(R.drawable.feedback_submit_shape);
                            btn_urgent_save.setEnabled(true);
                        } else {
                            btn_urgent_save.setBackgroundResource(R.drawable.complete_gray_shape);
                            btn_urgent_save.setEnabled(false);
                        }
                    } else {
                        btn_urgent_save.setBackgroundResource(R.drawable.feedback_submit_shape);
                        btn_urgent_save.setEnabled(true);
                    }
                } else {
                    btn_urgent_save.setBackgroundResource(R.drawable.complete_gray_shape);
                    btn_urgent_save.setEnabled(false);
                }
            }
        });

        // Gender and birthday are TextViews, so these watchers fire on the setText calls made by
        // the popup and the date picker. That is how a choice there can enable save.
        tv_student_gender.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(et_student_name.getText().toString().trim()) &&
                        !TextUtils.isEmpty(et_student_phone.getText().toString()) &&
                        !TextUtils.isEmpty(tv_student_gender.getText().toString()) &&
                        !TextUtils.isEmpty(tv_student_birthday.getText().toString())) {

                    /*判断是否有紧急联系人*/
                    if (sw_check.isChecked()) {
                        if (!TextUtils.isEmpty(et_urgent_name.getText().toString().trim()) &&
                                !TextUtils.isEmpty(et_urgent_phone.getText().toString())) {
                            btn_urgent_save.setBackgroundResource(R.drawable.feedback_submit_shape);
                            btn_urgent_save.setEnabled(true);
                        } else {
                            btn_urgent_save.setBackgroundResource(R.drawable.complete_gray_shape);
                            btn_urgent_save.setEnabled(false);
                        }
                    } else {
                        btn_urgent_save.setBackgroundResource(R.drawable.feedback_submit_shape);
                        btn_urgent_save.setEnabled(true);
                    }
                } else {
                    btn_urgent_save.setBackgroundResource(R.drawable.complete_gray_shape);
                    btn_urgent_save.setEnabled(false);
                }
            }
        });

        // Fires only when the date picker stores a birthday; a rejected future date never reaches
        // setText.
        tv_student_birthday.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(et_student_name.getText().toString().trim()) &&
                        !TextUtils.isEmpty(et_student_phone.getText().toString()) &&
                        !TextUtils.isEmpty(tv_student_gender.getText().toString()) &&
                        !TextUtils.isEmpty(tv_student_birthday.getText().toString())) {

                    /*判断是否有紧急联系人*/
                    if (sw_check.isChecked()) {
                        if (!TextUtils.isEmpty(et_urgent_name.getText().toString().trim()) &&
                                !TextUtils.isEmpty(et_urgent_phone.getText().toString())) {
                            btn_urgent_save.setBackgroundResource(R.drawable.feedback_submit_shape);
                            btn_urgent_save.setEnabled(true);
                        } else {
                            btn_urgent_save.setBackgroundResource(R.drawable.complete_gray_shape);
                            btn_urgent_save.setEnabled(false);
                        }
                    } else {
                        btn_urgent_save.setBackgroundResource(R.drawable.feedback_submit_shape);
                        btn_urgent_save.setEnabled(true);
                    }
                } else {
                    btn_urgent_save.setBackgroundResource(R.drawable.complete_gray_shape);
                    btn_urgent_save.setEnabled(false);
                }
            }
        });

        // Shows or hides the emergency section, then applies the same rule using the new isChecked
        // state. Turning the switch off while the emergency part is incomplete can therefore
        // enable save at once.
        sw_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ll_urgent_layout.setVisibility(View.VISIBLE);
                } else {
                    ll_urgent_layout.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(et_student_name.getText().toString().trim()) &&
                        !TextUtils.isEmpty(et_student_phone.getText().toString()) &&
                        !TextUtils.isEmpty(tv_student_gender.getText().toString()) &&
                        !TextUtils.isEmpty(tv_student_birthday.getText().toString())) {
                    if (isChecked) {
                        if (!TextUtils.isEmpty(et_urgent_name.getText().toString().trim()) &&
                                !TextUtils.isEmpty(et_urgent_phone.getText().toString())) {
                            btn_urgent_save.setBackgroundResource(R.drawable.feedback_submit_shape);
                            btn_urgent_save.setEnabled(true);
                        } else {
                            btn_urgent_save.setBackgroundResource(R.drawable.complete_gray_shape);
                            btn_urgent_save.setEnabled(false);
                        }
                    } else {
                        btn_urgent_save.setBackgroundResource(R.drawable.feedback_submit_shape);
                        btn_urgent_save.setEnabled(true);
                    }
                } else {
                    btn_urgent_save.setBackgroundResource(R.drawable.complete_gray_shape);
                    btn_urgent_save.setEnabled(false);
                }
            }
        });

        // Acts only when the switch is on and the student part is complete; in every other case it
        // leaves the state set by the other listeners unchanged. With the switch off, the
        // emergency fields play no part in the rule.
        et_urgent_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                /*判断紧急联系人是否全部填完*/
                if (sw_check.isChecked() && (!TextUtils.isEmpty(et_student_name.getText().toString().trim()) &&
                        !TextUtils.isEmpty(et_student_phone.getText().toString()) &&
                        !TextUtils.isEmpty(tv_student_gender.getText().toString()) &&
                        !TextUtils.isEmpty(tv_student_birthday.getText().toString()))) {
                    if (!TextUtils.isEmpty(et_urgent_name.getText().toString().trim()) &&
                            !TextUtils.isEmpty(et_urgent_phone.getText().toString())) {
                        btn_urgent_save.setBackgroundResource(R.drawable.feedback_submit_shape);
                        btn_urgent_save.setEnabled(true);
                    } else {
                        btn_urgent_save.setBackgroundResource(R.drawable.complete_gray_shape);
                        btn_urgent_save.setEnabled(false);
                    }

                }
            }
        });

        // Same check as the emergency-name watcher, triggered by emergency phone edits.
        et_urgent_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                /*判断紧急联系人是否全部填完*/
                if (sw_check.isChecked() && (!TextUtils.isEmpty(et_student_name.getText().toString().trim()) &&
                        !TextUtils.isEmpty(et_student_phone.getText().toString()) &&
                        !TextUtils.isEmpty(tv_student_gender.getText().toString()) &&
                        !TextUtils.isEmpty(tv_student_birthday.getText().toString()))) {
                    if (!TextUtils.isEmpty(et_urgent_name.getText().toString().trim()) &&
                            !TextUtils.isEmpty(et_urgent_phone.getText().toString())) {
                        btn_urgent_save.setBackgroundResource(R.drawable.feedback_submit_shape);
                        btn_urgent_save.setEnabled(true);
                    } else {
                        btn_urgent_save.setBackgroundResource(R.drawable.complete_gray_shape);
                        btn_urgent_save.setEnabled(false);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.btn_urgent_save:
                // Ignores a tap within 1000 ms of the last accepted one. For example, taps at 0 ms
                // and 800 ms send one request, while a tap at 1200 ms would send another.
                if ((System.currentTimeMillis() - lastClickTime) > 1000) {
                    lastClickTime = System.currentTimeMillis();
                    // Disabled before the request starts; each add and update callback re-enables
                    // it, so it stays off while the request is in flight.
                    btn_urgent_save.setEnabled(false);
                    submitStudent();
                }
                break;
            case R.id.ll_gender_layout:
                // Hides the soft keyboard before the popup or the date dialog opens.
                CommonUtil.hideSoftKeyboard(this);
                showGenderPopup();
                break;
            case R.id.ll_birthDay_layout:
                CommonUtil.hideSoftKeyboard(this);
                String time = CommonUtil.getCurrentDate();
                // Opens the picker at today's date from CommonUtil.getCurrentDate.
                SchoolDetailChooseDateDialog dialog = new SchoolDetailChooseDateDialog(this, R.style.NewDialog, time, 0, false);
                dialog.setListener(new SchoolDetailChooseDateDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String date) {
                        // The picker's string is parsed as yyyy-MM-dd. If it fails to parse, the
                        // stack trace is printed and the birthday, label and age stay unchanged.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            Date date1 = formatter.parse(date);
                            // Parsed dates fall at local midnight, so picking today passes because
                            // midnight is not after now. Picking tomorrow is rejected with a toast
                            // and nothing is stored.
                            if (date1.getTime() > System.currentTimeMillis()) {
                                MessageUtils.showToast((Context) AddCommonStudentActivity.this, "出生日期不能大于当前日期");
                                return;
                            }
                            // The same string fills the field, the label (which fires the birthday
                            // watcher) and the age calculation.
                            birthday = date;
                            tv_student_birthday.setText(date);
                            // The age label is the result of CommonUtil.BirthdayToAge with a unit
                            // suffix appended.
                            String ageGeD=CommonUtil.BirthdayToAge(date);
                            tv_student_age.setText(ageGeD+"岁");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
                dialog.show();
                break;

            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_delete:
                showDeleteDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a confirmation from setting_dialog_layout. Only the confirm text deletes, and it
     * dismisses the dialog before the request starts.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.setting_dialog_layout, null);

        builder.setView(view);
        TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_text = (TextView) view.findViewById(R.id.tv_dialog_text);
        TextView tv_dialog_sure = (TextView) view.findViewById(R.id.tv_dialog_sure);
        TextView tv_dialog_cancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);

        tv_dialog_title.setText("提示");
        tv_dialog_text.setText("删除后无法恢复!确定要删除上课人信息吗?");

        final AlertDialog dialog = builder.create();
        // Clears the window background so only the custom layout's own background shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // Back presses and outside taps cannot close it; the user must pick confirm or cancel.
        dialog.setCancelable(false);

        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                deleteStudent();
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

    /**
     * 删除上课人信息
     */
    private void deleteStudent() {
        // Posts only the student id, which is set in edit mode, the only mode that shows the
        // delete action. On code 200 it raises both refresh flags and closes. Any other code goes
        // to MessageUtils.handleContextError with the raw response, and a network failure only
        // shows a toast.
        Map<String, String> map = new HashMap<>();
        map.put("id", studentId);
        OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/MyStudent/deleteMyStudent", map, token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                MessageUtils.showToast((Context) AddCommonStudentActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("删除上课人" + response);
                HttpBaseBean baseBean = mGson.fromJson(response, HttpBaseBean.class);
                if (200 == baseBean.getCode()) {
                    MessageUtils.showToast((Context) AddCommonStudentActivity.this, "删除成功");
                    CommonStudentActivity.isRefresh = true;
                    HomeScanStudentListActivity.isRefresh = true;
                    finish();
                } else {
                    MessageUtils.handleContextError(AddCommonStudentActivity.this, response);
                }
            }
        });
    }

    /**
     * Builds a fresh bottom popup on every call, full width and as tall as its content.
     */
    private void showGenderPopup() {
        /*获得PopupWindow布局*/
        popupView = LayoutInflater.from(this).inflate(R.layout.popwindow_select_sex, null);
        /*创建实例*/
        genderPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // An empty background drawable, together with focusable and outside-touchable, lets a tap
        // outside or the back key close the popup.
        genderPopup.setBackgroundDrawable(new BitmapDrawable());
        genderPopup.setFocusable(true);
        genderPopup.setOutsideTouchable(true);
        // 动画效果
        popupAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        // The animation built just above moves the content from one parent height below its place
        // (y 1.0 relative to the parent) up to its final place (0.0) over 200 ms, speeding up as
        // it goes.
        popupAnimation.setInterpolator(new AccelerateInterpolator());
        popupAnimation.setDuration(200);

        // Each choice sets the numeric gender and the label together. Setting the label runs the
        // gender watcher, which may enable save.
        popupView.findViewById(R.id.tv_select_man).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender = 1;
                tv_student_gender.setText("男");
                genderPopup.dismiss();
            }
        });
        popupView.findViewById(R.id.tv_select_woman).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender = 0;
                tv_student_gender.setText("女");
                genderPopup.dismiss();
            }
        });

        // Cancel closes the popup without changing gender or label.
        popupView.findViewById(R.id.tv_select_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genderPopup.dismiss();
            }
        });

        /*显示PopupWindow*/
        genderPopup.showAtLocation((View) findViewById(R.id.ll_gender_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The popup is anchored at the bottom center of the gender row's window, and the slide
        // starts once it is shown.
        popupView.startAnimation(popupAnimation);
    }

    /**
     * Reads the form as typed, without trimming, so leading or trailing spaces in names are sent
     * as they are.
     */
    private void submitStudent() {
        String studentName = et_student_name.getText().toString();
        String studentPhone = et_student_phone.getText().toString();
        String studentBirthDay = tv_student_birthday.getText().toString();

        String urgentName = et_urgent_name.getText().toString();
        String urgentPhone = et_urgent_phone.getText().toString();

        /*请求服务器*/
        if (TextUtils.equals("add", mode)) {
            // Add branch, taken only when mode is exactly "add". Booleans and gender go as text;
            // for example, autoAttention true becomes "true" and gender 0 becomes "0".
            Map<String, String> map = new HashMap<>();
            map.put("name", studentName);
            map.put("phone", studentPhone);
            map.put("birthday", studentBirthDay);
            map.put("gender", gender + "");
            map.put("autoAttention", autoAttention + "");

            // Emergency fields are sent only when the switch is on and both are non-empty;
            // otherwise the keys are left out entirely.
            if (sw_check.isChecked() && !TextUtils.isEmpty(urgentName) && !TextUtils.isEmpty(urgentPhone)) {
                map.put("urgentName", urgentName);
                map.put("urgentPhone", urgentPhone);
            }

            OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/MyStudent/addMyStudent", map, token, new OkHttpUtil.ResponseCallback() {
                @Override
                public void onFailure2(Request request, IOException e) {
                    MessageUtils.showToast((Context) AddCommonStudentActivity.this, "网络异常,请稍后再试");
                    btn_urgent_save.setEnabled(true);
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("增加上课人" + response);
                    // Re-enabled before parsing, so the button is usable again whatever the reply
                    // code.
                    btn_urgent_save.setEnabled(true);
                    HttpBaseBean baseBean = mGson.fromJson(response, HttpBaseBean.class);
                    // Code 200 means success. The two static refresh flags tell the list screens
                    // to reload, and RESULT_OK is set for a caller that started this screen for a
                    // result.
                    if (200 == baseBean.getCode()) {
                        MessageUtils.showToast((Context) AddCommonStudentActivity.this, "添加成功");
                        CommonStudentActivity.isRefresh = true;
                        HomeScanStudentListActivity.isRefresh = true;
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        MessageUtils.handleContextError(AddCommonStudentActivity.this, response);
                    }
                }
            });
        } else {
            // Update branch, used for every mode other than "add"; it sends the stored studentId
            // along with the same fields.
            Map<String, String> map = new HashMap<>();
            map.put("id", studentId);
            map.put("name", studentName);
            map.put("phone", studentPhone);
            map.put("birthday", studentBirthDay);
            map.put("gender", gender + "");
            map.put("autoAttention", autoAttention + "");

            // Unlike the add branch, hasUrgent is always sent as "true" or "false", so the request
            // states explicitly when the switch is off. The contact values still go only when both
            // are non-empty.
            if (sw_check.isChecked()) {
                map.put("hasUrgent", "true");
                if (!TextUtils.isEmpty(urgentName) && !TextUtils.isEmpty(urgentPhone)) {
                    map.put("urgentName", urgentName);
                    map.put("urgentPhone", urgentPhone);
                }
            } else {
                map.put("hasUrgent", "false");
            }

            OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/MyStudent/updateMyStudent", map, token, new OkHttpUtil.ResponseCallback() {
                @Override
                public void onFailure2(Request request, IOException e) {
                    MessageUtils.showToast((Context) AddCommonStudentActivity.this, "网络异常,请稍后再试");
                    btn_urgent_save.setEnabled(true);
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("更新上课人" + response);
                    // Same reply handling as add, except no result code is set before closing.
                    btn_urgent_save.setEnabled(true);
                    HttpBaseBean baseBean = mGson.fromJson(response, HttpBaseBean.class);
                    if (200 == baseBean.getCode()) {
                        MessageUtils.showToast((Context) AddCommonStudentActivity.this, "更新成功");
                        CommonStudentActivity.isRefresh = true;
                        HomeScanStudentListActivity.isRefresh = true;
                        finish();
                    } else {
                        MessageUtils.handleContextError(AddCommonStudentActivity.this, response);
                    }
                }
            });
        }
    }
}
