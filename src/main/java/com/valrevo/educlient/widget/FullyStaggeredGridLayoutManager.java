package com.valrevo.educlient.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import java.lang.reflect.Field;

/**
 * StaggeredGridLayoutManager that measures its items itself, so that the RecyclerView can wrap its
 * content when its size is not given exactly.
 *
 * <p>
 * Note that it uses reflection on the layout and we cannot guarantee future compatibility.</p>
 *
 */
public class FullyStaggeredGridLayoutManager extends StaggeredGridLayoutManager {


    private static final int UNSPECIFIED = 0;
    private static final int ONE = 1;
    private static final int DEFAULT_SIZE = 100;

    /**
     * Static, so one failed lookup turns reflection off for every instance for the rest of the
     * process.
     */
    private static boolean reflectionAvailable = true;
    private static Field cachedField = null;

    private int spanCount = 0;
    private int[] itemSizes;
    private boolean sizeFixed;
    /**
     * Last measured item size as {width, height}. It is reused for items that are not measured, so
     * they take the previous item's size.
     */
    private final int[] childSizeCache = new int[2];
    private int defaultSize = DEFAULT_SIZE;

    private final Rect decorRect = new Rect();

    /**
     * @param spanCount The number of columns in the grid
     * @param orientation The orientation of the layout
     */
    public FullyStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
        this.spanCount = spanCount;
    }

    public FullyStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                           int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.spanCount = getSpanCount();
    }

    public static int unspecifiedMeasureSpec() {
        return View.MeasureSpec.makeMeasureSpec(UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    }


    /**
     * @param recycler The recycler to use for fetching potentially cached views for a position
     * @param state Transient state of RecyclerView
     * @param widthSpec Width spec passed to RecyclerView's onMeasure method
     * @param heightSpec Height spec passed to RecyclerView's onMeasure method
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec,
                          int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        // AT_MOST counts as having a size. Only UNSPECIFIED means no bound.
        final boolean hasWidthSize = widthMode != UNSPECIFIED;
        final boolean hasHeightSize = heightMode != UNSPECIFIED;
        final boolean isExactWidth = widthMode == View.MeasureSpec.EXACTLY;
        final boolean isExactHeight = heightMode == View.MeasureSpec.EXACTLY;
        // Passed for the scrolling direction so each child reports its natural size there.
        final int unspecified = unspecifiedMeasureSpec();
        // Width of one span, with the padding that measureChild subtracts added back.
        final int hPadding = getPaddingLeft() + getPaddingRight();
        final int columnWidth = (widthSize - hPadding) / spanCount + hPadding;

        if (isExactWidth && isExactHeight) {
            // No need to go through all that if both of width and height are precise values
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        } else {
            final boolean vertical = getOrientation() == VERTICAL;

            // Calculate item size for adaptation
            initCachedSizes(widthSize, heightSize, vertical);

            int width = UNSPECIFIED;
            int height = UNSPECIFIED;

            recycler.clear();
            final int preLayoutCount = state.getItemCount();
            final int itemCount = getItemCount();
            // Reallocated on every measure, with one entry per adapter item.
            itemSizes = new int[itemCount];
            for (int i = 0; i < itemCount; i++) {
                if (vertical) {
                    // With a fixed size no item is measured, and every entry gets the cached size.
                    if (!sizeFixed) {
                        if (i < preLayoutCount) {
                            measureChild(recycler, i, columnWidth, unspecified, childSizeCache);
                        } else {
                            skipItem(i);
                        }
                    }

                    // Height of each item, summed up per span below
                    itemSizes[i] = childSizeCache[1];
                    // Width comes from the first item only. Later items do not widen the result.
                    width = i != 0 ? width : childSizeCache[0] * spanCount;
                    if (hasHeightSize && height >= heightSize) {
                        break;
                    }
                } else {
                    if (!sizeFixed) {
                        if (i < preLayoutCount) {
                            measureChild(recycler, i, unspecified, heightSize, childSizeCache);
                        } else {
                            skipItem(i);
                        }
                    }

                    // In this orientation sizes are summed along the row. The loop stops once the
                    // available width is filled.
                    width += childSizeCache[0];
                    height = i != 0 ? height : childSizeCache[1];
                    if (hasWidthSize && width >= widthSize) {
                        break;
                    }
                }
            }

            // Add each item to the currently shortest span
            int[] itemCountArray = new int[spanCount];
            // The first spanCount items go one per span. Each later item goes to the currently
            // shortest span, with ties going to the lowest index. Example with 2 spans and sizes
            // 100, 50, 30, 40: spans start at 100 and 50; 30 goes to span 1, making 80; 40 goes to
            // span 1, making 120.
            for (int index = 0; index < itemSizes.length; index++) {
                int spanIndex = index % spanCount;
                if (index < spanCount) {
                    itemCountArray[spanIndex] += itemSizes[index];
                } else {
                    if (spanIndex < spanCount) {
                        int sizeItem = itemCountArray[0];
                        int indexMin = 0;
                        for (int i = 0; i < spanCount; i++) {
                            if (sizeItem > itemCountArray[i]) {
                                sizeItem = itemCountArray[i];
                                indexMin = i;
                            }
                        }
                        itemCountArray[indexMin] += itemSizes[index];
                    }
                }
            }

            // Sort the span heights in descending order
            for (int i = 0; i < spanCount; i++) {
                for (int j = 0; j < spanCount - i - 1; j++) {
                    if (itemCountArray[j] < itemCountArray[j + 1]) {
                        int temp = itemCountArray[j];
                        itemCountArray[j] = itemCountArray[j + 1];
                        itemCountArray[j + 1] = temp;
                    }
                }
            }
            int maxHeight = itemCountArray[0];

            if (!isExactWidth) {
                width += getPaddingLeft() + getPaddingRight();
                // AT_MOST caps the result. Content 300 plus padding 20 against a 1080 bound gives
                // 320. Without a bound the content size is used as is.
                widthSize = hasWidthSize ? Math.min(width, widthSize) : width;
            }

            if (!isExactHeight) {
                height = maxHeight;
                height += getPaddingTop() + getPaddingBottom();
                // Same clamp for height. The tallest span plus vertical padding is capped by the
                // given size.
                heightSize = hasHeightSize ? Math.min(height, heightSize) : height;
            }

            setMeasuredDimension(widthSize, heightSize);
        }

    }

    private void skipItem(int index) {
    }

    private void measureChild(RecyclerView.Recycler recycler,
                              int i,
                              int widthSpec,
                              int heightSpec,
                              int[] size) {
        View view;
        try {
            view = recycler.getViewForPosition(i);
        } catch (IndexOutOfBoundsException e) {
            return;
        }

        final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        final int hPadding = getPaddingLeft() + getPaddingRight();
        final int vPadding = getPaddingTop() + getPaddingBottom();
        final int hMargin = lp.leftMargin + lp.rightMargin;
        final int vMargin = lp.topMargin + lp.bottomMargin;
        // retrieve the correct item decorators
        markInsetsDirty(lp);
        calculateItemDecorationsForChild(view, decorRect);
        int hDecoration = getRightDecorationWidth(view) + getLeftDecorationWidth(view);
        int vDecoration = getTopDecorationHeight(view) + getBottomDecorationHeight(view);

        // The RecyclerView's padding, the child's margins and its decorations are all subtracted
        // from the available space before lp.width or lp.height is applied.
        int wSpec = getChildMeasureSpec(widthSpec, hPadding + hMargin + hDecoration, lp.width,
                canScrollHorizontally());
        int hSpec = getChildMeasureSpec(heightSpec, vPadding + vMargin + vDecoration, lp.height,
                canScrollVertically());
        view.measure(wSpec, hSpec);

        // Margins are added back so the reported size is the full space the item occupies.
        int childWidth = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
        int childHeight = getDecoratedMeasuredHeight(view) + lp.bottomMargin + lp.topMargin;
        size[0] = childWidth;
        size[1] = childHeight;

        // Set again after measuring so the flag is left true for the regular layout pass.
        markInsetsDirty(lp);
        recycler.recycleView(view);
    }


    private static void markInsetsDirty(RecyclerView.LayoutParams lp) {
        if (reflectionAvailable) {
            try {
                if (cachedField == null) {
                    // Looked up once and cached statically. Either lookup failure disables further
                    // attempts.
                    cachedField = RecyclerView.LayoutParams.class.getDeclaredField("mInsetsDirty");
                    cachedField.setAccessible(true);
                }
                cachedField.set(lp, true);
            } catch (NoSuchFieldException e) {
                disableReflection();
            } catch (IllegalAccessException e) {
                disableReflection();
            }
        }
    }

    private static void disableReflection() {
        reflectionAvailable = false;
    }

    /**
     * @param measuredWidth Measured width of the RecyclerView
     * @param measuredHeight Measured height of the RecyclerView
     */
    private void initCachedSizes(int measuredWidth, int measuredHeight, boolean vertical) {
        // Seeds the cache only when it is empty, on first measure or after an orientation change.
        // Vertical uses the RecyclerView width and defaultSize as height. Horizontal uses the
        // reverse.
        if (childSizeCache[0] == 0 && childSizeCache[1] == 0) {
            if (vertical) {
                childSizeCache[0] = measuredWidth;
                childSizeCache[1] = defaultSize;
            } else {
                childSizeCache[0] = defaultSize;
                childSizeCache[1] = measuredHeight;
            }
        }
    }

    /**
     * @param orientation {@link #VERTICAL} or {@link #HORIZONTAL}
     */
    @Override
    public void setOrientation(int orientation) {
        // Reset the cached sizes if orientation has changed
        if (childSizeCache != null) {
            if (getOrientation() != orientation) {
                // Zeroing lets initCachedSizes reseed the cache for the new axis.
                childSizeCache[0] = 0;
                childSizeCache[1] = 0;
            }
        }
        super.setOrientation(orientation);
    }

    /**
     * Restores the default item size
     */
    public void resetFixedSize() {
        sizeFixed = false;
        setDefaultSize(DEFAULT_SIZE);
    }

    /**
     * Sets the item size used instead of measuring the items
     *
     * @param deafultSize vertical or horizontal size
     */
    public void setDefaultSize(int deafultSize) {
        // Switches to fixed sizing even when the value is unchanged. A new layout is requested
        // only when the value differs.
        sizeFixed = true;

        if (defaultSize != deafultSize) {
            defaultSize = deafultSize;
            requestLayout();
        }
    }
}
