package com.valrevo.educlient.global;

import android.os.AsyncTask;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * The app as the tests host it (Robolectric takes "Test" + the manifest's application class): MyApplication,
 * and at the end of each test the pictures that screens load in AsyncTasks are awaited and their results
 * shown while the test's screens still stand; else they come at the next test's start and lay out screens of
 * a test that has ended, before that test's host is ready.
 */
public class TestMyApplication extends MyApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        // the tasks run one at a time: once this one has run, those before it have
        FutureTask<Void> last = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(last);
        try {
            last.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError("background tasks still running", e);
        }
        ShadowLooper.idleMainLooper();
    }
}
