/*
 * Tests the feedback screen: the submit button is enabled only for non-blank text, and the input
 * is capped at 500 characters with a live counter. Every reply from the server, whether success or
 * refusal, appears in one dialog whose confirm button closes the screen. The fields hold the views
 * of the screen last opened by open(), so open() must be called again after anything that needs a
 * fresh screen.
 */
package com.valrevo.educlient.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import replacement.TestServer;

import java.util.Arrays;

/** Feedback is sent and answered with a dialog that closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private FeedbackActivity feedback;
    private EditText input;
    private View submit;

    @Before
    public void setUp() throws Exception {
        TestServer.logIn("13900000067");
    }

    private void open() {
        feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        input = feedback.findViewById(R.id.mine_feesback_edittext);
        submit = feedback.findViewById(R.id.mine_feedback_submit);
    }

    private String submitted(String content) throws Exception {
        input.setText(content);
        TestServer.tap(submit);
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's title and text are joined with "/" so one string comparison checks both.
        String shown = ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText() + "/"
                + ((TextView) dialog.findViewById(R.id.tv_dialog_text)).getText();
        TestServer.tap(dialog.findViewById(R.id.tv_dialog_sure));
        // Confirming the dialog finishes the screen on success and on refusal alike.
        assertTrue(feedback.isFinishing());
        return shown;
    }

    @Test
    public void feedbackSent() throws Exception {
        open();
        assertEquals("提交成功/感谢您提出的宝贵意见", submitted("课程页面能否加上搜索历史？"));
    }

    @Test
    public void blankRefusedLongTextCutAndServerRefusalShown() throws Exception {
        open();
        assertFalse(submit.isEnabled());
        // Text made only of spaces counts as blank and keeps the button disabled.
        input.setText("   ");
        assertFalse(submit.isEnabled());
        char[] longText = new char[501];
        Arrays.fill(longText, '好');
        input.setText(new String(longText));
        // 501 characters are set but 500 are kept. The counter shows the kept length.
        assertEquals(500, input.length());
        assertEquals("500", ((TextView) feedback.findViewById(R.id.tv_text_number)).getText().toString());

        // The saved token is replaced by one the server refuses. The screen is reopened so the
        // submit uses it, and the refusal comes back in the same dialog.
        SpUtils.saveString(feedback, "token", "ended");
        open();
        assertEquals("提交失败/登录已失效，请重新登录", submitted("好"));
    }
}
