/*
 * Tests MarketFragment on the main pager's page 1. openMarket launches it, switches to it with
 * main_apply, caches the list and refresh layout, and waits for the first 10 rows; pick taps one
 * of four filter tabs, waits for the replacement list and checks that only that tab is underlined
 * and coloured. touchApply sends a real down-and-up touch to a card's apply button. Tests cover
 * paging under each filter, routing taps by login and ID card with access records, and how
 * failures and error codes end the refresh and show messages.
 */
package com.wx.weilidai;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.andy.fast.util.net.config.NetConfig;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wx.weilidai.bean.LoanResult;
import com.wx.weilidai.bean.LoginBean;
import com.wx.weilidai.ui.activity.AuthActivity;
import com.wx.weilidai.ui.activity.LoginActivity;
import com.wx.weilidai.ui.activity.WebViewActivity;
import com.wx.weilidai.ui.fragment.MarketFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MarketTabTest extends LoanTabCase {
    /**
     * Parallel arrays indexed by tab k: the view to tap, its underline and its label.
     */
    private static final int[] TABS = {R.id.rl_fast, R.id.rl_high, R.id.rl_long, R.id.rl_high_access};
    private static final int[] LINES = {R.id.view1, R.id.view2, R.id.view3, R.id.view4};
    private static final int[] LABELS = {R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4};

    private MarketFragment market;
    private RecyclerView list;
    private SmartRefreshLayout refresh;

    private void openMarket() {
        market = launch(1);
        activity.findViewById(R.id.main_apply).performClick();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_main)).getCurrentItem());
        list = market.getView().findViewById(R.id.recyclerView);
        refresh = market.getView().findViewById(R.id.refresh);
        waitFor(() -> count(list) == 10);
    }

    /** Taps tab k and waits for the list it replaces. */
    private void pick(int k) {
        RecyclerView.Adapter old = list.getAdapter();
        market.getView().findViewById(TABS[k]).performClick();
        // Each filter installs a new adapter, so a changed adapter identity means the new list has
        // arrived.
        waitFor(() -> list.getAdapter() != old);
        for (int i = 0; i < 4; i++) {
            assertEquals(i == k ? View.VISIBLE : View.GONE, market.getView().findViewById(LINES[i]).getVisibility());
            // The picked label uses colorPrimary and the other three color_666666.
            int colour = ContextCompat.getColor(activity, i == k ? R.color.colorPrimary : R.color.color_666666);
            assertEquals(colour, ((TextView) market.getView().findViewById(LABELS[i])).getCurrentTextColor());
        }
    }

    /** A real touch, down and up, on the apply button of the card that the list shows at position. */
    private void touchApply(int position) {
        // findViewByPosition only finds cards that are laid out, so the position must be on
        // screen.
        View card = list.getLayoutManager().findViewByPosition(position);
        View button = card.findViewById(R.id.btn_apply);
        int[] at = new int[2];
        int[] from = new int[2];
        button.getLocationInWindow(at);
        card.getLocationInWindow(from);
        // Window positions are turned into card-local coordinates at the button's centre, as
        // dispatchTouchEvent on the card expects; a button at window (40, 300), 100 by 40, inside
        // a card at (0, 260) gives x = 90, y = 60.
        float x = at[0] - from[0] + button.getWidth() / 2f;
        float y = at[1] - from[1] + button.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down then up at the same point, 50 ms apart, goes through the card's own touch handling
        // to btn_apply instead of calling performClick.
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Click handlers run from posted messages, so the main looper is drained before checking.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void marketListPagesAndEachTabReplacesItWithItsOwnFilter() {
        openMarket();
        assertEquals("小额极速借", name(list, 0));
        assertEquals("长期低息贷", name(list, 9));
        // Loading more appends 2 rows to the default list, 10 to 12.
        refresh.autoLoadMore();
        settle(() -> count(list) == 12 && idle(refresh));

        // Long term: terms below 360 days, in the server's order; the 360-720 day loan is left out.
        pick(2);
        // The long-term filter also fills a first page of 10, but loading more adds only 1, ending
        // at 11.
        assertEquals(10, count(list));
        assertEquals("商户经营贷", name(list, 9));
        refresh.autoLoadMore();
        settle(() -> count(list) == 11 && idle(refresh));

        // Fastest: the term filter is cleared, so the 360-720 day loan is back.
        pick(0);
        assertEquals(10, count(list));
        assertEquals("新手专享贷", name(list, 0));
        assertEquals("长期低息贷", name(list, 6));
        pick(1);
        assertEquals("车主贷", name(list, 0));
        pick(3);
        assertEquals("新手专享贷", name(list, 0));
        assertEquals("社保贷", name(list, 6));

        RecyclerView.Adapter shown = list.getAdapter();
        // A refresh keeps the picked filter: 社保贷 is still at position 6 afterwards.
        refresh.autoRefresh();
        settle(() -> list.getAdapter() != shown && idle(refresh));
        assertEquals(10, count(list));
        assertEquals("社保贷", name(list, 6));
    }

    @Test
    public void tappingLoanRoutesAndSubmitsApplication() {
        openMarket();
        // Position 1 goes through the same steps as on the home tab: login, then auth with no
        // access record, then the loan page.
        tap(list, 1);
        assertStarted(LoginActivity.class, "登录", null);
        LoginBean user = signIn("13900000001");
        tap(list, 1);
        assertStarted(AuthActivity.class, "实名认证", null);
        assertTrue(server.accessRecords().isEmpty());

        user.setIdentityCard("11010119900101123X");
        tap(list, 1);
        // This loan's url carries ?phone=, the one at position 3 carries nothing, and the apply
        // button on position 0 gives ?uid=.
        assertStarted(WebViewActivity.class, "工薪周转贷", server.host() + "page/product/2?phone=13900000001");
        Map<String, String> record = access(1);
        assertEquals(user.getUid(), record.get("uid"));
        assertEquals("2", record.get("tid"));
        assertEquals("official", record.get("channel"));
        tap(list, 3);
        assertStarted(WebViewActivity.class, "学历信用贷", server.host() + "page/product/4");
        touchApply(0);
        assertStarted(WebViewActivity.class, "小额极速借", server.host() + "page/product/1?uid=" + user.getUid());
        // access(3) waits for the third record and asserts that there are exactly three.
        assertEquals("1", access(3).get("tid"));
    }

    @Test
    public void anyToastEndsRefreshAndErrorCodesShowMessage() {
        openMarket();
        // Pointing the network host at port 1 on loopback makes every request fail, so both
        // refresh and load more end with a toast each (2 in total), return to RefreshState.None
        // and keep the 10 rows.
        NetConfig.init(app).setHost("http://127.0.0.1:1/loannews/").build();
        refresh.autoRefresh();
        settle(() -> ShadowToast.getTextOfLatestToast() != null && idle(refresh));
        refresh.autoLoadMore();
        settle(() -> ShadowToast.shownToastCount() == 2 && idle(refresh));
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals(10, count(list));

        // One LoanResult is reused; only its code and message change between calls, and neither
        // error code alters the list.
        LoanResult busy = new LoanResult();
        busy.setCode(999);
        busy.setMessage("系统繁忙");
        market.onLoan(busy);
        assertEquals("系统繁忙", ShadowToast.getTextOfLatestToast());
        busy.setCode(-1);
        busy.setMessage("参数错误");
        market.onLoan(busy);
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertEquals(10, count(list));
    }
}
