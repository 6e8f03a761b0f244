/*
 * choose holds the highlighted letter index, or -1 for none, and is the only state shared by touch
 * and drawing. onTouchEvent sets it from the finger's position, and onDraw paints that letter in
 * the highlight colour and the rest in gray. The listener is called only when the touched index
 * changes, and lifting or cancelling clears the highlight without a callback.
 */
package com.valrevo.educlient.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.valrevo.educlient.R;

/**
 * 通讯录右侧 A-Z 字母索引条：字母等分整个高度，按下或滑动时回调触到的字母，当前字母高亮。
 */
public class PhoneBookSideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int choose = -1;
    private LetterChangedListener listener;

    public PhoneBookSideBar(Context context) {
        this(context, null);
    }

    public PhoneBookSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 sp is converted to pixels for the screen's density.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setOnTouchingLetterChangedListener(LetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellHeight = (float) getHeight() / LETTERS.length;
        // 文字基线放在每格的垂直中心
        float baseline = cellHeight / 2 - (paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(getResources().getColor(i == choose ? R.color.bg_green : R.color.bg_gray_normal));
            canvas.drawText(LETTERS[i], getWidth() / 2f, cellHeight * i + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch's share of the height picks the cell; for example, height 520 and y 130 give
        // 130/520*26 = 6.5, truncated to 6, which is G.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                break;
            default:
                // Moves within the same cell repeat no callback, and a y at or below the bottom
                // edge gives 26 or more and is ignored.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                break;
        }
        // Returning true keeps the whole gesture, so MOVE and UP events keep arriving here.
        return true;
    }

    public interface LetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }
}
