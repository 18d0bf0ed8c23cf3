/*
 * Binds the image, name and container fields of a menu item holder by id from a row view, and
 * clears them on unbind. The constructor requires each id in source with the matching type. unbind
 * nulls all three fields and throws if it is called a second time.
 */
package com.wx.weilidai.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wx.weilidai.R;

public class MenuItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MenuItemAdapter.ViewHolder target;

    public MenuItemAdapter$ViewHolder_ViewBinding(MenuItemAdapter.ViewHolder target, View source) {
        this.target = target;

        target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.rl_view = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rl_view'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MenuItemAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_pic = null;
        target.tv_name = null;
        target.rl_view = null;
    }
}
