/*
 * Checks that InstallPackageActivity, created with an "apkPath" extra, starts a VIEW intent for
 * that apk through the app's FileProvider with read permission granted, cancels notifications,
 * finishes every open activity and ends the process. ExitTrap turns the kill into a thrown Exit,
 * so create() returns to the test by that exception and the leftover state can be inspected.
 */
package com.wx.weilidai;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.wx.weilidai.common.StoragePaths;
import com.wx.weilidai.ui.activity.InstallPackageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = InstallTest.ExitTrap.class)
public class InstallTest {

    /** Stops the app at Process.killProcess, short of the System.exit that follows it in exitApp. */
    @Implements(Process.class)
    public static class ExitTrap extends ShadowProcess {
        public static class Exit extends RuntimeException {
        }

        @Implementation
        protected static void killProcess(int pid) {
            // Throwing unwinds out of create(), so nothing exitApp does after killProcess runs in
            // the test.
            throw new Exit();
        }
    }

    @Test
    public void installScreenHandsApkToInstallerClearsNotificationsFinishesAllAndExits() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A second, unrelated activity shows that the finishing step reaches screens other than
        // the install one.
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // One posted notification gives the check on the notification manager something to drop to
        // zero.
        nm.notify(0, new Notification());
        File apk = new File(StoragePaths.fileDir, "weilidai.apk");
        apk.getParentFile().mkdirs();
        // An empty file is enough; the test only compares its size with what the content URI
        // reports.
        new FileOutputStream(apk).close();

        ActivityController<InstallPackageActivity> install = Robolectric.buildActivity(InstallPackageActivity.class,
                new Intent().putExtra("apkPath", apk.getAbsolutePath()));
        try {
            install.create();
            // Reaching this line means create() returned normally, that is, killProcess was never
            // called.
            fail("exitApp not reached");
        } catch (ExitTrap.Exit expected) {
        }
        Intent view = shadowOf(install.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/vnd.android.package-archive", view.getType());
        assertEquals("com.wx.weilidai.fileprovider", view.getData().getAuthority());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Opening the content URI and comparing sizes shows that the URI resolves to the apk
        // written above.
        assertEquals(apk.length(), app.getContentResolver().openFileDescriptor(view.getData(), "r").getStatSize());
        assertEquals(0, shadowOf(nm).size());
        assertTrue(other.isFinishing());
        assertTrue(install.get().isFinishing());
    }
}
