/*
 * Lets the user confirm and place an order for a course, by outright purchase, trial lesson,
 * starting a group buy or joining one. initData reads the price, price type, group id and order
 * type from the launching Intent and wires the click handlers. It then loads the user's students
 * to preset the contact and fills the course card, either from a parcelled course detail or from
 * separate extras. Quantity changes recompute the totals through updateTotalPrice. Pressing the
 * order button posts to a type-specific endpoint and either starts a WeChat payment with the
 * returned pay info or opens the success screen. A "finishPay" event on the default EventBus
 * closes this screen.
 */
package com.valrevo.educlient.activity.home.course;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.activity.home.scan.HomeScanStudentListActivity;
import com.valrevo.educlient.activity.organization.OrganizationDetailActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.PayCourse;
import com.valrevo.educlient.bean.eventbus.MessageEvent;
import com.valrevo.educlient.bean.home.course.GroupResultBean;
import com.valrevo.educlient.bean.home.course.HomeCourseDetail;
import com.valrevo.educlient.bean.home.scan.HomeScanStudentList;
import com.valrevo.educlient.fragment.mine.MgOrderFragment;
import com.valrevo.educlient.global.MyApplication;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;
import com.valrevo.educlient.utils.MessageUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the order form's state in fields: the course (courseId, priceTypeId, price), the chosen
 * student (studentId, name, phone, gender), quantity and anonymity. These fields are set by
 * initData, fillCourseInfo, fillDefaultStudent, onActivityResult and the click handlers, and read
 * when submitOrder builds the request map.
 */
public class CourseBuyActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;//返回
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;//标题

    //联系人
    @BindView(R.id.rl_people_layout)
    RelativeLayout rl_people_layout;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_gender)
    ImageView iv_gender;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_select_people)
    TextView tv_select_people;

    //课程详情布局
    @BindView(R.id.rl_school_layout)
    RelativeLayout rl_school_layout;
    @BindView(R.id.iv_school_logo)
    ImageView iv_school_logo;
    @BindView(R.id.tv_school_name)
    TextView tv_school_name;
    @BindView(R.id.tv_course_name)
    TextView tv_course_name;
    @BindView(R.id.tv_subing)
    TextView tv_subing;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_number_unit)
    TextView tv_number_unit;
    //服务
    @BindView(R.id.tv_service)
    TextView tv_service;
    //报名数量
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_sub)
    TextView tv_sub;
    //匿名相关
    @BindView(R.id.ll_anonymous_layout)
    LinearLayout ll_anonymous_layout;//匿名布局
    @BindView(R.id.iv_anonymous_select)
    ImageView iv_anonymous_select;//是否匿名选择
    //订单总额
    @BindView(R.id.tv_all_money)
    TextView tv_all_money;
    @BindView(R.id.tv_all_number_unit)
    TextView tv_all_number_unit;
    //合计总额
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;
    @BindView(R.id.tv_total_number_unit)
    TextView tv_total_number_unit;
    //去下单
    @BindView(R.id.tv_order)
    TextView tv_order;
    //类型
    @BindView(R.id.tv_price_type)
    TextView tv_price_type;
    //备注信息
    @BindView(R.id.et_remark)
    EditText et_remark;

    /**
     * Always gives exactly two decimals, with no grouping separators, so 150 is shown as "150.00"
     * and 1.2 as "1.20".
     */
    DecimalFormat priceFormat = new DecimalFormat("0.00");
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.rl_loading_green)
    RelativeLayout rl_loading_green;
    @BindView(R.id.civ_icon)
    CircleImageView civ_icon;
    /**
     * Any message delivered to this handler makes the order button pressable again; onDestroy
     * clears its pending messages so nothing runs after the screen is gone.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            tv_order.setEnabled(true);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_buy;
    }

    /**
     * Taken from the course detail when it is present, otherwise from the "courseId" extra, and
     * sent as "courseId" in every order request.
     */
    private String courseId;//课程id
    private String priceTypeId;//课程的价格类型Id
    private String courseName, subHeading;//课程的名称,课程副标题
    private String priceType;//价格类型的文字
    private String currentPrice;//当前的价格
    /**
     * The launching Intent is kept in a field because fillCourseInfo reads more extras from it
     * when no course detail was passed.
     */
    private Intent intent;
    private HomeCourseDetail.Data courseDetail;//课程详情bean
    private String orgId;//机构id
    /**
     * Filled from the student list response; only its first entry is used, as the default contact.
     */
    private ArrayList<HomeScanStudentList.HomeScanStudentInfo> students;
    /**
     * Chooses the order endpoint: "group" starts a group buy, "add" joins one, "trial" orders a
     * trial lesson, and any other value, null included, is a plain purchase.
     */
    private String type;//下单类型
    /**
     * Time in milliseconds of the last accepted tap on the order button, used to ignore taps that
     * come within one second of it.
     */
    private long lastClickTime;
    private String logo;//课程Logo
    private String studentId;//学生id
    private String studentName,studentPhone;//学生姓名/学生联系方式
    private int gender;//性别
    /**
     * Only the "add" order type sends this, as "grouponId".
     */
    private String groupId;//拼团id
    @Override
    protected void initData() {
        // All the extras are read before fillCourseInfo runs, because that method depends on
        // priceType, currentPrice, courseDetail and type.
        intent = getIntent();
        priceType = intent.getStringExtra("priceType");
        priceTypeId = intent.getStringExtra("priceTypeId");
        currentPrice = intent.getStringExtra("currentPrice");
        groupId = intent.getStringExtra("groupId");
        // May be null; fillCourseInfo then reads the course fields from separate extras.
        courseDetail = intent.getParcelableExtra("courseInfo");
        type = intent.getStringExtra("type");
        rl_people_layout.setOnClickListener(this);
        tv_sub.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        iv_common_back.setOnClickListener(this);
        ll_anonymous_layout.setOnClickListener(this);
        rl_school_layout.setOnClickListener(this);
        tv_order.setOnClickListener(this);
        tv_common_title.setText("确认报名");
        // The grey loading layer is shown here and hidden at the start of loadStudents, so it
        // stays visible only briefly.
        rl_loading_gray.setVisibility(View.VISIBLE);
        tv_order.setEnabled(true);
        // Registration must come before any payment can finish, so that the "finishPay" event
        // reaches finishActivity; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Runs asynchronously; fillCourseInfo below fills the course card without waiting, and the
        // contact is filled later when the list arrives.
        loadStudents();
        fillCourseInfo();//填充课程信息
    }

    /**
     * 加载学生列表
     */
    private void loadStudents() {
        // The grey layer is hidden before the request starts, and hidden again on success.
        rl_loading_gray.setVisibility(View.GONE);
        // The saved login token goes with the request; if none is stored, null is passed on to
        // OkHttpUtil.
        String token = SpUtils.getString(this, "token", null);
        // Fetches the logged-in user's students; on failure the contact area is left as it is and
        // a network error toast appears.
        OkHttpUtil.getWithTokenAsync(Api.getBaseApi() + "/student/MyStudent/getMyStudents", token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                MessageUtils.showToast(CourseBuyActivity.this, "网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                rl_loading_gray.setVisibility(View.GONE);
                LogUtil.isE("获取上课人列表的结果是：" + result);
                // The whole response is parsed with Gson; a code of 200 is treated as success and
                // any other code is passed to the shared error handler together with the raw text.
                HomeScanStudentList bean = mGson.fromJson(result, HomeScanStudentList.class);
                if (bean.getCode() == 200) {//成功
                    students = bean.getData();
                    // Presets the contact with the first student so that an order can be placed
                    // without opening the picker.
                    fillDefaultStudent();
                } else {
                    MessageUtils.handleActivityError(CourseBuyActivity.this, result);
                }
            }
        });
    }

    /**
     * 填充默认的联系人
     */
    private void fillDefaultStudent() {
        // The "select contact" hint stays visible when the list is null, empty or its first entry
        // is null; in those cases studentName and studentPhone are left unset, and submitOrder
        // refuses to send the order.
        if (students != null && students.size() > 0) {
            if (students.get(0) != null) {
                tv_select_people.setVisibility(View.GONE);
                // Copies the first student's id, name, phone and gender into fields, because
                // submitOrder reads only the fields, never the list.
                studentId=students.get(0).getId();
                studentName=students.get(0).getRealName();
                studentPhone=students.get(0).getPhone();
                gender=students.get(0).getGender();
                tv_name.setText(students.get(0).getRealName());
                tv_phone.setText("联系方式："+students.get(0).getPhone());
                // Gender 0 shows the girl icon; any other value, such as 1, shows the boy icon.
                if(students.get(0).getGender()==0){
                    iv_gender.setImageResource(R.mipmap.img_girl_pink);
                }else{
                    iv_gender.setImageResource(R.mipmap.img_boy_blue);
                }
            } else {
                tv_select_people.setVisibility(View.VISIBLE);
            }
        } else {
            tv_select_people.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Quantity ordered, kept between 1 and 99 by the minus and plus buttons and read again from
     * tv_count before each order.
     */
    private int count = 1;
    /**
     * Toggled by the anonymity row and sent as "true" or "false" only with group orders, both
     * starting and joining.
     */
    private boolean anonymous = false;//是否匿名

    /**
     * 填充课程信息
     */
    private void fillCourseInfo() {
        // An empty price type makes the label invisible, not gone, so it keeps its space in the
        // layout.
        if (TextUtils.isEmpty(priceType)) {
            tv_price_type.setVisibility(View.INVISIBLE);
        } else {
            tv_price_type.setVisibility(View.VISIBLE);
        }
        tv_price_type.setText(priceType);
        // Two sources of course data: the parcelled course detail when it is present, otherwise
        // the separate extras courseId, courseName, subHeading, logo, orgId, orgName and
        // campusName.
        if (courseDetail != null) {
            HomeCourseDetail.OrganizationInfo organizationInfo = courseDetail.getOrganization();
            if (organizationInfo != null) {
                orgId = organizationInfo.getId();
                tv_school_name.setText(organizationInfo.getOrgName() + "(" + organizationInfo.getCampusName() + ")");
            }
            // These fields are filled here because submitOrder and the PayCourse extra data read
            // them later.
            courseId = courseDetail.getId();
            logo=courseDetail.getCourseLogo();
            courseName=courseDetail.getCourseName();
            subHeading=courseDetail.getSubheading();
            // A non-empty logo URL is loaded with Glide, using the empty-course image both while
            // loading and on error; an empty URL shows that image directly.
            if (!TextUtils.isEmpty(courseDetail.getCourseLogo())) {
                Glide.with(MyApplication.mContext).load(courseDetail.getCourseLogo())
                        .placeholder(R.mipmap.img_empty_all_course).error(R.mipmap.img_empty_all_course).into(iv_school_logo);
            } else {
                iv_school_logo.setImageResource(R.mipmap.img_empty_all_course);
            }
            tv_course_name.setText(courseDetail.getCourseName());
            if (TextUtils.isEmpty(courseDetail.getSubheading())) {
                tv_subing.setText("");
            } else {
                tv_subing.setText(courseDetail.getSubheading());
            }
        } else {//没有课程详情时从Intent取课程信息
            // The fallback for when no course detail was passed; the course card is filled from
            // these extras the same way as from the detail.
            courseId = intent.getStringExtra("courseId");
            courseName=intent.getStringExtra("courseName");
            subHeading=intent.getStringExtra("subHeading");
            courseName=intent.getStringExtra("courseName");
            logo = intent.getStringExtra("logo");
            orgId = intent.getStringExtra("orgId");
            String orgName = intent.getStringExtra("orgName");
            String campusName = intent.getStringExtra("campusName");
            // The school line reads "orgName(campusName)", for example "A(B)" for the names A and
            // B.
            tv_school_name.setText(orgName + "(" + campusName + ")");
            if (!TextUtils.isEmpty(logo)) {
                Glide.with(MyApplication.mContext).load(logo)
                        .placeholder(R.mipmap.img_empty_all_course).error(R.mipmap.img_empty_all_course).into(iv_school_logo);
            } else {
                iv_school_logo.setImageResource(R.mipmap.img_empty_all_course);
            }
            tv_course_name.setText(courseName);
            if (TextUtils.isEmpty(subHeading)) {
                tv_subing.setText("");
            } else {
                tv_subing.setText(subHeading);
            }
        }
        //价格超过一万时以万为单位显示
        if (!TextUtils.isEmpty(currentPrice)) {
            // The price is parsed from its text extra; the later order requests do not send it,
            // only the price type id and the quantity.
            price = Double.valueOf(currentPrice);
            // Above 10000 the price is shown in units of ten thousand, and the unit labels are
            // made visible. For example, 12345.67 becomes 1.234567, then 1.23 after truncation,
            // and is shown as "1.23".
            if (price > 10000) {
                // Dividing by the float 10000f still gives a double result, because price is a
                // double.
                double priceresult = price / 10000f;
                BigDecimal bigDecimal = new BigDecimal(String.valueOf(priceresult));
                // ROUND_DOWN truncates instead of rounding, so 1.239 becomes 1.23 and not 1.24;
                // going through String.valueOf first gives the BigDecimal the short decimal form
                // instead of the exact binary value.
                price = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                tv_number_unit.setVisibility(View.VISIBLE);
                tv_all_number_unit.setVisibility(View.VISIBLE);
                tv_total_number_unit.setVisibility(View.VISIBLE);
            } else {
                tv_number_unit.setVisibility(View.GONE);
                tv_total_number_unit.setVisibility(View.GONE);
            }
            // The unit price, scaled when it is large, goes into all three amount views, because
            // the quantity starts at one.
            String formatPrice = priceFormat.format(price);
            tv_money.setText(formatPrice);
            tv_all_money.setText(formatPrice);
            tv_total_money.setText(formatPrice);
            // Applies the shared price text styling to the unit price view only.
            CommonUtil.setPriceTextType(this, tv_money);
            //发起拼团或参团时显示匿名选项
            if (TextUtils.equals("group", type) || TextUtils.equals("add", type)) {
                ll_anonymous_layout.setVisibility(View.VISIBLE);
            } else {
                ll_anonymous_layout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // One listener serves all seven clickable views, told apart by their view id.
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.rl_people_layout:
                // Opens the student picker in "buy" mode and passes the current student id so the
                // picker can mark it; the result returns through onActivityResult with request
                // code 100.
                Intent intent = new Intent(this, HomeScanStudentListActivity.class);
                intent.putExtra("tag", "buy");
                intent.putExtra("id", studentId);
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_sub:
                // The count is parsed back from the text on screen each time, so tv_count is where
                // the quantity is really kept; the minus button stops at 1.
                count = Integer.valueOf(tv_count.getText().toString());
                if (count > 1) {
                    count--;
                }
                tv_count.setText("" + count);
                updateTotalPrice();
                break;
            case R.id.tv_add:
                count = Integer.valueOf(tv_count.getText().toString());
                // The plus button stops at 99; one more tap at 99 shows a limit toast and leaves
                // the count at 99.
                if (count < 99) {
                    count++;
                } else {
                    MessageUtils.showToast(this, "数量已达上限");
                }
                tv_count.setText("" + count);
                updateTotalPrice();
                break;
            case R.id.ll_anonymous_layout://是否匿名
                // Each tap flips the flag and switches the circle icon between selected and
                // unselected.
                if (anonymous) {
                    anonymous = false;
                    iv_anonymous_select.setImageResource(R.mipmap.btn_unselected_circle);
                } else {
                    anonymous = true;
                    iv_anonymous_select.setImageResource(R.mipmap.btn_selected_circle);
                }
                break;
            case R.id.rl_school_layout:
                // Opens the detail page of the school; orgId comes from fillCourseInfo.
                Intent intent2 = new Intent(this, OrganizationDetailActivity.class);
                intent2.putExtra("orgId", orgId);
                startActivity(intent2);
                break;
            case R.id.tv_order://去下单
                // Taps less than 1000 ms after the last accepted one are ignored. The button is
                // also disabled until a request ends or input is rejected, so one order is not
                // sent twice.
                if (System.currentTimeMillis() - lastClickTime > 1000) {
                    lastClickTime = System.currentTimeMillis();
                    tv_order.setEnabled(false);
                    submitOrder();
                }
                break;
        }
    }

    //提交订单
    private void submitOrder() {
        // The WeChat API object is created and registered before every order; it is final so that
        // the response callbacks can send the payment request with it.
        final IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        // The green loading layer covers the screen while the order is sent; every failure, error
        // and rejection path hides it again.
        rl_loading_green.setVisibility(View.VISIBLE);
        String token = SpUtils.getString(this, "token", null);
        // Each of the four branches checks the contact, builds a form map, posts it to its own
        // endpoint and handles the reply in the same way: pay info starts WeChat payment, no pay
        // info opens the success screen.
        if (TextUtils.equals("group", type)) {
            // Name and phone must both be non-empty, which means a student was set by
            // fillDefaultStudent or by the picker; otherwise no request is sent.
            if (!TextUtils.isEmpty(studentName) && !TextUtils.isEmpty(studentPhone)) {
                // The count is parsed again from the screen, which covers quantity taps made after
                // the last price update.
                count = Integer.valueOf(tv_count.getText().toString());
                Map<String, String> map = new HashMap<String, String>();
                map.put("courseId", courseId);
                map.put("coursePriceId", priceTypeId);
                map.put("count", "" + count);
                map.put("studentName",studentName);
                map.put("studentPhone",studentPhone);
                map.put("gender",""+gender);
                // The boolean is sent as the string "true" or "false".
                map.put("anonymous", "" + anonymous);
                // The note is trimmed, and the "remark" key is added only when something remains,
                // so a note of spaces only is not sent.
                if(!TextUtils.isEmpty(et_remark.getText().toString().trim())){
                    map.put("remark",et_remark.getText().toString().trim());
                }
                // Starts a new group buy; the reply has the same shape as the other order types
                // and is parsed into GroupResultBean.
                OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/groupon/initiate", map, token, new OkHttpUtil.ResponseCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        rl_loading_green.setVisibility(View.GONE);
                        tv_order.setEnabled(true);
                        MessageUtils.showToast(CourseBuyActivity.this, "网络异常，请稍后再试");
                    }

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.loge("tag", "result=" + result);
                        // A code of 200 counts as success; any other code goes to the shared error
                        // handler, and the button is enabled again so the user can retry.
                        GroupResultBean bean = mGson.fromJson(result, GroupResultBean.class);
                        if (200 == bean.getCode()) {//成功
                            GroupResultBean.GroupResult groupResult = bean.getData();
                            if (groupResult != null) {
                                // Static flags that mark the order list and the course detail page
                                // for reloading, since a new group order changes both.
                                MgOrderFragment.isRefresh = true;
                                HomeCourseDetailActivity.isRefresh=true;
                                // A non-null pay info means the order must be paid before it is
                                // complete; a null one means no payment step, and the success
                                // screen opens at once.
                                GroupResultBean.PayInfo payInfo = groupResult.getPayInfo();
                                rl_loading_green.setVisibility(View.GONE);
                                //判断是否拉起支付
                                if (payInfo != null) {
                                    // Payment starts only if the WeChat client is installed;
                                    // otherwise a toast asks the user to install it and nothing is
                                    // sent.
                                    if (CommonUtil.isWeixinAvilible(CourseBuyActivity.this)) {
                                        // PayCourse carries the order id, course fields and order
                                        // type through the payment round trip.
                                        PayCourse payCourse = new PayCourse();
                                        payCourse.setOrderId(groupResult.getOrderId());
                                        payCourse.setCourseId(courseId);
                                        payCourse.setCourseName(courseName);
                                        payCourse.setSubHeading(subHeading);
                                        payCourse.setType(type);
                                        payCourse.setLogo(logo);
                                        // Each field of the payment request is copied as is from
                                        // the server's pay info, including the signature; the
                                        // client computes none of them.
                                        PayReq request = new PayReq();
                                        request.appId = payInfo.getAppid();
                                        request.partnerId = payInfo.getPartnerid();
                                        request.prepayId = payInfo.getPrepayid();
                                        request.packageValue = payInfo.getPackage_();
                                        request.sign = payInfo.getSignature();
                                        request.nonceStr = payInfo.getNoncestr();
                                        request.timeStamp = payInfo.getTimestamp();
                                        // The extData carries the PayCourse as JSON, so whatever
                                        // handles the payment result can read back which order and
                                        // course were paid for.
                                        request.extData = mGson.toJson(payCourse);
                                        // After sending, this screen stays open; it closes when a
                                        // "finishPay" event arrives in finishActivity.
                                        wxapi.sendReq(request);
                                    } else {
                                        MessageUtils.showToast(CourseBuyActivity.this, "请先安装微信客户端");
                                    }
                                } else {
                                    // The success screen gets the order type tag and the course
                                    // details to display, then this screen finishes so that Back
                                    // does not return to the form.
                                    Intent intent = new Intent(CourseBuyActivity.this, BuySuccessActivity.class);
                                    intent.putExtra("type", "group");
                                    intent.putExtra("courseName", courseName);
                                    intent.putExtra("subHeading", subHeading);
                                    intent.putExtra("logo", logo);
                                    intent.putExtra("courseId", courseId);
                                    intent.putExtra("orderId", groupResult.getOrderId());
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                rl_loading_green.setVisibility(View.GONE);
                            }
                        } else {
                            rl_loading_green.setVisibility(View.GONE);
                            // The shared error handler gets the raw response text to show the
                            // server's message.
                            MessageUtils.handleContextError(CourseBuyActivity.this, result);
                            tv_order.setEnabled(true);
                        }
                    }
                });
            } else {
                // Rejected before any request: the loading layer is hidden, a toast asks for the
                // contact, and the button works again.
                rl_loading_green.setVisibility(View.GONE);
                MessageUtils.showToast(this, "联系人信息不能为空");
                tv_order.setEnabled(true);
            }
        } else if (TextUtils.equals("add", type)) {//参团

            // Joining a group needs the same contact check as starting one.
            if (!TextUtils.isEmpty(studentName) && !TextUtils.isEmpty(studentPhone)) {
                count = Integer.valueOf(tv_count.getText().toString());
                Map<String, String> map = new HashMap<String, String>();
                map.put("courseId", courseId);
                // groupId comes from the "groupId" extra and names the group being joined.
                map.put("grouponId", groupId);
                map.put("coursePriceId", priceTypeId);
                // This endpoint takes the quantity under "amount", not "count" as the other three
                // do.
                map.put("amount", "" + count);
                map.put("studentName",studentName);
                map.put("studentPhone",studentPhone);
                map.put("gender",""+gender);
                map.put("anonymous", "" + anonymous);
                if(!TextUtils.isEmpty(et_remark.getText().toString().trim())){
                    map.put("remark",et_remark.getText().toString().trim());
                }
                // Joins an existing group buy; the reply is handled as in the start branch, except
                // that only the course detail page is marked for reloading.
                OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/groupon/join", map, token, new OkHttpUtil.ResponseCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        rl_loading_green.setVisibility(View.GONE);
                        tv_order.setEnabled(true);
                        MessageUtils.showToast(CourseBuyActivity.this, "网络异常，请稍后再试");
                    }

                    @Override
                    public void onSuccess(String result) {
                        rl_loading_green.setVisibility(View.GONE);
                        LogUtil.loge("tag", "result=" + result);
                        GroupResultBean bean = mGson.fromJson(result, GroupResultBean.class);
                        if (200 == bean.getCode()) {//成功
                            GroupResultBean.GroupResult groupResult = bean.getData();
                            if (groupResult != null) {
                                // Marks the course detail page for reloading so that its group
                                // data is fetched again.
                                HomeCourseDetailActivity.isRefresh=true;
                                GroupResultBean.PayInfo payInfo = groupResult.getPayInfo();
                                rl_loading_green.setVisibility(View.GONE);
                                //判断是否拉起支付
                                if (payInfo != null) {
                                    if (CommonUtil.isWeixinAvilible(CourseBuyActivity.this)) {
                                        PayCourse payCourse = new PayCourse();
                                        payCourse.setOrderId(groupResult.getOrderId());
                                        payCourse.setCourseId(courseId);
                                        payCourse.setCourseName(courseName);
                                        payCourse.setSubHeading(subHeading);
                                        payCourse.setType(type);
                                        payCourse.setLogo(logo);
                                        PayReq request = new PayReq();
                                        request.appId = payInfo.getAppid();
                                        request.partnerId = payInfo.getPartnerid();
                                        request.prepayId = payInfo.getPrepayid();
                                        request.packageValue = payInfo.getPackage_();
                                        request.sign = payInfo.getSignature();
                                        request.nonceStr = payInfo.getNoncestr();
                                        request.timeStamp = payInfo.getTimestamp();
                                        request.extData = mGson.toJson(payCourse);
                                        wxapi.sendReq(request);
                                    } else {
                                        MessageUtils.showToast(CourseBuyActivity.this, "请先安装微信客户端");
                                    }
                                } else {
                                    Intent intent = new Intent(CourseBuyActivity.this, BuySuccessActivity.class);
                                    intent.putExtra("type", "add");
                                    intent.putExtra("courseName", courseName);
                                    intent.putExtra("subHeading", subHeading);
                                    intent.putExtra("logo", logo);
                                    intent.putExtra("courseId", courseId);
                                    intent.putExtra("orderId", groupResult.getOrderId());
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        } else {
                            // A non-200 reply enables the button again and shows the server's
                            // error.
                            tv_order.setEnabled(true);
                            MessageUtils.handleContextError(CourseBuyActivity.this, result);
                        }
                    }
                });
            } else {
                rl_loading_green.setVisibility(View.GONE);
                MessageUtils.showToast(this, "联系人信息不能为空");
                tv_order.setEnabled(true);
            }
        } else if (TextUtils.equals("trial", type)) {//试听课
            // A trial order sends no price type id and no anonymity flag; only course, quantity,
            // contact, gender and note are sent.
            if (!TextUtils.isEmpty(studentName) && !TextUtils.isEmpty(studentPhone)) {
                count = Integer.valueOf(tv_count.getText().toString());
                Map<String, String> map = new HashMap<String, String>();
                // Without coursePriceId, the server works out the trial price from the course id
                // alone.
                map.put("courseId", courseId);
                map.put("count", "" + count);
                map.put("studentName",studentName);
                map.put("studentPhone",studentPhone);
                map.put("gender",""+gender);
                if(!TextUtils.isEmpty(et_remark.getText().toString().trim())){
                    map.put("remark",et_remark.getText().toString().trim());
                }
                // Posts the trial order; pay info, when present, starts WeChat payment as in the
                // other branches.
                OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/order/directBuyTrialOrder", map, token, new OkHttpUtil.ResponseCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        rl_loading_green.setVisibility(View.GONE);
                        tv_order.setEnabled(true);
                        MessageUtils.showToast(CourseBuyActivity.this, "网络异常，请稍后再试");
                    }

                    @Override
                    public void onSuccess(String result) {
                        rl_loading_green.setVisibility(View.GONE);
                        LogUtil.loge("tag", "试听课订单=" + result);
                        GroupResultBean bean = mGson.fromJson(result, GroupResultBean.class);
                        if (200 == bean.getCode()) {//成功
                            GroupResultBean.GroupResult groupResult = bean.getData();
                            if (groupResult != null) {
                                GroupResultBean.PayInfo payInfo = groupResult.getPayInfo();
                                rl_loading_green.setVisibility(View.GONE);
                                //判断是否拉起支付
                                if (payInfo != null) {
                                    if (CommonUtil.isWeixinAvilible(CourseBuyActivity.this)) {
                                        PayCourse payCourse = new PayCourse();
                                        payCourse.setOrderId(groupResult.getOrderId());
                                        payCourse.setCourseId(courseId);
                                        payCourse.setCourseName(courseName);
                                        payCourse.setSubHeading(subHeading);
                                        payCourse.setType(type);
                                        payCourse.setLogo(logo);
                                        PayReq request = new PayReq();
                                        request.appId = payInfo.getAppid();
                                        request.partnerId = payInfo.getPartnerid();
                                        request.prepayId = payInfo.getPrepayid();
                                        request.packageValue = payInfo.getPackage_();
                                        request.sign = payInfo.getSignature();
                                        request.nonceStr = payInfo.getNoncestr();
                                        request.timeStamp = payInfo.getTimestamp();
                                        request.extData = mGson.toJson(payCourse);
                                        wxapi.sendReq(request);
                                        LogUtil.isE("come");
                                        LogUtil.isE("bean=" + mGson.toJson(payInfo));
                                    } else {
                                        MessageUtils.showToast(CourseBuyActivity.this, "请先安装微信客户端");
                                    }
                                } else {
                                    Intent intent = new Intent(CourseBuyActivity.this, BuySuccessActivity.class);
                                    intent.putExtra("type", "trial");
                                    intent.putExtra("courseName", courseName);
                                    intent.putExtra("subHeading", subHeading);
                                    intent.putExtra("logo", logo);
                                    intent.putExtra("courseId", courseId);
                                    intent.putExtra("orderId", groupResult.getOrderId());
                                    startActivity(intent);
                                    finish();
                                }
                                // This runs after either the payment request or the success
                                // screen, so the button is enabled again once the reply has been
                                // handled.
                                tv_order.setEnabled(true);
                            }
                        } else {
                            tv_order.setEnabled(true);
                            MessageUtils.handleContextError(CourseBuyActivity.this, result);
                        }
                    }
                });
            } else {
                rl_loading_green.setVisibility(View.GONE);
                tv_order.setEnabled(true);
                MessageUtils.showToast(this, "联系人信息不能为空");
            }
        } else {//普通课程订单
            // Any other order type, null included, is a direct purchase of the chosen price type.
            if (!TextUtils.isEmpty(studentName) && !TextUtils.isEmpty(studentPhone)) {
                count = Integer.valueOf(tv_count.getText().toString());
                Map<String, String> map = new HashMap<String, String>();
                map.put("courseId", courseId);
                map.put("coursePriceId", priceTypeId);
                map.put("count", "" + count);
                map.put("studentName",studentName);
                map.put("studentPhone",studentPhone);
                map.put("gender",""+gender);
                if(!TextUtils.isEmpty(et_remark.getText().toString().trim())){
                    map.put("remark",et_remark.getText().toString().trim());
                }
                // Posts the direct purchase with the same fields as a group start, minus the
                // anonymity flag.
                OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/order/directBuy", map, token, new OkHttpUtil.ResponseCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        rl_loading_green.setVisibility(View.GONE);
                        tv_order.setEnabled(true);
                        MessageUtils.showToast(CourseBuyActivity.this, "网络异常，请稍后再试");
                    }

                    @Override
                    public void onSuccess(String result) {
                        rl_loading_green.setVisibility(View.GONE);
                        LogUtil.loge("tag", "result=" + result);
                        GroupResultBean bean = mGson.fromJson(result, GroupResultBean.class);
                        if (200 == bean.getCode()) {//成功
                            GroupResultBean.GroupResult groupResult = bean.getData();
                            if (groupResult != null) {
                                GroupResultBean.PayInfo payInfo = groupResult.getPayInfo();
                                rl_loading_green.setVisibility(View.GONE);
                                //判断是否拉起支付
                                if (payInfo != null) {
                                    if (CommonUtil.isWeixinAvilible(CourseBuyActivity.this)) {
                                        PayCourse payCourse = new PayCourse();
                                        payCourse.setOrderId(groupResult.getOrderId());
                                        payCourse.setCourseId(courseId);
                                        payCourse.setCourseName(courseName);
                                        payCourse.setSubHeading(subHeading);
                                        payCourse.setType(type);
                                        payCourse.setLogo(logo);
                                        PayReq request = new PayReq();
                                        request.appId = payInfo.getAppid();
                                        request.partnerId = payInfo.getPartnerid();
                                        request.prepayId = payInfo.getPrepayid();
                                        request.packageValue = payInfo.getPackage_();
                                        request.sign = payInfo.getSignature();
                                        request.nonceStr = payInfo.getNoncestr();
                                        request.timeStamp = payInfo.getTimestamp();
                                        request.extData = mGson.toJson(payCourse);
                                        wxapi.sendReq(request);
                                        LogUtil.isE("come");
                                        LogUtil.isE("bean=" + mGson.toJson(payInfo));
                                    } else {
                                        MessageUtils.showToast(CourseBuyActivity.this, "请先安装微信客户端");
                                    }
                                } else {
                                    Intent intent = new Intent(CourseBuyActivity.this, BuySuccessActivity.class);
                                    // The success screen gets the tag "buy" whatever the type
                                    // value was, since this branch covers every type not matched
                                    // above.
                                    intent.putExtra("type", "buy");
                                    intent.putExtra("courseName", courseName);
                                    intent.putExtra("subHeading", subHeading);
                                    intent.putExtra("logo", logo);
                                    intent.putExtra("courseId", courseId);
                                    intent.putExtra("orderId", groupResult.getOrderId());
                                    startActivity(intent);
                                    finish();
                                }
                                tv_order.setEnabled(true);
                            }
                        } else {
                            tv_order.setEnabled(true);
                            MessageUtils.handleContextError(CourseBuyActivity.this, result);
                        }
                    }
                });
            } else {
                rl_loading_green.setVisibility(View.GONE);
                tv_order.setEnabled(true);
                MessageUtils.showToast(this, "联系人信息不能为空");
            }
        }
    }

    /**
     * Holds the parsed unit price; fillCourseInfo may replace it with the price in units of ten
     * thousand, which is why updateTotalPrice parses it again before multiplying.
     */
    private double price;

    //更新总价
    private void updateTotalPrice() {
        // As in fillCourseInfo, a missing price leaves price as it is.
        if (!TextUtils.isEmpty(currentPrice)) {
            // Parsing again restores the full unit price, so the product below never uses a value
            // already divided by ten thousand.
            price = Double.valueOf(currentPrice);
        }
        // Example: a unit price of 6000 with count 2 gives 12000, which exceeds 10000 and becomes
        // 1.2, shown as "1.20" with the unit labels visible; a price of 50 with count 3 gives 150,
        // shown as "150.00" with the labels hidden.
        double result = price * count;
        //超过一万时以万为单位显示
        if (result > 10000) {
            // The same truncation to two decimals as in fillCourseInfo, applied to the total
            // instead of the unit price.
            double priceresult = result / 10000f;
            BigDecimal bigDecimal = new BigDecimal(String.valueOf(priceresult));
            result = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
            tv_all_number_unit.setVisibility(View.VISIBLE);
            tv_total_number_unit.setVisibility(View.VISIBLE);
        } else {
            tv_total_number_unit.setVisibility(View.GONE);
            tv_all_number_unit.setVisibility(View.GONE);
        }
        // Only the two total views change; the unit price view keeps what fillCourseInfo set.
        String formatPrice = priceFormat.format(result);
        tv_all_money.setText(formatPrice);
        tv_total_money.setText(formatPrice);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending handler messages, so none reaches tv_order once the screen is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        // Matches the register call in initData, so the bus keeps no reference to a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING delivers the event on the poster's own thread, without switching threads.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void finishActivity(MessageEvent messageEvent) {
        LogUtil.isE("finishPay");
        // Only the "finishPay" tag closes the screen; every event of this type is still logged
        // first.
        if (TextUtils.equals("finishPay", messageEvent.getTag())) {
            finish();
        }
    }
    /**
     * Holds the student last returned by the picker; its fields are copied into studentId,
     * studentName, studentPhone and gender.
     */
    private HomeScanStudentList.HomeScanStudentInfo selectedStudent;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
       // -1 is the value of RESULT_OK; a cancelled picker returns another code and leaves the
       // current contact as it was.
       if(-1==resultCode){
           switch (requestCode){
               // 100 is the request code used when the contact row opens the student picker.
               case 100:
                   if(data!=null){
                      // The picker returns the chosen student under "info"; a missing or null
                      // extra changes nothing.
                      selectedStudent = data.getParcelableExtra("info");
                       if(selectedStudent!=null){
                           tv_select_people.setVisibility(View.GONE);
                           studentId=selectedStudent.getId();
                           studentName=selectedStudent.getRealName();
                           studentPhone=selectedStudent.getPhone();
                           gender=selectedStudent.getGender();
                           tv_name.setText(selectedStudent.getRealName());
                           tv_phone.setText("联系方式："+selectedStudent.getPhone());
                           // Same gender-to-icon rule as fillDefaultStudent: 0 shows the girl
                           // icon, and any other value shows the boy icon.
                           if(selectedStudent.getGender()==0){
                               iv_gender.setImageResource(R.mipmap.img_girl_pink);
                           }else{
                               iv_gender.setImageResource(R.mipmap.img_boy_blue);
                           }
                       }
                   }
                   break;
           }
       }
    }
}
