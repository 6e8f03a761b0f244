/*
 * An ImageView that clips its drawing to a rounded rectangle. Each of the four corner radii comes
 * from a styled attribute and falls back to one shared radius. onLayout stores the view size.
 * onDraw then builds a path from that size, with quadratic curves at the corners, and clips the
 * canvas before the image is drawn. If the radii are too large for the size, no clip is applied
 * and the image draws square.
 */
package com.valrevo.educlient.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.valrevo.educlient.R;

public class RoundCornerImageView extends AppCompatImageView {
    private int radius;
    private int radiusTopLeft;
    private int radiusTopRight;
    private int radiusBottomLeft;
    private int radiusBottomRight;
    private float viewWidth;
    private float viewHeight;
    /**
     * Zero marks a corner as not given. A corner explicitly set to 0 therefore also takes the
     * shared radius.
     */
    private int unsetValue = 0;

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public RoundCornerImageView(Context context) {
        this(context, null);
        initAttrs(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Below API 18, clipPath is not supported on hardware-accelerated canvases, so the view
        // draws in software there.
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);

        // The numbers are positions in the RoundCornerImageView styleable array.
        // getDimensionPixelOffset truncates each radius to whole pixels.
        radius = typedArray.getDimensionPixelOffset(2, unsetValue);
        radiusTopLeft = typedArray.getDimensionPixelOffset(1, unsetValue);
        radiusTopRight = typedArray.getDimensionPixelOffset(4, unsetValue);
        radiusBottomRight = typedArray.getDimensionPixelOffset(3, unsetValue);
        radiusBottomLeft = typedArray.getDimensionPixelOffset(0, unsetValue);

        // Corners without their own radius fall back to the common one
        if (unsetValue == radiusTopLeft) {
            radiusTopLeft = radius;
        }
        if (unsetValue == radiusTopRight) {
            radiusTopRight = radius;
        }
        if (unsetValue == radiusBottomRight) {
            radiusBottomRight = radius;
        }
        if (unsetValue == radiusBottomLeft) {
            radiusBottomLeft = radius;
        }

        typedArray.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Stored here because onDraw reads it. Before the first layout both values are 0, and 0 >
        // 0 fails the height test, so nothing is clipped.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each side needs room for its larger corner at both ends. Example: top-left 10, top-right
        // 20, bottom-left 5 and bottom-right 0 give left 10, right 20, top 20 and bottom 5. The
        // width must then be at least 30, and the height more than 25.
        int leftRadius = Math.max(radiusTopLeft, radiusBottomLeft);
        int rightRadius = Math.max(radiusTopRight, radiusBottomRight);
        int topRadius = Math.max(radiusTopLeft, radiusTopRight);
        int bottomRadius = Math.max(radiusBottomLeft, radiusBottomRight);

        if (viewWidth >= leftRadius + rightRadius && viewHeight > topRadius + bottomRadius) {
            // The path runs clockwise from the end of the top-left corner. Each corner is a
            // quadratic curve that uses the corner point as its control point.
            Path path = new Path();
            path.moveTo(radiusTopLeft, 0);
            path.lineTo(viewWidth - radiusTopRight, 0);
            path.quadTo(viewWidth, 0, viewWidth, radiusTopRight);
            path.lineTo(viewWidth, viewHeight - radiusBottomRight);
            path.quadTo(viewWidth, viewHeight, viewWidth - radiusBottomRight, viewHeight);
            path.lineTo(radiusBottomLeft, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - radiusBottomLeft);
            path.lineTo(0, radiusTopLeft);
            path.quadTo(0, 0, radiusTopLeft, 0);

            // Clipping before super.onDraw keeps the image inside the path. The path is built
            // again on every draw.
            canvas.clipPath(path);
        }

        super.onDraw(canvas);
    }
}
