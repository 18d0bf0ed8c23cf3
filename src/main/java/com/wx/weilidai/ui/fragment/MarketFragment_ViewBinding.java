/*
 * Connects MarketFragment's annotated fields to views found by id in the fragment's layout, and
 * routes clicks on the four tab rows to onViewClicked. The constructor fills every field and keeps
 * a reference to each clickable row. unbind then reverses all of this exactly once: it clears the
 * target, the fields and the listeners, so the fragment and its views stop referring to each
 * other. Each field's binding entry must exist in this class as well as in MarketFragment, or the
 * field stays null.
 */
package com.wx.weilidai.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wx.weilidai.R;

public class MarketFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind; that is how a second call is detected.
   */
  private MarketFragment target;

  /**
   * Kept so that unbind can remove the click listeners from these rows.
   */
  private View rlFastView;
  private View rlHighView;
  private View rlLongView;
  private View rlHighAccessView;

  public MarketFragment_ViewBinding(final MarketFragment target, View view) {
    this.target = target;

    // Butter Knife's findRequiredView calls throw when the id is missing from the inflated layout.
    // The quoted text names the field or method in that error.
    target.tv_title = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ib_back = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.ib_back, "field 'ib_back'", ImageButton.class);
    target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // The indicator views are bound as plain View, so no type cast is checked for them.
    target.view1 = butterknife.internal.Utils.findRequiredView(view, R.id.view1, "field 'view1'");
    target.view2 = butterknife.internal.Utils.findRequiredView(view, R.id.view2, "field 'view2'");
    target.view3 = butterknife.internal.Utils.findRequiredView(view, R.id.view3, "field 'view3'");
    target.view4 = butterknife.internal.Utils.findRequiredView(view, R.id.view4, "field 'view4'");
    target.tv_1 = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_4 = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tv_4, "field 'tv_4'", TextView.class);

    rlFastView = butterknife.internal.Utils.findRequiredView(view, R.id.rl_fast, "method 'onViewClicked'");
    // All four rows use Butter Knife's debouncing listener, which drops extra clicks that arrive
    // before its reset has run. This keeps a quick double tap from starting two loads.
    rlFastView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });

    rlHighView = butterknife.internal.Utils.findRequiredView(view, R.id.rl_high, "method 'onViewClicked'");
    rlHighView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });

    rlLongView = butterknife.internal.Utils.findRequiredView(view, R.id.rl_long, "method 'onViewClicked'");
    rlLongView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });

    rlHighAccessView = butterknife.internal.Utils.findRequiredView(view, R.id.rl_high_access, "method 'onViewClicked'");
    rlHighAccessView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MarketFragment target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ib_back = null;
    target.recyclerView = null;
    target.refresh = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_4 = null;

    // Removing the listener breaks the link from each row back to the target, which the anonymous
    // listener holds.
    rlFastView.setOnClickListener(null);
    rlFastView = null;
    rlHighView.setOnClickListener(null);
    rlHighView = null;
    rlLongView.setOnClickListener(null);
    rlLongView = null;
    rlHighAccessView.setOnClickListener(null);
    rlHighAccessView = null;
  }
}
