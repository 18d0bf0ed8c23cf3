/*
 * Binds AuthActivity's two input fields and wires the submit button and the third protocol link to
 * onViewClicked through debouncing click listeners. It keeps both clickable views so unbind can
 * detach their listeners. Both ids share one handler method, which tells them apart by view id.
 * unbind nulls the fields and views and throws IllegalStateException if called again.
 */
package com.wx.weilidai.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wx.weilidai.R;

public class AuthActivity_ViewBinding implements Unbinder {
  private AuthActivity target;

  private View submitView;

  private View protocol3View;

  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    this.target = target;

    View view;
    // These are required lookups: a missing view or a wrong type in the layout fails here, and the
    // message includes the quoted field name.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_idcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'et_idcard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol_3, "method 'onViewClicked'");
    protocol3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_idcard = null;

    submitView.setOnClickListener(null);
    submitView = null;
    protocol3View.setOnClickListener(null);
    protocol3View = null;
  }
}
