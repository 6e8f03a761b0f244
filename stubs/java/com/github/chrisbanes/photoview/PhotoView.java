// Stand-in for PhotoView: an ImageView zoomed by pinching, and by double taps through its medium and maximum scales.
package com.github.chrisbanes.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private float minimumScale = 1f;
    private float mediumScale = 1.75f;
    private float maximumScale = 3f;
    private float scale = 1f;
    private final GestureDetector tapDetector;
    private final ScaleGestureDetector pinchDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                setScale(scale < mediumScale ? mediumScale : scale < maximumScale ? maximumScale : minimumScale);
                return true;
            }
        });
        pinchDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setScale(scale * detector.getScaleFactor());
                return true;
            }
        });
    }

    private void setScale(float value) {
        scale = Math.max(minimumScale, Math.min(maximumScale, value));
        // Scales the whole view about its pivot, with no animation or panning, whereas PhotoView
        // scales the image inside its bounds toward the touch point.
        setScaleX(scale);
        setScaleY(scale);
    }

    /**
     * No order check here, unlike PhotoView, which throws IllegalArgumentException unless minimum
     * < medium < maximum.
     */
    public void setMinimumScale(float value) {
        minimumScale = value;
    }

    public void setMediumScale(float value) {
        mediumScale = value;
    }

    public void setMaximumScale(float value) {
        maximumScale = value;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        pinchDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        return true;
    }
}
