/*
 * Wires ProtocolActivity's layout. rl_protocol3 is stored into the activity for the visibility
 * toggle in initData, and all three protocol rows get a debouncing listener that calls the
 * activity's onViewClicked. The row views are kept here only so unbind can remove their listeners.
 * unbind clears the target first and throws IllegalStateException on a second call.
 */
package com.wx.weilidai.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wx.weilidai.R;

public class ProtocolActivity_ViewBinding implements Unbinder {
    private ProtocolActivity target;
    private View protocol3View;
    private View protocol1View;
    private View protocol2View;

    public ProtocolActivity_ViewBinding(final ProtocolActivity target, View source) {
        this.target = target;
        // rl_protocol3 is looked up once and serves both as the activity field and as a click
        // source, which is why it is cast separately. A missing id or a wrong view type throws
        // while the constructor runs.
        View view = Utils.findRequiredView(source, R.id.rl_protocol3, "field 'rl_protocol3' and method 'onViewClicked'");
        target.rl_protocol3 = Utils.castView(view, R.id.rl_protocol3, "field 'rl_protocol3'", RelativeLayout.class);
        this.protocol3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.rl_protocol1, "method 'onViewClicked'");
        this.protocol1View = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.rl_protocol2, "method 'onViewClicked'");
        this.protocol2View = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ProtocolActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rl_protocol3 = null;
        // Removing the listeners means the rows no longer hold a reference back to the activity
        // through their click handlers.
        this.protocol3View.setOnClickListener(null);
        this.protocol3View = null;
        this.protocol1View.setOnClickListener(null);
        this.protocol1View = null;
        this.protocol2View.setOnClickListener(null);
        this.protocol2View = null;
    }
}
