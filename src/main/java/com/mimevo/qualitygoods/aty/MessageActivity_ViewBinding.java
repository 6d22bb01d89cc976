/*
 * Connects MessageActivity to its layout. The constructor looks up the toolbar and the order and
 * system unread marks by id, and gives the order, system and customer-service rows a debouncing
 * click listener that forwards to onViewClicked, where the activity switches on the view id.
 * unbind nulls the three fields and removes the three listeners. It can run only once, and a
 * second call throws IllegalStateException.
 */
package com.mimevo.qualitygoods.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevo.qualitygoods.R;

/**
 * Binds MessageActivity's toolbar and the two unread marks; the three rows go to onViewClicked(v).
 */
public class MessageActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private MessageActivity target;

  /**
   * The three rows are not activity fields. They are kept here only so unbind can clear their
   * listeners.
   */
  private View amOrderLayoutView;

  private View amSysLayoutView;

  private View amCsLayoutView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // The decor view is the root, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The unread marks are typed as plain View, so any widget in the layout satisfies the lookup.
    target.amOrderTipView = Utils.findRequiredViewAsType(source, R.id.am_order_tip_view, "field 'amOrderTipView'", View.class);
    target.amSysTipView = Utils.findRequiredViewAsType(source, R.id.am_sys_tip_view, "field 'amSysTipView'", View.class);
    // view is reused for each row: lookup, remember, then attach the listener.
    view = Utils.findRequiredView(source, R.id.am_order_layout, "method 'onViewClicked'");
    amOrderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.am_sys_layout, "method 'onViewClicked'");
    amSysLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The customer-service row has no unread mark, only a click target.
    view = Utils.findRequiredView(source, R.id.am_cs_layout, "method 'onViewClicked'");
    amCsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no views.
    target.toolbar = null;
    target.amOrderTipView = null;
    target.amSysTipView = null;

    // Each listener is removed before its reference is dropped.
    amOrderLayoutView.setOnClickListener(null);
    amOrderLayoutView = null;
    amSysLayoutView.setOnClickListener(null);
    amSysLayoutView = null;
    amCsLayoutView.setOnClickListener(null);
    amCsLayoutView = null;
  }
}
