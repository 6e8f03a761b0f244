/*
 * Scrolls the list forward by itself every three seconds. startAutoRoll sets both flags and posts
 * a shared task. That task smooth-scrolls to its next target and reposts itself while both flags
 * stay set. stopAutoRoll clears running and removes the pending post. The task holds the view only
 * through a weak reference, so it does nothing once the view has been collected.
 */
package com.valrevo.educlient.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.ref.WeakReference;

public class AutoRollRecyclerView extends RecyclerView {

    AutoRollTask rollTask = new AutoRollTask(this);

    private boolean started;
    private boolean running;
    private static final long DELAY_MILLIS = 3000;

    public AutoRollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    static class AutoRollTask implements Runnable {

        private final WeakReference<AutoRollRecyclerView> viewRef;

        /**
         * The target moves up by two after each scroll, so scrolls go to 3, 5, 7 and so on. It is
         * never reset, even by a restart.
         */
        private int scrollPosition = 3;

        public AutoRollTask(AutoRollRecyclerView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            AutoRollRecyclerView view = viewRef.get();
            if (view != null) {
                if (view.running && view.started) {
                    view.smoothScrollToPosition(scrollPosition);
                    scrollPosition += 2;
                    view.postDelayed(view.rollTask, DELAY_MILLIS);
                }
            }
        }
    }

    public void startAutoRoll() {
        // Removing the pending post before posting again keeps a single chain of scroll callbacks
        // queued.
        if (running) stopAutoRoll();
        started = true;
        running = true;
        postDelayed(rollTask, DELAY_MILLIS);
    }

    public void stopAutoRoll() {
        running = false;
        removeCallbacks(rollTask);
    }
    /**
     * Returns false without calling RecyclerView's handler, so touch events are never consumed or
     * scrolled here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        e.getAction();
        return false;
    }
}
