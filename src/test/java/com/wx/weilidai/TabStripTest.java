package com.wx.weilidai;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wx.weilidai.bean.TabBean;
import com.wx.weilidai.util.SharedPrefUtil;
import com.wx.weilidai.widget.CustomTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TabStripTest {

    @Test
    public void setDataShowsTabsInThreeColumnsFirstHighlightedAndClickReachesListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomTabLayout tabs = new CustomTabLayout(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(tabs);
        List<Object> clicked = new ArrayList<>();
        tabs.setOnTabLitener((tab, pos) -> clicked.addAll(Arrays.asList(tab, pos)));
        // a position stored before is reset to the first tab by setData
        SharedPrefUtil.put(activity, "tablayout", "position", 2);
        List<TabBean> data = Arrays.asList(new TabBean(7, "全部"), new TabBean(8, "小额"), new TabBean(9, "大额"), new TabBean(10, "信用"));
        tabs.setData(data);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = tabs.findViewById(R.id.mRecyclerView);
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(4, list.getChildCount());
        assertHighlighted(list, data, 0);
        list.getChildAt(3).performClick();
        assertEquals(Arrays.asList(data.get(3), 3), clicked);
        shadowOf(Looper.getMainLooper()).idle();
        assertHighlighted(list, data, 3);
    }

    /** Each tab shows its name; only tab k has the indicator, the orange icon and the 20sp title. */
    private static void assertHighlighted(RecyclerView list, List<TabBean> data, int k) {
        for (int i = 0; i < 4; i++) {
            View item = list.getChildAt(i);
            TextView title = item.findViewById(R.id.tab_title);
            assertEquals(data.get(i).getName(), title.getText().toString());
            assertEquals(i == k ? View.VISIBLE : View.GONE, item.findViewById(R.id.tab_indicator).getVisibility());
            assertEquals(i == k ? R.drawable.text_bg_orange : R.drawable.text_bg_gray,
                    shadowOf(item.findViewById(R.id.tab_icon).getBackground()).getCreatedFromResId());
            assertEquals(i == k ? 20f : 18f, title.getTextSize() / list.getResources().getDisplayMetrics().scaledDensity, 0.01);
        }
    }
}
