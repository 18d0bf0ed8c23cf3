/*
 * Connects MarketHomeFragment to its inflated layout: the constructor finds each required view by
 * id, stores it in the matching fragment field, and wires iv_loan and tv_tips to onViewClicked
 * through debouncing listeners. unbind reverses this, setting the fields to null and removing both
 * listeners. It works once per binding, because a second call finds target already null and
 * throws.
 */
package com.wx.weilidai.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andy.fast.widget.MyNestedScrollView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.superluo.textbannerlibrary.TextBannerView;
import com.wx.weilidai.R;

public class MarketHomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which also uses it as the already-cleared flag.
     */
    private MarketHomeFragment target;

    /**
     * Kept so unbind can remove the listeners: view holds iv_loan, view2 holds tv_tips.
     */
    private View view;
    private View view2;

    public MarketHomeFragment_ViewBinding(final MarketHomeFragment fragment, View source) {
        this.target = fragment;

        // This local shadows the view field and is reused for both click targets, so each is
        // copied into this.view or this.view2 by hand.
        View view;
        // findRequiredViewAsType throws if the id is missing or of the wrong type, naming the
        // quoted field in the message.
        fragment.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        fragment.myScrollView = Utils.findRequiredViewAsType(source, R.id.myScrollView, "field 'myScrollView'", MyNestedScrollView.class);
        fragment.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
        fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        fragment.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        fragment.ib_back = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ib_back'", ImageButton.class);
        fragment.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
        fragment.rv_hot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rv_hot'", RecyclerView.class);
        fragment.tv_banner = Utils.findRequiredViewAsType(source, R.id.tv_banner, "field 'tv_banner'", TextBannerView.class);
        fragment.ll_zhulidai = Utils.findRequiredViewAsType(source, R.id.ll_zhulidai, "field 'll_zhulidai'", LinearLayout.class);
        fragment.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
        fragment.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        fragment.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
        fragment.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        fragment.tv_apply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tv_apply'", TextView.class);
        fragment.tv_limit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tv_limit'", TextView.class);
        fragment.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
        fragment.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_loan, "method 'onViewClicked'");
        this.view = view;
        // DebouncingOnClickListener drops clicks that arrive too soon after the previous one, so a
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tips, "method 'onViewClicked'");
        this.view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MarketHomeFragment fragment = target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields, so any later unbind hits the exception above.
        target = null;


        fragment.refresh = null;
        fragment.myScrollView = null;
        fragment.banner = null;
        fragment.recyclerView = null;
        fragment.tv_title = null;
        fragment.ib_back = null;
        fragment.tv_location = null;
        fragment.rv_hot = null;
        fragment.tv_banner = null;
        fragment.ll_zhulidai = null;
        fragment.iv_pic = null;
        fragment.tv_name = null;
        fragment.tv_rate = null;
        fragment.tv_time = null;
        fragment.tv_apply = null;
        fragment.tv_limit = null;
        fragment.tv_info = null;
        fragment.ll_view = null;
        // No local shadows it here, so view is the field holding iv_loan.
        view.setOnClickListener(null);
        view = null;
        view2.setOnClickListener(null);
        view2 = null;
    }
}
