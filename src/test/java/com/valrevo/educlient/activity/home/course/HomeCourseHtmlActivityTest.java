package com.valrevo.educlient.activity.home.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valrevo.educlient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A web page in the app; web links stay in it, other links go to the app that takes them. */
@RunWith(RobolectricTestRunner.class)
public class HomeCourseHtmlActivityTest {

    /**
     * shouldOverrideUrlLoading returns false for an https link, which leaves loading to the
     * WebView, and the last URL loaded through loadUrl stays the first page. For a tel: link it
     * returns true and starts an intent with that data and the BROWSABLE category.
     */
    @Test
    public void loadsThePageAndHandsOtherLinksOn() {
        HomeCourseHtmlActivity page = Robolectric.buildActivity(HomeCourseHtmlActivity.class,
                new Intent().putExtra("url", "www.example.com/activity")).setup().get();
        WebView web = page.findViewById(R.id.wv_home_html);
        assertEquals("http://www.example.com/activity", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(web, "https://www.example.com/next"));
        assertEquals("http://www.example.com/activity", shadowOf(web).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals("tel:10086", dial.getDataString());
        assertTrue(dial.hasCategory(Intent.CATEGORY_BROWSABLE));
    }
}
