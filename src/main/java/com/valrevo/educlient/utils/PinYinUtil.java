/*
 * Turns Chinese text into pinyin one char at a time with pinyin4j. It takes the first reading of
 * each character and copies any char without a reading, such as a digit, letter or punctuation
 * mark, unchanged.
 */
package com.valrevo.educlient.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音
 */
public class PinYinUtil {

    //汉字转全拼（小写、无声调），非汉字原样保留
    public static String chineseToPinYinF(String text) throws BadHanyuPinyinOutputFormatCombination {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder builder = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            // For a character with several readings only the first one from pinyin4j is used; for
            // example, 中a gives zhonga.
            builder.append(pinyins != null && pinyins.length > 0 ? pinyins[0] : String.valueOf(c));
        }
        return builder.toString();
    }

    //汉字直接拆分成拼音（去掉声调数字），非汉字原样保留
    public static String getPinyin(String text) {
        StringBuilder builder = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c);
            // The default format ends each reading with a tone digit, which is stripped here.
            builder.append(pinyins != null && pinyins.length > 0 ? pinyins[0].replaceAll("[0-9]", "") : String.valueOf(c));
        }
        return builder.toString();
    }

    //是否为字母
    public static boolean test(String s) {
        // matches() needs the whole string to match, so only a single ASCII letter passes; "ab"
        // and "" both fail.
        return s.matches("[a-zA-Z]");
    }
}
