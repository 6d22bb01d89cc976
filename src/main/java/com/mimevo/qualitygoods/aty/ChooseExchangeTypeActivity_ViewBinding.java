/*
 * Connects ChooseExchangeTypeActivity's toolbar and four goods-display views to views found under
 * a root view, and turns two layouts into click targets for onViewClicked(View). The two layouts
 * have no activity field; this object keeps the only references to them. unbind() uses those
 * references to drop the listeners after nulling the activity's five fields, and it refuses to run
 * twice.
 */
package com.mimevo.qualitygoods.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevo.qualitygoods.R;

public class ChooseExchangeTypeActivity_ViewBinding implements Unbinder {
  private ChooseExchangeTypeActivity target;

  /**
   * Click-only view with no counterpart field in the activity, kept here solely so unbind() can
   * remove its listener.
   */
  private View refundOnlyLayoutView;

  private View refundGoodsLayoutView;

  @UiThread
  public ChooseExchangeTypeActivity_ViewBinding(ChooseExchangeTypeActivity target) {
    // The decor view is the lookup root, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseExchangeTypeActivity_ViewBinding(final ChooseExchangeTypeActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Each required lookup throws, with the quoted field name in the message, when the id is
    // missing or the view is not of the given class.
    target.acetGoodpicIv = Utils.findRequiredViewAsType(source, R.id.acet_goodpic_iv, "field 'acetGoodpicIv'", ImageView.class);
    target.acetGoodnameTv = Utils.findRequiredViewAsType(source, R.id.acet_goodname_tv, "field 'acetGoodnameTv'", TextView.class);
    target.acetGooddescTv = Utils.findRequiredViewAsType(source, R.id.acet_gooddesc_tv, "field 'acetGooddescTv'", TextView.class);
    target.acetGoodnumTv = Utils.findRequiredViewAsType(source, R.id.acet_goodnum_tv, "field 'acetGoodnumTv'", TextView.class);
    // The description names only the method, since no field receives this view; no cast is needed
    // because only a View is required to attach a listener.
    view = Utils.findRequiredView(source, R.id.acet_refundonly_layout, "method 'onViewClicked'");
    refundOnlyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both layouts call the same onViewClicked(v), so the activity chooses between refund-only
        // and refund-with-goods from the view it receives.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.acet_refundgoods_layout, "method 'onViewClicked'");
    refundGoodsLayoutView = view;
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
    ChooseExchangeTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the five field-bound views are cleared here; the two click-only layouts are handled
    // below through this object's own references.
    target.toolbar = null;
    target.acetGoodpicIv = null;
    target.acetGoodnameTv = null;
    target.acetGooddescTv = null;
    target.acetGoodnumTv = null;

    refundOnlyLayoutView.setOnClickListener(null);
    refundOnlyLayoutView = null;
    refundGoodsLayoutView.setOnClickListener(null);
    refundGoodsLayoutView = null;
  }
}
