/*
 * Stores each user's browsing history as FootPrintData rows in the LitePal database. saveFootPrint
 * first prunes old rows of all users, then trims the saving user's history, and then either
 * updates the row with the same dataId, userNo and groupTitle or inserts a new one.
 * findFootPrintsByUser reads a user's rows in id order. getDateDaysAgo supplies the cutoff text
 * used for pruning.
 */
package com.valrevo.educlient.utils;

import android.content.ContentValues;

import com.valrevo.educlient.bean.mine.FootPrintData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

public class FootPrintCache {

    /**
     * @param data 需要存到本地的数据
     */
    public void saveFootPrint(FootPrintData data) {
        // Removes the rows of every user whose groupTitle compares below the "yyyy-MM-dd HH:mm:ss"
        // text for 30 days ago, so groupTitle is compared against timestamp text.
        LitePal.deleteAll(FootPrintData.class,"groupTitle < ?",getDateDaysAgo(30));
        List<FootPrintData> footPrintData = LitePal.where("userNo= ?", data.getUserNo()).find(FootPrintData.class);
        if (footPrintData != null && footPrintData.size() > 0) {
            // Once this user has more than 200 rows, one row is removed per save. It is this
            // user's row with the lowest id.
            if (footPrintData.size() > 200) {
                LitePal.delete(FootPrintData.class,LitePal.where("userNo= ?", data.getUserNo()).order("id").findFirst(FootPrintData.class).getId());
            }
        }
        // A matching row is overwritten field by field instead of being added again. Its dataId,
        // userNo and id are not in the values, so they keep their stored contents.
        FootPrintData footPrint = LitePal.where("dataId = ? and userNo = ? and groupTitle = ?", data.getDataId(), data.getUserNo(), data.getGroupTitle()).findFirst(FootPrintData.class);
        if (footPrint != null) {
            ContentValues values = new ContentValues();
            values.put("name",data.getName());
            values.put("deputyName",data.getDeputyName());
            values.put("fileAddress", data.getFileAddress());
            values.put("address",data.getAddress());
            values.put("classHours",data.getClassHours());
            values.put("priceTypes", data.getPriceTypes());
            values.put("floorPrice", data.getFloorPrice());
            values.put("createTime", data.getCreateTime());
            values.put("updateTime", data.getUpdateTime());
            values.put("serviceType", data.isServiceType());
            values.put("groupTitle", data.getGroupTitle());
            // date is stored as epoch milliseconds, so data.getDate() must not be null here.
            values.put("date",data.getDate().getTime());
            LitePal.update(FootPrintData.class,values, footPrint.getId());
        } else {
            Boolean b = data.save();
            LogUtil.isE("result=" + b);
        }
    }

    /**
     * 根据用户查询所有浏览历史
     */
    public List<FootPrintData> findFootPrintsByUser(String userNo) {
        // Rows are ordered by ascending id, so the earliest inserted rows come first.
        List<FootPrintData> footPrint = LitePal.where("userNo= ?", userNo).order("id").find(FootPrintData.class);
        return footPrint;
    }

    /**
     * Returns the time that lies days days before now, as "yyyy-MM-dd HH:mm:ss". The lenient
     * Calendar accepts a day of month below 1 and rolls back into earlier months; for example, the
     * 5th minus 30 days lands in the previous month. The parse and re-format round trip gives the
     * same text.
     */
    public static String getDateDaysAgo(int days) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(curDate);
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - days);  //往前推days天
        Date resultDate = null;
        try {
            resultDate = sdf.parse(sdf.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf.format(resultDate);
    }
}
