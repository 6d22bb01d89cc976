/*
 * Binds ShoppingCartActivity's cart RecyclerView, Toolbar, select-all ImageView, sum TextView,
 * result TextView and sum LinearLayout. It routes taps on the result text and the select-all
 * layout to one onViewClicked(View) handler. The select-all layout exists only in the binding,
 * which keeps it and the result view so unbind can detach both listeners after nulling the six
 * activity fields.
 */
package com.mimevo.qualitygoods.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevo.qualitygoods.R;

/**
 * Binds ShoppingCartActivity's cart list, totals row and the select-all and order/delete buttons.
 */
public class ShoppingCartActivity_ViewBinding implements Unbinder {
  private ShoppingCartActivity target;

  /**
   * The same object as the activity's ascResultTv field; this copy survives when unbind nulls that
   * field.
   */
  private View ascResultTvView;

  private View ascAllselectLayoutView;

  @UiThread
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCartActivity_ViewBinding(final ShoppingCartActivity target, View source) {
    this.target = target;

    View view;
    target.ascCartRv = Utils.findRequiredViewAsType(source, R.id.asc_cart_rv, "field 'ascCartRv'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The select-all icon gets no listener; select-all taps reach the handler only through
    // asc_allselect_layout.
    target.ascAllselectIv = Utils.findRequiredViewAsType(source, R.id.asc_allselect_iv, "field 'ascAllselectIv'", ImageView.class);
    target.ascSumTv = Utils.findRequiredViewAsType(source, R.id.asc_sum_tv, "field 'ascSumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.asc_result_tv, "field 'ascResultTv' and method 'onViewClicked'");
    target.ascResultTv = Utils.castView(view, R.id.asc_result_tv, "field 'ascResultTv'", TextView.class);
    ascResultTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler receives the tapped view, so result and select-all taps share one method and
        // are told apart by that view.
        target.onViewClicked(v);
      }
    });
    // The sum layout is bound between the two click bindings. Lookup order does not matter, as
    // each lookup reads a separate id.
    target.ascSumLayout = Utils.findRequiredViewAsType(source, R.id.asc_sum_layout, "field 'ascSumLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.asc_allselect_layout, "method 'onViewClicked'");
    ascAllselectLayoutView = view;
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
    ShoppingCartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ascCartRv = null;
    target.toolbar = null;
    target.ascAllselectIv = null;
    target.ascSumTv = null;
    target.ascResultTv = null;
    target.ascSumLayout = null;

    ascResultTvView.setOnClickListener(null);
    ascResultTvView = null;
    ascAllselectLayoutView.setOnClickListener(null);
    ascAllselectLayoutView = null;
  }
}
