/*
 * Shows one student's class-hour and leave records as a list, with a filter popup and a detail
 * popup. initData reads the student id and name from the intent and starts two independent
 * requests: loadRecords fetches the records and hands them to updateRecordList, while
 * loadClassList stores the student's classes for the filter. The filter popup edits shared state
 * (the select flags in types and classes, selectedTypes and selectedClassId), which loadRecords
 * turns into request parameters. Every filter change resets page and isLoadingMore before it
 * reloads. Tapping a row fetches that record's detail into detailData, and only then opens
 * showDetailPopup, which reads that field.
 */
package com.valrevo.educlient.activity.mine.concern;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.mine.ClassDetail;
import com.valrevo.educlient.bean.mine.ClassInfo;
import com.valrevo.educlient.bean.mine.ClassTimeDetailData;
import com.valrevo.educlient.bean.mine.concern.LeaveType;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;
import com.valrevo.educlient.widget.LoadMoreWrapper;
import com.valrevo.educlient.widget.ScreenPopupWindow;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class ClassOperationDetailActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Slide-in animation, rebuilt for every detail popup.
     */
    private TranslateAnimation anim;
    private View viewDetail;
    /**
     * Adapter of the filter grid, replaced each time the popup opens or is reset; the selections
     * it shows are held in types, not here.
     */
    private TypeAdapter adapter;
    /**
     * Student id from the intent, sent as stuId for the class list and as memberId for the
     * records.
     */
    private String orgStuId;
    private String orgStuName;
    /**
     * Reused across filter openings; the retry click sets it to null, so the next opening builds a
     * new window.
     */
    private ScreenPopupWindow popupWindow;
    private View popupView;
    /**
     * Latest list returned by loadRecords, before updateRecordList copies it into records.
     */
    private ArrayList<ClassDetail.DataDetail> classDatas;
    /**
     * Detail of the last tapped record, written by the row click callback just before
     * showDetailPopup reads it.
     */
    private ClassTimeDetailData.ClassTimeDetail detailData;
    /**
     * Classes the student belongs to, set by loadClassList. It stays null until that request
     * succeeds, and until then the filter hides its class section. Each entry's select flag
     * carries the class choice from one popup opening to the next.
     */
    private ArrayList<ClassInfo.Class> classes;

    @BindView(R.id.iv_filtrate)
    TextView iv_filtrate;
    @BindView(R.id.rv_detail)
    RecyclerView rv_detail;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * Empty state, shown when the record list ends up empty or the server sends no list.
     */
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    /**
     * Loading overlay; loadRecords hides it when there is no network, when the request fails and
     * on any response.
     */
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    /**
     * Retry panel, shown by either loader when there is no network; clicking it reruns both loads.
     */
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    /**
     * Anchor for the filter popup, which drops down below it.
     */
    @BindView(R.id.rl_top_layout)
    RelativeLayout rl_top_layout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_operation_detail;
    }

    /**
     * The ten filter choices built by initLeaveTypes. TypeAdapter draws them and toggles their
     * select flags, and collectSelectedTypes reads those flags.
     */
    private ArrayList<LeaveType> types = new ArrayList<>();
    @Override
    protected void initData() {
        iv_common_back.setOnClickListener(this);
        rl_get_net_again.setOnClickListener(this);
        rl_loading_gray.setVisibility(View.VISIBLE);
        iv_filtrate.setOnClickListener(this);
        // Used both as stuId for the class list and as memberId for the records request.
        orgStuId = getIntent().getStringExtra("orgStuId");
        orgStuName = getIntent().getStringExtra("orgStuName");
        tv_name.setText(orgStuName);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_detail.setLayoutManager(manager);
        // Starts from a fresh first page, so updateRecordList replaces the list instead of
        // appending to it.
        isLoadingMore = false;
        page = 1;
        rl_loading_gray.setVisibility(View.VISIBLE);
        // The type list must exist before the filter can open. The two loads that follow run
        // asynchronously and may finish in either order.
        initLeaveTypes();
        loadRecords();
        loadClassList();
    }

    private void loadClassList() {
        // Without a connection no request is sent and only the retry panel appears.
        if (!CommonUtil.isNetWifiConnect(this)){
            rl_get_net_again.setVisibility(View.VISIBLE);
        }else {
            rl_get_net_again.setVisibility(View.GONE);
            Map map = new HashMap();
            map.put("stuId", orgStuId);
            String token = SpUtils.getString2(this, "token", null);
            OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/attentionStudent/getClassByStuId", map, token, new OkHttpUtil.ResponseCallback() {
                @Override
                public void onFailure2(Request request, IOException e) {
                    MessageUtils.showToast((Context) ClassOperationDetailActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("学生所在班级列表" + response);
                    // Code 200 counts as success. Any other code passes the raw response to the
                    // shared error handler and leaves classes unchanged.
                    ClassInfo classInfo = mGson.fromJson(response, ClassInfo.class);
                    if (200 == classInfo.getCode()) {
                        // Only stored here; a filter popup that is already open keeps its old
                        // class section until it is opened again.
                        classes = classInfo.getData();
                    } else {
                        MessageUtils.handleContextError(ClassOperationDetailActivity.this, response);
                    }
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_common_back://返回
                finish();
                break;
            case R.id.iv_filtrate://筛选
                showFilterPopup();
                break;
            // Retry reruns both loads and rebuilds the type list with nothing selected. Discarding
            // popupWindow makes the next filter opening start with a new window.
            case R.id.rl_get_net_again://重新加载
                loadClassList();
                initLeaveTypes();
                isLoadingMore = false;
                page = 1;
                popupWindow = null;
                loadRecords();

                break;
        }
    }

    /**
     * Rebuilds the ten filter choices as new, unselected objects, so a call clears every type
     * selection. Entries 0 to 7 get codes "1" to "8" (i + 1). Entries 8 and 9 get the leave codes
     * "-1" and "-2", the same codes bindHolder reads from records. Codes "9" and "10" have no
     * filter choice.
     */
    private void initLeaveTypes() {
        // Clearing first stops repeated calls (retry, reset) from stacking duplicates.
        types.clear();
        for (int i = 0; i < 10; i++) {
            LeaveType leaveType = new LeaveType();
            if (i>7){
                if (i == 8){
                    leaveType.setLeaveType("-1");
                    leaveType.setLeaveName("请假");
                }else if (i == 9){
                    leaveType.setLeaveType("-2");
                    leaveType.setLeaveName("撤销请假");
                }
            }else {
                // For example, i = 3 gives the code "4", labelled as added class hours.
                leaveType.setLeaveType((i + 1) + "");
                if (i == 0) {
                    leaveType.setLeaveName("签到");
                } else if (i == 1) {
                    leaveType.setLeaveName("撤销签到");
                } else if (i == 2) {
                    leaveType.setLeaveName("补签");
                } else if (i == 3) {
                    leaveType.setLeaveName("增加课时");
                } else if (i == 4) {
                    leaveType.setLeaveName("扣除课时");
                } else if (i == 5) {
                    leaveType.setLeaveName("班级转入");
                } else if (i == 6) {
                    leaveType.setLeaveName("班级转出");
                } else if (i == 7) {
                    leaveType.setLeaveName("分班课时");
                }
            }

            types.add(leaveType);
        }
    }

    /**
     * 筛选的弹窗
     */
    private void showFilterPopup() {
        // A new content view is inflated on every opening, so every listener and adapter below is
        // bound again to new views; only popupWindow itself is reused.
        popupView = LayoutInflater.from(this).inflate(R.layout.class_times_filters, null);
        if (popupWindow == null) {
            popupWindow = new ScreenPopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            popupWindow.setContentView(popupView);
        }
        // A background drawable, together with focusable and outside-touchable, lets a touch
        // outside the popup or the back key dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The area below the filter panel closes the popup without applying anything.
        View ll_bottom_layout = popupView.findViewById(R.id.ll_bottom_layout);
        RecyclerView rv_type_list = popupView.findViewById(R.id.rv_type_list);
        TagFlowLayout layout = popupView.findViewById(R.id.id_flowlayout);
        TextView tv_reset = popupView.findViewById(R.id.tv_reset);
        TextView tv_sure = popupView.findViewById(R.id.tv_sure);
        TextView tv_class_title = popupView.findViewById(R.id.tv_class_title);
        //点击半透明区域消失
        ll_bottom_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Type chips sit four to a row. The new adapter reads types directly, so earlier
        // selections show again.
        rv_type_list.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new TypeAdapter();
        rv_type_list.setAdapter(adapter);

        // The class section appears only when loadClassList has already returned at least one
        // class.
        if (classes!=null&&classes.size()>0){
            tv_class_title.setVisibility(View.VISIBLE);
            layout.setAdapter(new TagAdapter<ClassInfo.Class>(classes) {
                @Override
                public View getView(FlowLayout parent, int position, ClassInfo.Class bean) {
                    final TextView tv = (TextView) LayoutInflater.from(ClassOperationDetailActivity.this).inflate(R.layout.select_course_list_item_class,
                            layout, false);
                    // The highlight comes from the class's own select flag, so an earlier class
                    // choice is drawn as selected again.
                    if (classes.get(position).isSelect()){
                        tv.setBackgroundResource(R.drawable.class_screen_select_shape);
                        tv.setTextColor(getResources().getColor(R.color.feedback_submit));
                    }else {
                        tv.setBackgroundResource(R.drawable.bg_home_search);
                        tv.setTextColor(getResources().getColor(R.color.bg_gray));
                    }
                    tv.setText(classes.get(position).getClassName());
                    return tv;
                }
            });

            layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Single choice: the tapped class becomes the filter and every other class is
                    // unselected. Tapping the selected class again keeps it selected.
                    selectedClassId = classes.get(position).getId();
                    for (int i = 0; i < classes.size(); i++) {
                          if (i == position) {
                              classes.get(i).setSelect(true);
                          } else {
                              classes.get(i).setSelect(false);
                          }
                      }
                    // Redraws every tag, so the old highlight goes away; returning true marks the
                    // click as handled.
                    layout.getAdapter().notifyDataChanged();
                    return true;
                }
            });
        }else {
            tv_class_title.setVisibility(View.GONE);
        }

        // Reset clears the type codes, the class id and the paging state. It rebuilds types with
        // unselected entries, clears every class flag and reloads at once, while the popup stays
        // open.
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectSelectedTypes();
                selectedTypes = "";
                page = 1;
                isLoadingMore = false;
                selectedClassId = "";
                initLeaveTypes();
                // A new adapter is needed because initLeaveTypes replaced the objects the old rows
                // were showing.
                adapter = new TypeAdapter();
                rv_type_list.setAdapter(adapter);
                if (classes!=null&&classes.size()>0){
                    for (int i = 0; i < classes.size(); i++) {
                        classes.get(i).setSelect(false);
                    }
                    if (layout.getAdapter()!=null){
                        layout.getAdapter().notifyDataChanged();
                    }
                }
                loadRecords();
            }
        });
        // Confirm closes the popup, turns the current type flags into selectedTypes and reloads
        // from page 1. selectedClassId was already set by the tag click.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                collectSelectedTypes();
                page = 1;
                isLoadingMore = false;
                loadRecords();
            }
        });

        popupWindow.setAnimationStyle(R.style.popmenu_animation);
        int[] position = new int[2];
        rl_top_layout.getLocationOnScreen(position);
        // Shown directly under the top bar.
        popupWindow.showAsDropDown(rl_top_layout);
    }

    private String selectedTypes = "";
    /**
     * 收集选择的记录类型
     */
    private void collectSelectedTypes(){
          // Joins the codes of the selected types in list order, separated by commas. For example,
          // selecting the first and ninth entries gives "1,-1". With nothing selected the string
          // stays empty, and loadRecords then sends no types parameter.
          selectedTypes = "";
          if (types != null && types.size() > 0) {
              for (int i = 0; i < types.size(); i++) {
                  if (types.get(i).isSelect()) {
                      if (TextUtils.isEmpty(selectedTypes)){
                          selectedTypes = types.get(i).getLeaveType();
                      }else {
                          selectedTypes = selectedTypes+","+types.get(i).getLeaveType();
                      }

                  }
              }
          }
    }

    /**
     * A new window is created for each detail shown.
     */
    private PopupWindow tipPopup;
    /**
     * 展示具体的课节详情
     */
    private void showDetailPopup(String type, ClassTimeDetailData.ClassTimeDetail times) {
        // The content comes from detailData, which the row click stored just before this call.
        // type picks the layout: "times" for class-hour records, and any other value for leave
        // records.
        viewDetail = LayoutInflater.from(this).inflate(R.layout.activity_class_times_details, null);
        tipPopup = new PopupWindow(viewDetail, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tipPopup.setBackgroundDrawable(new BitmapDrawable());
        tipPopup.setFocusable(true);//获取焦点
        tipPopup.setOutsideTouchable(true);//点击外部取消
        //设置动画
        anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f);
        TextView tv_class_times = viewDetail.findViewById(R.id.tv_class_times);
        TextView tv_name = viewDetail.findViewById(R.id.tv_name);
        TextView tv_status = viewDetail.findViewById(R.id.tv_status);
        TextView tv_class_name = viewDetail.findViewById(R.id.tv_class_name);
        TextView tv_course_name = viewDetail.findViewById(R.id.tv_course_name);
        TextView tv_teach_time = viewDetail.findViewById(R.id.tv_teach_time);
        TextView tv_opreation_time = viewDetail.findViewById(R.id.tv_opreation_time);
        TextView tv_opreation_name = viewDetail.findViewById(R.id.tv_opreation_name);
        TextView tv_remark = viewDetail.findViewById(R.id.tv_remark);
        TextView tv_times_text = viewDetail.findViewById(R.id.tv_times_text);
        ImageView iv_close = viewDetail.findViewById(R.id.iv_close);
        TextView tv_four = viewDetail.findViewById(R.id.tv_four);
        TextView tv_five = viewDetail.findViewById(R.id.tv_five);
        TextView tv_six = viewDetail.findViewById(R.id.tv_six);

        TextView tv_time_text = viewDetail.findViewById(R.id.tv_time_text);
        TextView tv_teacher_text = viewDetail.findViewById(R.id.tv_teacher_text);
        TextView tv_remark_text = viewDetail.findViewById(R.id.tv_remark_text);

        LinearLayout ll_top_layout = viewDetail.findViewById(R.id.ll_top_layout);
        RelativeLayout rl_teach_layout = viewDetail.findViewById(R.id.rl_teach_layout);



        //点击关闭按钮消失
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipPopup.dismiss();
            }
        });

        // With no stored detail the popup still opens, showing the layout's default texts.
        if (detailData!=null){
            if ("times".equals(type)){//课时管理结果
                tv_times_text.setVisibility(View.VISIBLE);
                rl_teach_layout.setVisibility(View.GONE);
                String classTimeType = detailData.getClassTimeType();
                // Codes "1" to "3" use the green scheme and "4" to "10" the pink one; any other
                // code keeps the layout's default colours.
                if (TextUtils.equals(classTimeType,"1")||TextUtils.equals(classTimeType,"2")||TextUtils.equals(classTimeType,"3")){
                    ll_top_layout.setBackgroundResource(R.mipmap.img_head_green);
                    tv_four.setBackgroundResource(R.drawable.circle_green_21dp);
                    tv_four.setTextColor(Color.parseColor("#66BB6A"));
                    tv_five.setTextColor(Color.parseColor("#66BB6A"));
                    tv_six.setTextColor(Color.parseColor("#66BB6A"));
                    // In the class-hour layout the teaching-time row is hidden and the step labels
                    // run 03 to 05. The leave layout shows that row and uses 04 to 06.
                    tv_four.setText("03");
                    tv_five.setText("04");
                    tv_six.setText("05");
                    tv_five.setBackgroundResource(R.drawable.circle_green_21dp);
                    tv_six.setBackgroundResource(R.drawable.circle_green_21dp);
                }else if (TextUtils.equals(classTimeType,"4")||TextUtils.equals(classTimeType,"5")
                        ||TextUtils.equals(classTimeType,"6")||TextUtils.equals(classTimeType,"7")
                        ||TextUtils.equals(classTimeType,"8")||TextUtils.equals(classTimeType,"9")
                        ||TextUtils.equals(classTimeType,"10")){
                    ll_top_layout.setBackgroundResource(R.mipmap.img_head_pink);
                    tv_four.setBackgroundResource(R.drawable.circle_yellow);
                    tv_four.setTextColor(Color.parseColor("#D78581"));
                    tv_five.setTextColor(Color.parseColor("#D78581"));
                    tv_six.setTextColor(Color.parseColor("#D78581"));
                    tv_four.setText("03");
                    tv_five.setText("04");
                    tv_six.setText("05");
                    tv_five.setBackgroundResource(R.drawable.circle_yellow);
                    tv_six.setBackgroundResource(R.drawable.circle_yellow);
                }

                // Only codes "1" to "3" change the captions for time, teacher and remark; the
                // other codes keep the layout's captions.
                if (TextUtils.equals(classTimeType, "1")) {
                    tv_status.setText("签到");
                    tv_time_text.setText("签到时间");
                    tv_teacher_text.setText("签到老师");
                    tv_remark_text.setText("签到备注");
                } else if (TextUtils.equals(classTimeType, "2")) {
                    tv_status.setText("撤销签到");
                    tv_time_text.setText("撤销时间");
                    tv_teacher_text.setText("撤销老师");
                    tv_remark_text.setText("撤销备注");
                } else if (TextUtils.equals(classTimeType, "3")) {
                    tv_status.setText("补签");
                    tv_time_text.setText("补签时间");
                    tv_teacher_text.setText("补签老师");
                    tv_remark_text.setText("补签备注");
                } else if (TextUtils.equals(classTimeType, "4")) {
                    tv_status.setText("增加课时");
                } else if (TextUtils.equals(classTimeType, "5")) {
                    tv_status.setText("扣除课时");
                } else if (TextUtils.equals(classTimeType, "6")) {
                    tv_status.setText("班级转入");
                } else if (TextUtils.equals(classTimeType, "7")) {
                    tv_status.setText("班级转出");
                } else if (TextUtils.equals(classTimeType, "8")) {
                    tv_status.setText("分班课时");
                } else if (TextUtils.equals(classTimeType, "9")) {
                    tv_status.setText("班级续费");
                } else if (TextUtils.equals(classTimeType, "10")) {
                    tv_status.setText("班级赠送");
                }
                // A value that contains a minus sign is shown as it is, and anything else gets a
                // plus sign: "-2" stays "-2" and "2" becomes "+2".
                String classTimes = detailData.getClassTimes();
                if (classTimes.contains("-")) {
                    tv_class_times.setText(classTimes);
                } else {
                    tv_class_times.setText("+" + classTimes);
                }
                tv_opreation_name.setText(detailData.getOptionMemberName());
                try {
                    // The server time is read as yyyy-MM-dd HH:mm:ss and shown with the full
                    // weekday name. Replacing 星期 with 周 shortens a Chinese weekday name such as
                    // 星期一 to 周一. A time that does not parse leaves the field at its layout text
                    // and only prints the stack trace.
                    Date date = fullDateFormat.parse(detailData.getCreateTime());
                    tv_opreation_time.setText(weekDateFormat.format(date).replaceAll("星期","周"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }else {//请假记录结果
                rl_teach_layout.setVisibility(View.VISIBLE);
                tv_opreation_name.setText(detailData.getOperationMemberName());

                ll_top_layout.setBackgroundResource(R.mipmap.img_head_blue);
                tv_four.setBackgroundResource(R.drawable.circle_blue);
                tv_four.setTextColor(Color.parseColor("#84ADB4"));
                tv_five.setTextColor(Color.parseColor("#84ADB4"));
                tv_six.setTextColor(Color.parseColor("#84ADB4"));
                tv_four.setText("04");
                tv_five.setText("05");
                tv_six.setText("06");
                tv_five.setBackgroundResource(R.drawable.circle_blue);
                tv_six.setBackgroundResource(R.drawable.circle_blue);
                tv_times_text.setVisibility(View.GONE);
                int recordType = detailData.getRecordType();
                // The class date holds a start time and an end time joined by a hyphen, such as
                // "... 08:00-09:30". end takes everything from the last hyphen onwards, here
                // "-09:30".
                String s = detailData.getClassDate();
                if (!TextUtils.isEmpty(detailData.getClassDate())){
                    String start = s.substring(0,s.lastIndexOf("-"));
                    String end = s.substring(s.lastIndexOf("-"));
                    LogUtil.isE("start "+start+" end"+end);
                    try {
                        // DateFormat.parse reads only the leading yyyy-MM-dd HH:mm part and
                        // ignores the trailing end time. The field then shows the start time with
                        // its weekday, followed by "-09:30".
                        Date date = minuteDateFormat.parse(s);
                        tv_teach_time.setText(weekDateFormat.format(date).replaceAll("星期","周")+end);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }


                try {
                    Date date = fullDateFormat.parse(detailData.getOperationTime());
                    tv_opreation_time.setText(weekDateFormat.format(date).replaceAll("星期","周"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Record type 1 is shown as an approved leave, and every other value as a revoked
                // leave.
                if (recordType == 1) {
                    tv_class_times.setText("已请假");
                    tv_status.setText("批准请假");
                } else {
                    tv_class_times.setText("撤销请假");
                    tv_status.setText("撤销请假");
                }
            }

            tv_name.setText(detailData.getStudentName());
            tv_class_name.setText(detailData.getClassName());
            // An empty remark is shown as "-".
            if (TextUtils.isEmpty(detailData.getRemark())) {
                tv_remark.setText("-");
            } else {
                tv_remark.setText(detailData.getRemark());
            }
            // A missing or empty course name shows a placeholder text.
            if (!TextUtils.isEmpty(detailData.getCourseName())&&detailData.getCourseName()!=null) {
                tv_course_name.setText(detailData.getCourseName());
            }else {
                tv_course_name.setText("暂未设置课程");
            }
        }

        anim.setInterpolator(new AccelerateInterpolator());
        anim.setDuration(200);
        // The filter button serves only as the anchor for a window token; Gravity.CENTER with zero
        // offsets centres the popup on the screen.
        tipPopup.showAtLocation((View) findViewById(R.id.iv_filtrate), Gravity.CENTER, 0, 0);
        viewDetail.startAnimation(anim);
    }

    /**
     * Shows records, the list the activity shares with it. updateRecordList fills and sorts that
     * list and creates a new adapter for each fresh load.
     */
    class ClassTimeAdapter extends RecyclerView.Adapter<ClassTimeAdapter.ClassTimeHolder> {

        @NonNull
        @Override
        public ClassTimeAdapter.ClassTimeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return inflateHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ClassTimeHolder holder, int position) {
            bindHolder(holder, position);
        }

        @NonNull
        public ClassTimeAdapter.ClassTimeHolder inflateHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ClassOperationDetailActivity.this).inflate(R.layout.class_times_item, parent, false);
            ClassTimeHolder holder = new ClassTimeHolder(view);
            return holder;
        }

        /**
         * Fills one row from records at the given position: a label for the type code, then either
         * the operator (leave codes "-1" and "-2") or the signed class-hour count, then a relative
         * creation time, plus a click that loads the detail popup.
         */
        public void bindHolder(@NonNull ClassTimeHolder holder, final int position) {
            holder.tv_class_name.setText(records.get(position).getClassName());
            final String classType = records.get(position).getClassTimeType();
            String classTimes = records.get(position).getClassTimes();
            // Codes other than "1" to "10", "-1" and "-2" leave tv_type unchanged.
            if (TextUtils.equals(classType, "1")) {
                holder.tv_type.setText("签到");
            } else if (TextUtils.equals(classType, "2")) {
                holder.tv_type.setText("撤销签到");
            } else if (TextUtils.equals(classType, "3")) {
                holder.tv_type.setText("补签");
            } else if (TextUtils.equals(classType, "4")) {
                holder.tv_type.setText("增加课时");
            } else if (TextUtils.equals(classType, "5")) {
                holder.tv_type.setText("扣除课时");
            } else if (TextUtils.equals(classType, "6")) {
                holder.tv_type.setText("班级转入");
            } else if (TextUtils.equals(classType, "7")) {
                holder.tv_type.setText("班级转出");
            } else if (TextUtils.equals(classType, "8")) {
                holder.tv_type.setText("分班课时");
            } else if (TextUtils.equals(classType, "9")) {
                holder.tv_type.setText("班级续费");
            } else if (TextUtils.equals(classType, "10")) {
                holder.tv_type.setText("班级赠送");
            } else if (TextUtils.equals(classType, "-1")) {
                holder.tv_class_time.setText("已请假");
                holder.tv_type.setText("已请假");
                holder.tv_class_time.setTextColor(getResources().getColor(R.color.bg_gray));
            } else if (TextUtils.equals(classType, "-2")) {
                holder.tv_class_time.setText("撤销请假");
                holder.tv_type.setText("撤销请假");
                holder.tv_class_time.setTextColor(getResources().getColor(R.color.bg_gray));
            }

            // Leave rows swap the class-hour count for the operator's name. Every other row hides
            // the operator and shows the count.
            if (TextUtils.equals(classType, "-1") || TextUtils.equals(classType, "-2")) {
                holder.tv_opreatior.setVisibility(View.VISIBLE);
                holder.tv_opreatior.setText("操作人:" + records.get(position).getOperator());
                holder.tv_class_time.setVisibility(View.GONE);
            } else {
                holder.tv_class_time.setVisibility(View.VISIBLE);
                holder.tv_opreatior.setVisibility(View.GONE);
                // Negative counts keep their sign and use bg_green. Others get a "+" and
                // bg_yellow, so "1" is shown as "+1".
                if (classTimes.contains("-")) {
                    holder.tv_class_time.setText(classTimes);
                    holder.tv_class_time.setTextColor(getResources().getColor(R.color.bg_green));
                } else {
                    holder.tv_class_time.setText("+" + classTimes);
                    holder.tv_class_time.setTextColor(getResources().getColor(R.color.bg_yellow));
                }
            }
            CommonUtil.setPriceTextType(ClassOperationDetailActivity.this,holder.tv_class_time);

            // Records from the current year and month show 今天 for today's day of the month and 昨天
            // for the day before. Other days in the same year show MM-dd HH:mm, and other years
            // show yyyy-MM-dd HH:mm. For example, if today is the 15th, a record from the 14th at
            // 9:05 shows 昨天 09:05. A record from the last day of the previous month fails the
            // month check and shows as MM-dd.
            String currentYear = CommonUtil.getStringYear();
            String currentMonth = CommonUtil.getStringDateShort();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM");

            try {
                Date date = format.parse(records.get(position).getCreateTime());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                String dataYear = calendar.get(Calendar.YEAR) + "";

                Date today = new Date();
                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTime(today);

                String timeString = "";
                // %02d pads to two digits, so 9:05 becomes 09:05.
                String minutes = String.format("%02d", calendar.get(Calendar.MINUTE));
                String hour = String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY));
                timeString = hour + ":" + minutes;
                if (TextUtils.equals(currentYear, dataYear)) {
                    String dataMonth = format2.format(date);
                    if (TextUtils.equals(currentMonth, dataMonth)) {
                        if (calendar.get(Calendar.DAY_OF_MONTH) == calendar1.get(Calendar.DAY_OF_MONTH)) {
                            holder.tv_opreation_time.setText("今天" + " " + timeString);
                        } else if (calendar.get(Calendar.DAY_OF_MONTH) == calendar1.get(Calendar.DAY_OF_MONTH) - 1) {
                            holder.tv_opreation_time.setText("昨天" + " " + timeString);
                        } else {
                            holder.tv_opreation_time.setText(String.format("%02d", calendar.get(Calendar.MONTH) + 1) + "-" + String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH)) + " " + timeString);
                        }
                    } else {
                        holder.tv_opreation_time.setText(String.format("%02d", calendar.get(Calendar.MONTH) + 1) + "-" + String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH)) + " " + timeString);
                    }
                } else {
                    holder.tv_opreation_time.setText(format1.format(date));
                }
            } catch (ParseException e) {
                // A creation time that does not parse leaves the time field unchanged.
                e.printStackTrace();
            }

            // The click uses the position captured at bind time, so it asks for the record this
            // row showed when it was bound.
            holder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leave rows ask for the leave record by id, and other rows ask for the
                    // class-hour record by classTimeRecordId. Both store the reply in detailData
                    // before opening the popup, and both show a toast instead of sending when
                    // there is no network.
                    if (TextUtils.equals(classType, "-1") || TextUtils.equals(classType, "-2")) {
                        Map map = new HashMap();
                        if (CommonUtil.isNetWifiConnect(ClassOperationDetailActivity.this)) {
                            map.put("id", records.get(position).getId());
                            OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/attentionStudent/getLeaveRecordInfo", map, SpUtils.getString2(ClassOperationDetailActivity.this, "token", null), new OkHttpUtil.ResponseCallback() {
                                @Override
                                public void onFailure2(Request request, IOException e) {
                                    MessageUtils.showToast((Context) ClassOperationDetailActivity.this, "网络异常,请稍后再试");
                                }

                                @Override
                                public void onSuccess(String response) {
                                    LogUtil.isE("课时管理详情" + response);
                                    ClassTimeDetailData timeDetailData = mGson.fromJson(response, ClassTimeDetailData.class);
                                    if (200 == timeDetailData.getCode()) {
                                        detailData = timeDetailData.getData();
                                        showDetailPopup("leave", detailData);
                                    } else {
                                        MessageUtils.handleContextError(ClassOperationDetailActivity.this, response);
                                    }
                                }
                            });
                        } else {
                            MessageUtils.showToast((Context) ClassOperationDetailActivity.this, "网络异常,请稍后再试");
                        }

                    } else {
                        Map map = new HashMap();
                        if (CommonUtil.isNetWifiConnect(ClassOperationDetailActivity.this)) {
                            map.put("classTimeRecordId", records.get(position).getId());
                            OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/attentionStudent/getClassTimeRecordInfo", map, SpUtils.getString2(ClassOperationDetailActivity.this, "token", null), new OkHttpUtil.ResponseCallback() {
                                @Override
                                public void onFailure2(Request request, IOException e) {
                                    MessageUtils.showToast((Context) ClassOperationDetailActivity.this, "网络异常,请稍后再试");
                                }

                                @Override
                                public void onSuccess(String response) {
                                    LogUtil.isE("课时管理详情" + response);
                                    ClassTimeDetailData timeDetailData = mGson.fromJson(response, ClassTimeDetailData.class);
                                    if (200 == timeDetailData.getCode()) {
                                        detailData = timeDetailData.getData();
                                        showDetailPopup("times", detailData);
                                    } else {
                                        MessageUtils.handleContextError(ClassOperationDetailActivity.this, response);
                                    }
                                }
                            });
                        } else {
                            MessageUtils.showToast((Context) ClassOperationDetailActivity.this, "网络异常,请稍后再试");
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return records.size();
        }

        /**
         * The fields are filled by ButterKnife.bind through the matching view-binding class.
         */
        class ClassTimeHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_class_name)
            TextView tv_class_name;
            @BindView(R.id.tv_teach_time)
            TextView tv_teach_time;
            @BindView(R.id.tv_opreation_time)
            TextView tv_opreation_time;
            @BindView(R.id.tv_type)
            TextView tv_type;
            @BindView(R.id.tv_class_time)
            TextView tv_class_time;
            @BindView(R.id.tv_opreatior)
            TextView tv_opreatior;
            @BindView(R.id.iv_status)
            ImageView iv_status;
            @BindView(R.id.ll_item)
            LinearLayout ll_item;

            public ClassTimeHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }

    /**
     * Draws the ten filter choices from types as chips. A tap flips that entry's select flag and
     * redraws the whole grid. The flags stay in types until initLeaveTypes replaces the entries.
     */
    public class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.TypeHolder> {
        @NonNull
        @Override
        public TypeAdapter.TypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return inflateHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull TypeHolder holder, int position) {
            bindHolder(holder, position);
        }

        @NonNull
        public TypeHolder inflateHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ClassOperationDetailActivity.this).inflate(R.layout.select_course_list_item, parent, false);
            TypeHolder holder = new TypeHolder(view);
            return holder;
        }

        public void bindHolder(@NonNull TypeHolder holder, int position) {
            final LeaveType type = types.get(position);
            holder.tv_type.setText(type.getLeaveName());
            if (type.isSelect) {
                holder.tv_type.setBackground(getResources().getDrawable(R.drawable.class_screen_select_shape));
                holder.tv_type.setTextColor(getResources().getColor(R.color.feedback_submit));
            } else {
                holder.tv_type.setBackground(getResources().getDrawable(R.drawable.bg_home_search));
                holder.tv_type.setTextColor(getResources().getColor(R.color.bg_gray));
            }

            holder.tv_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type.isSelect()) {
                        type.setSelect(false);
                    } else {
                        type.setSelect(true);
                    }
                    // Redrawing every chip keeps each chip's look in step with its flag.
                    TypeAdapter.this.notifyDataSetChanged();
                }
            });

        }

        @Override
        public int getItemCount() {
            return types.size();
        }

        class TypeHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_begin_course)
            TextView tv_type;

            public TypeHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


    /**
     * Filter and paging state read by loadRecords. selectedClassId is set by a class tag tap. page
     * is reset to 1 before each reload. isLoadingMore decides in updateRecordList whether rows are
     * replaced or appended.
     */
    private String selectedClassId = "";
    private int page = 1;
    private boolean isLoadingMore = false;

    /**
     * 调用接口更新数据
     */
    private void loadRecords() {
        if (!CommonUtil.isNetWifiConnect(this)){
            rl_loading_gray.setVisibility(View.GONE);
            rl_get_net_again.setVisibility(View.VISIBLE);
        }else {
            rl_get_net_again.setVisibility(View.GONE);
            // Asks for page `page` with a page size of 1000. types (comma-joined codes) and
            // classId are added only when they are non-empty, so an empty filter asks for all
            // records.
            Map map = new HashMap();
            map.put("memberId", orgStuId);
            map.put("page", page + "");
            map.put("pageSize", "1000");
            if (!TextUtils.isEmpty(selectedTypes)){
                map.put("types", selectedTypes);
            }
            if (!TextUtils.isEmpty(selectedClassId)) {
                map.put("classId", selectedClassId);
            }

            LogUtil.isE("请求课时管理明细的map是："+map);
            OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/attentionStudent/getClassTimeRecordPage", map, SpUtils.getString2(this, "token", null), new OkHttpUtil.ResponseCallback() {
                @Override
                public void onFailure2(Request request, IOException e) {
                    rl_loading_gray.setVisibility(View.GONE);
                    MessageUtils.showToast((Context) ClassOperationDetailActivity.this, "连接失败,请检查网络设置");
                }

                @Override
                public void onSuccess(String response) {
                    // The loading overlay is hidden on any response, before the code is checked.
                    rl_loading_gray.setVisibility(View.GONE);
                    LogUtil.isE("课时管理明细是：" + response);
                    ClassDetail classDetail = mGson.fromJson(response, ClassDetail.class);
                    // With code 200 and no data object, nothing else changes. With a data object
                    // but a null list, the empty view is shown and the old rows stay.
                    if (classDetail.getCode() == 200) {
                        if (classDetail.getData() != null) {
                            classDatas = classDetail.getData().getData();
                            if (classDatas != null) {
                                updateRecordList();
                            } else {
                                rl_empty.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        MessageUtils.handleContextError(ClassOperationDetailActivity.this, response);
                    }
                }
            });
        }
    }

    /**
     * Wraps the current ClassTimeAdapter and is replaced on every fresh load.
     */
    private LoadMoreWrapper loadMoreWrapper;
    /**
     * The list every ClassTimeAdapter reads. It is cleared and refilled in place, so an adapter
     * sees the changes without getting a new reference.
     */
    private ArrayList<ClassDetail.DataDetail> records = new ArrayList<>();

    /**
     * 更新数据
     */
    private void updateRecordList() {
        // A fresh load replaces the rows and installs a new adapter inside a new wrapper. When
        // appending, an empty page sets the end state, and a non-empty page is added and marks the
        // load complete.
        if (!isLoadingMore) {
            records.clear();
            records.addAll(classDatas);
            ClassTimeAdapter adapter = new ClassTimeAdapter();
            loadMoreWrapper = new LoadMoreWrapper(adapter);
            rv_detail.setAdapter(loadMoreWrapper);
        } else {
            if (classDatas.size() == 0) {
                loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_END);
            } else {
                records.addAll(classDatas);
                loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
            }
            loadMoreWrapper.notifyDataSetChanged();
        }

        // The records are sorted by their own natural ordering. The adapter reads records only
        // when rows are bound, so the sorted order is what appears.
        if (records!=null&&records.size()>0){
            rl_empty.setVisibility(View.GONE);
            Collections.sort(records);
        }else {
            rl_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared formatters: full server timestamps, class dates to the minute, and display text with
     * the full weekday name for the detail popup.
     */
    private SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat minuteDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private SimpleDateFormat weekDateFormat = new SimpleDateFormat("yyyy-MM-dd EEEE HH:mm");
}
