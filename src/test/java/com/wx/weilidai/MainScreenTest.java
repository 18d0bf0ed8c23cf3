/*
 * Tests MarketActivity itself: on launch it loads sys info and the featured loan into AppStore and
 * reports the channel and imei to the server; a location fix, fed to its private listener by
 * reflection, stores province, district and city, and a matched city shows the featured panel. An
 * auto config skips the featured loan and city list, the bottom bar and pager follow each other,
 * and with no network a toast is shown and no request is sent.
 */
package com.wx.weilidai;

import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.wx.weilidai.bean.ConfigBean;
import com.wx.weilidai.ui.activity.MarketActivity;
import com.wx.weilidai.util.AppStore;
import com.wx.weilidai.util.DeviceIdUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppCase {

    private MarketActivity launch() {
        return Robolectric.buildActivity(MarketActivity.class).setup().get();
    }

    /** The device's part: a fix handed to the listener that MarketActivity gave its client. */
    private static void locate(MarketActivity market, int errorCode, String city) throws Exception {
        // Province and district are fixed here; only the error code and city vary between calls.
        AMapLocation loc = new AMapLocation("gps");
        loc.setErrorCode(errorCode);
        loc.setProvince("广东省");
        loc.setCity(city);
        loc.setDistrict("南山区");
        // Reflection reaches the private field, so the name must match MarketActivity's field
        // exactly.
        Field listener = MarketActivity.class.getDeclaredField("locationListener");
        listener.setAccessible(true);
        ((AMapLocationListener) listener.get(market)).onLocationChanged(loc);
    }

    @Test
    public void startStoresServerDataAndLocationShowsFeaturedLoan() throws Exception {
        MarketActivity market = launch();
        waitFor(() -> AppStore.getSysInfo() != null && AppStore.getLoanBean() != null && !server.channels().isEmpty());
        Map<String, String> record = server.channels().get(0);
        assertEquals("official", record.get("channel"));
        assertEquals(DeviceIdUtil.getImei(app), record.get("imei"));

        // A failed fix stores nothing.
        locate(market, 12, "深圳市");
        // Error code 12 is a failed fix, and the city stays unset.
        assertNull(AppStore.getCity());

        locate(market, 0, "深圳市");
        assertEquals("广东省", AppStore.getValue("Province"));
        assertEquals("南山区", AppStore.getValue("District"));
        assertEquals("深圳市", ((TextView) market.findViewById(R.id.tv_location)).getText().toString());
        // The city flag is set only after the server has matched the city, so it is awaited.
        waitFor(AppStore::isCity);

        assertEquals(440300, AppStore.getCityCode());
        View panel = market.findViewById(R.id.ll_zhulidai);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(AppStore.getLoanBean().getTname(), ((TextView) panel.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void autoConfigSkipsFeaturedLoanAndCityList() throws Exception {
        // A ConfigBean with only auto set is stored before launch, so MarketActivity reads it on
        // create.
        ConfigBean auto = new ConfigBean();
        auto.setAuto(true);
        AppStore.setConfigBean(auto);
        MarketActivity market = launch();
        waitFor(() -> AppStore.getSysInfo() != null);
        locate(market, 0, "深圳市");
        // Nothing signals that no request was made, so the test sleeps briefly for any stray reply
        // and then drains the main looper before checking that nothing was stored.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(AppStore.getLoanBean());
        assertNull(AppStore.getValue("CityList"));
        assertEquals(View.GONE, market.findViewById(R.id.ll_zhulidai).getVisibility());
    }

    @Test
    public void bottomBarAndPagerStayInStep() {
        MarketActivity market = launch();
        BottomNavigationView nav = market.findViewById(R.id.bottom_navigation);
        ViewPager pager = market.findViewById(R.id.vp_main);
        nav.setSelectedItemId(R.id.main_user);
        // main_user maps to page 2 and main_home to page 0; moving the pager checks the menu item
        // with the same index.
        assertEquals(2, pager.getCurrentItem());
        nav.setSelectedItemId(R.id.main_home);
        assertEquals(0, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertTrue(nav.getMenu().getItem(1).isChecked());
        pager.setCurrentItem(0);
        assertTrue(nav.getMenu().getItem(0).isChecked());
        // The iv_loan shortcut jumps straight to page 1.
        market.findViewById(R.id.iv_loan).performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void noNetworkShowsToastAndSendsNothing() throws Exception {
        // A null active network makes the device look offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        launch();
        // The toast is already shown once setup returns, so no wait is needed.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("亲，无网络，请设置网络后，重启"));
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(server.channels().isEmpty());
        assertNull(AppStore.getSysInfo());
    }
}
