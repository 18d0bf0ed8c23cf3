/*
 * Drives WelcomeActivity from start to MarketActivity: it shows the channel, loads that channel's
 * config into AppStore, asks for five permissions when they are not all granted, and on the answer
 * starts MarketActivity and finishes. The tests cover the asking path, the all-granted path, and a
 * subclass that sends an unknown channel.
 */
package com.wx.weilidai;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.wx.weilidai.ui.activity.MarketActivity;
import com.wx.weilidai.ui.activity.WelcomeActivity;
import com.wx.weilidai.util.AppStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppCase {
    /**
     * Kept in the order the first test's grant results use, so its first result denies
     * WRITE_EXTERNAL_STORAGE.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    @Test
    public void welcomeLoadsConfigAsksPermissionsThenOpensMarket() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals("official", ((TextView) welcome.findViewById(R.id.tv_channel)).getText().toString());
        waitFor(() -> AppStore.getConfigBean() != null);
        assertEquals("official", AppStore.getConfigBean().getChannel());

        ShadowActivity.PermissionsRequest request = shadowOf(welcome).getLastRequestedPermission();
        // The same request code 123 has to be passed back to onRequestPermissionsResult below.
        assertEquals(123, request.requestCode);
        assertEquals(5, request.requestedPermissions.length);
        // Robolectric records the permission prompt as a started activity, and it has to be
        // consumed here before the next call can return MarketActivity.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(welcome).getNextStartedActivity().getAction());

        // Even with storage write denied, the answer leads on to MarketActivity and closes the
        // welcome screen.
        welcome.onRequestPermissionsResult(123, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED, 0, 0, 0, 0});
        assertEquals(MarketActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void grantedPermissionsOpenMarketAtOnce() {
        // With every permission granted up front, no prompt is shown and the screen moves on once
        // the config has loaded.
        shadowOf(app).grantPermissions(PERMISSIONS);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitFor(welcome::isFinishing);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MarketActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(welcome).getLastRequestedPermission());
    }

    /** A channel the server does not know: its message is shown and the screen stays. */
    public static class OtherChannelWelcome extends WelcomeActivity {
        @Override
        protected Map<String, Object> buildParams() {
            // Keeps every parameter the welcome screen builds and replaces only the channel.
            Map<String, Object> params = super.buildParams();
            params.put("channel", "unknown");
            return params;
        }
    }

    @Test
    public void unknownChannelShowsServerMessageAndStays() {
        WelcomeActivity welcome = Robolectric.buildActivity(OtherChannelWelcome.class).setup().get();
        // The server's reply arrives asynchronously, and its message names the channel it
        // rejected.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("unknown"));
        // No config stored and no screen started: the welcome screen stays where it is.
        assertNull(AppStore.getConfigBean());
        assertFalse(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }
}
