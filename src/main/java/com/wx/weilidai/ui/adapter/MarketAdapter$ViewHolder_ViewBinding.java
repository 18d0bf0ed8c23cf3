/*
 * Binds the eight view fields of a market row holder to views found by id in a row layout, and
 * clears them again. The constructor fills each field from source, and unbind nulls the same
 * fields so the holder no longer keeps the row's views. Each instance binds one holder, and unbind
 * may run only once.
 */
package com.wx.weilidai.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wx.weilidai.R;

public class MarketAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled here; unbind sets it to null, which marks the binding as
     * cleared.
     */
    private MarketAdapter.ViewHolder target;

    public MarketAdapter$ViewHolder_ViewBinding(MarketAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup requires the id to exist in source with the given view type, and ButterKnife
        // uses the quoted field name in the exception it throws when it does not.
        target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_apply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tv_apply'", TextView.class);
        target.tv_limit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tv_limit'", TextView.class);
        target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
        target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MarketAdapter.ViewHolder target = this.target;
        // A second unbind finds the target already null and throws rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_pic = null;
        target.tv_name = null;
        target.tv_rate = null;
        target.tv_time = null;
        target.tv_apply = null;
        target.tv_limit = null;
        target.tv_info = null;
        target.ll_view = null;
    }
}
