/*
 * Collects the server endpoints the client calls: two static methods build a base URL, and the
 * string constants hold relative paths that callers append to it. Both base methods look up the
 * value stored under the key environment each time they run. A non-empty value replaces the host
 * for both methods, while an empty or missing one falls back to a separate fixed host per method.
 * Nothing is cached, so changing the stored value changes the next URL built. A few paths already
 * carry a query string, and several constants share one path.
 */
package com.valrevo.educlient.api;

import android.text.TextUtils;

import com.valrevo.educlient.global.MyApplication;
import com.valrevo.educlient.utils.SpUtils;

/**
 * Every member is static, so the class is used without creating instances and keeps no state of
 * its own between calls.
 */
public class Api {

    /**
     * Returns the base for ordinary requests; callers concatenate one of the path constants, as in
     * getBaseApi() + LOGIN.
     */
    public static String getBaseApi(){
        // Reads through SpUtils.getString2 with MyApplication.mContext as the context and null as
        // the third argument.
        String env = SpUtils.getString2(MyApplication.mContext, "environment", null);
        if (!TextUtils.isEmpty(env)) return "http://" + env + "/api";
        // Fixed host used when no override is stored.
        return "http://main.service.example/api";
    }

    /**
     * Base for upload requests; the override check matches getBaseApi, and only the fallback host
     * differs.
     */
    public static String getBaseUploadApi(){
        String env = SpUtils.getString2(MyApplication.mContext, "environment", null);
        // With an override set, this returns exactly what getBaseApi returns, so uploads and
        // ordinary requests then go to one host.
        if (!TextUtils.isEmpty(env)) return "http://" + env + "/api";
        // Fallback host used for uploads when nothing is stored.
        return "http://files.service.example/api";
    }

    /**
     * Each path starts with a slash and is appended to a base ending in /api, so the full URL is
     * the base followed directly by this path with no extra separator.
     */
    public static final String LOGIN = "/student/student/login";
    /**
     * Sits under /user rather than /student, like REGISTERBYPHONE and IMAGEVERIFICATIONCODE.
     */
    public static final String SMSCODE = "/user/user/sendMsgCode";
    public static final String REGISTERBYPHONE = "/user/user/registerByPhone";
    public static final String VERIFICATIONLOGIN= "/student/student/phoneQuickLogin";//手机快捷登录
    public static final String GETMSGCODE = "/student/student/getMsgCode";//发送短信验证码（忘记密码）
    public static final String LOGOUTACCOUNTINFO = "/student/student/quit";
    public static final String SWITCHACCOUNTINFO = "/student/student/switchAccount";
    public static final String VERIFYMSGCODE = "/student/student/verifyMsgCode";//校验短信验证码
    /**
     * Same path as RETRIEVE below, so the two constants are interchangeable.
     */
    public static final String STUDENTFORGETPASSWORD = "/student/student/retrieve";
    public static final String STUDENTGETUSERINFO = "/student/student/info";
    public static final String STUDENTCHANGEBASEINFO = "/student/student/updateInfo";
    public static final String PROVINCE = "/common/area/province";
    public static final String SUBAREA = "/common/area/getSubArea";
    public static final String REGIONLIST = "/common/area/allCities";
    /**
     * Carries its own query string with count=24, so any further parameter must be joined with &
     * rather than a second question mark.
     */
    public static final String RANDOMCOURSE = "/student/studentCourse/randomCourse?count=24";//随机课程
    /**
     * Same path as CHECKVERSION.
     */
    public static final String UPDATEVERSION = "/common/version/checkVersion";
    public static final String RETRIEVE = "/student/student/retrieve";
    public static final String COURSEDETAIL = "/student/studentCourse/courseDetails";
    public static final String PROBLEMS = "/content/problem/problems";
    public static final String ORGCOURSE = "/student/studentCourse/orgCourse";
    public static final String HOMEDATANOCOURSE = "/student/homePage/homePageData";
    public static final String HOMEALLCOURSE = "/student/studentCourse/courseOfCity";//所有课程
    public static final String HOMECITYDATA = "/student/homePage/cityData";
    public static final String ALLCOURSETYPE = "/common/courseType/all";
    public static final String FEEDBACK = "/student/student/feedback";
    public static final String BINDPHONENUMBER = "/student/student/thirdPartyBinding";
    public static final String THIRDLOGIN = "/student/student/thirdPartyLogin";//第三方授权登录
    public static final String  IMAGEVERIFICATIONCODE = "/user/user/getImageCode";
    public static final String GETPROBLEMSDETAIL = "/content/problem/get";
    public static final String DIRECTBUYTRIALORDER = "/student/order/directBuyTrialOrder";
    public static final String SEARCHCITYCOURSE = "/student/studentCourse/searchCourseOfCity";
    public static final String APPCOMBINETRANSACTIOS = "/student/order/appCombineTransactions";
    /**
     * Identical to UPDATEVERSION, so either constant reaches the same endpoint.
     */
    public static final String CHECKVERSION = "/common/version/checkVersion";

    /**
     * 消息
     */

    public static final String ORGINVMESSAGES = "/student/message/orgInvMessages";
    public static final String SENTMESSAGES = "/student/message/sentMessages";
    public static final String UNREADMESSAGECOUNT = "/student/message/unreadMessageCount";
    public static final String MESSAGEDETAIL = "/student/message/messageDetail";
    public static final String USERSENTMESSAGEDETAIL = "/student/message/userSentMessageDetail";



    /**
     * 协议
     */

    public static final String AGREEMENTVERSION = "/content/protocol/protocolVersion";
    public static final String AGREEMENTCONTENT = "/content/protocol/protocolDetails";

    /**
     * 保存设备信息
     */
    public static final String REMEBERDEVICEINFO = "/content/userDevice/save";

    /**
     * 订单相关接口
     */
    public static final String ANONYMOUS = "/student/groupon/anonymous";
    /**
     * Fixes pageSize at 100 inside the path; additional parameters, such as a page number, need &
     * as the separator.
     */
    public static final String ORDERLIST = "/student/order/orderList?pageSize=100";
    public static final String DETAILS = "/student/order/details";
    public static final String GROUPONLIST = "/student/groupon/list";
    public static final String REMOVE = "/student/order/remove";
    public static final String GROUPONREMAING = "/student/groupon/grouponRemaining";
    public static final String CANCEL = "/student/order/cancel";
    public static final String DIRECTBUY = "/student/order/directBuy";
    public static final String JOIN = "/student/groupon/join";
    public static final String INITIATE = "/student/groupon/initiate";
    public static final String REFUNDTIMELINE = "/student/order/refundTimeLine";
    public static final String APPLYREFUND = "/student/order/applyRefund";
    public static final String GETORDERAFTERSALE = "/student/order/getOrderAfterSale";
    public static final String CANCELORDERAFTERSALE = "/student/order/cancelOrderAfterSale";
    public static final String UPDATEAPPLYSTATUS = "/student/order/updateApplyStatus";
    public static final String CONFIRM = "/student/order/confirm";
    /**
     * Includes count=10 as a query string, so the same & rule applies to any extra parameters.
     */
    public static final String PAYSUCESSPAGE = "/student/order/paySuccessPage?count=10";//支付成功后跳转页面

    /**
     * 试听课
     */

    public static final String GETTRIALENROLLINFO = "/student/studentCourse/getTrialEnrollInfo";
    public static final String ENROLLTRIALCOURSE = "/student/studentCourse/enrollTrialCourse";
    public static final String ABANDONENROLLTRIALCOURSE = "/student/studentCourse/abandonEnrollTrialCourse";
    /**
     * pageSize=20 is part of the constant, so a caller passing its own pageSize would send that
     * parameter twice.
     */
    public static final String GETENROLLTRIALCOURSE = "/student/studentCourse/getEnrollTrialCourse?pageSize=20";

    /**
     * 机构
     */
    public static final String ORGLIST = "/student/stuOrg/orgList";
    /**
     * Same path as COLLECT.
     */
    public static final String ADDCOLLECTION = "/student/stuOrg/collect";
    /**
     * Same path as REMOVECOLLECT.
     */
    public static final String DELETECOLLECTION = "/student/stuOrg/removeCollect";
    /**
     * Unlike the other organization paths, this one sits under /organization rather than /student.
     */
    public static final String GETURLOFQR = "/organization/general/getURLofQR";
    public static final String ORGDETAIL = "/student/stuOrg/orgDetail";
    public static final String OTHERCAMPUS = "/student/stuOrg/otherCampus";
    public static final String COLLECT = "/student/stuOrg/collect";
    public static final String REMOVECOLLECT = "/student/stuOrg/removeCollect";
    public static final String BATCHCOLLECT = "/student/stuOrg/batchCollect";
    public static final String USERCOLLECT = "/student/stuOrg/userCollect";
    public static final String ORGTEACHERS = "/student/stuOrg/orgTeachers";
    public static final String TEACHERDETAIL = "/student/stuOrg/teacherDetail";



    /**
     * 首页扫码
     *
     */

    public static final String HOMESCANSTUDENTQR = "/student/student/getOrgStuQR";
    public static final String HOMESCANCLASSQR = "/student/student/getOrgEnterClassQR";
    public static final String HOMESCANCREATESTUDENTQR = "/student/student/getOrgAddStuQR";

    /**
     * 学生绑定
     */
    public static final String BINDORGSTUDENT = "/student/student/bindingOrgStu";
    public static final String NEWSTUDENTJOINCLASS = "/student/student/applyAddStudent";
    public static final String OLDSTUDENTJOINCLASS = "/student/student/applyIntoOrgClass";

    /**
     * Sits under /student/security instead of /student/student, where the other password paths
     * live.
     */
    public static final String CHANGEPASSWORDWITHLOGIN = "/student/security/updatePwd";

    /**
     *  Student部分
     */
    public static final String ADDMYSTUDENT = "/student/MyStudent/addMyStudent";//新增学生
    public static final String GETMYSTUDENT = "/student/MyStudent/getMyStudents";//获取学生列表
    public static final String DELETEMYSTUDENT = "/student/MyStudent/deleteMyStudent";//根据id删除学生
    public static final String UPDATEMYSTUDENT = "/student/MyStudent/updateMyStudent";//修改学生
    /**
     * Unlike the MyStudent paths above, this path and the next sit under
     * /student/attentionStudent.
     */
    public static final String REMOVEORGSTBINDING = "/student/attentionStudent/removeOrgStBinding";//移除学生和机构的绑定关系
    public static final String UPDATEATTENTIONINFO = "/student/attentionStudent/updateAttentionStudentInfo";//修改关注学生的信息




    /**
     * 更换手机号
     */
    public static final String CHANGEPHONE = "/student/student/changePhone";
    public static final String GETUPLOADPERMISSION = "/student/student/getOssSTSToken";
    /**
     * The only path under /oss; it does not start with /student, /user, /common, /content or
     * /organization.
     */
    public static final String UPLOADFILE = "/oss/file/uploadFile";

    public static final String GETATTENTIONSTUDENTLIST = "/student/attentionStudent/getAttentionStudentList";//获取关注学生列表
    public static final String GETATTENTIONSTUDENTINFO = "/student/attentionStudent/getAttentionStudentInfo";//获取关注学生的信息
    public static final String GETCLASSBYSTUID = "/student/attentionStudent/getClassByStuId";//根据学生id获取上的当前班级
    public static final String GETHISTORYCLASSBYSTUID = "/student/attentionStudent/getHistoryClassByStuId";//根据学生id获取上的所有班级
    public static final String GETLEAVERRECORDINFO = "/student/attentionStudent/getLeaveRecordInfo";//获取上课和请假的记录信息
    public static final String GETATTENTIONSTUDENTINFOANDCLASS = "/student/attentionStudent/getAttentionStudentInfoAndClass";//获取关注学生信息和班级
    public static final String GETALLTENTIONSTUORGLIST = "/student/attentionStudent/getAttentionStuOrgList";//获取关注学生列表和机构信息
    public static final String GETCLASSTIMERECORDPAGE = "/student/attentionStudent/getClassTimeRecordPage";//获取报班记录分页信息
    public static final String GETCLASSTIMERECORDINFO = "/student/attentionStudent/getClassTimeRecordInfo";//根据课程ID获取课程信息
    public static final String SEARCHMONTHSCHEDULEBYUSERID = "/student/attentionStudent/searchMonthScheduleByUserId";//查看某学生某天的课
    public static final String GETALLMONTHSCHEDULE = "/student/attentionStudent/getAllMonthSchedule";//查看某学生每个月的课
    public static final String GETMEMBERCONSUMERECORDBYUSERID = "/student/attentionStudent/getMemberConsumeRecordsByUserId";//查看报班记录所对应的会员所有消费记录
    public static final String GETALLATTENTIONSTUDENTCONSUMERECORDS = "/student/attentionStudent/getAllAttentionStudentConsumeRecords";//查看该关注学生所拥有的会员所对应的所有消费记录
    /**
     * pageSize=10 is built in here, and the same applies to GETCONCLSION below.
     */
    public static final String GETCLASSTRANSFER = "/student/attentionStudent/getClassTransfer?pageSize=10";//查看转班记录
    public static final String GETCONCLSION = "/student/attentionStudent/getConclusion?pageSize=10";//查看学生的评价列表
    public static final String GETMEMBERCONSUMERECORDS = "/student/attentionStudent/getMemberConsumeRecords";//获取机构关注的会员列表的消费记录
    public static final String SEARCHMONTHSCHEDULE = "/student/attentionStudent/searchMonthSchedule";//查看当月当课程的所有时间

}
