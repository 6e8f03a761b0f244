/*
 * A ViewGroup that places its children left to right in rows and starts a new row when the next
 * child no longer fits. Each child after the first in a row overlaps the one before it by
 * horizontalSpacing, and verticalSpacing separates the rows. onMeasure and onLayout walk the
 * children in the same order and both skip GONE ones. Spacing comes from the PileLayout styled
 * attributes, with defaults of 4 dp vertical and 10 dp horizontal. The package can still overwrite
 * the spacing later. Children get MarginLayoutParams, so margins count toward each child's size.
 */
package com.valrevo.educlient.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.valrevo.educlient.R;

/**
 * 自定义View，实现头像重叠显示
 */
public class PileView extends ViewGroup {

    protected float verticalSpacing;
    protected float horizontalSpacing = 0;

    public PileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public PileView(Context context) {
        this(context, null, 0);
    }

    public PileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PileLayout);
        // 1 and 0 are positions in the PileLayout styleable array. getDimension returns pixels, so
        // the defaults are converted from dp first.
        verticalSpacing = typedArray.getDimension(1, dpToPx(4));
        horizontalSpacing = typedArray.getDimension(0, dpToPx(10));
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        int width = 0;
        int height = 0;

        int rowWidth = 0;
        int rowHeight = 0;
        // Counts the children placed in the current row, so the first child of each row is not
        // shifted by the overlap.
        int childCount = 0;

        final int count = getChildCount();

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);

            // If the last child is GONE, this branch still has to add the open row. Otherwise that
            // row's width and height would never be counted.
            if (child.getVisibility() == View.GONE) {
                if (i == count - 1) {
                    width = Math.max(width, rowWidth);
                    height += rowHeight;
                }
                continue;
            }

            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);

            final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // Children after the first in a row overlap the previous one by horizontalSpacing
            if (rowWidth + childWidth - (childCount > 0 ? horizontalSpacing : 0) > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                // The finished row is committed, and the current child opens the next row at its
                // full width. Example with 40 px children, 10 px spacing and a 100 px inner width:
                // the second child gives 40+40-10=70. The third gives 70+40-10=100, which still
                // fits. The fourth gives 130 and wraps.
                width = Math.max(width, rowWidth);
                height += rowHeight + verticalSpacing;
                rowWidth = childWidth;
                rowHeight = childHeight;
                childCount = 0;
            } else {
                rowWidth += childWidth;
                rowWidth -= childCount > 0 ? horizontalSpacing : 0;
                rowHeight = Math.max(rowHeight, childHeight);
            }

            // The last child closes the final row. verticalSpacing is only added where a new row
            // starts, never after the last one.
            if (i == count - 1) {
                width = Math.max(rowWidth, width);
                height += rowHeight;
            }

            childCount++;
        }

        // EXACTLY reports the parent's size as given. Any other mode reports the content size plus
        // padding.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? sizeWidth : width + getPaddingLeft() + getPaddingRight(),
                heightMode == MeasureSpec.EXACTLY ? sizeHeight : height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = r - l;
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();

        int maxHeigh = 0;
        int imageCount = 0;

        final int count = getChildCount();

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);

            if (child.getVisibility() == GONE) {
                continue;
            }

            final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;

            // This fit test uses the child's full width at the current x. That x already has the
            // overlap taken off after the previous child.
            if (paddingLeft + childWidth + getPaddingRight() > width) {
                paddingLeft = getPaddingLeft();
                paddingTop += maxHeigh + verticalSpacing;
                maxHeigh = 0;
                imageCount = 0;
            }

            child.layout(lp.leftMargin + paddingLeft, lp.topMargin + paddingTop,
                    lp.leftMargin + paddingLeft + child.getMeasuredWidth(), lp.topMargin + paddingTop + child.getMeasuredHeight());

            paddingLeft += childWidth;
            // Moves the cursor back by horizontalSpacing so the next child overlaps this one. The
            // one exception is when imageCount equals count - 1. Example with 40 px children, 10
            // px spacing and no padding: the first three children land at x = 0, 30 and 60.
            paddingLeft = imageCount == count - 1 ? paddingLeft : (int) (paddingLeft - horizontalSpacing);
            // The tallest child in the row, margins included. It sets how far down the next row
            // starts.
            maxHeigh = Math.max(maxHeigh, lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin);

            imageCount++;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Lets children read layout_margin from XML. onMeasure and onLayout depend on this because
        // they cast every child's params to MarginLayoutParams.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    public float dpToPx(float dp) {
        // Uses the current display density. For example, 10 dp on a density 2 screen gives 20 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
