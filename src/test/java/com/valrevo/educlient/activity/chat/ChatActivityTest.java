/*
 * Robolectric tests that drive ChatActivity against the replacement server: text with an emoji, a
 * gallery picture, a recorded voice note, a refused organisation, and a resend after a failed
 * connection. open() starts the chat with orgId and orgName extras and keeps its controller for
 * tearDown, which also disconnects the shared chat socket. Tests poll with TestServer.await and
 * check LitePal, taking sendMsgState 1 as delivered.
 */
package com.valrevo.educlient.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.main.MainActivity;
import com.valrevo.educlient.bean.chat.litepal.ChatList;
import com.valrevo.educlient.bean.chat.litepal.ChatMessage;
import com.valrevo.educlient.nettysocket.NettyClient;
import com.valrevo.educlient.utils.SpUtils;
import com.valrevo.educlient.widget.chataudiomanager.AudioManager;
import com.valrevo.educlient.widget.chataudiomanager.AudioRecordButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import replacement.TestServer;

/** Chatting with an organisation over the chat socket, media uploaded first. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    /**
     * Set by open() so tearDown can destroy whichever chat the test opened last.
     */
    private ActivityController<ChatActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestServer.logIn("13800000000");
    }

    @After
    public void tearDown() {
        controller.destroy();
        // NettyClient is a shared singleton, so disconnecting here makes the next test connect
        // anew.
        NettyClient.getInstance().disconnect();
    }

    private ChatActivity open() {
        return open("101");
    }

    private ChatActivity open(String orgId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("orgName", "晨曦艺术");
        controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void sendsTextAndKeepsItSent() throws Exception {
        // Logs in again only to get the user object that orgSays needs; setUp already logged in
        // the same number.
        JsonObject user = TestServer.logIn("13800000000");
        Robolectric.buildActivity(MainActivity.class).setup();
        ChatActivity chat = open();
        // Sending before the socket is up takes the offline path checked in the last test, so the
        // test waits for the connection first.
        TestServer.await(() -> NettyClient.getInstance().isConnected());
        EditText input = chat.findViewById(R.id.et_content);
        input.setText("你好");
        // The caret goes after the two characters, so the emoji tapped below is inserted after 你好,
        // which the later startsWith check relies on.
        input.setSelection(2);
        TestServer.tap(chat.findViewById(R.id.iv_expression));
        RecyclerView emoji = chat.findViewById(R.id.rv_expression);
        TestServer.await(() -> emoji.getChildCount() > 0);
        TestServer.tap(emoji.getChildAt(0).findViewById(R.id.tv_expression));
        // Read before sending, so it holds the text plus emoji that the stored message must equal.
        String typed = input.getText().toString();
        TestServer.tap(chat.findViewById(R.id.tv_send_content));
        TestServer.await(() -> LitePal.where("sendMsgState = 1").find(ChatMessage.class).size() == 1);
        ChatMessage m = LitePal.findFirst(ChatMessage.class);
        assertTrue(typed.startsWith("你好") && typed.length() > 2);
        assertEquals(typed, m.getMessage());
        assertEquals("晨曦艺术", LitePal.findFirst(ChatList.class).getOrgName());

        // the organisation's reply, received while the chat is open, is kept as read
        RecyclerView list = chat.findViewById(R.id.rv_list_content);
        TestServer.orgSays(user, "101", "您好，请问想了解哪门课程？");
        TestServer.await(() -> list.getAdapter().getItemCount() == 2);
        controller.destroy();
        RecyclerView reopened = open().findViewById(R.id.rv_list_content);
        TestServer.await(() -> reopened.getAdapter().getItemCount() == 2);
        // After reopening, the reply loaded from the store is present once, not duplicated.
        assertEquals(1, LitePal.where("message = ?", "您好，请问想了解哪门课程？").find(ChatMessage.class).size());
        assertEquals(0, LitePal.findFirst(ChatList.class).getUnreadCount());
    }

    @Test
    public void sendsGalleryPictureAfterUpload() throws Exception {
        // A 40 by 30 PNG in the cache dir; its width comes back on the stored message.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set only around the picture tap and cleared in finally, even if the wait fails, so later
        // tests run without it.
        System.setProperty("educlient.media", picture.getPath());
        try {
            ChatActivity chat = open();
            TestServer.tap(chat.findViewById(R.id.iv_add));
            TestServer.tap(chat.findViewById(R.id.tv_picture));
            TestServer.await(() -> LitePal.where("sendMsgState = 1").find(ChatMessage.class).size() == 1);
        } finally {
            System.clearProperty("educlient.media");
        }
        ChatMessage m = LitePal.findFirst(ChatMessage.class);
        // Type 3 is what a gallery picture is stored as here, next to type 2 for voice below.
        assertEquals(3, m.getMessageType());
        assertEquals(40, m.getWidth());
        // The chat list's last message is the uploaded file's address from the replacement server.
        assertTrue(LitePal.findFirst(ChatList.class).getLastMessage().contains("/files/"));
    }

    @Test
    public void sendsRecordedVoiceAfterUpload() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChatActivity chat = open();
        TestServer.tap(chat.findViewById(R.id.iv_voice));
        AudioRecordButton button = chat.findViewById(R.id.arb_voice);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // DOWN followed by a long click is the gesture that starts recording on this button.
        button.performLongClick();
        // Runs the main-thread work posted by the long click before the recording file is used.
        ShadowLooper.idleMainLooper();
        // The null dir is ignored because the instance already exists; three bytes give the upload
        // a non-empty file.
        Files.write(Paths.get(AudioManager.getInstance(null).getCurrentFilePath()), new byte[]{1, 2, 3});
        // About 1.3 s of real time passes before release, matching the UP event time of 1300 ms;
        // the message then records a length of 1.
        Thread.sleep(1300);
        ShadowLooper.idleMainLooper();
        button.dispatchTouchEvent(MotionEvent.obtain(0, 1300, MotionEvent.ACTION_UP, 1, 1, 0));
        TestServer.await(() -> LitePal.where("sendMsgState = 1").find(ChatMessage.class).size() == 1);
        ChatMessage m = LitePal.findFirst(ChatMessage.class);
        assertEquals(2, m.getMessageType());
        assertEquals(1, m.getLength());
    }

    /**
     * Idling the main looper runs the work posted by the tap, such as toasts, before the caller
     * asserts.
     */
    private void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_content)).setText(text);
        TestServer.tap(chat.findViewById(R.id.tv_send_content));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void refusesEmptyTextAndShowsTheServersRefusal() throws Exception {
        // Org 999 is one the replacement server refuses, as the dialog asserted below shows.
        ChatActivity chat = open("999");
        TestServer.await(() -> NettyClient.getInstance().isConnected());
        ((EditText) chat.findViewById(R.id.et_content)).setText("  ");
        assertEquals(View.GONE, chat.findViewById(R.id.tv_send_content).getVisibility());
        TestServer.tap(chat.findViewById(R.id.iv_voice));
        ShadowActivity.PermissionsRequest asked = shadowOf(chat).getLastRequestedPermission();
        // One denied result per requested permission, fed back as if the user refused them all.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        chat.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        assertEquals("缺少麦克风权限，请去权限管理打开", TestServer.lastToast());
        send(chat, "在吗");
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("该机构不存在，消息未送达",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        assertEquals(0, LitePal.where("orgId = ?", "999").find(ChatMessage.class).size());
    }

    @Test
    public void keepsAMessageUnsentWithoutConnectionAndResendsIt() throws Exception {
        // Points the chat at a loopback port where connecting fails, so the first send happens
        // offline.
        SpUtils.saveString(RuntimeEnvironment.getApplication(), "environment", "127.0.0.1:1");
        ChatActivity offline = open();
        send(offline, "你好");
        assertEquals("请等待连接网络", TestServer.lastToast());
        RecyclerView sent = offline.findViewById(R.id.rv_list_content);
        TestServer.await(() -> sent.getChildCount() == 1
                && sent.getChildAt(0).findViewById(R.id.iv_send_fail_chat_right).getVisibility() == View.VISIBLE);
        controller.destroy();
        // a connect still under way is not repeated: the refused one is ended before the app is pointed back
        NettyClient.getInstance().disconnect();
        TestServer.pointApp();
        ChatActivity online = open();
        RecyclerView list = online.findViewById(R.id.rv_list_content);
        // ready as a user sees it: the login has hidden the "连接中..." banner and reloaded the list
        TestServer.await(() -> online.findViewById(R.id.tv_net_state).getVisibility() == View.GONE
                && list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        TestServer.tap(list.getChildAt(0).findViewById(R.id.iv_send_fail_chat_right));
        TestServer.await(() -> LitePal.where("sendMsgState = 1").find(ChatMessage.class).size() == 1);
        // Still one 你好 row, so the resend updated the stored message rather than adding a copy.
        assertEquals(1, LitePal.where("message = ?", "你好").find(ChatMessage.class).size());
    }
}
