/*
 * Robolectric tests of the identity check screen, which login starts for a user without an ID card
 * when the official channel is loaded. Each test logs in through the real login screen and takes
 * the auth screen that login started. The tests check saving a valid card, the refusals on the
 * screen and from the server, and that a later login skips the screen.
 */
package com.wx.weilidai;

import com.google.gson.JsonObject;
import com.wx.weilidai.common.MainApplication;
import com.wx.weilidai.ui.activity.AuthActivity;
import com.wx.weilidai.ui.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AuthTest extends AccountCase {
    private AuthActivity auth;

    /** With `showpay`, a user without an ID card is sent from login to the identity check. */
    @Before
    public void loginToAuth() {
        load("official");
        LoginActivity login = open(LoginActivity.class, "登录");
        login(login, "13812345678");
        auth = next(login, AuthActivity.class);
    }

    @Test
    public void validIdCardIsSavedAndScreenGoesBack() {
        type(auth, R.id.et_name, "张三");
        // A lower-case final x is accepted and saved in upper case.
        type(auth, R.id.et_idcard, "11010519491231002x");
        click(auth, R.id.btn_submit);
        waitFor(auth::isFinishing);
        assertEquals("11010519491231002X", MainApplication.getLoginBean().getIdentityCard());
        JsonObject user = server.users().get(MainApplication.getLoginBean().getUid());
        assertEquals("张三", user.get("name").getAsString());
        assertTrue(user.get("isIdCardAuth").getAsBoolean());

        // The next login brings the ID card back, so login only goes back.
        MainApplication.clearLoginBean();
        LoginActivity login = open(LoginActivity.class, "登录");
        login(login, "13812345678");
        assertTrue(login.isFinishing());
        assertNull(started(login));
    }

    @Test
    public void checksNameAndIdCardAndLinksAuthPage() {
        click(auth, R.id.btn_submit);
        assertEquals("请输入姓名", toast());
        type(auth, R.id.et_name, "张三");
        // This number differs from the accepted one only in its last character and is refused on
        // the screen itself.
        type(auth, R.id.et_idcard, "110105194912310021");
        click(auth, R.id.btn_submit);
        assertEquals("请输入正确的身份证号", toast());
        // A blank name gets past the screen's own check, so the refusal comes back from the
        // request; the screen stays open and no ID card is kept.
        type(auth, R.id.et_name, " ");
        type(auth, R.id.et_idcard, "11010519491231002X");
        click(auth, R.id.btn_submit);
        waitFor(() -> "请输入真实姓名".equals(toast()));
        assertFalse(auth.isFinishing());
        assertNull(MainApplication.getLoginBean().getIdentityCard());

        // The agreement link on this screen opens the same auth page as the third row of the
        // agreement list.
        click(auth, R.id.tv_protocol_3);
        assertPageOpened(auth, "auth", R.string.protocol3);
        assertTitleAndBack(auth, "实名认证");
    }
}
