/*
 * Connects WantActivity's annotated fields and click method to the views of its layout. The
 * constructor looks up each view by id and stores it in the activity's field. For the three
 * clickable views it also installs a listener that forwards to onViewClicked, and keeps those
 * views here so that unbind can detach them. unbind clears every reference and may be called only
 * once.
 */
package com.mimevo.qualitygoods.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevo.qualitygoods.R;

public class WantActivity_ViewBinding implements Unbinder {
  private WantActivity target;

  private View view2131297162;

  private View view2131297163;

  private View view2131297164;

  @UiThread
  public WantActivity_ViewBinding(WantActivity target) {
    // With no source view given, lookups run against the window's decor view, so the content view
    // must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WantActivity_ViewBinding(final WantActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing from the
    // layout, instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.want_back_iv, "field 'wantBackIv' and method 'onViewClicked'");
    target.wantBackIv = Utils.castView(view, R.id.want_back_iv, "field 'wantBackIv'", RelativeLayout.class);
    view2131297162 = view;
    // The debouncing listener drops taps that arrive before the re-enable posted by the previous
    // tap has run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.want_brand_tv, "field 'wantBrandTv' and method 'onViewClicked'");
    target.wantBrandTv = Utils.castView(view, R.id.want_brand_tv, "field 'wantBrandTv'", TextView.class);
    view2131297163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.want_goods_tv, "field 'wantGoodsTv' and method 'onViewClicked'");
    target.wantGoodsTv = Utils.castView(view, R.id.want_goods_tv, "field 'wantGoodsTv'", TextView.class);
    view2131297164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wantVp = Utils.findRequiredViewAsType(source, R.id.want_vp, "field 'wantVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WantActivity target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wantBackIv = null;
    target.wantBrandTv = null;
    target.wantGoodsTv = null;
    target.wantVp = null;

    // Listeners are removed from the stored views so that they no longer reference the activity.
    view2131297162.setOnClickListener(null);
    view2131297162 = null;
    view2131297163.setOnClickListener(null);
    view2131297163 = null;
    view2131297164.setOnClickListener(null);
    view2131297164 = null;
  }
}
