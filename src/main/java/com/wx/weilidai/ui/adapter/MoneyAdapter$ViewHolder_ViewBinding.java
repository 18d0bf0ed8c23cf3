/*
 * Binds the single name text field of a money option holder and clears it on unbind. The
 * constructor requires tv_name in source as a TextView; unbind nulls it and may run only once.
 */
package com.wx.weilidai.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wx.weilidai.R;

public class MoneyAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MoneyAdapter.ViewHolder target;

    public MoneyAdapter$ViewHolder_ViewBinding(MoneyAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    }

    @Override
    public void unbind() {
        MoneyAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
    }
}
