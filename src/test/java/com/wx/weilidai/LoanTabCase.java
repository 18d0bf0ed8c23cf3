package com.wx.weilidai;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.andy.fast.ui.adapter.base.FragmentAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.wx.weilidai.bean.ConfigBean;
import com.wx.weilidai.bean.LoginBean;
import com.wx.weilidai.common.MainApplication;
import com.wx.weilidai.ui.activity.MarketActivity;
import com.wx.weilidai.util.AppStore;

import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The loan tabs inside MarketActivity, with a user signed in on the stand-in server when asked. */
abstract class LoanTabCase extends AppCase {
    /**
     * Set by launch; assertStarted reads from it, so launch must run first.
     */
    protected MarketActivity activity;

    /** Starts MarketActivity and returns the fragment its pager holds at tab. */
    @SuppressWarnings("unchecked")
    protected <F extends Fragment> F launch(int tab) {
        activity = Robolectric.buildActivity(MarketActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_main);
        // Unchecked cast: the caller picks F, and a wrong type fails with ClassCastException at
        // the caller's assignment.
        return (F) ((FragmentAdapter) pager.getAdapter()).getItem(tab);
    }

    /** A row of the list as its adapter binds it. */
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder is created and bound on each call, so any adapter position can be read,
        // laid out or not; the view is never attached to the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
    }

    static String name(RecyclerView list, int position) {
        return name(row(list, position));
    }

    static void tap(RecyclerView list, int position) {
        // ll_view is the row's click target; a click elsewhere in the row is not tried.
        row(list, position).findViewById(R.id.ll_view).performClick();
    }

    static int count(RecyclerView list) {
        // -1 keeps "no adapter yet" apart from an empty list, which gives 0.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Like waitFor, but moves the main looper's clock on, so the refresh layout's animations run. */
    static void settle(BooleanSupplier cond) {
        waitFor(() -> {
            // Each poll moves the clock 50 ms, so a long wait also advances time a lot.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return cond.getAsBoolean();
        });
    }

    static boolean idle(SmartRefreshLayout refresh) {
        // None is the layout's resting state once a refresh or load-more has fully ended.
        return refresh.getState() == RefreshState.None;
    }

    /** Asserts the last screen started: its class, "title" extra and "url" extra. */
    protected void assertStarted(Class<?> screen, String title, String url) {
        // getNextStartedActivity removes the intent from the queue, so each start is asserted
        // once; with nothing started it returns null and the next line throws.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(title, next.getStringExtra("title"));
        assertEquals(url, next.getStringExtra("url"));
    }

    /** Waits for the n-th access record on the server and returns it. */
    protected Map<String, String> access(int n) {
        waitFor(() -> server.accessRecords().size() >= n);
        // At least n are waited for, then exactly n are required, so an extra record fails the
        // test.
        assertEquals(n, server.accessRecords().size());
        // n counts from 1: access(1) is index 0.
        return server.accessRecords().get(n - 1);
    }

    /** The channel's config from the server stored as the welcome screen stores it, and a user signed in by SMS code. */
    protected LoginBean signIn(String phone) {
        // Stored first, as the welcome screen would, so later requests see the channel's config.
        AppStore.setConfigBean(new Gson().fromJson(get("mobile/sys/app/config?channel=official"), ConfigBean.class));
        get("mobile/sys/sendcode?phone=" + phone);
        // The send call must come first; codeFor reads the code the server issued for that phone.
        LoginBean user = new Gson().fromJson(get("mobile/sys/doLogin?phone=" + phone + "&valicode=" + backend.StubServer.codeFor(phone)), LoginBean.class);
        MainApplication.saveLoginBean(user);
        return user;
    }

    private JsonObject get(String path) {
        try (InputStream in = new URL(server.host() + path).openStream()) {
            // The "\\A" delimiter makes next() return the whole body as one token; an empty body
            // throws NoSuchElementException.
            JsonObject reply = JsonParser.parseString(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next()).getAsJsonObject();
            // Any nonzero code fails the test with the whole reply as the message.
            assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
            // JSON null or a non-object data field yields null; a reply with no data field throws
            // NullPointerException.
            return reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : null;
        } catch (java.io.IOException e) {
            // Wrapped unchecked so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }
}
