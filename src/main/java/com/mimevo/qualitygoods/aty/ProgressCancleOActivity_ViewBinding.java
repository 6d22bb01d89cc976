/*
 * Binds ProgressCancleOActivity's Toolbar, RecyclerView and customer-service TextView, and
 * forwards taps on that TextView to the activity's no-argument onViewClicked(). unbind nulls the
 * three fields, then removes the listener through the binding's own reference to the view.
 */
package com.mimevo.qualitygoods.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevo.qualitygoods.R;

/**
 * Binds ProgressCancleOActivity's progress list and its customer-service button.
 */
public class ProgressCancleOActivity_ViewBinding implements Unbinder {
  private ProgressCancleOActivity target;

  /**
   * The same view as the activity's apcoCsTv field, kept here because that field is nulled before
   * the listener is removed.
   */
  private View apcoCsTvView;

  @UiThread
  public ProgressCancleOActivity_ViewBinding(ProgressCancleOActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgressCancleOActivity_ViewBinding(final ProgressCancleOActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.apcoRv = Utils.findRequiredViewAsType(source, R.id.apco_rv, "field 'apcoRv'", RecyclerView.class);
    // The description names both the field and the method, so a lookup failure reports both uses
    // of this id.
    view = Utils.findRequiredView(source, R.id.apco_cs_tv, "field 'apcoCsTv' and method 'onViewClicked'");
    target.apcoCsTv = Utils.castView(view, R.id.apco_cs_tv, "field 'apcoCsTv'", TextView.class);
    apcoCsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is discarded, since only one view is clickable and the handler takes no
        // argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressCancleOActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.apcoRv = null;
    target.apcoCsTv = null;

    apcoCsTvView.setOnClickListener(null);
    apcoCsTvView = null;
  }
}
