/*
 * Connects BrandActivity's fields and click handling to its layout. The constructor finds each
 * required view by id inside the source view, assigns it to the matching activity field, and
 * attaches debounced click listeners to the back layout and the favorite label, both calling
 * onViewClicked. unbind undoes this: it clears the fields, detaches the listeners, and throws if
 * it is called a second time. Because the lookups need inflated views, it must run after
 * setContentView.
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
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BrandActivity_ViewBinding implements Unbinder {
  private BrandActivity target;

  /**
   * Keeps the two clickable views so that unbind can remove their listeners after the activity
   * fields have been cleared.
   */
  private View viewAbBackLayout;
  private View viewAbAddwantTv;

  @UiThread
  public BrandActivity_ViewBinding(BrandActivity target) {
    // Without an explicit source, views are looked up in the window's decor view, which contains
    // the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandActivity_ViewBinding(final BrandActivity target, View source) {
    this.target = target;

    target.brandBanner = Utils.findRequiredViewAsType(source, R.id.brand_banner, "field 'brandBanner'", Banner.class);
    target.abMagicindicator = Utils.findRequiredViewAsType(source, R.id.ab_magicindicator, "field 'abMagicindicator'", MagicIndicator.class);
    View view;
    // The description string names both the field and the method, so the lookup failure for a
    // missing id points to everything bound to that view.
    view = Utils.findRequiredView(source, R.id.ab_back_layout, "field 'abBackLayout' and method 'onViewClicked'");
    target.abBackLayout = Utils.castView(view, R.id.ab_back_layout, "field 'abBackLayout'", RelativeLayout.class);
    viewAbBackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ab_addwant_tv, "field 'abAddwantTv' and method 'onViewClicked'");
    target.abAddwantTv = Utils.castView(view, R.id.ab_addwant_tv, "field 'abAddwantTv'", TextView.class);
    viewAbAddwantTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.brandVp = Utils.findRequiredViewAsType(source, R.id.brand_vp, "field 'brandVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind call fail the null check above.
    this.target = null;

    target.brandBanner = null;
    target.abMagicindicator = null;
    target.abBackLayout = null;
    target.abAddwantTv = null;
    target.brandVp = null;

    viewAbBackLayout.setOnClickListener(null);
    viewAbBackLayout = null;
    viewAbAddwantTv.setOnClickListener(null);
    viewAbAddwantTv = null;
  }
}
