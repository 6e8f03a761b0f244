/*
 * Puts an icon before a label: the text gets two leading spaces, the first is replaced by an
 * ImageSpan of the drawable, and the second stays as a gap between icon and text.
 */
package com.valrevo.educlient.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

/**
 * 文字前加图标（拼团、试听标签）
 */
public class TextAndPictureUtil {
    private static final TextAndPictureUtil instance = new TextAndPictureUtil();

    public static TextAndPictureUtil getInstance() {
        return instance;
    }

    public CharSequence getText(Context context, String text, int drawableId) {
        SpannableString spannable = new SpannableString("  " + text);
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // ImageSpan sizes the icon from the drawable's bounds, so they are set to its intrinsic
        // size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
