package com.wx.weilidai;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.wx.weilidai.bean.VersionBean;
import com.wx.weilidai.common.MainApplication;
import com.wx.weilidai.common.StoragePaths;
import com.wx.weilidai.service.UpdateService;
import com.wx.weilidai.ui.activity.InstallPackageActivity;
import com.wx.weilidai.ui.activity.MarketActivity;
import com.wx.weilidai.ui.fragment.MarketUserFragment;
import com.wx.weilidai.widget.RateTextCircularProgressBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = InstallTest.ExitTrap.class)
public class VersionTest extends AppCase {

    private Intent startedService(Class<?> cls) {
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(cls.getName())) {
                return i;
            }
        }
        return null;
    }

    @Test
    public void newerVersionFromAccountTabDownloadsInServiceAndOpensInstaller() throws Exception {
        MarketActivity market = Robolectric.buildActivity(MarketActivity.class).setup().get();
        market.findViewById(R.id.main_user).performClick();
        market.findViewById(R.id.rl_version).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("版本更新", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("最新版本:V1.1.0\n更新时间:2024-06-01\n更新内容:\n1. 借款列表支持按额度和期限筛选\n2. 修复已知问题\n",
                ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());

        dialog.findViewById(R.id.btn_update).performClick();
        assertFalse(dialog.isShowing());
        Intent start = startedService(UpdateService.class);
        assertEquals(server.host() + "download/app.apk", start.getStringExtra("appUrl"));
        UpdateService service = Robolectric.buildService(UpdateService.class, start).create().get();
        service.onStartCommand(start, 0, 1);

        // The download thread opens the install screen; its progress reaches the notification
        // through the main looper, which is run here one message at a time.
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> texts = new ArrayList<>();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (!looper.isIdle()) {
            looper.runOneTask();
            Notification n = shadowOf(nm).getNotification(0);
            String text = n == null ? null : n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
            if (text != null && !texts.contains(text)) {
                texts.add(text);
            }
        }
        assertEquals(Arrays.asList("正在下载:0%", "正在下载 : 100.0%"), texts);
        waitFor(() -> shadowOf(nm).size() == 0);
        assertTrue(shadowOf(service).isStoppedBySelf());

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(InstallPackageActivity.class.getName(), install.getComponent().getClassName());
        File apk = new File(install.getStringExtra("apkPath"));
        assertEquals(new File(StoragePaths.fileDir, "weilidai.apk"), apk);
        assertTrue(apk.length() > 0);
    }

    /** The account tab asking with the channel whose record is the app's own version. */
    public static class MarketChannelUser extends MarketUserFragment {
        @Override
        protected Map<String, Object> getBaseParams() {
            Map<String, Object> params = super.getBaseParams();
            params.put("channel", "market");
            return params;
        }
    }

    private static VersionBean version(int code, boolean force, String url) {
        VersionBean bean = new VersionBean();
        bean.setVersionCode(code);
        bean.setVersionName("9.0");
        bean.setForce(force);
        bean.setAppUrl(url);
        return bean;
    }

    @Test
    public void sameVersionSaysLatestOnlyWhenUserAsked() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MarketChannelUser user = new MarketChannelUser();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, user).commitNow();
        user.getView().findViewById(R.id.rl_version).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        MainApplication.checkVersion(host, version(1, false, null), false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void cancelClosesDialogButForcedCancelFinishesAllAndExits() {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainApplication.checkVersion(activity, version(2, false, null), true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_cancle).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        MainApplication.checkVersion(activity, version(2, true, null), true);
        Dialog forced = ShadowDialog.getLatestDialog();
        try {
            forced.findViewById(R.id.btn_cancle).performClick();
            fail("exitApp not reached");
        } catch (InstallTest.ExitTrap.Exit expected) {
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void inAppDownloadShowsProgressAndDeletesPackageNotSignedLikeApp() {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainApplication.checkVersion(activity, version(2, false, server.host() + "download/app.apk"), false);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_update).performClick();
        assertNull(startedService(UpdateService.class));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals("版本更新，请耐心等待...", ((TextView) progress.findViewById(R.id.tv_message)).getText().toString());
        RateTextCircularProgressBar bar = progress.findViewById(R.id.rate_progress_bar);

        waitFor(() -> !progress.isShowing());
        assertEquals(100, bar.getCircularProgressBar().getPercent());
        assertFalse(new File(StoragePaths.fileDir, "weilidai.apk").exists());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
