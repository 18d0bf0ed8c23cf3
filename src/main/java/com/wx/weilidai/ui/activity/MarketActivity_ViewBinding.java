/*
 * Binds MarketActivity's view pager and bottom navigation fields from the inflated layout and
 * clears them again in unbind, which throws if called a second time. Neither view gets a click
 * listener here, because the activity wires its own listeners in initData.
 */
package com.wx.weilidai.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andy.fast.widget.MyViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.wx.weilidai.R;

public class MarketActivity_ViewBinding implements Unbinder {
    private MarketActivity target;

    public MarketActivity_ViewBinding(MarketActivity target, View source) {
        this.target = target;
        target.vp_main = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vp_main'", MyViewPager.class);
        target.bottom_navigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottom_navigation'", BottomNavigationView.class);
    }

    @Override
    public void unbind() {
        MarketActivity marketActivity = this.target;
        if (marketActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        marketActivity.vp_main = null;
        marketActivity.bottom_navigation = null;
    }
}
