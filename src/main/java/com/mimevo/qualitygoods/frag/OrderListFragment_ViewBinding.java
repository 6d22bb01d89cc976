/*
 * Sets OrderListFragment's RecyclerView when constructed and nulls it on unbind; bind and unbind
 * must be paired, because unbind throws once target is already null.
 */
package com.mimevo.qualitygoods.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevo.qualitygoods.R;

/**
 * Binds the order list fragment's RecyclerView and clears it on unbind.
 */
public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  @UiThread
  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    // Fails as soon as binding runs, naming the field, if fragment_order_rv is absent or is not a
    // RecyclerView.
    target.fragmentOrderRv = Utils.findRequiredViewAsType(source, R.id.fragment_order_rv, "field 'fragmentOrderRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw.
    this.target = null;

    target.fragmentOrderRv = null;
  }
}
