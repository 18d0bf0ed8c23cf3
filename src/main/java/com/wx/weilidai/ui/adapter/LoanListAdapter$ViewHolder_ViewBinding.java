/*
 * Fills the nine view fields of LoanListAdapter.ViewHolder (logo, name, info, amount range, term,
 * rate, applicant count, row container and apply button) from the item view by id, and nulls all
 * of them again on unbind.
 */
package com.wx.weilidai.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wx.weilidai.R;

public class LoanListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LoanListAdapter.ViewHolder target;

  public LoanListAdapter$ViewHolder_ViewBinding(LoanListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the item layout or the view has another class
    // than requested, and the description string names the failing field in the message.
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.tv_limit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tv_limit'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
    target.tv_apply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tv_apply'", TextView.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    target.btn_apply = Utils.findRequiredViewAsType(source, R.id.btn_apply, "field 'btn_apply'", Button.class);
  }

  @Override
  public void unbind() {
    LoanListAdapter.ViewHolder target = this.target;
    // A second unbind throws because target was already cleared; after the first call the holder
    // keeps no view references from this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pic = null;
    target.tv_name = null;
    target.tv_info = null;
    target.tv_limit = null;
    target.tv_time = null;
    target.tv_rate = null;
    target.tv_apply = null;
    target.ll_view = null;
    target.btn_apply = null;
  }
}
