/*
 * Stores settings, the session token, cached lists and search history in one private
 * SharedPreferences file. Scalars go through typed put and get calls. Object lists are serialized
 * to a JSON string with Gson under the caller's key and read back as an array, then as a list. The
 * two search histories are kept as a size entry plus one string entry per index. Every write uses
 * commit, which waits until the file is written, and reading an absent list key returns null
 * rather than an empty list.
 */
package com.valrevo.educlient.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.gson.Gson;
import com.valrevo.educlient.bean.home.city.HomeCity;
import com.valrevo.educlient.bean.home.course.CourseBean;
import com.valrevo.educlient.bean.mine.AllRegion;
import com.valrevo.educlient.bean.mine.UserData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SpUtils {
    /**
     * Every method reads and writes this single file, so keys from different features share one
     * namespace and clearAll wipes them all.
     */
    private static final String PREF_NAME = "share_data";

    /**
     * 清空本地存储
     */
    public static void clearAll(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (sp != null) {
            // Removes every key in the file, including the token and all cached lists, and then
            // shows a toast.
            sp.edit().clear().commit();
            Toast.makeText(context, "", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 保存用户列表
     */
    public static void saveUserList(Context context, ArrayList<UserData> userList, String key) {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        if (userList == null) {
            // Putting null for a key removes it, so a later getUserList call returns null.
            sp.edit().putString(key, null).commit();
        } else {
            String jsonList = gson.toJson(userList);
            sp.edit().putString(key, jsonList).commit();
        }
    }

    /**
     * 获取用户列表
     */
    public static ArrayList<UserData> getUserList(Context context, String key) {
        String ret = null;
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        ret = sp.getString(key, null);
        if (ret != null) {
            // Wrapping the array in a new ArrayList gives a resizable list, which lets callers
            // such as the logout handlers remove entries from it.
            UserData[] users = gson.fromJson(ret, UserData[].class);
            return new ArrayList<UserData>(Arrays.asList(users));
        } else {
            return null;
        }
    }

    /**
     * 保存boolean参数
     */
    public static void saveBoolean(Context context, String key, boolean value) {
        // commit writes synchronously, and the boolean it returns is dropped.
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    /**
     * 获取boolean参数
     */
    public static boolean getBoolean2(Context context, String key, boolean defValue) {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // defValue is returned when the key is absent. If the key holds a value of another type,
        // getBoolean throws ClassCastException.
        return sp.getBoolean(key, defValue);
    }

    /**
     * 保存String类型值
     */
    public static void saveString(Context context, String key, String value) {
        // Passing null as the value removes the key, which is how the logout handlers clear the
        // token.
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /**
     * 获取String类型值
     */
    public static String getString2(Context context, String key, String defValue) {
        String result = null;
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        result = sp.getString(key, defValue);
        return result;
    }

    /**
     * 获取String类型值
     */
    public static String getString(Context context, String key, String defValue) {
        // Delegates to getString2, so both names read the same entry.
        return getString2(context, key, defValue);
    }

    /**
     * 保存int类型值
     */
    public static void saveInt(Context context, String key, int value) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    /**
     * 获取int类型值
     */
    public static int getInt2(Context context, String key, int value) {
        int result = 0;
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Returns the caller's value rather than 0 when the key is absent, because the initial 0
        // is always overwritten.
        result = sp.getInt(key, value);
        return result;
    }

    /**
     * 保存Long类型值
     */
    public static void saveLong(Context context, String key, long value) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putLong(key, value).commit();
    }

    /**
     * 获取Long类型值
     */
    public static long getLong2(Context context, String key, long value) {
        long result = 0;
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Same pattern as getInt2: the caller's value is the default for a missing key.
        result = sp.getLong(key, value);
        return result;
    }

    /**
     * 获取Long类型值
     */
    public static long getLong(Context context, String key, long value) {
        return getLong2(context, key, value);
    }

    /**
     * 保存历史搜素记录
     */
    public static void saveHistoryList(Context mContext, List<String> list) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        // For example, saving ["a","b","c"] writes list_size as 3 and fills list_0 to list_2.
        // Entries left over from an earlier, longer list stay in the file, but loadHistoryList
        // stops at list_size, so they are never read.
        editor.putInt("list_size", list.size());
        for (int i = 0; i < list.size(); i++) {
            editor.remove("list_" + i);
            editor.putString("list_" + i, list.get(i));
        }
        editor.commit();
    }

    /**
     * 保存搜索记录
     */
    public static void saveSearchHistory(Context mContext, List<String> list) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        // Uses the same layout as saveHistoryList but with the list_search_ prefix, so the two
        // histories never overwrite each other.
        editor.putInt("list_search_size", list.size());
        for (int i = 0; i < list.size(); i++) {
            editor.remove("list_search_" + i);
            editor.putString("list_search_" + i, list.get(i));
        }
        editor.commit();
    }

    /**
     * 获取历史搜索记录
     */
    public static void loadHistoryList(Context context, List<String> list) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // The caller's list is cleared and then filled in place; with no saved size it stays
        // empty.
        list.clear();
        int size = preferences.getInt("list_size", 0);
        // A missing indexed entry is added as null rather than skipped.
        for (int i = 0; i < size; i++)
            list.add(preferences.getString("list_" + i, null));
    }

    /**
     * 获取搜索历史
     */
    public static void loadSearchHistory(Context context, List<String> list) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        list.clear();
        // Reads the list_search_ entries written by saveSearchHistory, clearing and filling the
        // list in place the same way.
        int size = preferences.getInt("list_search_size", 0);
        for (int i = 0; i < size; i++)
            list.add(preferences.getString("list_search_" + i, null));
    }

    /**
     * 保存LongList
     */
    public static void saveLongList(Context context, List<Long> data, String key) {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // Gson turns a null list into the JSON text null, which is stored like any other string.
        String jsonList = gson.toJson(data);
        sp.edit().putString(key, jsonList).commit();
    }

    /**
     * 获取LongList
     */
    public static List<Long> getLongList(Context context, String key) {
        String ret;
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        ret = sp.getString(key, null);
        if (ret != null) {

            Long[] data = gson.fromJson(ret, Long[].class);
            // Arrays.asList returns a fixed-size view of the array, so calling add or remove on
            // the result throws UnsupportedOperationException, while set still works.
            List<Long> longList = Arrays.asList(data);
            return longList;
        } else {
            return null;
        }
    }

    /***************************保存字符列表**********************************/
    public static void saveStringList(Context context, ArrayList<String> data, String key) {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String jsonList = gson.toJson(data);
        sp.edit().putString(key, jsonList).commit();
    }

    /**
     * 获取全部字符串数组
     */
    public static ArrayList<String> getStringList(Context context, String key) {
        String ret;
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        ret = sp.getString(key, null);
        if (ret != null) {
            String[] data = gson.fromJson(ret, String[].class);
            // Copied into a new ArrayList, so unlike the result of getLongList this list can grow
            // and shrink.
            return new ArrayList<>(Arrays.asList(data));
        } else {
            return null;
        }
    }

    /***************************保存城市列表**********************************/
    public static void saveRegionList(Context context, ArrayList<AllRegion.RegionInfo> cityList, String key) {
        // Each list type has its own save and get pair, and a get must use the same key as its
        // save because all keys share the one file.
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String jsonList = gson.toJson(cityList);
        sp.edit().putString(key, jsonList).commit();
    }

    /**
     * 获取城市列表
     */
    public static ArrayList<AllRegion.RegionInfo> getRegionList(Context context, String key) {
        ArrayList<AllRegion.RegionInfo> returnCityList = null;
        String ret = null;
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();

        ret = sp.getString(key, null);
        if (ret != null) {
            // Returns null when nothing is stored; otherwise it returns a new resizable list built
            // from the decoded array.
            AllRegion.RegionInfo[] city = gson.fromJson(ret, AllRegion.RegionInfo[].class);
            returnCityList = new ArrayList<AllRegion.RegionInfo>(Arrays.asList(city));
            return returnCityList;
        } else
            return null;
    }

    /***************************保存课程列表**********************************/
    public static void saveCourseList(Context context, ArrayList<CourseBean.CourseInfo> courseList, String key) {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String jsonList = gson.toJson(courseList);
        sp.edit().putString(key, jsonList).commit();
    }

    /**
     * 获取课程列表
     */
    public static ArrayList<CourseBean.CourseInfo> getCourseList(Context context, String key) {
        ArrayList<CourseBean.CourseInfo> returnList = null;
        String ret = null;
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();

        ret = sp.getString(key, null);
        if (ret != null) {
            // Same read pattern as getRegionList, with CourseInfo as the element type.
            CourseBean.CourseInfo[] course = gson.fromJson(ret, CourseBean.CourseInfo[].class);
            returnList = new ArrayList<CourseBean.CourseInfo>(Arrays.asList(course));
            return returnList;
        } else
            return null;
    }

    /***************************保存热门城市**********************************/
    public static void saveHotCityList(Context context, ArrayList<HomeCity.HotCity> hotCities, String key) {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String jsonList = gson.toJson(hotCities);
        sp.edit().putString(key, jsonList).commit();
    }

    /**
     * 获取热门城市
     */
    public static ArrayList<HomeCity.HotCity> getHotCityList(Context context, String key) {
        ArrayList<HomeCity.HotCity> returnList = null;
        String ret = null;
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();

        ret = sp.getString(key, null);
        if (ret != null) {
            // Same read pattern as getRegionList, with HotCity as the element type.
            HomeCity.HotCity[] city = gson.fromJson(ret, HomeCity.HotCity[].class);
            returnList = new ArrayList<>(Arrays.asList(city));
            return returnList;
        } else
            return null;
    }

    /***************************保存字符列表**********************************/
    public static void saveStringListCopy(Context context, ArrayList<String> data, String key) {
        // Identical to saveStringList; the two differ only in the key the caller passes.
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String jsonList = gson.toJson(data);
        sp.edit().putString(key, jsonList).commit();
    }

    /**
     * 获取全部字符串数组
     */
    public static ArrayList<String> getStringListCopy(Context context, String key) {
        String ret;
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        ret = sp.getString(key, null);
        if (ret != null) {
            // Identical to getStringList; the result is a resizable copy, or null when the key is
            // absent.
            String[] data = gson.fromJson(ret, String[].class);
            return new ArrayList<>(Arrays.asList(data));
        } else {
            return null;
        }
    }
}
