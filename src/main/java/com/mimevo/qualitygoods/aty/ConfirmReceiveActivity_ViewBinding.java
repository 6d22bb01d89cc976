/*
 * Connects ConfirmReceiveActivity's toolbar and RecyclerView to views found under a root view, and
 * sends taps on the check-order and evaluate views to onViewClicked(View). Neither clickable view
 * becomes an activity field. This object stores both until unbind() detaches their listeners and
 * nulls the two activity fields, and unbind() throws if run a second time.
 */
package com.mimevo.qualitygoods.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevo.qualitygoods.R;

public class ConfirmReceiveActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(); a second unbind finds null and throws IllegalStateException.
   */
  private ConfirmReceiveActivity target;

  private View checkOrderView;

  private View evaluateView;

  @UiThread
  public ConfirmReceiveActivity_ViewBinding(ConfirmReceiveActivity target) {
    // The decor view serves as the root, so the layout must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmReceiveActivity_ViewBinding(final ConfirmReceiveActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.acrRv = Utils.findRequiredViewAsType(source, R.id.acr_rv, "field 'acrRv'", RecyclerView.class);
    // Click target only, so the description names only the method and no cast happens.
    view = Utils.findRequiredView(source, R.id.acr_checkorder_tv, "method 'onViewClicked'");
    checkOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both views share the same handler, which receives the tapped view to decide between
        // checking the order and evaluating.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.acr_evaluate_tv, "method 'onViewClicked'");
    evaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmReceiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.acrRv = null;

    // Uses the stored references, since the activity has no field for either clickable view.
    checkOrderView.setOnClickListener(null);
    checkOrderView = null;
    evaluateView.setOnClickListener(null);
    evaluateView = null;
  }
}
