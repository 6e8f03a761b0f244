/*
 * Builds a WeChat show-message request whose app-extend card holds a share link in extInfo and
 * packs it into a bundle with the SDK's own toBundle. The bundle is delivered through the pay
 * test's fromWeChat helper. The entry activity is expected to start the course detail with the
 * course and group ids parsed from the link, then finish.
 */
package com.valrevo.educlient.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.valrevo.educlient.activity.home.course.HomeCourseDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A course card tapped in WeChat opens the course detail with the group to join. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void courseCardFromWeChatOpensCourseDetail() {
        WXAppExtendObject card = new WXAppExtendObject();
        // The link's courseId=201 and grouponId=900 are expected as the "courseId" extra "201" and
        // the "groupId" extra "900".
        card.extInfo = "share://course?courseId=201&type=group&grouponId=900";
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage(card);
        Bundle bundle = new Bundle();
        req.toBundle(bundle);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                WXPayEntryActivityTest.fromWeChat(WXEntryActivity.class, bundle)).setup().get();

        Intent detail = shadowOf(entry).getNextStartedActivity();
        assertEquals(HomeCourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("201", detail.getStringExtra("courseId"));
        assertEquals("900", detail.getStringExtra("groupId"));
        // The entry activity is expected to finish itself once it has forwarded the card.
        assertTrue(entry.isFinishing());
    }
}
