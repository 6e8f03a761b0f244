/*
 * Detects the soft keyboard from changes in the window's visible height, checked on every global
 * layout pass and reported through KeyboardHeightListener. Changes of 200 pixels or less are
 * ignored, and the stored height does not move.
 */
package com.valrevo.educlient.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 通过窗口可见区域高度的变化判断软键盘的弹出与收起
 */
public class KeyboardHeightDetector
{
    private KeyboardHeightListener listener; //键盘高度监听器
    private View decorView;
    /**
     * Despite its name, this holds the last accepted visible height; 0 means nothing has been
     * measured yet.
     */
    int keyboardHeight;
    /**
     * Nothing keeps the detector except the layout listener registered in its constructor. Layout
     * passes that run before setListener are skipped by the null checks.
     */
    public static void attach(final Activity activity, final KeyboardHeightListener listener)
    {
        new KeyboardHeightDetector(activity).setListener(listener);
    }
    private void setListener(KeyboardHeightListener listener)
    {
        this.listener = listener;
    }
    public KeyboardHeightDetector(final Activity activity)
    {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().
                addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int height = rect.height(); //当前窗口可见区域高度
                //keyboardHeight == height 时，说明键盘既不刚弹出，也不刚关闭，无视本次操作
                if (keyboardHeight == 0) //第一次测量
                {
                    keyboardHeight = height; //记录当前可见区域的高度
                }
                else if (keyboardHeight != height)
                {
                    // Example: with 1800 stored, a pass reporting 1000 gives 800 > 200, so
                    // onKeyboardShown(800) runs and 1000 is stored; a later pass at 1800 reports
                    // onKeyboardHidden(800).
                    if (keyboardHeight - height > 200) //刚弹出不久【说明刚才键盘关闭着】
                    {
                        if (listener != null) //安全性检查
                            listener.onKeyboardShown(keyboardHeight - height); //往回调接口扔键盘的高
                        keyboardHeight = height; //记录弹出键盘后的可见区域高度
                    }
                    else if (height - keyboardHeight > 200) //刚关闭不久
                    {
                        if (listener != null)
                            listener.onKeyboardHidden(height - keyboardHeight);
                        keyboardHeight = height;
                    }
                }
            }
        });
    }
    public interface KeyboardHeightListener
    {
        void onKeyboardShown(int height);
        void onKeyboardHidden(int height);
    }
}
