/*
 * Binds MyOrderActivity's MagicIndicator tab strip, ViewPager and Toolbar from a source view into
 * the activity's fields, and unbind sets them back to null. There are no click bindings, so
 * unbinding only clears fields. A second unbind is rejected with IllegalStateException.
 */
package com.mimevo.qualitygoods.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import net.lucode.hackware.magicindicator.MagicIndicator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevo.qualitygoods.R;

/**
 * Binds MyOrderActivity's tab strip, pager and toolbar.
 */
public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    // The lookup also checks the view's type, so the layout must use MagicIndicator at this id.
    target.amoIndicator = Utils.findRequiredViewAsType(source, R.id.amo_indicator, "field 'amoIndicator'", MagicIndicator.class);
    target.amoVp = Utils.findRequiredViewAsType(source, R.id.amo_vp, "field 'amoVp'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amoIndicator = null;
    target.amoVp = null;
    target.toolbar = null;
  }
}
