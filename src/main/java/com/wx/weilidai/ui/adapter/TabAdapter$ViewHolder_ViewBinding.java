/*
 * Binds the title, icon, indicator and container fields of a tab holder from a row view, and
 * clears them on unbind. Title and icon must be TextViews, while the indicator is looked up
 * without a type check because its field is a plain View. unbind nulls all four fields and throws
 * if it is called again.
 */
package com.wx.weilidai.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wx.weilidai.R;

public class TabAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TabAdapter.ViewHolder target;

    public TabAdapter$ViewHolder_ViewBinding(TabAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tab_title = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tab_title'", TextView.class);
        target.tab_icon = Utils.findRequiredViewAsType(source, R.id.tab_icon, "field 'tab_icon'", TextView.class);
        target.tab_indicator = Utils.findRequiredView(source, R.id.tab_indicator, "field 'tab_indicator'");
        target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TabAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tab_title = null;
        target.tab_icon = null;
        target.tab_indicator = null;
        target.ll_view = null;
    }
}
