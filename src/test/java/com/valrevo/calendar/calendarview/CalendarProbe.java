package com.valrevo.calendar.calendarview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.valrevo.educlient.R;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;

import replacement.TestServer;

/** Test helper for screens with the calendar (legacy graphics): draws the shown page, touches its days. */
public final class CalendarProbe {

    /** The page the pager shows (into shown[0]), drawn into a recording canvas (empty before layout): the marks drawn. */
    public static ShadowCanvas draw(ViewPager pager, View[] shown) {
        shown[0] = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                shown[0] = pager.getChildAt(i);
            }
        }
        if (shown[0] == null) {
            return Shadow.extract(new Canvas());
        }
        Canvas canvas = new Canvas(Bitmap.createBitmap(shown[0].getWidth(), shown[0].getHeight(), Bitmap.Config.ARGB_8888));
        shown[0].draw(canvas);
        return Shadow.extract(canvas);
    }

    public static ViewPager weekPager(CalendarView calendarView) {
        return (ViewPager) calendarView.getChildAt(3);
    }

    public static void touch(View view, float x, float y, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (toY != y) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, toY, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, toY, 0));
    }

    /** Waits for the marks of the shown month, then taps the day `columns` cells right of the first marked day. */
    public static void tapBesideFirstMark(CalendarView calendarView, int columns) throws Exception {
        ViewPager pager = calendarView.findViewById(R.id.vp_month);
        View[] month = new View[1];
        TestServer.await(() -> draw(pager, month).getCirclePaintHistoryCount() > 0);
        ShadowCanvas.CirclePaintHistoryEvent mark = draw(pager, month).getDrawnCircle(0);
        float w = month[0].getWidth() / 7f, h = month[0].getHeight() / 6f;
        float y = ((int) (mark.centerY / h) + 0.5f) * h;
        touch(month[0], ((int) (mark.centerX / w) + columns + 0.5f) * w, y, y);
    }
}
