// Replacement server (stand-in for the app's own API server): home, cities, courses, organisations, collections, trials.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static replacement.Store.b;
import static replacement.Store.d;
import static replacement.Store.find;
import static replacement.Store.i;
import static replacement.Store.l;
import static replacement.Store.list;
import static replacement.Store.must;
import static replacement.Store.obj;
import static replacement.Store.s;

class CourseApi {

    private final Store st;

    CourseApi(ReplacementServer server) {
        this.st = server.store;
        server.routes.put("/student/homePage/homePageData", this::homePage);
        server.routes.put("/student/homePage/cityData", this::cityData);
        server.routes.put("/student/studentCourse/courseOfCity", this::courseOfCity);
        server.routes.put("/student/studentCourse/searchCourseOfCity", this::courseOfCity);
        server.routes.put("/student/studentCourse/courseDetails", this::courseDetails);
        server.routes.put("/student/studentCourse/randomCourse", this::randomCourse);
        server.routes.put("/common/courseType/all", r -> levels(list(st.seed, "courseTypes"), 1));
        server.routes.put("/content/advertisement/getAdvertisementResourceByCityCode",
                r -> inCity(list(st.seed, "typeAds"), r.p("cityCode")));
        server.routes.put("/student/stuOrg/orgList", this::orgList);
        server.routes.put("/student/stuOrg/orgDetail", this::orgDetail);
        server.routes.put("/student/stuOrg/otherCampus", this::otherCampus);
        server.routes.put("/student/stuOrg/orgTeachers", this::orgTeachers);
        server.routes.put("/student/stuOrg/teacherDetail", this::teacherDetail);
        server.routes.put("/student/studentCourse/orgCourse", this::orgCourse);
        server.routes.put("/student/stuOrg/collect", this::collect);
        server.routes.put("/student/stuOrg/removeCollect", this::removeCollect);
        server.routes.put("/student/stuOrg/userCollect", this::userCollect);
        server.routes.put("/student/stuOrg/batchCollect", this::batchCollect);
        server.routes.put("/student/studentCourse/enrollTrialCourse", this::enrollTrial);
        server.routes.put("/student/studentCourse/getEnrollTrialCourse", this::myTrials);
        server.routes.put("/student/studentCourse/getTrialEnrollInfo", r -> trialView(myTrial(r)));
        server.routes.put("/student/studentCourse/abandonEnrollTrialCourse", this::abandonTrial);
    }

    // ---------------------------------------------------------------- course views

    static double floorPrice(JsonObject c) {
        return prices(c).isEmpty() ? 0 : Collections.min(prices(c));
    }

    /** The prices a buyer can pay: the trial price, group prices for group courses, else current prices. */
    static List<Double> prices(JsonObject c) {
        List<Double> l = new ArrayList<>();
        if ("trial".equals(s(c, "courseType"))) {
            l.add(d(c.getAsJsonObject("trial"), "trialPrice"));
        }
        for (JsonObject p : list(c, "prices")) {
            l.add("groupon".equals(s(c, "courseType")) && p.has("grouponPrice") ? d(p, "grouponPrice") : d(p, "currentPrice"));
        }
        return l;
    }

    private JsonObject typeName(String code) {
        for (JsonObject one : list(st.seed, "courseTypes")) {
            for (JsonObject two : list(one, "subCourse")) {
                JsonObject three = find(list(two, "subCourse"), "code", code);
                if (three != null) {
                    return three;
                }
            }
        }
        return null;
    }

    /** The course type tree with each type's typeLevel (1 to 3). */
    private static List<JsonObject> levels(List<JsonObject> types, int level) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : types) {
            JsonObject o = t.deepCopy();
            o.addProperty("typeLevel", level);
            o.add("subCourse", Store.tree(levels(list(t, "subCourse"), level + 1)));
            l.add(o);
        }
        return l;
    }

    JsonObject extend(JsonObject c) {
        int ordered = 0;
        for (JsonObject o : st.orders) {
            ordered += s(c, "id").equals(s(o, "courseId")) ? 1 : 0;
        }
        return obj("courseId", s(c, "id"), "viewsTimes", i(c, "views"), "shareTimes", 0, "orderTimes", ordered);
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** A course row as the lists read it (HomeCourseData / CourseBean / course summaries). */
    JsonObject summary(JsonObject c, Req r) {
        JsonObject org = st.org(s(c, "orgId"));
        JsonObject city = st.city(s(org, "cityCode"));
        JsonArray types = c.getAsJsonArray("types");
        List<Double> prices = prices(c);
        int classTimes = "trial".equals(s(c, "courseType")) ? i(c.getAsJsonObject("trial"), "classTimeCount")
                : list(c, "prices").isEmpty() ? 0 : i(list(c, "prices").get(0), "classTimeCount");
        double lat = r == null ? Double.NaN : r.pDouble("lat"), lng = r == null ? Double.NaN : r.pDouble("lng");
        return obj("id", s(c, "id"), "orgId", s(org, "id"), "orgName", s(org, "orgName"), "mainCampus", s(org, "campusName"),
                "courseName", s(c, "courseName"), "subheading", s(c, "subheading"), "courseLogo", s(c, "courseLogo"),
                "courseTypeCodeFirst", types.get(0).getAsString(), "courseTypeCodeSecond", types.get(1).getAsString(),
                "courseTypeCodeThird", types.get(2).getAsString(),
                "courseTypeNameThird", s(typeName(types.get(2).getAsString()), "typeName"),
                "courseStatus", c.has("courseStatus") ? i(c, "courseStatus") : 2, "activeFlag", 0,
                "cityCode", s(org, "cityCode"), "cityName", s(city, "name"),
                "orgLat", d(org, "lat"), "orgLng", d(org, "lng"),
                "distance", Double.isNaN(lat) || Double.isNaN(lng) ? null
                        : String.format("%.1f", distance(lat, lng, d(org, "lat"), d(org, "lng"))),
                "ageGrading", s(c, "ageGrading"), "courseType", s(c, "courseType"),
                "trialCourse", "trial".equals(s(c, "courseType")) ? 1 : 0, "supportRefund", b(c, "supportRefund"),
                "floorPrice", floorPrice(c), "highestPrice", prices.isEmpty() ? 0 : Collections.max(prices),
                "priceCount", prices.size(), "classTimeCount", classTimes, "salesVolume", i(extend(c), "orderTimes"),
                "coursePackCurrentPrice", floorPrice(c), "coursePackOriginalPrice", floorPrice(c),
                "extend", extend(c), "viewsTimes", i(c, "views"), "version", 1, "suite", 0, "unForbid", true);
    }

    /** HomeCourseDetail.Data of a course for the user (null when logged out). */
    JsonObject detail(JsonObject c, JsonObject user) {
        JsonObject org = st.org(s(c, "orgId"));
        JsonObject o = summary(c, null);
        List<JsonObject> priceList = new ArrayList<>();
        for (JsonObject p : list(c, "prices")) {
            priceList.add(obj("id", s(p, "id"), "courseId", s(c, "id"), "orgId", s(org, "id"), "priceName", s(p, "priceName"),
                    "currentPrice", s(p, "currentPrice"), "originalPrice", s(p, "originalPrice"),
                    "grouponPrice", s(p, "grouponPrice"), "classTimeCount", i(p, "classTimeCount"), "priceStatus", 1,
                    "priceType", 1, "chargingUnit", "课时", "classTimeName", "课时", "priceVersion", 1));
        }
        JsonObject trial = c.getAsJsonObject("trial");
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject g : st.groupons) {
            if (s(c, "id").equals(s(g, "courseId")) && st.grouponOpen(g)) {
                groups.add(st.grouponView(g));
            }
        }
        List<JsonObject> recommends = new ArrayList<>();
        for (JsonObject other : st.courses) {
            if (other != c && s(org, "id").equals(s(other, "orgId"))) {
                recommends.add(obj("id", s(other, "id"), "orgId", s(org, "id"), "courseId", s(c, "id"),
                        "recommendCourseId", s(other, "id"), "courseName", s(other, "courseName"),
                        "subheading", s(other, "subheading"), "courseLogo", s(other, "courseLogo"),
                        "floorPrice", floorPrice(other), "courseStatus", 0,
                        "trialCourse", "trial".equals(s(other, "courseType")) ? 1 : 0, "courseType", s(other, "courseType")));
            }
        }
        o.add("organization", organization(org, user));
        o.add("priceVoList", Store.tree(priceList));
        o.addProperty("collected", st.collected(user, "course", s(c, "id")));
        o.addProperty("description", s(c, "description"));
        o.addProperty("introduction", s(c, "description"));
        o.addProperty("courseCoversAddress", s(c, "courseCoversAddress"));
        o.addProperty("subMchId", s(c, "subMchId"));
        o.add("trialCourseSettingVo", trial == null ? null : obj("id", s(c, "id"), "trialCourseId", s(c, "id"),
                "trialPrice", d(trial, "trialPrice"), "classTimeCount", i(trial, "classTimeCount"),
                "applicableNumber", i(trial, "applicableNumber"), "repeatTrial", b(trial, "repeatTrial"),
                "validityNumber", i(trial, "validityDays"), "registrationValidityType", "day",
                "classMemberNumber", i(trial, "classMemberNumber")));
        o.add("courseGrouponList", Store.tree(groups));
        o.add("courseRecommends", Store.tree(recommends));
        return o;
    }

    private JsonObject organization(JsonObject org, JsonObject user) {
        JsonObject city = st.city(s(org, "cityCode"));
        return obj("id", s(org, "id"), "orgName", s(org, "orgName"), "campusName", s(org, "campusName"),
                "orgAddress", s(org, "orgAddress"), "cityCode", s(org, "cityCode"), "cityName", s(city, "name"),
                "parentCityCode", s(city, "parentCode"), "province", s(city, "parentName"), "city", s(city, "name"),
                "area", st.area(org), "orgTelephone", s(org, "orgTelephone"), "positionLatitude", d(org, "lat"),
                "positionLongitude", d(org, "lng"), "logoFile", s(org, "logoFile"), "description", s(org, "description"),
                "collected", String.valueOf(st.collected(user, "org", s(org, "id"))));
    }

    private List<JsonObject> cityCourses(String cityCode) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : st.courses) {
            if (cityCode == null || cityCode.equals(s(st.org(s(c, "orgId")), "cityCode"))) {
                l.add(c);
            }
        }
        return l;
    }

    /** Advert groups with the resources that point at a course or organisation of another city left out. */
    private List<JsonObject> inCity(List<JsonObject> groups, String cityCode) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : groups) {
            JsonObject copy = g.deepCopy();
            JsonArray kept = new JsonArray();
            for (JsonObject res : list(g, "resource")) {
                String target = s(res, "actionAddress");
                JsonObject org = "course".equals(s(res, "actionType")) ? st.org(s(st.course(target), "orgId"))
                        : "organization".equals(s(res, "actionType")) ? st.org(target) : null;
                if (org == null || cityCode == null || cityCode.equals(s(org, "cityCode"))) {
                    kept.add(res);
                }
            }
            copy.add("resource", kept);
            l.add(copy);
        }
        return l;
    }

    // ---------------------------------------------------------------- home and courses

    private Object homePage(Req r) {
        st.userOrNull(r);
        String cityCode = r.p("cityCode");
        JsonObject home = st.seed.getAsJsonObject("home");
        List<JsonObject> types = new ArrayList<>();
        for (JsonObject t : list(st.seed, "courseTypes")) {
            types.add(obj("id", s(t, "code"), "code", s(t, "code"), "typeName", s(t, "typeName"), "typeLevel", 1,
                    "icon", s(t, "icon"), "leaf", false));
        }
        return obj("advertisement", inCity(list(home, "advertisement"), cityCode), "portals", home.get("portals"),
                "courseType", types, "banner", new JsonArray(), "homePageAds", new JsonArray());
    }

    private Object cityData(Req r) {
        st.userOrNull(r);
        List<JsonObject> hot = new ArrayList<>(), withOrgs = new ArrayList<>();
        for (JsonObject c : st.cities) {
            JsonObject v = obj("id", s(c, "code"), "code", s(c, "code"), "name", s(c, "name"),
                    "shortName", s(c, "name").replaceAll("市$", ""), "parentCode", s(c, "parentCode"),
                    "parentName", s(c, "parentName"), "province", s(c, "parentName"), "cityName", s(c, "name"),
                    "fullName", s(c, "parentName").equals(s(c, "name")) ? s(c, "name") : s(c, "parentName") + s(c, "name"),
                    "lat", s(c, "lat"), "lon", s(c, "lon"), "areaLevel", 2, "hostCity", b(c, "hot") ? "1" : "0",
                    "hostSort", hot.size(), "pinyin", s(c, "pinyin"), "headerWord", s(c, "headerWord"));
            if (b(c, "hot")) {
                hot.add(v);
            }
            if (find(st.orgs, "cityCode", s(c, "code")) != null) {
                withOrgs.add(v);
            }
        }
        return obj("hostCity", hot, "orgCity", withOrgs);
    }

    private Object courseOfCity(Req r) {
        st.userOrNull(r);
        String name = r.p("courseName"), type = r.p("courseType"), level = r.p("typeLevel");
        double lat = r.pDouble("lat"), lng = r.pDouble("lng"), radius = r.pDouble("radius");
        String cityCode = r.p("cityCode");
        List<JsonObject> rows = new ArrayList<>();
        if (cityCode == null) {
            return Store.page(rows, r, 20); // no city chosen yet: no rows
        }
        for (JsonObject c : cityCourses(cityCode)) {
            JsonObject org = st.org(s(c, "orgId"));
            boolean typeOk = type == null;
            for (int k = 0; k < 3 && !typeOk; k++) {
                typeOk = (level == null || level.equals(String.valueOf(k + 1)))
                        && type.equals(c.getAsJsonArray("types").get(k).getAsString());
            }
            if (typeOk && (name == null || (s(c, "courseName") + s(c, "subheading") + s(org, "orgName")).contains(name))
                    && (Double.isNaN(radius) || Double.isNaN(lat)
                    || distance(lat, lng, d(org, "lat"), d(org, "lng")) <= radius)) {
                rows.add(summary(c, r));
            }
        }
        if ("distance".equals(r.p("sortType")) && !Double.isNaN(lat)) {
            rows.sort(Comparator.comparingDouble(o -> distance(lat, lng, d(o, "orgLat"), d(o, "orgLng"))));
        }
        if ("low".equals(r.p("priceSort"))) {
            rows.sort(Comparator.comparingDouble(o -> d(o, "floorPrice")));
        } else if ("high".equals(r.p("priceSort"))) {
            rows.sort(Comparator.comparingDouble((JsonObject o) -> d(o, "floorPrice")).reversed());
        }
        return Store.page(rows, r, 20);
    }

    private Object courseDetails(Req r) {
        JsonObject user = st.userOrNull(r);
        JsonObject c = st.course(r.need("courseId"));
        if (c == null) {
            return null;
        }
        c.addProperty("views", i(c, "views") + 1);
        return detail(c, user);
    }

    private Object randomCourse(Req r) {
        st.userOrNull(r);
        List<JsonObject> pool = cityCourses(r.p("cityCode"));
        Collections.shuffle(pool, st.random);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : pool.subList(0, Math.min(pool.size(), r.pInt("count", 24)))) {
            JsonObject o = summary(c, r);
            o.add("priceVoList", Store.tree(prices(c)));
            rows.add(o);
        }
        return rows;
    }

    // ---------------------------------------------------------------- organisations

    private boolean offers(JsonObject org, String courseType) {
        for (JsonObject c : st.courses) {
            if (s(org, "id").equals(s(c, "orgId")) && courseType.equals(s(c, "courseType"))) {
                return true;
            }
        }
        return false;
    }

    private Object orgList(Req r) {
        st.userOrNull(r);
        String cityCode = r.p("cityCode"), name = r.p("orgName"); // no city chosen yet: no rows
        double lat = r.pDouble("lat"), lng = r.pDouble("lng"), radius = r.pDouble("distance");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject org : st.orgs) {
            if (s(org, "cityCode").equals(cityCode)
                    && (name == null || (s(org, "orgName") + s(org, "campusName")).contains(name))
                    && (Double.isNaN(radius) || Double.isNaN(lat) || distance(lat, lng, d(org, "lat"), d(org, "lng")) * 1000 <= radius)) {
                rows.add(obj("id", s(org, "id"), "orgName", s(org, "orgName"), "campusName", s(org, "campusName"),
                        "cityName", s(st.city(cityCode), "name"), "logoFile", s(org, "logoFile"),
                        "orgAddress", s(org, "orgAddress"), "geoPoint", obj("lat", d(org, "lat"), "lon", d(org, "lng")),
                        "trialCourse", offers(org, "trial"), "grouponCourse", offers(org, "groupon"),
                        "distance", Double.isNaN(lat) ? null : distance(lat, lng, d(org, "lat"), d(org, "lng"))));
            }
        }
        if ("distance".equals(r.p("sortType")) && !Double.isNaN(lat)) {
            rows.sort(Comparator.comparingDouble(o -> d(o, "distance")));
        }
        return Store.page(rows, r, 15);
    }

    private List<JsonObject> campuses(JsonObject org) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject other : st.orgs) {
            if (other != org && s(org, "group").equals(s(other, "group"))) {
                l.add(other);
            }
        }
        return l;
    }

    private List<JsonObject> teachersOf(String orgId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : list(must(st.org(orgId), "机构"), "teachers")) {
            l.add(obj("id", s(t, "id"), "nickName", s(t, "nickName"), "realName", s(t, "realName"),
                    "portraitAddress", s(t, "portraitAddress"), "recordSchooling", s(t, "recordSchooling"),
                    "teacherAge", i(t, "teacherAge")));
        }
        return l;
    }

    private List<JsonObject> coursesOf(String orgId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : st.courses) {
            if (orgId.equals(s(c, "orgId"))) {
                l.add(summary(c, null));
            }
        }
        return l;
    }

    private Object orgDetail(Req r) {
        JsonObject user = st.userOrNull(r);
        JsonObject org = must(st.org(r.need("orgId")), "机构");
        List<JsonObject> teachers = teachersOf(s(org, "id")), courses = coursesOf(s(org, "id"));
        JsonObject o = organization(org, user);
        o.addProperty("collected", st.collected(user, "org", s(org, "id")));
        o.addProperty("courseCount", courses.size());
        o.addProperty("startMemberCount", teachers.size());
        o.addProperty("otherCampusNum", campuses(org).size());
        o.add("orgBannerImg", org.get("orgBannerImg"));
        o.add("startMembers", Store.tree(teachers));
        o.add("courseVoList", Store.tree(courses));
        return o;
    }

    private Object otherCampus(Req r) {
        st.userOrNull(r);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject org : campuses(must(st.org(r.need("orgId")), "机构"))) {
            l.add(obj("id", s(org, "id"), "orgName", s(org, "orgName"), "campusName", s(org, "campusName"),
                    "logoFile", s(org, "logoFile"), "orgAddress", s(org, "orgAddress"), "cityCode", s(org, "cityCode"),
                    "positionLatitude", d(org, "lat"), "positionLongitude", d(org, "lng"), "area", st.area(org)));
        }
        return l;
    }

    private Object orgTeachers(Req r) {
        st.userOrNull(r);
        return teachersOf(r.need("orgId"));
    }

    private Object teacherDetail(Req r) {
        st.userOrNull(r);
        JsonObject t = must(find(st.teachers, "id", r.need("teacherId")), "老师");
        return obj("memberEduExpList", t.get("edu"), "teacher", obj("id", s(t, "id"), "nickName", s(t, "nickName"),
                "realName", s(t, "realName"), "portraitAddress", s(t, "portraitAddress"),
                "recordSchooling", s(t, "recordSchooling"), "teacherAge", i(t, "teacherAge"),
                "teacherIntroduction", s(t, "teacherIntroduction")));
    }

    private Object orgCourse(Req r) {
        st.userOrNull(r);
        return Store.page(coursesOf(s(must(st.org(r.need("orgId")), "机构"), "id")), r, 20);
    }

    // ---------------------------------------------------------------- collections

    private void addCollect(JsonObject user, String dataType, String dataId) {
        must("org".equals(dataType) ? st.org(dataId) : "course".equals(dataType) ? st.course(dataId) : null,
                "收藏对象");
        if (!st.collected(user, dataType, dataId)) {
            st.collections.add(obj("id", st.id(), "userId", s(user, "id"), "dataType", dataType, "dataId", dataId,
                    "time", System.currentTimeMillis()));
        }
    }

    private Object collect(Req r) {
        addCollect(st.user(r), r.need("dataType"), r.need("dataId"));
        r.msg = "收藏成功";
        return null;
    }

    private Object batchCollect(Req r) {
        JsonObject user = st.user(r);
        for (String[] kind : new String[][]{{"org", "orgIds"}, {"course", "courseIds"}}) {
            if (r.p(kind[1]) != null) {
                for (String id : r.p(kind[1]).split(",")) {
                    if (!id.trim().isEmpty()) {
                        addCollect(user, kind[0], id.trim());
                    }
                }
            }
        }
        r.msg = "收藏成功";
        return null;
    }

    private Object removeCollect(Req r) {
        JsonObject user = st.user(r);
        List<String> ids = r.p("id") == null ? new ArrayList<>() : java.util.Arrays.asList(r.p("id").split(","));
        if (r.p("dataId") == null && ids.isEmpty()) {
            r.need("dataId");
        }
        st.collections.removeIf(c -> s(user, "id").equals(s(c, "userId"))
                && (ids.contains(s(c, "id")) || s(c, "dataId").equals(r.p("dataId"))
                && (r.p("dataType") == null || r.p("dataType").equals(s(c, "dataType")))));
        r.msg = "已取消收藏";
        return null;
    }

    private Object userCollect(Req r) {
        JsonObject user = st.user(r);
        String dataType = r.need("dataType");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : st.collections) {
            if (!s(user, "id").equals(s(c, "userId")) || !dataType.equals(s(c, "dataType"))) {
                continue;
            }
            if ("course".equals(dataType)) {
                JsonObject course = st.course(s(c, "dataId"));
                JsonObject org = st.org(s(course, "orgId"));
                rows.add(0, obj("id", s(c, "id"), "dataId", s(c, "dataId"), "dataType", dataType,
                        "name", s(course, "courseName"), "deputyName", s(course, "subheading"),
                        "address", s(org, "orgName") + "(" + s(org, "campusName") + ")", "fileAddress", s(course, "courseLogo"),
                        "floorPrice", floorPrice(course), "priceTypes", prices(course).size(),
                        "courseType", s(course, "courseType"), "serviceType", b(course, "supportRefund")));
            } else {
                JsonObject org = st.org(s(c, "dataId"));
                rows.add(0, obj("id", s(c, "id"), "dataId", s(c, "dataId"), "dataType", dataType,
                        "name", s(org, "orgName"), "deputyName", s(org, "campusName"), "address", s(org, "orgAddress"),
                        "fileAddress", s(org, "logoFile"), "serviceType", false));
            }
        }
        return Store.page(rows, r, 20);
    }

    // ---------------------------------------------------------------- trial lessons

    boolean expired(JsonObject trial) {
        JsonObject setting = st.course(s(trial, "courseId")).getAsJsonObject("trial");
        return System.currentTimeMillis() > l(trial, "time") + i(setting, "validityDays") * 24L * 3600 * 1000;
    }

    private Object enrollTrial(Req r) {
        JsonObject user = st.userByToken(r.token);
        JsonObject c = must(st.course(r.need("courseId")), "课程");
        String name = r.need("contactName"), phone = r.need("contactPhone");
        JsonObject setting = c.getAsJsonObject("trial");
        if (setting == null) {
            throw new Req.Fail(400, "该课程不是体验课");
        }
        if (d(setting, "trialPrice") > 0) {
            throw new Req.Fail(400, "该体验课需购买后报名");
        }
        if (!b(setting, "repeatTrial")) {
            for (JsonObject t : st.trials) {
                if (s(c, "id").equals(s(t, "courseId")) && phone.equals(s(t, "contactPhone")) && i(t, "enrollStatus") > 0
                        && !expired(t)) {
                    throw new Req.Fail(400, "该体验课不可重复报名");
                }
            }
        }
        st.trials.add(obj("id", st.id(), "courseId", s(c, "id"), "userId", s(user, "id"), "contactName", name,
                "contactPhone", phone, "gender", r.p("gender"), "enrollStatus", 1, "time", System.currentTimeMillis()));
        r.msg = "报名成功";
        return null;
    }

    private static boolean mine(JsonObject user, JsonObject trial) {
        return s(user, "id").equals(s(trial, "userId")) || s(user, "mobilePhone").equals(s(trial, "contactPhone"));
    }

    private JsonObject myTrial(Req r) {
        JsonObject user = st.user(r);
        JsonObject t = find(st.trials, "id", r.need("id"));
        if (t == null || !mine(user, t)) {
            throw new Req.Fail(400, "报名记录不存在");
        }
        return t;
    }

    private JsonObject trialView(JsonObject t) {
        JsonObject c = st.course(s(t, "courseId"));
        return obj("id", s(t, "id"), "courseId", s(c, "id"), "courseLogo", s(c, "courseLogo"),
                "courseName", s(c, "courseName"), "subheading", s(c, "subheading"), "enrollStatus", i(t, "enrollStatus"),
                "trialPrice", d(c.getAsJsonObject("trial"), "trialPrice"), "expired", expired(t),
                "contactName", s(t, "contactName"), "contactPhone", s(t, "contactPhone"), "createTime", Store.ts(l(t, "time")));
    }

    private Object abandonTrial(Req r) {
        JsonObject t = myTrial(r);
        if (i(t, "enrollStatus") == 0 || expired(t)) {
            throw new Req.Fail(400, "该报名不可放弃");
        }
        t.addProperty("enrollStatus", 0);
        r.msg = "已放弃报名";
        return null;
    }

    private Object myTrials(Req r) {
        JsonObject user = st.user(r);
        String status = r.p("status") == null ? "-10" : r.p("status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : st.trials) {
            if (!mine(user, t)) {
                continue;
            }
            boolean expired = expired(t);
            if ("-10".equals(status) || "3".equals(status) && expired
                    || !expired && status.equals(String.valueOf(i(t, "enrollStatus")))) {
                rows.add(0, trialView(t));
            }
        }
        return Store.page(rows, r, 20);
    }
}
