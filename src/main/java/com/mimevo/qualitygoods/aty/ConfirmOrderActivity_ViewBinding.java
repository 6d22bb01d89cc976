/*
 * Connects ConfirmOrderActivity's address, goods list and price views to views found under a root
 * view, and sends taps on the address picker and the submit view to onViewClicked(View). The ten
 * display views become activity fields. The two clickable views are kept only in this object so
 * unbind() can strip their listeners. unbind() nulls all ten fields, detaches both listeners, and
 * throws on a second call.
 */
package com.mimevo.qualitygoods.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevo.qualitygoods.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Acts as the bound-or-not flag: non-null until unbind() runs, after which unbind() throws.
   */
  private ConfirmOrderActivity target;

  private View selectAddrLayoutView;

  private View submitOrderView;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Starts the lookups at the decor view, so the order screen's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // All ten lookups are required: any missing id or wrong class throws before a listener is
    // attached.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.acoNameTv = Utils.findRequiredViewAsType(source, R.id.aco_name_tv, "field 'acoNameTv'", TextView.class);
    target.acoMobileTv = Utils.findRequiredViewAsType(source, R.id.aco_mobile_tv, "field 'acoMobileTv'", TextView.class);
    target.acoDefaultTagtv = Utils.findRequiredViewAsType(source, R.id.aco_default_tagtv, "field 'acoDefaultTagtv'", TextView.class);
    target.acoAddressTv = Utils.findRequiredViewAsType(source, R.id.aco_address_tv, "field 'acoAddressTv'", TextView.class);
    target.acoAddressLayout = Utils.findRequiredViewAsType(source, R.id.aco_address_layout, "field 'acoAddressLayout'", LinearLayout.class);
    target.acoAddressTiptv = Utils.findRequiredViewAsType(source, R.id.aco_address_tiptv, "field 'acoAddressTiptv'", TextView.class);
    // The order list is only located here; its adapter and layout manager are not set in this
    // class.
    target.acoOrderRv = Utils.findRequiredViewAsType(source, R.id.aco_order_rv, "field 'acoOrderRv'", RecyclerView.class);
    target.acoSumTv = Utils.findRequiredViewAsType(source, R.id.aco_sum_tv, "field 'acoSumTv'", TextView.class);
    target.acoGoodsTotaltv = Utils.findRequiredViewAsType(source, R.id.aco_goods_totaltv, "field 'acoGoodsTotaltv'", TextView.class);
    // Bound for clicks only, with no field, so the view is kept here to clear its listener later.
    view = Utils.findRequiredView(source, R.id.aco_selectaddr_layout, "method 'onViewClicked'");
    selectAddrLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners forward the tapped view so that onViewClicked can tell the address picker
        // from order submission.
        target.onViewClicked(v);
      }
    });
    // The submit view shares the single handler with the address picker, so one tap here reaches
    // the same onViewClicked(v) with this view as the argument.
    view = Utils.findRequiredView(source, R.id.aco_submitorder_tv, "method 'onViewClicked'");
    submitOrderView = view;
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
    ConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nulling order matches the lookup order, so a newly added field needs a line in both
    // places.
    target.toolbar = null;
    target.acoNameTv = null;
    target.acoMobileTv = null;
    target.acoDefaultTagtv = null;
    target.acoAddressTv = null;
    target.acoAddressLayout = null;
    target.acoAddressTiptv = null;
    target.acoOrderRv = null;
    target.acoSumTv = null;
    target.acoGoodsTotaltv = null;

    // After unbind, taps on these views no longer reach the activity because their listeners are
    // removed.
    selectAddrLayoutView.setOnClickListener(null);
    selectAddrLayoutView = null;
    submitOrderView.setOnClickListener(null);
    submitOrderView = null;
  }
}
