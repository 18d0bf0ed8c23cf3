/*
 * Robolectric tests of the account tab of the main market screen, run against the stub server with
 * the official channel loaded. Before each test, the tab is opened through its bottom menu item,
 * and the test waits until the fragment is resumed. Logging in goes through the real login screen,
 * after which the market screen is paused and resumed so the tab redraws from the new login state.
 */
package com.wx.weilidai;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.wx.weilidai.common.MainApplication;
import com.wx.weilidai.ui.activity.AboutusActivity;
import com.wx.weilidai.ui.activity.LoginActivity;
import com.wx.weilidai.ui.activity.MarketActivity;
import com.wx.weilidai.ui.fragment.MarketUserFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTabTest extends AccountCase {
    /**
     * Kept so logIn can pause and resume the screen, which makes the tab refresh after login.
     */
    private ActivityController<MarketActivity> controller;
    private MarketActivity market;
    private MarketUserFragment tab;

    /** The account tab: the third page of the main screen, reached by its bottom menu item. */
    @Before
    public void openTab() {
        load("official");
        controller = Robolectric.buildActivity(MarketActivity.class).setup();
        market = controller.get();
        market.findViewById(R.id.main_user).performClick();
        // The fragment appears only after the looper runs, so the test idles until it is found and
        // resumed; the assignment inside the condition stores the found fragment in tab.
        waitFor(() -> (tab = tab()) != null && tab.isResumed());
    }

    private MarketUserFragment tab() {
        for (Object f : market.getSupportFragmentManager().getFragments()) {
            if (f instanceof MarketUserFragment) return (MarketUserFragment) f;
        }
        return null;
    }

    private View row(int id) {
        return tab.requireView().findViewById(id);
    }

    private String phoneLine() {
        return ((TextView) row(R.id.tv_phone)).getText().toString();
    }

    private void clickRow(int id) {
        assertTrue(row(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in from the phone line, then comes back to the tab. */
    private void logIn() {
        clickRow(R.id.tv_phone);
        login(next(market, LoginActivity.class), "13812345678");
        controller.pause().resume();
    }

    /**
     * Returns null when no dialog has been shown in the test, which loggedOutRowsOpenLogin relies
     * on.
     */
    private static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static View in(MaterialDialog d, int id) {
        return d.getCustomView().findViewById(id);
    }

    private static String textIn(MaterialDialog d, int id) {
        return ((TextView) in(d, id)).getText().toString();
    }

    @Test
    public void loggedOutRowsOpenLogin() {
        assertEquals("登录/注册", phoneLine());
        assertEquals(View.GONE, row(R.id.btn_logout).getVisibility());
        // While logged out, the phone, feedback and unregister rows each start the login screen
        // instead of their own action, and next consumes that intent each time round the loop.
        for (int id : new int[]{R.id.tv_phone, R.id.rl_feedback, R.id.rl_unregister}) {
            clickRow(id);
            assertTitleAndBack(next(market, LoginActivity.class), "登录");
        }
        assertNull(dialog());
        clickRow(R.id.rl_aboutus);
        assertTitleAndBack(next(market, AboutusActivity.class), "关于我们");
    }

    @Test
    public void loginShowsMaskedPhoneAndLogoutClearsIt() {
        logIn();
        // The middle four digits of 13812345678 are masked.
        assertEquals("138****5678", phoneLine());
        assertEquals(View.VISIBLE, row(R.id.btn_logout).getVisibility());
        clickRow(R.id.btn_logout);
        assertNull(MainApplication.getLoginBean());
        assertEquals("登录/注册", phoneLine());
        assertEquals(View.GONE, row(R.id.btn_logout).getVisibility());
    }

    @Test
    public void feedbackNeedsTenCharacters() {
        logIn();
        clickRow(R.id.rl_feedback);
        MaterialDialog d = dialog();
        ((TextView) in(d, R.id.et_feedback)).setText("太慢了");
        // The counter shows the entered length over the 255 limit; 太慢了 is 3 characters, below the
        // required 10, so the dialog stays open.
        assertEquals("3/255", textIn(d, R.id.tv_count));
        in(d, R.id.iv_sure).performClick();
        assertEquals("至少输入10个字", toast());
        assertTrue(d.isShowing());

        ((TextView) in(d, R.id.et_feedback)).setText("审核太慢了，希望能快一点");
        assertEquals("12/255", textIn(d, R.id.tv_count));
        in(d, R.id.iv_sure).performClick();
        waitFor(() -> !d.isShowing());
        assertEquals("已提交", toast());
        // The stub server records each feedback request's fields; the first one holds the text and
        // the logged-in uid.
        Map<String, String> sent = server.feedback().get(0);
        assertEquals("审核太慢了，希望能快一点", sent.get("content"));
        assertEquals(MainApplication.getLoginBean().getUid(), sent.get("uid"));

        // A refusal shows the server's message and closes the dialog too.
        clickRow(R.id.rl_feedback);
        MaterialDialog longer = dialog();
        ((TextView) in(longer, R.id.et_feedback)).setText("          ");
        // Ten spaces pass the length check, but the server refuses them; the dialog still closes,
        // and the count of recorded feedback stays at 1.
        in(longer, R.id.iv_sure).performClick();
        waitFor(() -> !longer.isShowing());
        assertEquals("反馈内容不能为空", toast());
        assertEquals(1, server.feedback().size());
    }

    @Test
    public void unregisterConfirmDeletesAccount() {
        logIn();
        String uid = MainApplication.getLoginBean().getUid();
        // Both the back icon and the close icon dismiss the confirmation without deleting the
        // account.
        for (int close : new int[]{R.id.iv_back, R.id.iv_close}) {
            clickRow(R.id.rl_unregister);
            MaterialDialog d = dialog();
            assertEquals("确认注销当前账号？", textIn(d, R.id.tv_content));
            in(d, close).performClick();
            assertFalse(d.isShowing());
        }
        assertNotNull(MainApplication.getLoginBean());
        clickRow(R.id.rl_unregister);
        MaterialDialog d = dialog();
        in(d, R.id.iv_sure).performClick();
        waitFor(() -> !d.isShowing());
        // Confirming removes the user from the stub server's store and clears the local login, so
        // the tab shows the logged-out line again.
        assertNull(server.users().get(uid));
        assertNull(MainApplication.getLoginBean());
        assertEquals("登录/注册", phoneLine());
    }

    @Test
    public void versionRowRunsVersionCheck() {
        // Needs no login; the update dialog appears only once the asynchronous check answers.
        clickRow(R.id.rl_version);
        waitFor(() -> dialog() != null);
        assertTrue(dialog().isShowing());
        assertEquals("版本更新", textIn(dialog(), R.id.tv_title));
    }
}
