package com.wx.weilidai;

import android.app.Application;

import com.andy.fast.util.net.config.NetConfig;
import com.wx.weilidai.util.AppStore;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import backend.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app against the stand-in server: the application is created from
 * the manifest, then pointed at a fresh server; what the app keeps in DataCache is cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    protected Application app;
    protected StubServer server;

    @Before
    public void startServer() throws ReflectiveOperationException {
        // ButterKnife lets one click through until a runnable posted to the main looper re-enables
        // clicks; a test that ended before it ran would leave every later click ignored.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so the receiver is null.
        enabled.setBoolean(null, true);
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        // Each test points the network layer at its own new server.
        NetConfig.init(app).setHost(server.host()).build();
        // These stored keys are cleared so that a login, config or city from an earlier test
        // cannot carry over.
        for (String key : new String[]{"LoginBean", "ConfigBean", "SysInfo", "ZhuLiDai", "City", "CityCode", "isCity", "CityList"}) {
            AppStore.putValue(key, null);
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Requests run on RxJava's io thread and answer on the main looper: idle it until cond holds.
     */
    protected static void waitFor(BooleanSupplier cond) {
        // Conditions get 10 seconds, and then the test fails with "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            try {
                // The short sleep gives the io thread time to finish a request between idles.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }
}
