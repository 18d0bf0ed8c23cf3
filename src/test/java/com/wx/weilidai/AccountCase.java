package com.wx.weilidai;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;


import com.andy.fast.model.base.IModel;
import com.wx.weilidai.common.MainApplication;
import com.wx.weilidai.model.ApiModel;
import com.wx.weilidai.model.ApiModelImpl;
import com.wx.weilidai.ui.activity.LoginActivity;
import com.wx.weilidai.ui.activity.WebViewActivity;
import com.wx.weilidai.util.AppStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.function.BiConsumer;

import backend.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the account tests: screens started as the app starts them, and what they load first. */
public abstract class AccountCase extends AppCase {

    /** Data of one reply from the app's own model (what the welcome and market screens store). */
    @SuppressWarnings("unchecked")
    protected static <T> T fetch(BiConsumer<ApiModel, IModel.CallBackListener> call) {
        // This is a one-slot box. The callback fills it with either the reply's data or an
        // AssertionError, and waitFor polls until it is set. A reply whose data is null never
        // fills it, so fetch then fails with "timed out".
        Object[] box = new Object[1];
        call.accept(new ApiModelImpl(), new IModel.CallBackListener() {
            @Override public void onSuccess(Object o) {
                try {
                    box[0] = o.getClass().getMethod("getData").invoke(o);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }

            @Override public void onFailure(String s) {
                // The failure is stored rather than thrown so it surfaces from fetch on the test
                // thread once waitFor returns.
                box[0] = new AssertionError(s);
            }
        });
        waitFor(() -> box[0] != null);
        if (box[0] instanceof AssertionError) throw (AssertionError) box[0];
        return (T) box[0];
    }

    /** The channel's config and the system info, as the welcome and market screens store them. */
    protected static void load(String channel) {
        // The config is fetched before the system info, and each fetch blocks until its reply
        // arrives.
        AppStore.setConfigBean(fetch((m, l) -> m.getAppConfig(Collections.singletonMap("channel", channel), l)));
        AppStore.setSysInfo(fetch((m, l) -> m.getAppInfo(Collections.singletonMap("channel", channel), l)));
    }

    protected static <T extends Activity> T open(Class<T> cls, String title) {
        // The screens show this "title" extra in their title bar, and assertTitleAndBack compares
        // tv_title with it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("title", title);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The screen `from` started last: checks its class and creates it from that intent. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = started(from);
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // taken only once. It gives null when nothing was started, and then this line fails.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    protected static void click(Activity a, int id) {
        assertTrue(a.findViewById(id).performClick());
        // Idling runs the work the click posted, including ButterKnife's re-enabling of clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The title bar shows the title the screen was started with, and its back button closes it. */
    protected static void assertTitleAndBack(Activity a, String title) {
        assertEquals(title, text(a, R.id.tv_title));
        click(a, R.id.ib_back);
        assertTrue(a.isFinishing());
    }

    /** `from` opened the system info's `page` for this channel in the web view, under `title`. */
    protected void assertPageOpened(Activity from, String page, int title) {
        Intent intent = started(from);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The channel is fixed to official here, so callers must have loaded the official channel
        // first.
        assertEquals(server.host() + "page/" + page + "?channel=official", intent.getStringExtra("url"));
        assertEquals(from.getString(title), intent.getStringExtra("title"));
    }

    /** Asks for a code on the login screen and logs in with the code the server sent. */
    protected static void login(LoginActivity login, String phone) {
        type(login, R.id.et_phone, phone);
        click(login, R.id.tv_verify_code);
        // The countdown text shows that the code request went through. Only then does StubServer
        // have a code for this phone.
        waitFor(() -> text(login, R.id.tv_verify_code).endsWith("s后获取"));
        type(login, R.id.et_verify_code, StubServer.codeFor(phone));
        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(true);
        click(login, R.id.btn_login);
        waitFor(() -> MainApplication.getLoginBean() != null);
    }
}
