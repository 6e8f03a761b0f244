/*
 * Image view the user can drag around inside its parent, which springs to the left or right edge
 * when released. Touch handling keeps the last raw screen position to move the view by deltas
 * during a drag, and the raw down and up positions to decide whether the gesture was a tap. On
 * release a tap fires the ClickCallback, and in every case the button then animates to the nearer
 * side.
 */
package com.valrevo.educlient.customcontrol;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;

/**
 * @Description: 可拖拽的悬浮按钮，松手后吸附到左右边缘
 */

public class DragFloatActionButton extends AppCompatImageView {

    /**
     * Set through the ClickCallback overload of setOnClickListener; because onTouchEvent never
     * calls super, a normal View.OnClickListener would never fire.
     */
    private ClickCallback clickListener;

    /**
     * Raw screen position from the previous event, used to move the view by the finger's delta
     * rather than jumping to the finger.
     */
    private int lastX;
    private int lastY;

    private ViewGroup parent;
    private int parentWidth;
    private int parentHeight;

    /**
     * Raw positions at down and up, compared only to detect a tap.
     */
    private int downRawX = 0;
    private int downRawY = 0;
    private int upRawX = 0;
    private int upRawY = 0;

    public DragFloatActionButton(Context context) {
        super(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 获取相对屏幕的坐标，即以屏幕左上角为原点
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                ViewParent p = getParent();
                lastX = rawX;
                downRawX = rawX;
                lastY = rawY;
                downRawY = rawY;

                if (p != null) {
//                    父控件不拦截事件
                    p.requestDisallowInterceptTouchEvent(true);
                    parent = (ViewGroup) p;
                    // Parent size is sampled once per gesture at ACTION_DOWN and used for all
                    // later clamping and snapping.
                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }

                break;
            case MotionEvent.ACTION_MOVE:
//    获取手指移动的距离
                int offsetX = rawX - lastX;
                int offsetY = rawY - lastY;
                float targetX = getX() + offsetX;
                float targetY = getY() + offsetY;
//    不能移出父控件
//    x方向
                if (targetX < 0) {
                    targetX = 0;
                } else if (targetX > parentWidth - getWidth()) {
                    targetX = parentWidth - getWidth();
                }

                // 60 dp are reserved at the bottom of the parent, so the button can never be
                // dragged into that strip.
                double bottomBarHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,60,getResources().getDisplayMetrics());
//    y方向
                if (targetY < 0) {
                    targetY = 0;
                } else if (targetY > parentHeight - getHeight() - bottomBarHeight) {
                    targetY = (float) (parentHeight - getHeight() - bottomBarHeight);
                }
//    移动当前view
                setX(targetX);
                setY(targetY);
                // Updating after every move keeps each offset relative to the last event, not the
                // first.
                lastX = rawX;
                lastY = rawY;
                break;
            case MotionEvent.ACTION_UP:
                upRawX = (int) event.getRawX();
                upRawY = (int) event.getRawY();
                // Largest single-axis movement between down and up; down (100, 200) and up (106,
                // 195) give max(6, 5) = 6, which counts as a tap.
                int slop = Math.max(Math.abs(Math.abs(upRawX) - Math.abs(downRawX)), Math.abs(Math.abs(upRawY) - Math.abs(downRawY)));
                if (slop<=10){
                    if (clickListener!=null){
                        clickListener.onClick();
                    }
                }


//                吸附边缘动画
                snapToEdge(rawX);
                break;
        }
        // Every event is consumed so the view keeps receiving the whole gesture.
        return true;
    }


    /**
     * Picks the side by comparing the finger's raw screen x with half the parent width. The right
     * branch animates by a delta: parent 1080, button 150, x 600 gives xBy 330, ending at 930. The
     * left branch animates the x property to 0.
     */
    private void snapToEdge(int rawX) {
        if (rawX >= parentWidth / 2) {
            animate().setInterpolator(new DecelerateInterpolator()).setDuration(500).xBy(parentWidth - getWidth() - getX()).start();
        } else {
            final ObjectAnimator currentAnimator = ObjectAnimator
                    .ofFloat(this, "x", getX(), 0);
            currentAnimator.setInterpolator(new DecelerateInterpolator());
            currentAnimator.setDuration(500);
            currentAnimator.start();
        }
    }

    /**
     * An overload taking ClickCallback, not an override of View.setOnClickListener.
     */
    public void setOnClickListener(ClickCallback clickCallback){
        this.clickListener = clickCallback;
    }

    public interface ClickCallback{
        void onClick();
    }

}
