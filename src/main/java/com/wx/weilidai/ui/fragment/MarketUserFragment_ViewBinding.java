/*
 * Connects MarketUserFragment to its layout: the constructor looks up each required view in
 * source, assigns the four annotated fields on the fragment, and gives six views a
 * DebouncingOnClickListener that forwards every click to onViewClicked. The clickable views are
 * also kept in fields here so unbind can remove their listeners. unbind works once; it clears the
 * fragment fields and listeners and drops the target.
 */
package com.wx.weilidai.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wx.weilidai.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MarketUserFragment_ViewBinding implements Unbinder {
  private MarketUserFragment target;

  private View tvPhoneView;

  private View btnLogoutView;

  private View aboutusView;

  private View feedbackView;

  private View versionView;

  private View unregisterView;

  public MarketUserFragment_ViewBinding(final MarketUserFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted description if the id is missing or of another
    // type, so the layout must contain every id bound here.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'onViewClicked'");
    target.tv_phone = Utils.castView(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    tvPhoneView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btn_logout' and method 'onViewClicked'");
    target.btn_logout = Utils.castView(view, R.id.btn_logout, "field 'btn_logout'", Button.class);
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Rows without a fragment field are bound only for clicks; the view is kept here solely so
    // unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.rl_aboutus, "method 'onViewClicked'");
    aboutusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onViewClicked'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version, "method 'onViewClicked'");
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_unregister, "method 'onViewClicked'");
    unregisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MarketUserFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_phone = null;
    target.tv_version = null;
    target.btn_logout = null;

    // Listeners are removed before the references are dropped so the views no longer hold the
    // anonymous listeners, which capture the fragment.
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    aboutusView.setOnClickListener(null);
    aboutusView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    unregisterView.setOnClickListener(null);
    unregisterView = null;
  }
}
