/*
 * Stops any fling that is still animating in the base behavior when a finger presses down, then
 * lets the base behavior decide whether to intercept. The scroller comes from a private field
 * found by reflection two classes above the runtime class. If that lookup fails, the stack trace
 * is printed and interception goes on unchanged.
 */
package com.valrevo.educlient.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.lang.reflect.Field;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        return handleInterceptTouch(parent, child, ev);
    }

    public FixAppBarLayoutBehavior() {
        super();
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //按下时终止 AppBarLayout 未完成的惯性滑动
    public boolean handleInterceptTouch(CoordinatorLayout parent, AppBarLayout child,
                                        MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Object scroller = getPrivateField(this, "mScroller");
            // instanceof also rejects null, so a missing field or one of another type just skips
            // the abort.
            if (scroller != null && scroller instanceof OverScroller) {
                ((OverScroller) scroller).abortAnimation();
            }
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    /**
     * 反射获取私有属性的值
     *
     * @param instance  类的实例对象
     * @param fieldName 要获取属性的名称
     * @return 返回私有属性的值
     */
    private Object getPrivateField(Object instance, String fieldName) {
        Object o = null;
        try {
            // The search starts at the runtime class of instance and climbs exactly two
            // superclasses. getDeclaredField sees only fields declared in that one class, not
            // inherited ones.
            Field declaredField = instance.getClass().getSuperclass().getSuperclass()
                    .getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            o = declaredField.get(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }
}
