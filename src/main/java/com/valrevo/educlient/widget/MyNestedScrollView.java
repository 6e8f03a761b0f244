/*
 * A NestedScrollView that passes each scroll position change on to one optional listener, after
 * the base class has handled it. The listener sits in a single field, so setting a new one
 * replaces the old one and passing null stops the callbacks.
 */
package com.valrevo.educlient.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class MyNestedScrollView extends NestedScrollView {

    public MyNestedScrollView(@NonNull Context context) {
        this(context, null);
    }

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class runs first, so the listener is told only after the scroll has been
        // handled. l and t are the new offsets, and oldl and oldt are the previous ones.
        super.onScrollChanged(l, t, oldl, oldt);

        // With no listener set, the callback is skipped.
        if(scrollListener != null)
            scrollListener.onScrolled(l, t, oldl, oldt);
    }

    private OnScrollChangedListener scrollListener;

    public void setOnScrollChanged(OnScrollChangedListener listener) {
        this.scrollListener = listener;
    }

    public interface OnScrollChangedListener {
        void onScrolled(int l, int t, int oldl, int oldt);
    }
}
