/*
 * Static helpers with no shared state, grouped under banner comments: device and app info,
 * settings navigation, dp/px conversion, date and countdown formatting, great-circle distance,
 * bitmap and asset loading, and text input. Each date method builds a fresh SimpleDateFormat, so
 * results follow the device's default time zone and no formatter is shared between threads.
 * Several lookups absorb failures: they print the stack trace and return an empty string, 0 or
 * null instead of throwing.
 */
package com.valrevo.educlient.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.valrevo.educlient.R;
import com.valrevo.educlient.global.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 通用工具类
 */
public class CommonUtil {

    /*************************** 设备与应用信息 **********************************/

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    //版本名
    public static String packageName(Context context) {
        try {
            // Despite its name this returns versionName, and an empty string if the package lookup
            // fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    //版本号
    public static int packageCode(Context context) {
        try {
            // Returns 0 when the package lookup fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    //友盟推送的设备标识
    public static String getDeviceToken(Context context) {
        return PushAgent.getInstance(context).getRegistrationId();
    }

    public static String getLocalMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo().getMacAddress();
    }

    //网络是否可用
    public static boolean isNetWifiConnect(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // True for any connected active network, mobile data included, not only Wi-Fi; a null info
        // means there is no active network.
        return info != null && info.isConnected();
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider being on counts as enabled.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    //是否安装了某应用
    public static boolean isAppAvilible(Context context, String packageName) {
        try {
            // Installed means getPackageInfo finds the package; NameNotFoundException is the only
            // not-installed signal.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAppAvailible(Context context, String packageName) {
        // Alias with corrected spelling; both names behave identically.
        return isAppAvilible(context, packageName);
    }

    public static boolean isWeixinAvilible(Context context) {
        return isAppAvilible(context, "com.tencent.mm");
    }

    //前往应用市场
    public static void goToMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // NEW_TASK lets callers pass a non-Activity context; on a device with no handler for
        // market: links, the exception is only logged.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    //前往通知设置
    public static void goToSetNotification(Context context) {
        Intent intent = new Intent();
        // From API 26 the per-app notification settings page takes the package as
        // EXTRA_APP_PACKAGE; older versions open the app details page addressed by a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
        }
        context.startActivity(intent);
    }

    //提示开启定位权限，"暂不"当天不再提示
    public static void showLocationTip(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.prompt);
        builder.setMessage(R.string.string_help_location);
        builder.setNegativeButton("暂不", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Stores today's date as yyyy-MM-dd under locationPermission, the same format
                // getCurrentDate returns, so the two can be compared to suppress the tip for the
                // rest of the day.
                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
                SpUtils.saveString(context, "locationPermission", today);
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                settingsIntent.setData(Uri.parse("package:" + context.getPackageName()));
                context.startActivity(settingsIntent);
            }
        });
        // Not cancelable, so back or an outside tap cannot close the dialog; one of the two
        // buttons must be chosen.
        builder.setCancelable(false);
        builder.show();
    }

    /*************************** 尺寸换算 **********************************/

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive results to nearest. For example, 3dp at
        // density 1.5 gives 4.5 + 0.5 = 5 px, while a plain cast of 4.5 would give 4.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float dipToPx(Resources resources, float dp) {
        // Returns an unrounded float, unlike dip2px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static float pxTodip(Resources resources, int px) {
        return px / resources.getDisplayMetrics().density;
    }

    /*************************** 日期时间 **********************************/

    public static String getStringDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    public static String getStringDateMonth(long millis) {
        return new SimpleDateFormat("yyyy年MM月").format(new Date(millis));
    }

    public static String getStringDateShort() {
        return new SimpleDateFormat("yyyy-MM").format(new Date());
    }

    public static String getStringYear() {
        return new SimpleDateFormat("yyyy").format(new Date());
    }

    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    //yyyy-MM-dd 转时间戳
    public static Long getStringToDate(String date) {
        try {
            // Parses to local midnight of that date; unparseable text yields 0 after the stack
            // trace is printed.
            return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }
    }

    public static String getTimeStr(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    //聊天时间：今天 HH:mm，昨天 HH:mm，今年 MM-dd HH:mm，其他 yyyy-MM-dd HH:mm
    public static String getNewChatTime(long millis) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        // day starts as now and is moved back one day below. The checks therefore run as today,
        // then yesterday, then same year as yesterday, then the full date. For example, at 09:00 a
        // message sent at 22:15 the previous evening gives 昨天 22:15.
        Calendar day = Calendar.getInstance();
        String hourMinute = new SimpleDateFormat("HH:mm").format(new Date(millis));
        if (isSameDay(time, day)) {
            return hourMinute;
        }
        // add on DAY_OF_MONTH rolls across month and year boundaries, so on the first of a month
        // it finds the last day of the previous month.
        day.add(Calendar.DAY_OF_MONTH, -1);
        if (isSameDay(time, day)) {
            return "昨天 " + hourMinute;
        }
        if (time.get(Calendar.YEAR) == day.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd HH:mm").format(new Date(millis));
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        // DAY_OF_YEAR alone repeats every year, so the year must match too.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isInSevenDay(long millis) {
        // The window is 604,800,000 ms and the bound is exclusive; a future timestamp gives a
        // negative difference and so counts as within seven days.
        return System.currentTimeMillis() - millis < 7 * 24 * 60 * 60 * 1000L;
    }

    //倒计时：有天数时 d:HH:mm:ss，否则 HH:mm:ss
    public static String getTimeDate(long millis) {
        long seconds = millis / 1000;
        long days = seconds / 86400;
        if (days > 0) {
            // For example, 90,061,000 ms is 90,061 s, which is 1 day and 3,661 s, giving
            // 1:01:01:01; the hour field here stays below 24.
            return String.format(Locale.getDefault(), "%d:%02d:%02d:%02d", days, seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    //倒计时：HH:mm:ss
    public static String getTimeStrDate(long millis) {
        long seconds = millis / 1000;
        // Hours are not wrapped into days, so 90,061,000 ms gives 25:01:01.
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    //倒计时：x小时x分钟
    public static String getTimeStrForamt(long millis) {
        // Integer division truncates partial minutes: 59,999 ms gives 0分钟, and 7,500,000 ms (125
        // minutes) gives 2小时5分钟.
        long minutes = millis / 60000;
        if (minutes >= 60) {
            return minutes / 60 + "小时" + minutes % 60 + "分钟";
        }
        return minutes + "分钟";
    }

    //由出生日期 yyyy-MM-dd 计算年龄
    public static String BirthdayToAge(String birthday) {
        Calendar birth = Calendar.getInstance();
        try {
            birth.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(birthday));
        } catch (ParseException e) {
            e.printStackTrace();
            return "0";
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Subtracts a year when this year's birthday has not come yet. For someone born on the
        // 20th of a month, checking on the 19th of that month makes the plain year difference one
        // too high.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        // A birthday in the future would give a negative age, which is clamped to 0; unparseable
        // input also returns "0".
        return String.valueOf(Math.max(age, 0));
    }

    /*************************** 距离 **********************************/

    //两点间距离：不足1000米显示米，否则显示千米
    public static String getDistance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        // Haversine formula on a sphere: s is the central angle in radians between the two points.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        // Multiplying by the radius constant turns the angle into meters.
        double meters = s * 6378137.0;
        // The test uses the unrounded value, so 999.6 m prints as 1000m. A distance of 1234.5 m
        // prints as 1.2km, using the decimal separator of the default locale.
        if (meters < 1000) {
            return Math.round(meters) + "m";
        }
        return String.format(Locale.getDefault(), "%.1fkm", meters / 1000);
    }

    /*************************** 图片与资源 **********************************/

    //扫码页面背景
    public static int getBgId() {
        return R.color.bg_green;
    }

    public static Bitmap getBitmap(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // Drawables without an intrinsic size, such as plain colors, report -1. Clamping to 1
        // avoids createBitmap's exception for non-positive sizes and renders them as a 1x1 bitmap.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
        // The input bitmap is left untouched; the caller gets a new ARGB_8888 bitmap.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The opaque rounded rectangle is drawn first as a mask. SRC_IN then keeps the source
        // pixels only where the mask lies, so drawing in the other order would lose the rounding.
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

    //服务器返回的图片验证码（Base64，可带 data:image/...;base64, 前缀）转 Bitmap
    public static Bitmap stringtoBitmap(String string) {
        if (string == null) {
            return null;
        }
        try {
            // With no comma, indexOf returns -1 and the whole string is decoded. Invalid Base64
            // throws IllegalArgumentException, which is caught below; bytes that are not an image
            // make decodeByteArray return null.
            byte[] bytes = Base64.decode(string.substring(string.indexOf(',') + 1), Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    //读取 assets 中的网页模板，内容占位符为 %@
    public static String getFromAssets() {
        try {
            // MyApplication.mContext must already be set; the whole file is buffered, then decoded
            // as UTF-8.
            InputStream in = MyApplication.mContext.getAssets().open("template.html");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    //上传文件不超过50M
    public static boolean isCanUpload(File file) {
        // The limit is 52,428,800 bytes inclusive; File.length returns 0 for a missing file, which
        // therefore passes.
        return file.length() <= 50 * 1024 * 1024;
    }

    /*************************** 输入 **********************************/

    public static void setPriceTextType(Context context, TextView textView) {
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    //过滤表情并限制长度
    public static void setEmojiFilter(EditText editText, int maxLength) {
        InputFilter emojiFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Any single surrogate or OTHER_SYMBOL char rejects the whole inserted chunk.
                // Returning "" drops it and returning null accepts the input unchanged, so a paste
                // containing one emoji inserts nothing.
                for (int i = start; i < end; i++) {
                    int type = Character.getType(source.charAt(i));
                    // SURROGATE matches every character outside the Basic Multilingual Plane,
                    // emoji and rare CJK alike; OTHER_SYMBOL matches symbols such as ☺ inside it.
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        return "";
                    }
                }
                return null;
            }
        };
        // setFilters replaces any filters already on the view, including a maxLength set in layout
        // XML; the emoji filter runs first, then the length cap.
        editText.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(maxLength)});
    }

    public static void showKeyBoard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // The view must be focusable and focused before showSoftInput, or the input method will
        // not attach to it.
        editText.requestFocus();
        InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyBoard(EditText editText) {
        InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void hideSoftKeyboard(Context context) {
        // Only an Activity has a focused view whose window token can be used; other contexts, or
        // an activity with nothing focused, are ignored.
        if (context instanceof Activity) {
            View view = ((Activity) context).getCurrentFocus();
            if (view != null) {
                InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
