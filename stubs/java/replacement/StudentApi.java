// Replacement server (stand-in for the app's own API server): QR joins, common and followed students, timetable, messages.
package replacement;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import static replacement.Store.find;
import static replacement.Store.i;
import static replacement.Store.l;
import static replacement.Store.list;
import static replacement.Store.must;
import static replacement.Store.obj;
import static replacement.Store.s;
import static replacement.Store.ts;

class StudentApi {

    private final Store st;

    StudentApi(ReplacementServer server) {
        this.st = server.store;
        server.routes.put("/student/student/getOrgStuQR", this::studentQr);
        server.routes.put("/student/student/bindingOrgStu", this::bind);
        server.routes.put("/student/student/getOrgEnterClassQR", this::classQr);
        server.routes.put("/student/student/applyIntoOrgClass", this::applyIntoClass);
        server.routes.put("/student/student/getOrgAddStuQR", this::addStudentQr);
        server.routes.put("/student/student/applyAddStudent", this::applyAddStudent);
        server.routes.put("/student/MyStudent/getMyStudents", this::myStudents);
        server.routes.put("/student/MyStudent/addMyStudent", this::saveMyStudent);
        server.routes.put("/student/MyStudent/updateMyStudent", this::saveMyStudent);
        server.routes.put("/student/MyStudent/deleteMyStudent", this::deleteMyStudent);
        String a = "/student/attentionStudent/";
        server.routes.put(a + "getAttentionStudentList", this::followed);
        server.routes.put(a + "getAttentionStudentInfo", this::followedInfo);
        server.routes.put(a + "getAttentionStudentInfoAndClass", this::followedClasses);
        server.routes.put(a + "removeOrgStBinding", this::unbind);
        server.routes.put(a + "updateAttentionStudentInfo", this::updateFollowed);
        server.routes.put(a + "getClassByStuId", this::currentClasses);
        server.routes.put(a + "getHistoryClassByStuId", this::historyClasses);
        server.routes.put(a + "getClassTimeRecordPage", this::ledgerPage);
        server.routes.put(a + "getClassTimeRecordInfo", r -> ledgerInfo(r, r.need("classTimeRecordId")));
        server.routes.put(a + "getLeaveRecordInfo", r -> ledgerInfo(r, r.need("id")));
        server.routes.put(a + "getClassTransfer", this::transfers);
        server.routes.put(a + "getConclusion", this::conclusions);
        server.routes.put(a + "getMemberConsumeRecords", this::dayRecords);
        server.routes.put(a + "searchMonthSchedule", this::lessonDays);
        server.routes.put("/organization/general/getURLofQR", this::studentCode);
        server.routes.put(a + "getAttentionStuOrgList", this::followedOrgs);
        server.routes.put(a + "getAllAttentionStudentConsumeRecords", this::allDayRecords);
        server.routes.put(a + "getAllMonthSchedule", this::lessonDays);
        server.routes.put(a + "getMemberConsumeRecordsByUserId", this::orgDayRecords);
        server.routes.put(a + "searchMonthScheduleByUserId", this::lessonDays);
        server.routes.put("/student/message/sentMessages", this::sentMessages);
        server.routes.put("/student/message/userSentMessageDetail", this::sentMessageDetail);
        server.routes.put("/student/message/orgInvMessages", this::invitations);
        server.routes.put("/student/message/messageDetail", this::invitationDetail);
        server.routes.put("/student/message/unreadMessageCount", this::unreadInvitations);
    }

    private static int age(String birthday) {
        try {
            return birthday == null ? 0 : Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears();
        } catch (DateTimeParseException e) {
            return 0;
        }
    }

    private static LocalDate day(String text, String what) {
        try {
            return LocalDate.parse(text);
        } catch (DateTimeParseException | NullPointerException e) {
            throw new Req.Fail(400, what + "格式不正确");
        }
    }

    private JsonObject qr(Req r, String type) {
        JsonObject q = find(st.qrCodes, "code", r.need("code"));
        if (q == null || !type.equals(s(q, "type"))) {
            throw new Req.Fail(400, "二维码已失效");
        }
        return q;
    }

    private JsonObject teacher(String id) {
        return find(st.teachers, "id", id);
    }

    /** An org student as the scan screens list it, with the class state for the class screen. */
    private JsonObject scanView(JsonObject stu, int studentStatus) {
        return obj("id", s(stu, "id"), "name", s(stu, "name"), "birthday", s(stu, "birthday"), "age", age(s(stu, "birthday")),
                "gender", i(stu, "gender"), "phone", s(stu, "phone"), "urgentName", s(stu, "urgentName"),
                "urgentPhone", s(stu, "urgentPhone"), "orgId", s(stu, "orgId"), "sno", l(stu, "sno"),
                "photoAddress", s(stu, "photoAddress"), "studentStatus", studentStatus,
                "hasClassCount", list(stu, "classes").size());
    }

    private List<JsonObject> boundIn(JsonObject user, String orgId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject stu : st.boundStudents(user)) {
            if (orgId == null || orgId.equals(s(stu, "orgId"))) {
                l.add(stu);
            }
        }
        return l;
    }

    private boolean pending(String orgStuId, String classId) {
        for (JsonObject a : st.applications) {
            if (orgStuId.equals(s(a, "orgStuId")) && classId.equals(s(a, "classId")) && i(a, "applyStatus") == 1) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- QR codes and applications

    private Object studentQr(Req r) {
        JsonObject user = st.user(r);
        JsonObject stu = find(st.orgStudents, "id", s(qr(r, "bindingUser"), "orgStuId"));
        List<JsonObject> bound = new ArrayList<>();
        boolean isBinding = false;
        for (JsonObject bnd : st.bindings) {
            if (s(stu, "id").equals(s(bnd, "orgStuId"))) {
                JsonObject u = find(st.users, "id", s(bnd, "userId"));
                isBinding |= u == user;
                bound.add(obj("id", s(u, "id"), "interactionNumber", l(u, "interactionNumber"), "nickName", s(u, "nickName"),
                        "portraitAddress", s(u, "portraitAddress"), "userStatus", i(u, "userStatus"),
                        "mobilePhone", s(u, "mobilePhone"), "gender", i(u, "gender")));
            }
        }
        JsonObject vo = scanView(stu, 1);
        vo.addProperty("sno", s(stu, "sno"));
        vo.addProperty("classCount", list(stu, "classes").size());
        vo.addProperty("guardian", false);
        vo.add("stuBindingUser", Store.tree(bound));
        return obj("isBinding", isBinding, "studentVo", vo);
    }

    private Object bind(Req r) {
        JsonObject user = st.user(r);
        JsonObject stu = must(find(st.orgStudents, "id", r.need("orgStuId")), "学生");
        for (JsonObject bnd : st.bindings) {
            if (s(user, "id").equals(s(bnd, "userId")) && s(stu, "id").equals(s(bnd, "orgStuId"))) {
                throw new Req.Fail(400, "您已关注该学生");
            }
        }
        st.bindings.add(obj("userId", s(user, "id"), "orgStuId", s(stu, "id"), "time", System.currentTimeMillis()));
        r.msg = "关注成功";
        return null;
    }

    private Object classQr(Req r) {
        JsonObject user = st.user(r);
        JsonObject q = qr(r, "orgClassJoin");
        JsonObject cls = find(st.classes, "id", s(q, "classId"));
        JsonObject org = st.org(s(cls, "orgId"));
        JsonObject t = teacher(s(q, "teacherId"));
        List<JsonObject> students = new ArrayList<>();
        for (JsonObject stu : boundIn(user, s(org, "id"))) {
            int status = find(list(stu, "classes"), "classId", s(cls, "id")) != null ? 1
                    : pending(s(stu, "id"), s(cls, "id")) ? 0 : -1;
            students.add(scanView(stu, status));
        }
        return obj("classId", s(cls, "id"), "orgId", s(org, "id"), "orgName", s(org, "orgName"), "logo", s(org, "logoFile"),
                "className", s(cls, "className"), "teacherId", s(t, "id"), "campusName", s(org, "campusName"),
                "teacherName", s(t, "realName"), "teacherInteraction", l(t, "interactionNumber"), "students", students);
    }

    private Object addStudentQr(Req r) {
        JsonObject user = st.user(r);
        JsonObject q = qr(r, "orgAddStudent");
        JsonObject org = st.org(s(q, "orgId"));
        JsonObject t = teacher(s(q, "teacherId"));
        List<JsonObject> students = new ArrayList<>();
        for (JsonObject stu : boundIn(user, s(org, "id"))) {
            students.add(scanView(stu, 1));
        }
        return obj("orgId", s(org, "id"), "orgName", s(org, "orgName"), "logo", s(org, "logoFile"), "teacherId", s(t, "id"),
                "campusName", s(org, "campusName"), "teacherName", s(t, "realName"),
                "teacherInteraction", l(t, "interactionNumber"), "students", students);
    }

    private JsonObject application(JsonObject user, JsonObject org, JsonObject cls, Req r) {
        JsonObject a = obj("id", st.id(), "messageType", "stu_apply_join", "userId", s(user, "id"), "orgId", s(org, "id"),
                "classId", s(cls, "id"), "className", s(cls, "className"), "introduceId", r.p("introduceId"),
                "applyStatus", 1, "time", System.currentTimeMillis());
        st.applications.add(a);
        return a;
    }

    private Object applyIntoClass(Req r) {
        JsonObject user = st.user(r);
        JsonObject cls = must(find(st.classes, "id", r.need("classId")), "班级");
        JsonObject stu = st.boundStudent(user, r.need("orgStuId"));
        if (!s(cls, "orgId").equals(s(stu, "orgId"))) {
            throw new Req.Fail(400, "该学生不属于该机构");
        }
        if (find(list(stu, "classes"), "classId", s(cls, "id")) != null || pending(s(stu, "id"), s(cls, "id"))) {
            throw new Req.Fail(400, "该学生已在班级或正在申请中");
        }
        JsonObject a = application(user, st.org(s(cls, "orgId")), cls, r);
        for (String f : new String[]{"name", "birthday", "phone", "urgentName", "urgentPhone", "photoAddress", "gender"}) {
            a.add("name".equals(f) ? "stuName" : f, stu.get(f));
        }
        a.addProperty("orgStuId", s(stu, "id"));
        st.notice(user, s(stu, "name") + "的入班申请已提交，等待机构审核");
        r.msg = "申请已提交";
        return null;
    }

    private Object applyAddStudent(Req r) {
        JsonObject user = st.user(r);
        JsonObject org = must(st.org(r.need("orgId")), "机构");
        JsonObject cls = r.p("classId") == null ? null : must(find(st.classes, "id", r.p("classId")), "班级");
        String name = r.need("name");
        day(r.need("birthday"), "出生日期");
        JsonObject a = application(user, org, cls, r);
        a.addProperty("stuName", name);
        for (String f : new String[]{"phone", "birthday", "urgentName", "urgentPhone"}) {
            a.addProperty(f, r.p(f));
        }
        a.addProperty("gender", r.pInt("gender", 0));
        a.addProperty("autoAttention", "true".equals(r.p("autoAttention")));
        st.notice(user, name + "的入学申请已提交，等待机构审核");
        r.msg = "申请已提交";
        return null;
    }

    // ---------------------------------------------------------------- common students

    private Object myStudents(Req r) {
        JsonObject user = st.user(r);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : st.myStudents) {
            if (s(user, "id").equals(s(m, "userId"))) {
                JsonObject v = m.deepCopy();
                v.addProperty("age", age(s(m, "birthday")));
                v.addProperty("nickName", s(user, "nickName"));
                l.add(v);
            }
        }
        return l;
    }

    private Object saveMyStudent(Req r) {
        JsonObject user = st.user(r);
        JsonObject m;
        if (r.path.endsWith("updateMyStudent")) {
            m = find(st.myStudents, "id", r.need("id"));
            if (m == null || !s(user, "id").equals(s(m, "userId"))) {
                throw new Req.Fail(400, "学生不存在");
            }
        } else {
            m = obj("id", st.id(), "userId", s(user, "id"), "portrait", "", "studentStatus", 1,
                    "createTime", ts(System.currentTimeMillis()));
        }
        String name = r.need("name"), phone = r.need("phone"), gender = r.need("gender");
        String birthday = day(r.need("birthday"), "出生日期").toString();
        if (!phone.matches("1\\d{10}")) {
            throw new Req.Fail(400, "手机号格式不正确");
        }
        m.addProperty("realName", name);
        m.addProperty("phone", phone);
        m.addProperty("birthday", birthday);
        m.addProperty("gender", "1".equals(gender) ? 1 : 0);
        m.addProperty("autoAttention", "true".equals(r.p("autoAttention")));
        if (r.path.endsWith("addMyStudent") || !"false".equals(r.p("hasUrgent"))) {
            m.addProperty("urgentName", r.p("urgentName"));
            m.addProperty("urgentPhone", r.p("urgentPhone"));
        } else {
            m.remove("urgentName");
            m.remove("urgentPhone");
        }
        m.addProperty("updateTime", ts(System.currentTimeMillis()));
        if (!st.myStudents.contains(m)) {
            st.myStudents.add(m);
        }
        r.msg = "保存成功";
        return null;
    }

    private Object deleteMyStudent(Req r) {
        JsonObject user = st.user(r);
        String id = r.need("id");
        if (!st.myStudents.removeIf(m -> id.equals(s(m, "id")) && s(user, "id").equals(s(m, "userId")))) {
            throw new Req.Fail(400, "学生不存在");
        }
        r.msg = "删除成功";
        return null;
    }

    // ---------------------------------------------------------------- followed students

    private JsonObject classOf(JsonObject member) {
        return find(st.classes, "id", s(member, "classId"));
    }

    private Object followed(Req r) {
        JsonObject user = st.user(r);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject stu : st.boundStudents(user)) {
            JsonObject org = st.org(s(stu, "orgId"));
            JsonObject city = st.city(s(org, "cityCode"));
            List<JsonObject> classes = new ArrayList<>();
            for (JsonObject m : list(stu, "classes")) {
                JsonObject cls = classOf(m);
                classes.add(obj("className", s(cls, "className"), "courseName", s(st.course(s(cls, "courseId")), "courseName"),
                        "orgName", s(org, "orgName"), "campusName", s(org, "campusName"), "orgIcon", s(org, "logoFile"),
                        "classTimes", st.classTimesRemain(m)));
            }
            l.add(obj("stuId", s(stu, "id"), "stuName", s(stu, "name"), "sno", s(stu, "sno"),
                    "photoAddress", s(stu, "photoAddress"), "gender", i(stu, "gender"), "birthday", s(stu, "birthday"),
                    "orgId", s(org, "id"), "orgName", s(org, "orgName"), "campusName", s(org, "campusName"),
                    "parentCityCode", s(city, "code"), "parentCityName", s(city, "name"), "classes", classes));
        }
        return l;
    }

    private Object followedInfo(Req r) {
        JsonObject stu = st.boundStudent(st.user(r), r.need("orgStuId"));
        return obj("id", s(stu, "id"), "orgId", s(stu, "orgId"), "name", s(stu, "name"), "age", age(s(stu, "birthday")),
                "birthday", s(stu, "birthday"), "gender", i(stu, "gender"), "interactionNumber", interaction(stu), "sno", s(stu, "sno"),
                "phone", s(stu, "phone"), "photoAddress", s(stu, "photoAddress"), "urgentName", s(stu, "urgentName"),
                "urgentPhone", s(stu, "urgentPhone"));
    }

    private Object followedClasses(Req r) {
        JsonObject stu = st.boundStudent(st.user(r), r.need("orgStuId"));
        List<JsonObject> classes = new ArrayList<>();
        for (JsonObject m : list(stu, "classes")) {
            JsonObject cls = classOf(m);
            classes.add(obj("classId", s(cls, "id"), "className", s(cls, "className"),
                    "courseName", s(st.course(s(cls, "courseId")), "courseName"), "enterClassTime", s(m, "enterClassTime"),
                    "classTimesRemain", st.classTimesRemain(m), "classStatus", st.classStatus(cls), "memberStatus", 1));
        }
        return obj("orgStudentInfo", obj("id", s(stu, "id"), "name", s(stu, "name"), "photoAddress", s(stu, "photoAddress"),
                "gender", i(stu, "gender"), "sno", s(stu, "sno")), "stuClasses", classes);
    }

    private Object unbind(Req r) {
        JsonObject user = st.user(r);
        JsonObject stu = st.boundStudent(user, r.need("orgStuId"));
        st.bindings.removeIf(bnd -> s(user, "id").equals(s(bnd, "userId")) && s(stu, "id").equals(s(bnd, "orgStuId")));
        r.msg = "已取消关注";
        return null;
    }

    /** The student's own account number: the one set for the student, else that of the account on the student's phone. */
    private String interaction(JsonObject stu) {
        JsonObject own = find(st.users, "mobilePhone", s(stu, "phone"));
        return stu.has("interactionNumber") ? s(stu, "interactionNumber") : own == null ? "" : s(own, "interactionNumber");
    }

    private Object updateFollowed(Req r) {
        JsonObject stu = st.boundStudent(st.user(r), r.need("orgStuId"));
        if (r.p("interactionNumber") != null) {
            must(find(st.users, "interactionNumber", r.p("interactionNumber")), "互动号");
            stu.addProperty("interactionNumber", r.p("interactionNumber"));
        } else {
            stu.addProperty("photoAddress", r.need("photoAddress"));
        }
        r.msg = "修改成功";
        return null;
    }

    private Object currentClasses(Req r) {
        JsonObject stu = st.boundStudent(st.user(r), r.need("stuId"));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : list(stu, "classes")) {
            if (st.classStatus(classOf(m)) != 3) {
                l.add(obj("id", s(m, "classId"), "className", s(classOf(m), "className")));
            }
        }
        return l;
    }

    private Object historyClasses(Req r) {
        JsonObject stu = st.boundStudent(st.user(r), r.need("stuId"));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : list(stu, "classes")) {
            JsonObject cls = classOf(m);
            l.add(obj("classId", s(cls, "id"), "className", s(cls, "className"),
                    "courseName", s(st.course(s(cls, "courseId")), "courseName"), "classStatus", st.classStatus(cls)));
        }
        return l;
    }

    private Object ledgerPage(Req r) {
        JsonObject stu = st.boundStudent(st.user(r), r.need("memberId"));
        List<String> types = r.p("types") == null ? null : java.util.Arrays.asList(r.p("types").split(","));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : st.ledger) {
            if (s(stu, "id").equals(s(row, "stuId")) && (types == null || types.contains(s(row, "classTimeType")))
                    && (r.p("classId") == null || r.p("classId").equals(s(row, "classId")))) {
                rows.add(0, obj("id", s(row, "id"), "classId", s(row, "classId"), "className", s(row, "className"),
                        "classTimeType", s(row, "classTimeType"), "classTimes", s(row, "classTimes"),
                        "createTime", s(row, "createTime"), "operator", s(row, "operator")));
            }
        }
        return Store.page(rows, r, 20);
    }

    private Object ledgerInfo(Req r, String id) {
        JsonObject user = st.user(r);
        JsonObject row = must(find(st.ledger, "id", id), "记录");
        JsonObject stu = st.boundStudent(user, s(row, "stuId"));
        JsonObject cls = find(st.classes, "id", s(row, "classId"));
        String classDate = s(row, "classDate") == null ? null
                : s(row, "classDate") + " " + s(cls, "beginTime") + "-" + s(cls, "endTime");
        return obj("id", s(row, "id"), "classTimeType", s(row, "classTimeType"), "classTimes", s(row, "classTimes"),
                "createTime", s(row, "createTime"), "optionMemberName", s(row, "operator"),
                "operationMemberName", s(row, "operator"), "recordType", 1, "classDate", classDate,
                "operationTime", s(row, "createTime"), "studentName", s(stu, "name"), "className", s(row, "className"),
                "remark", s(row, "remark"), "courseName", s(row, "courseName"));
    }

    private Object transfers(Req r) {
        JsonObject stu = st.boundStudent(st.user(r), r.need("stuId"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : list(stu, "transfers")) {
            JsonObject v = t.deepCopy();
            v.addProperty("transferDate", st.day0.minusDays(i(t, "daysAgo")).toString());
            rows.add(v);
        }
        return Store.page(rows, r, 10);
    }

    private Object conclusions(Req r) {
        JsonObject stu = st.boundStudent(st.user(r), r.need("stuId"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : list(stu, "conclusions")) {
            rows.add(obj("className", s(find(st.classes, "id", s(c, "classId")), "className"),
                    "teacherName", s(teacher(s(c, "teacherId")), "realName"), "content", s(c, "content"),
                    "createTime", ts(daysAgo(c))));
        }
        return Store.page(rows, r, 10);
    }

    private Object studentCode(Req r) {
        JsonObject stu = st.boundStudent(st.user(r), r.need("paramId"));
        JsonObject q = find(st.qrCodes, "orgStuId", s(stu, "id"));
        if (q == null) {
            q = obj("code", "bu" + st.digits(8), "type", "bindingUser", "orgStuId", s(stu, "id"));
            st.qrCodes.add(q);
        }
        return obj("url", "http://" + r.host + "/qr?type=bindingUser&id=" + s(q, "code"),
                "logo", s(st.org(s(stu, "orgId")), "logoFile"));
    }

    // ---------------------------------------------------------------- lessons and timetable

    /** The lessons of the students on the day: student, class, lesson index. */
    private List<Object[]> lessonsOn(List<JsonObject> students, LocalDate day) {
        List<Object[]> l = new ArrayList<>();
        for (JsonObject stu : students) {
            for (JsonObject m : list(stu, "classes")) {
                int k = st.lessons.get(s(m, "classId")).indexOf(day);
                if (k >= 0) {
                    l.add(new Object[]{stu, m, k});
                }
            }
        }
        return l;
    }

    private JsonObject record(Object[] lesson, LocalDate day) {
        JsonObject stu = (JsonObject) lesson[0], m = (JsonObject) lesson[1];
        JsonObject cls = classOf(m);
        JsonObject org = st.org(s(cls, "orgId"));
        int type = st.consumeType(m, (Integer) lesson[2], day);
        String operator = type == 0 ? "" : s(teacher(s(cls, "teacherId")), "realName");
        String classTimeId = s(cls, "id") + "-" + lesson[2];
        LocalDate movedFrom = st.movedFrom.get(classTimeId);
        return obj("classId", s(cls, "id"), "classTimeId", classTimeId, "className", s(cls, "className"),
                "courseName", s(st.course(s(cls, "courseId")), "courseName"), "beginTime", s(cls, "beginTime"),
                "endTime", s(cls, "endTime"), "classDate", day.toString(),
                "originalDate", movedFrom == null ? null : movedFrom.toString(),
                "consumeType", type, "studentConsumeType", type, "operator", operator, "classHours", 1,
                "consumeNum", i(m, "classTimes") - st.classTimesRemain(m), "allNum", i(m, "classTimes"),
                "isEnd", day.isBefore(st.day0), "operateDate", type == 0 ? null : day.toString(),
                "operationTime", type == 0 ? null : day + " " + s(cls, "endTime") + ":00",
                "studentName", s(stu, "name"), "gender", i(stu, "gender"), "orgName", s(org, "orgName"),
                "orgIcon", s(org, "logoFile"), "campusName", s(org, "campusName"));
    }

    private Object dayRecords(Req r) {
        JsonObject stu = st.boundStudent(st.user(r), r.need("orgStuId"));
        LocalDate day = day(r.need("day"), "日期");
        List<JsonObject> l = new ArrayList<>();
        for (Object[] lesson : lessonsOn(java.util.Collections.singletonList(stu), day)) {
            l.add(record(lesson, day));
        }
        return l;
    }

    private Object allDayRecords(Req r) {
        LocalDate day = day(r.need("day"), "日期");
        List<JsonObject> l = new ArrayList<>();
        for (Object[] lesson : lessonsOn(st.boundStudents(st.user(r)), day)) {
            l.add(record(lesson, day));
        }
        return l;
    }

    private Object orgDayRecords(Req r) {
        JsonObject user = st.user(r);
        LocalDate day = day(r.need("day"), "日期");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject stu : boundIn(user, r.need("orgId"))) {
            List<JsonObject> records = new ArrayList<>();
            for (Object[] lesson : lessonsOn(java.util.Collections.singletonList(stu), day)) {
                records.add(record(lesson, day));
            }
            l.add(obj("orgStudentInfo", obj("id", s(stu, "id"), "name", s(stu, "name"), "gender", i(stu, "gender"),
                    "photoAddress", s(stu, "photoAddress"), "sno", s(stu, "sno")), "classConsumeRecords", records));
        }
        return l;
    }

    /** Days with lessons in the month of sameDate (searchWay month) or in the given week. */
    private Object lessonDays(Req r) {
        JsonObject user = st.user(r);
        List<JsonObject> students = r.p("orgStuId") != null
                ? java.util.Collections.singletonList(st.boundStudent(user, r.p("orgStuId")))
                : boundIn(user, r.path.endsWith("ByUserId") ? r.need("orgId") : null);
        LocalDate same = day(r.need("sameDate"), "日期");
        LocalDate from = same.withDayOfMonth(1), to = same.withDayOfMonth(same.lengthOfMonth());
        if ("week".equals(r.p("searchWay"))) {
            String begin = r.p("beginDate") != null ? r.p("beginDate") : r.p("beginData");
            String end = r.p("endDate") != null ? r.p("endDate") : r.p("endData");
            from = begin == null ? same.minusDays(same.getDayOfWeek().getValue() - 1) : day(begin, "日期");
            to = end == null ? from.plusDays(6) : day(end, "日期");
        }
        TreeSet<LocalDate> days = new TreeSet<>();
        for (JsonObject stu : students) {
            for (JsonObject m : list(stu, "classes")) {
                for (LocalDate d : st.lessons.get(s(m, "classId"))) {
                    if (!d.isBefore(from) && !d.isAfter(to)) {
                        days.add(d);
                    }
                }
            }
        }
        List<JsonObject> l = new ArrayList<>();
        for (LocalDate d : days) {
            l.add(obj("date", d.toString()));
        }
        return l;
    }

    private Object followedOrgs(Req r) {
        JsonObject user = st.user(r);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject stu : st.boundStudents(user)) {
            JsonObject org = st.org(s(stu, "orgId"));
            l.add(obj("id", s(org, "id"), "orgStuId", s(stu, "id"), "orgName", s(org, "orgName"),
                    "campusName", s(org, "campusName"), "logoFile", s(org, "logoFile"), "orgAddress", s(org, "orgAddress"),
                    "hasClassCount", list(stu, "classes").size()));
        }
        return l;
    }

    // ---------------------------------------------------------------- messages

    private JsonObject when(long time, JsonObject v) {
        LocalDate d = Store.date(time);
        v.addProperty("today", d.equals(LocalDate.now()));
        v.addProperty("moreThreeDays", d.isBefore(LocalDate.now().minusDays(3)));
        return v;
    }

    private long daysAgo(JsonObject seedRow) {
        return System.currentTimeMillis() - l(seedRow, "daysAgo") * 24L * 3600 * 1000;
    }

    private Object sentMessages(Req r) {
        JsonObject user = st.user(r);
        String type = r.need("messageType");
        List<JsonObject> l = new ArrayList<>();
        if ("stu_apply_join".equals(type)) {
            for (JsonObject a : st.applications) {
                if (s(user, "id").equals(s(a, "userId"))) {
                    JsonObject org = st.org(s(a, "orgId"));
                    l.add(0, when(l(a, "time"), obj("id", s(a, "id"), "photoAddress", s(a, "photoAddress"),
                            "stuName", s(a, "stuName"), "orgName", s(org, "orgName"), "campusName", s(org, "campusName"),
                            "postName", s(a, "className"), "applyStatus", i(a, "applyStatus"), "acceptedResult", null)));
                }
            }
        } else {
            for (JsonObject a : list(st.seed, "jobApplications")) {
                if (s(a, "phone").equals(s(user, "mobilePhone"))) {
                    JsonObject org = st.org(s(a, "orgId"));
                    l.add(when(daysAgo(a), obj("id", s(a, "id"), "photoAddress", s(org, "logoFile"),
                            "stuName", s(user, "nickName"), "orgName", s(org, "orgName"), "campusName", s(org, "campusName"),
                            "postName", s(a, "postName"), "applyStatus", i(a, "applyStatus"), "acceptedResult", null)));
                }
            }
        }
        return l;
    }

    private Object sentMessageDetail(Req r) {
        JsonObject user = st.user(r);
        String id = r.need("messageId");
        if ("stu_apply_join".equals(r.need("messageType"))) {
            JsonObject a = find(st.applications, "id", id);
            if (a == null || !s(user, "id").equals(s(a, "userId"))) {
                throw new Req.Fail(400, "申请不存在");
            }
            JsonObject org = st.org(s(a, "orgId"));
            JsonObject v = a.deepCopy();
            v.addProperty("orgName", s(org, "orgName"));
            v.addProperty("campusName", s(org, "campusName"));
            v.addProperty("orgLogFile", s(org, "logoFile"));
            v.addProperty("showClassName", s(a, "className"));
            v.addProperty("age", String.valueOf(age(s(a, "birthday"))));
            v.addProperty("applyTime", ts(l(a, "time")));
            v.addProperty("applyType", s(a, "orgStuId") == null ? "newStudent" : "oldStudent");
            v.addProperty("targetType", s(a, "classId") == null ? "organization" : "class");
            v.addProperty("targetName", s(a, "className"));
            v.addProperty("introduceUserName", s(teacher(s(a, "introduceId")), "realName"));
            return v;
        }
        JsonObject a = find(list(st.seed, "jobApplications"), "id", id);
        if (a == null || !s(a, "phone").equals(s(user, "mobilePhone"))) {
            throw new Req.Fail(400, "申请不存在");
        }
        JsonObject org = st.org(s(a, "orgId"));
        return obj("id", s(a, "id"), "targetUser", s(user, "id"), "targetUserPhone", s(user, "mobilePhone"),
                "targetUserInteraction", s(user, "interactionNumber"), "targetOrg", s(org, "id"),
                "targetOrgName", s(org, "orgName"), "targetOrgLogo", s(org, "logoFile"),
                "targetCampusName", s(org, "campusName"), "targetPostName", s(a, "postName"),
                "targetLabelName", s(a, "labelName"), "remarkName", s(a, "remarkName"), "remark", s(a, "remark"), "targetType", "organization", "applyStatus", i(a, "applyStatus"),
                "applyTime", ts(daysAgo(a)), "applyType", "user_join_org");
    }

    private JsonObject invitation(JsonObject user, JsonObject inv) {
        JsonObject org = st.org(s(inv, "orgId"));
        long sent = daysAgo(inv), expires = sent + l(inv, "expiresDays") * 24L * 3600 * 1000;
        int status = inv.has("messageStatus") ? i(inv, "messageStatus") : 1;
        return when(sent, obj("id", s(inv, "id"), "messageType", "org_inv", "messageSender", s(org, "id"),
                "messageRecipient", s(user, "id"), "orgName", s(org, "orgName"), "campusName", s(org, "campusName"),
                "orgLogoFile", s(org, "logoFile"), "messageContent", s(inv, "content"), "extendStr", s(inv, "post"),
                "extendLabel", s(inv, "label"), "selectSource", s(inv, "selectSource"),
                "messageStatus", System.currentTimeMillis() > expires && status < 3 ? 0 : status,
                "senderTime", ts(sent), "expiresTime", ts(expires)));
    }

    private Object invitations(Req r) {
        JsonObject user = st.user(r);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject inv : st.invitations) {
            if (s(inv, "phone").equals(s(user, "mobilePhone"))) {
                l.add(invitation(user, inv));
            }
        }
        return l;
    }

    private Object invitationDetail(Req r) {
        JsonObject user = st.user(r);
        JsonObject inv = find(st.invitations, "id", r.need("messageId"));
        if (inv == null || !s(inv, "phone").equals(s(user, "mobilePhone"))) {
            throw new Req.Fail(400, "消息不存在");
        }
        JsonObject v = invitation(user, inv);
        if (i(v, "messageStatus") == 1) {
            inv.addProperty("messageStatus", 2);
        }
        return v;
    }

    private Object unreadInvitations(Req r) {
        JsonObject user = st.user(r);
        int count = 0;
        long last = 0;
        for (JsonObject inv : st.invitations) {
            if (s(inv, "phone").equals(s(user, "mobilePhone")) && i(invitation(user, inv), "messageStatus") == 1) {
                count++;
                last = Math.max(last, daysAgo(inv));
            }
        }
        return obj("inv", count, "invTime", last);
    }
}
