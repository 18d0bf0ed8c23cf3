/*
 * Robolectric tests of the app's crash handler. When storage is mounted, an exception that escapes
 * a thread must produce one new log file holding the device model and the whole cause chain. Open
 * activities must be finished, and the exception must be handed to the handler that was the
 * default before init. When storage is removed, no file is written, but activities still finish.
 */
package com.wx.weilidai;

import android.app.Activity;
import android.os.Build;
import android.os.Environment;

import com.wx.weilidai.common.CrashHandler;
import com.wx.weilidai.common.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CrashLogTest {

    private static List<String> logs() {
        String[] names = new File(StoragePaths.logDir).list();
        return names == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(names));
    }

    /**
     * The exception is thrown on a fresh thread that is then joined, so the uncaught handler has
     * finished before crash returns.
     */
    private static void crash() throws InterruptedException {
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("boom", new IOException("disk full"));
        });
        thread.start();
        thread.join();
    }

    @Test
    public void uncaughtExceptionWritesLogWithDeviceAndStackFinishesActivitiesAndPassesItOn() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        List<Throwable> passedOn = new ArrayList<>();
        // Installed before init, so the crash handler takes it as the previous default and passes
        // the exception on to it.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> passedOn.add(ex));
        CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> before = logs();
        crash();
        List<String> added = logs();
        // Only files added by this crash are compared, since earlier runs may have left logs in
        // the directory.
        added.removeAll(before);
        assertEquals(1, added.size());
        // The expected name is crash-, a four-digit group and five two-digit groups separated by
        // dashes, then -times-, a number and .log.
        assertTrue(added.get(0), added.get(0).matches("crash-\\d{4}(-\\d\\d){5}-times-\\d+\\.log"));
        File file = new File(StoragePaths.logDir, added.get(0));
        String log = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // The file is deleted before the checks, so a failing assertion leaves no file behind for
        // later runs.
        file.delete();
        assertTrue(log.contains("MODEL=" + Build.MODEL + "\n"));
        assertTrue(log.contains("java.lang.IllegalStateException: boom"));
        assertTrue(log.contains("java.io.IOException: disk full"));
        assertTrue(activity.isFinishing());
        assertEquals(1, passedOn.size());
        assertEquals("boom", passedOn.get(0).getMessage());
    }

    @Test
    public void withoutMountedStorageNothingIsWrittenButActivitiesFinish() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> before = logs();
        crash();
        assertEquals(before, logs());
        assertTrue(activity.isFinishing());
    }
}
