/*
 * Holds one day: Gregorian year, month and day, whether it falls in the shown month and whether it
 * is today, lunar text, and an optional marker given as text and color or as a list of Scheme
 * entries. equals, hashCode and toString look only at the date, so a freshly built object matches
 * one used as the selection or as a map key. CalendarView fills the package-private setters as it
 * builds days and attaches markers through copySchemeFrom.
 */
package com.valrevo.calendar.calendarview;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 日历中的一天：公历年月日、农历文字，以及调用方标记的 scheme。
 * equals/hashCode/toString 只看日期，toString 是 setSchemeDate 的 map key（yyyyMMdd）。
 */
public class Calendar implements Serializable {

    private int year;
    /**
     * Month runs from 1 to 12.
     */
    private int month;
    private int day;
    private boolean currentMonth;
    private boolean currentDay;
    /**
     * Starts empty rather than null so a day can be drawn before lunar text is set.
     */
    private String lunar = "";
    private String solarTerm = "";
    private String scheme;
    private int schemeColor;
    private List<Scheme> schemes;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    public String getLunar() {
        return lunar;
    }

    void setLunar(String lunar) {
        this.lunar = lunar;
    }

    public String getSolarTerm() {
        return solarTerm;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public void addScheme(Scheme item) {
        // The list is created on the first add.
        if (schemes == null) {
            schemes = new ArrayList<>();
        }
        schemes.add(item);
    }

    public void addScheme(int color, String text) {
        addScheme(new Scheme(color, text));
    }

    /**
     * 有 scheme 文字或添加过 Scheme 即为有标记
     */
    public boolean hasScheme() {
        // A color alone does not count; the text must be non-empty or the list must hold at least
        // one entry.
        return (schemes != null && !schemes.isEmpty()) || !TextUtils.isEmpty(scheme);
    }

    public boolean isScheme() {
        return hasScheme();
    }

    /**
     * 把 source 的标记拷到这一天，source 为 null 时清掉标记
     */
    void copySchemeFrom(Calendar source) {
        scheme = source == null ? null : source.scheme;
        schemeColor = source == null ? 0 : source.schemeColor;
        // The list itself is shared, not copied, so an addScheme through either day changes both.
        schemes = source == null ? null : source.schemes;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) {
            return false;
        }
        Calendar other = (Calendar) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        // Packs the date as the decimal number yyyyMMdd, month 3 and day 5 adding 305, and agrees
        // with equals because it uses the same three fields.
        return year * 10000 + month * 100 + day;
    }

    @Override
    public String toString() {
        // Month and day are padded to two digits, so month 3 day 5 ends in "0305"; the year is not
        // padded.
        return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }

    public static class Scheme implements Serializable {
        private int schemeColor;
        private String scheme;

        public Scheme() {
        }

        Scheme(int schemeColor, String scheme) {
            this.schemeColor = schemeColor;
            this.scheme = scheme;
        }
    }
}
