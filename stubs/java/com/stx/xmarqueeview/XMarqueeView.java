// Stand-in for XMarqueeView: a ViewFlipper showing its adapter's items a few at a time, turning pages every three seconds.
package com.stx.xmarqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

public class XMarqueeView extends ViewFlipper {

    private int itemCount = 1;
    private XMarqueeViewAdapter<?> adapter;

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No XML attributes are read and no in or out animation is set, so pages switch without
        // the scrolling motion XMarqueeView gives them.
        setFlipInterval(3000);
    }

    /**
     * How many items each page shows.
     */
    public void setItemCount(int count) {
        itemCount = Math.max(1, count);
        if (adapter != null) {
            refresh();
        }
    }

    public void setAdapter(XMarqueeViewAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.marqueeView = this;
        refresh();
    }

    void refresh() {
        stopFlipping();
        removeAllViews();
        int size = adapter.getItemCount();
        for (int start = 0; start < size; start += itemCount) {
            LinearLayout page = new LinearLayout(getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            for (int position = start; position < Math.min(start + itemCount, size); position++) {
                View view = adapter.onCreateView(this);
                page.addView(view);
                adapter.onBindView(page, view, position);
            }
            addView(page);
        }
        if (getChildCount() > 1) {
            startFlipping();
        }
    }
}
