package com.valrevo.educlient;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest and the resource APK that the build makes are the ones Robolectric loads. */
@RunWith(RobolectricTestRunner.class)
public class BuildTest {
    @Test
    public void appResourcesAreLoaded() {
        assertEquals("com.valrevo.educlient", RuntimeEnvironment.getApplication().getPackageName());
        assertEquals("EduClient", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
