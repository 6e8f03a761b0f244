/*
 * RelativeLayout that paints a filled circle behind its children. The circle colour comes from a
 * styleable colour attribute split into red, green and blue, while opacity comes from a separate
 * alpha attribute. Setters update either part and invalidate so onDraw repaints with the new
 * values.
 */
package com.valrevo.educlient.customcontrol;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.valrevo.educlient.R;

public class CircleLayout extends RelativeLayout {

    /**
     * Cached red, green and blue channels of color; computeRgb must run whenever color changes or
     * onDraw paints the old colour.
     */
    private int[] rgb;
    private int color;
    private int alpha;

    public CircleLayout(Context context) {
        super(context);
    }

    public CircleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
        // ViewGroups skip onDraw by default; clearing this flag is what makes the circle appear.
        setWillNotDraw(false);
    }

    public CircleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
        setWillNotDraw(false);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleLayout);
        color = typedArray.getColor(R.styleable.CircleLayout_circle_color, Color.TRANSPARENT);
        // Defaults to 0xff, fully opaque, when the attribute is missing.
        alpha = typedArray.getInteger(R.styleable.CircleLayout_alpha, 0xff);
        System.out.println("color:"+color);
        computeRgb();
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int parentWidth = getMeasuredWidth();

        Paint paint = new Paint();
        paint.setARGB(alpha, rgb[0], rgb[1], rgb[2]);
        paint.setAntiAlias(true);

        // Only the width is used: centre (w/2, w/2) and radius w/2, so a 200-pixel-wide layout
        // gets a circle of radius 100 at (100, 100) whatever its height.
        canvas.drawCircle(parentWidth / 2,parentWidth / 2,parentWidth / 2,paint);

        // Children are drawn later in dispatchDraw, so the circle always sits behind them.
        super.onDraw(canvas);

    }

    public void setColor(int color){
        this.color = color;
        computeRgb();
        invalidate();
    }

    /**
     * Only invalidates; alpha is applied straight from the field in onDraw and needs no recompute.
     */
    public void  setAlhpa(int alpha){
        this.alpha = alpha;
        invalidate();
    }

    /**
     * Masks out one byte per channel and drops the top alpha byte, e.g. color 0x80FF8000 gives rgb
     * 255, 128, 0 and its 0x80 alpha is ignored in favour of the alpha field.
     */
    public void computeRgb(){
        rgb = new int[3];
        rgb[0] = (color & 0xff0000) >> 16;
        rgb[1] = (color & 0xff00) >> 8;
        rgb[2] = (color & 0xff);
    }


}
