/*
 * Binds the single name text field of a time option holder and clears it on unbind. The
 * constructor requires tv_name in source as a TextView; unbind nulls it and may run only once.
 */
package com.wx.weilidai.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wx.weilidai.R;

public class TimeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TimeAdapter.ViewHolder target;

    public TimeAdapter$ViewHolder_ViewBinding(TimeAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    }

    @Override
    public void unbind() {
        TimeAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
    }
}
