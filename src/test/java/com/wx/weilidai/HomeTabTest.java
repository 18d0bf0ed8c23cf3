/*
 * Exercises the home tab fragment of MarketActivity: launchHome starts the activity on tab 0,
 * caches the carousel pager, hot grid, paged list, rolling text line and refresh layout, then
 * blocks until the server's data has filled all four. Each test then drives those views (paging,
 * refresh, taps, a location fix fed in by reflection, the tips link, or direct result callbacks)
 * and checks the started intents and the access records the server kept. Tap tests sign in through
 * signIn and then set an ID card on the returned LoginBean, walking the login, auth and web-page
 * branches in that order.
 */
package com.wx.weilidai;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.superluo.textbannerlibrary.TextBannerView;
import com.wx.weilidai.bean.BannerResult;
import com.wx.weilidai.bean.LoanResult;
import com.wx.weilidai.bean.LoginBean;
import com.wx.weilidai.ui.activity.AuthActivity;
import com.wx.weilidai.ui.activity.LoginActivity;
import com.wx.weilidai.ui.activity.MarketActivity;
import com.wx.weilidai.ui.activity.WebViewActivity;
import com.wx.weilidai.ui.fragment.MarketHomeFragment;
import com.wx.weilidai.util.AppStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTabTest extends LoanTabCase {
    /**
     * Views cached by launchHome; they stay null until a test calls it, so every test below calls
     * it first.
     */
    private MarketHomeFragment home;
    private ViewPager carousel;
    private RecyclerView hot;
    private RecyclerView list;
    private TextView lines;
    private SmartRefreshLayout refresh;

    private void launchHome() {
        home = launch(0);
        View root = home.getView();
        // ConvenientBanner and TextBannerView are unwrapped to their first child, the ViewPager
        // and TextView that actually hold the pages and the text.
        carousel = (ViewPager) ((ConvenientBanner) root.findViewById(R.id.banner)).getChildAt(0);
        hot = root.findViewById(R.id.rv_hot);
        list = root.findViewById(R.id.recyclerView);
        lines = (TextView) ((TextBannerView) root.findViewById(R.id.tv_banner)).getChildAt(0);
        refresh = root.findViewById(R.id.refresh);
        // The wait pins the fixture: a carousel adapter, 4 hot loans, a first list page of 10 rows
        // and a rolling line that already has text.
        waitFor(() -> carousel.getAdapter() != null && count(hot) == 4 && count(list) == 10 && lines.length() > 0);
    }

    /** The carousel page showing the loan with this name. */
    private View page(String name) {
        // Only pages the ViewPager currently holds as children are searched, and a name with no
        // page ends in an AssertionError rather than null.
        for (int i = 0; i < carousel.getChildCount(); i++) {
            if (name(carousel.getChildAt(i)).equals(name)) return carousel.getChildAt(i);
        }
        throw new AssertionError("no page " + name);
    }

    @Test
    public void homeShowsCarouselLinesHotGridAndPagedList() {
        launchHome();
        assertEquals(4, carousel.getAdapter().getCount());
        assertEquals("2000", ((TextView) page("新手专享贷").findViewById(R.id.tv_limit)).getText().toString());
        assertEquals("利率0.02%", ((TextView) page("大额分期贷").findViewById(R.id.tv_rate)).getText().toString());
        assertEquals(0, carousel.getCurrentItem());
        assertEquals("用户138****5512 成功借款 3000 元", lines.getText().toString());
        // Moving the main looper's clock on 3000 ms steps both the carousel (item 0 to 1) and the
        // rolling line to their next entries.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, carousel.getCurrentItem());
        assertEquals("用户159****0287 成功借款 20000 元", lines.getText().toString());

        // Hot grid: 4 loans of sort 0 in 3 columns; list: page 1 of sort 3 (highest amount first).
        assertEquals(3, ((GridLayoutManager) hot.getLayoutManager()).getSpanCount());
        assertEquals("新手专享贷", name(hot, 0));
        assertEquals("工薪周转贷", name(hot, 3));
        assertEquals("车主贷", name(list, 0));
        assertEquals("夜间急用钱", name(list, 9));

        // Loading more appends 2 rows (10 to 12); settle also waits for RefreshState.None, so the
        // later refresh is not started while the layout is still busy.
        refresh.autoLoadMore();
        settle(() -> count(list) == 12 && idle(refresh));
        assertEquals("新手专享贷", name(list, 11));

        // A refresh installs new adapters instead of updating the old ones, so comparing identity
        // with these saved ones shows when the reload has landed and the list is back to its first
        // 10 rows.
        PagerAdapter oldPages = carousel.getAdapter();
        RecyclerView.Adapter oldHot = hot.getAdapter();
        refresh.autoRefresh();
        settle(() -> count(list) == 10 && carousel.getAdapter() != oldPages && hot.getAdapter() != oldHot && idle(refresh));
        assertEquals("车主贷", name(list, 0));
    }

    @Test
    public void tappingLoanNeedsLoginAndCardThenReportsAndOpensUrlByType() {
        launchHome();
        String host = server.host();
        // With nobody signed in, a tap opens LoginActivity with no url extra.
        tap(list, 0);
        assertStarted(LoginActivity.class, "登录", null);

        LoginBean user = signIn("13800000001");
        // Signed in but with no ID card, the tap stops at AuthActivity and reports nothing, so the
        // server has no access record yet.
        tap(hot, 0);
        assertStarted(AuthActivity.class, "实名认证", null);
        assertTrue(server.accessRecords().isEmpty());

        // With an ID card set on the saved user, each tap posts one access record and opens the
        // loan's page; the url suffix differs by loan: ?phone= here, none for 车主贷, ?uid= for the
        // carousel page.
        user.setIdentityCard("110101199001011234");
        tap(hot, 2);
        assertStarted(WebViewActivity.class, "夜间急用钱", host + "page/product/9?phone=13800000001");
        // access(1) waits for the record and also asserts that exactly one exists.
        Map<String, String> record = access(1);
        assertEquals(user.getUid(), record.get("uid"));
        assertEquals("9", record.get("tid"));
        assertEquals("official", record.get("channel"));
        assertEquals("109", record.get("platform"));

        tap(list, 0);
        assertStarted(WebViewActivity.class, "车主贷", host + "page/product/7");
        assertEquals("7", access(2).get("tid"));

        // Carousel pages take their click on rl_banner and follow the same route as list rows.
        page("新手专享贷").findViewById(R.id.rl_banner).performClick();
        assertStarted(WebViewActivity.class, "新手专享贷", host + "page/product/8?uid=" + user.getUid());
        assertEquals("8", access(3).get("tid"));
    }

    @Test
    public void featuredPanelOfLocatedCityReportsCityCode() throws Exception {
        launchHome();
        // The featured loan must be stored before the fix arrives, or the panel has nothing to
        // show.
        waitFor(() -> AppStore.getLoanBean() != null);
        LoginBean user = signIn("13800000002");
        user.setIdentityCard("110101199001011234");

        AMapLocation here = new AMapLocation("test");
        here.setErrorCode(0);
        here.setCity("深圳市");
        // MarketActivity's private locationListener is read by reflection and handed a fix with
        // error code 0 for 深圳市.
        Field listener = MarketActivity.class.getDeclaredField("locationListener");
        listener.setAccessible(true);
        ((AMapLocationListener) listener.get(activity)).onLocationChanged(here);
        View panel = home.getView().findViewById(R.id.ll_zhulidai);
        waitFor(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals("工薪周转贷", ((TextView) panel.findViewById(R.id.tv_name)).getText().toString());

        panel.findViewById(R.id.ll_view).performClick();
        assertStarted(WebViewActivity.class, "工薪周转贷", server.host() + "page/product/2?uid=" + user.getUid());
        Map<String, String> record = access(1);
        assertEquals("2", record.get("tid"));
        // The record carries the city code the server gave for the located city, 440300 for 深圳市.
        assertEquals("440300", record.get("citycode"));
    }

    @Test
    public void tipsOpenAssessPageWithChannel() {
        launchHome();
        // The tips link needs the sys info in AppStore before the click.
        waitFor(() -> AppStore.getSysInfo() != null);
        home.getView().findViewById(R.id.tv_tips).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // lets the click debouncer take taps again
        assertStarted(WebViewActivity.class, "温馨提醒", server.host() + "page/assess?channel=official");
    }

    /**
     * Sets code and message on any BaseResult subclass and returns it with its own type, so it
     * passes straight into the fragment's callbacks.
     */
    private static <T extends com.wx.weilidai.bean.BaseResult<?>> T result(T r, int code, String message) {
        r.setCode(code);
        r.setMessage(message);
        return r;
    }

    @Test
    public void errorCodesShowMessageAndEmptyLinesKeepOldOnes() {
        launchHome();
        // Non-zero codes (999, then -1) show the server message as a toast and leave the 10-row
        // list untouched.
        home.onLoans(result(new LoanResult(), 999, "系统维护中"));
        assertEquals("系统维护中", ShadowToast.getTextOfLatestToast());
        home.onTopLoans(result(new LoanResult(), -1, "参数错误"));
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertEquals(10, count(list));

        // A successful banner result with an empty data list leaves the rolling line on its
        // earlier text.
        BannerResult empty = result(new BannerResult(), 0, "success");
        empty.setData(Collections.emptyList());
        home.onBanners(empty);
        assertEquals("用户138****5512 成功借款 3000 元", lines.getText().toString());
    }
}
