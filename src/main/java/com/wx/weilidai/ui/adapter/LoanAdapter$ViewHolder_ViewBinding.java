/*
 * Fills the four view fields of LoanAdapter.ViewHolder from the item view by id, and nulls them
 * again on unbind so the holder no longer references those views.
 */
package com.wx.weilidai.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wx.weilidai.R;

public class LoanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LoanAdapter.ViewHolder target;

  public LoanAdapter$ViewHolder_ViewBinding(LoanAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the item layout or the view has the wrong class;
    // the description string names the field in that error.
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_limit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tv_limit'", TextView.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoanAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pic = null;
    target.tv_name = null;
    target.tv_limit = null;
    target.ll_view = null;
  }
}
