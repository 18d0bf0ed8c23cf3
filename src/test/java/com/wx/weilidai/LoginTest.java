/*
 * Tests LoginActivity through AccountCase's helpers: a code login saves the user and sends the
 * device id, the code button's 60-second countdown, the order of input checks, and where a
 * finished login leads, which depends on the config loaded beforehand with load. With an auto
 * config in a matched city the first login opens the featured loan and reports it once; with the
 * official config and no ID card it opens AuthActivity; otherwise it only finishes. The last test
 * opens the agreement pages.
 */
package com.wx.weilidai;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.wx.weilidai.bean.LoanBean;
import com.wx.weilidai.common.MainApplication;
import com.wx.weilidai.ui.activity.AuthActivity;
import com.wx.weilidai.ui.activity.LoginActivity;
import com.wx.weilidai.ui.activity.WebViewActivity;
import com.wx.weilidai.util.AppStore;
import com.wx.weilidai.util.DeviceIdUtil;

import org.junit.Test;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AccountCase {

    @Test
    public void codeLoginSavesUserAndGoesBack() {
        LoginActivity login = open(LoginActivity.class, "登录");
        login(login, "13812345678");
        assertEquals("13812345678", MainApplication.getLoginBean().getPhone());
        // The server keeps users by uid, and the imei stored for this one must be the device id
        // DeviceIdUtil gives.
        String imei = server.users().get(MainApplication.getLoginBean().getUid()).get("imei").getAsString();
        assertEquals(DeviceIdUtil.getImei(app), imei);
        assertTrue(login.isFinishing());
        // A plain login only finishes; no next screen is started.
        assertNull(started(login));
    }

    @Test
    public void codeButtonCountsDownSixtySeconds() {
        LoginActivity login = open(LoginActivity.class, "登录");
        type(login, R.id.et_phone, "13912345678");
        click(login, R.id.tv_verify_code);
        // The countdown starts only after the code request returns, hence the wait.
        waitFor(() -> text(login, R.id.tv_verify_code).equals("60s后获取"));
        assertFalse(login.findViewById(R.id.tv_verify_code).isClickable());
        // After 30 s the label reads 30s; 31 s more (61 in total) passes the end, so the label
        // resets and the button takes clicks again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("30s后获取", text(login, R.id.tv_verify_code));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("获取验证码", text(login, R.id.tv_verify_code));
        assertTrue(login.findViewById(R.id.tv_verify_code).isClickable());
    }

    @Test
    public void inputChecksAndWrongCode() {
        LoginActivity login = open(LoginActivity.class, "登录");
        // Checks come in a fixed order: empty phone, malformed phone (a 12 prefix fails), the
        // protocol box on login (checked before the phone), then a missing code, then a wrong code
        // rejected by the server.
        click(login, R.id.tv_verify_code);
        assertEquals("请输入手机号", toast());
        type(login, R.id.et_phone, "12812345678");
        click(login, R.id.tv_verify_code);
        assertEquals("您输入的手机号有误", toast());
        click(login, R.id.btn_login);
        assertEquals("请点击同意《用户注册协议》和《隐私政策》", toast());
        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(true);
        click(login, R.id.btn_login);
        assertEquals("您输入的手机号有误", toast());
        type(login, R.id.et_phone, "13812345678");
        click(login, R.id.btn_login);
        assertEquals("请输入验证码", toast());
        type(login, R.id.et_verify_code, "000000");
        click(login, R.id.btn_login);
        // The wrong-code message comes from the server's reply, so it arrives later.
        waitFor(() -> "验证码错误".equals(toast()));
        assertNull(MainApplication.getLoginBean());
        assertFalse(login.isFinishing());
    }

    /** `auto` with `status`: the first login in a matched city registers and opens the featured loan. */
    @Test
    public void autoConfigRegistersFeaturedLoanOnce() {
        load("market");
        // The AppStore values mirror what MarketActivity stores after a matched location: the
        // featured loan, city code 440300 and the city flag.
        LoanBean loan = fetch((m, l) -> m.getLoanItems(l));
        AppStore.setLoanBean(loan);
        AppStore.setCityCode(440300);
        AppStore.setIsCity(true);
        LoginActivity login = open(LoginActivity.class, "登录");
        login(login, "13812345678");
        String uid = MainApplication.getLoginBean().getUid();
        waitFor(login::isFinishing);
        Intent page = started(login);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(loan.getTname(), page.getStringExtra("title"));
        // The featured loan's url is opened with ?uid= and the new user's uid appended.
        assertEquals(loan.getUrl() + "?uid=" + uid, page.getStringExtra("url"));
        waitFor(() -> server.accessRecords().size() == 1);
        Map<String, String> access = server.accessRecords().get(0);
        assertEquals(uid, access.get("uid"));
        assertEquals(String.valueOf(loan.getTid()), access.get("tid"));
        assertEquals("440300", access.get("citycode"));

        // With the access on record the check passes and login only goes back.
        MainApplication.clearLoginBean();
        LoginActivity again = open(LoginActivity.class, "登录");
        login(again, "13812345678");
        waitFor(again::isFinishing);
        assertNull(started(again));
        // Still one record: the second login neither reports nor opens anything.
        assertEquals(1, server.accessRecords().size());
    }

    @Test
    public void showpayWithoutIdCardOpensAuth() {
        // Official config with a fresh user who has no ID card set.
        load("official");
        LoginActivity login = open(LoginActivity.class, "登录");
        login(login, "13812345678");
        Intent auth = started(login);
        assertEquals(AuthActivity.class.getName(), auth.getComponent().getClassName());
        assertEquals("实名认证", auth.getStringExtra("title"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void protocolLinksOpenPagesWithChannel() {
        load("official");
        LoginActivity login = open(LoginActivity.class, "登录");
        click(login, R.id.tv_protocol_1);
        assertPageOpened(login, "agreement", R.string.protocol1);
        click(login, R.id.tv_protocol_2);
        assertPageOpened(login, "assessment", R.string.protocol2);
        // The login screen's title and back button stay working after both pages were opened.
        assertTitleAndBack(login, "登录");
    }
}
