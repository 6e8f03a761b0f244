/*
 * Tests the two clearing screens under Settings, General. Files are written to the cache
 * directories and to the chat folder on external storage. Each test then checks the size shown,
 * the confirm dialog and which files remain. setUp mounts external storage, fixes total memory at
 * 4 GiB, and walks Settings to the general screen with CommonStudentActivityTest.next supplying
 * each started intent. The confirm helper serves both clearing screens because both use the same
 * clear button id.
 */
package com.valrevo.educlient.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.widget.TextView;

import com.valrevo.educlient.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import replacement.TestServer;

/** Clear the cache and the chat files, from settings, general. */
@RunWith(RobolectricTestRunner.class)
public class SettingCommonActivityTest {

    private SettingCommonActivity common;

    @Before
    public void setUp() {
        // getExternalCacheDir and the external storage folder used below need storage reported as
        // mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4L << 30 is 4,294,967,296 bytes, a total memory of 4 GiB.
        memory.totalMem = 4L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestServer.tap(setting.findViewById(R.id.mine_common));
        common = Robolectric.buildActivity(SettingCommonActivity.class,
                CommonStudentActivityTest.next(setting, SettingCommonActivity.class)).setup().get();
    }

    /**
     * Writes a zero-filled file of the given size and creates missing parent folders, so the sizes
     * shown follow directly from the byte counts.
     */
    private static File file(File dir, String name, int bytes) throws Exception {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), new byte[bytes]);
        return f;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Answers the confirm dialog, shows its question. */
    private static String confirm(Activity a, int button) {
        // The dialog's question is read before it is answered, so it can be returned after the
        // tap.
        TestServer.tap(a.findViewById(R.id.btn_clear_cache));
        Dialog dialog = ShadowDialog.getLatestDialog();
        String question = ((TextView) dialog.findViewById(R.id.tv_dialog_text)).getText().toString();
        TestServer.tap(dialog.findViewById(button));
        return question;
    }

    @Test
    public void cacheCleared() throws Exception {
        File inside = file(common.getCacheDir(), "glide/a.img", 2048);
        File outside = file(common.getExternalCacheDir(), "b.tmp", 1024);
        TestServer.tap(common.findViewById(R.id.mine_delete_data));
        ClearCacheActivity clear = Robolectric.buildActivity(ClearCacheActivity.class,
                CommonStudentActivityTest.next(common, ClearCacheActivity.class)).setup().get();
        // 2048 bytes inside plus 1024 bytes outside make 3072 bytes, and 3072 / 1024 gives 3.00K,
        // so both cache directories are counted.
        assertEquals("3.00K", text(clear, R.id.tv_cache_size));
        assertEquals("占用手机<0.1%的储存空间", text(clear, R.id.tv_phone_percentage));

        // Cancelling keeps the files, and only the sure button deletes them.
        assertEquals("确定要清空本地记录?", confirm(clear, R.id.tv_dialog_cancel));
        assertTrue(inside.exists());
        confirm(clear, R.id.tv_dialog_sure);
        assertFalse(inside.exists());
        // Both the internal and the external cache are emptied, and the display drops to 0K and
        // 0%.
        assertFalse(outside.exists());
        assertEquals("0K", text(clear, R.id.tv_cache_size));
        assertEquals("占用手机0%的储存空间", text(clear, R.id.tv_phone_percentage));
    }

    @Test
    public void chatFilesCleared() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Android/data/com.valrevo.educlient/");
        // 3072 bytes in a voice subfolder of the app's folder show as 3.00K.
        File voice = file(dir, "voice/1.amr", 3072);
        TestServer.tap(common.findViewById(R.id.rl_clear_chat_data));
        ClearChatDataActivity clear = Robolectric.buildActivity(ClearChatDataActivity.class,
                CommonStudentActivityTest.next(common, ClearChatDataActivity.class)).setup().get();
        assertEquals("3.00K", text(clear, R.id.tv_cache_size));

        assertTrue(confirm(clear, R.id.tv_dialog_sure).startsWith("确定要清空聊天中的数据"));
        assertFalse(voice.exists());
        // Clearing deletes the files but keeps their folders.
        assertTrue(voice.getParentFile().isDirectory());
        assertEquals("0K", text(clear, R.id.tv_cache_size));
    }
}
