/*
 * Connects AboutusActivity to its layout. The constructor finds tv_qq and the protocol row in the
 * given root view and sends row clicks, through a debouncing listener, to onViewClicked. unbind
 * clears these references and the listener; it works once, and a second call throws
 * IllegalStateException.
 */
package com.wx.weilidai.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wx.weilidai.R;

public class AboutusActivity_ViewBinding implements Unbinder {
  private AboutusActivity target;

  private View myProtocolView;

  public AboutusActivity_ViewBinding(final AboutusActivity target, View source) {
    this.target = target;

    View view;
    target.tv_qq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tv_qq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_myprotocol, "method 'onViewClicked'");
    myProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_qq = null;

    myProtocolView.setOnClickListener(null);
    myProtocolView = null;
  }
}
