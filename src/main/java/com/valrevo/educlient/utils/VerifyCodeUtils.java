/*
 * Checks a phone number's basic shape and runs a 60-second countdown on a verification-code button
 * from a background thread. The countdown state lives in static fields shared by all calls. Each
 * tick posts its view update to the UI thread through the activity.
 */
package com.valrevo.educlient.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.valrevo.educlient.R;

public class VerifyCodeUtils {
    /**
     * Shared countdown state, set back to true and 60 at the end of every run so the next call
     * starts fresh.
     */
    private static boolean isCountingDown = true;
    private static int countdownSeconds = 60;
    private static Thread countdownThread = null;

    private static boolean isSecondCountingDown = true;
    private static int secondCountdownSeconds = 60;
    private static Thread secondCountdownThread = null;

    /**
     * 验证手机号
     * @param context 上下文
     * @param phone 手机号码
     * @return 是否可用
     */
    public static boolean isValidPhone(Context context, String phone) {
        boolean isValid = false;
        if (TextUtils.isEmpty(phone)) {
            MessageUtils.showToast(context, "手机号不能为空！");
        } else {
            // Only the length is checked, so any 11-character string passes whether or not it is
            // all digits.
            if (phone.length() != 11) {
                MessageUtils.showToast(context, "手机号有误！");
            } else {
                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * 验证码倒计时，每秒刷新按钮文字，结束后恢复按钮
     */
    public static void startCountdown(final Activity activity, final TextView textView) {
        countdownThread = new Thread() {
            @Override
            public void run() {
                // This flag is true on each fresh start, because every run ends by setting it back
                // to true.
                if (isCountingDown) {
                    while (countdownSeconds > 0) {
                        countdownSeconds--;
                        // With no activity there is nothing to update, so the loop ends at once
                        // and the state is reset below.
                        if (activity != null) {
                            // The posted runnable reads countdownSeconds when the UI thread runs
                            // it, not when it is posted. The value is decremented first, so the
                            // first tick normally shows 59.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    textView.setText("" + countdownSeconds + "");
                                    textView.setEnabled(false);
                                    textView.setBackgroundResource(R.drawable.bg_gray_3dp);
                                    textView.setTextColor(textView.getResources().getColor(R.color.bg_gray));
                                }
                            });
                            try {
                                // The loop sleeps one second between ticks, so 60 ticks take about
                                // a minute before the button is restored.
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                throw new RuntimeException(e);
                            }
                        } else break;
                    }
                    isCountingDown = false;
                }
                // The reset happens before the restore is posted, so the shared state is ready for
                // the next call even if the activity is gone.
                countdownSeconds = 60;
                isCountingDown = true;
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Re-enables the button and restores its normal background and text
                            // color.
                            textView.setText("");
                            textView.setEnabled(true);
                            textView.setBackgroundResource(R.drawable.bg_black_3dp);
                            textView.setTextColor(textView.getResources().getColor(R.color.bg_black_normal));
                        }
                    });
                }
            }
        };
        countdownThread.start();
    }
}
