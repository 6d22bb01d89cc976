/*
 * Binds PayResultActivity's four TextViews and Toolbar, and sends taps on the continue and
 * check-order views to the one onViewClicked(View) handler. Those two views have no activity
 * fields. The binding keeps its own references to them so unbind can detach their listeners after
 * clearing the five fields. A second unbind throws IllegalStateException.
 */
package com.mimevo.qualitygoods.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevo.qualitygoods.R;

/**
 * Binds PayResultActivity's receiver and amount texts and its two buttons.
 */
public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  /**
   * Held only for unbind; without it, the listener, which captures the activity, would stay on the
   * view.
   */
  private View aprContinueTvView;

  private View aprCheckorderTvView;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    target.aprReceiverinfoTv = Utils.findRequiredViewAsType(source, R.id.apr_receiverinfo_tv, "field 'aprReceiverinfoTv'", TextView.class);
    target.aprUsermobileTv = Utils.findRequiredViewAsType(source, R.id.apr_usermobile_tv, "field 'aprUsermobileTv'", TextView.class);
    target.aprAddressTv = Utils.findRequiredViewAsType(source, R.id.apr_address_tv, "field 'aprAddressTv'", TextView.class);
    target.aprTotalmoneyTv = Utils.findRequiredViewAsType(source, R.id.apr_totalmoney_tv, "field 'aprTotalmoneyTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Looked up with findRequiredView and not cast, since only its click is needed and any View
    // type works here.
    view = Utils.findRequiredView(source, R.id.apr_continue_tv, "method 'onViewClicked'");
    aprContinueTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons call the same handler with the tapped view, so that view is the only thing
        // that tells continue from check-order.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.apr_checkorder_tv, "method 'onViewClicked'");
    aprCheckorderTvView = view;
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
    PayResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aprReceiverinfoTv = null;
    target.aprUsermobileTv = null;
    target.aprAddressTv = null;
    target.aprTotalmoneyTv = null;
    target.toolbar = null;

    // Listener removal uses the binding's own view references, which is why they are kept after
    // the activity's fields are nulled.
    aprContinueTvView.setOnClickListener(null);
    aprContinueTvView = null;
    aprCheckorderTvView.setOnClickListener(null);
    aprCheckorderTvView = null;
  }
}
