/*
 * Connects an OrderDetailActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's matching field. It also sends clicks on four views to the
 * activity's single onViewClicked handler, which tells them apart by the view passed in. The four
 * clickable views are kept here so that unbind can detach their listeners later. unbind may run
 * only once, after the views are no longer needed. It clears the activity fields and listeners so
 * the activity stops referring to the layout's views.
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

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign of a second call.
   */
  private OrderDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity has no field for these four
   * views.
   */
  private View aodBrandLayoutView;
  private View aodOrdercopyTvView;
  private View aodOnlineserviceTvView;
  private View aodPhoneserviceTvView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, otherwise every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.aodHeadertv = Utils.findRequiredViewAsType(source, R.id.aod_headertv, "field 'aodHeadertv'", TextView.class);
    target.aodHeaderiv = Utils.findRequiredViewAsType(source, R.id.aod_headeriv, "field 'aodHeaderiv'", ImageView.class);
    target.aodLogisticsInfotv = Utils.findRequiredViewAsType(source, R.id.aod_logistics_infotv, "field 'aodLogisticsInfotv'", TextView.class);
    target.aodLogisticsTimetv = Utils.findRequiredViewAsType(source, R.id.aod_logistics_timetv, "field 'aodLogisticsTimetv'", TextView.class);
    target.aodLogisticsLayout = Utils.findRequiredViewAsType(source, R.id.aod_logistics_layout, "field 'aodLogisticsLayout'", LinearLayout.class);
    target.aodUserNametv = Utils.findRequiredViewAsType(source, R.id.aod_user_nametv, "field 'aodUserNametv'", TextView.class);
    target.aodUserMobiletv = Utils.findRequiredViewAsType(source, R.id.aod_user_mobiletv, "field 'aodUserMobiletv'", TextView.class);
    target.aodUserAddresstv = Utils.findRequiredViewAsType(source, R.id.aod_user_addresstv, "field 'aodUserAddresstv'", TextView.class);
    target.aodUserinfoLayout = Utils.findRequiredViewAsType(source, R.id.aod_userinfo_layout, "field 'aodUserinfoLayout'", LinearLayout.class);
    target.aodBrandtv = Utils.findRequiredViewAsType(source, R.id.aod_brandtv, "field 'aodBrandtv'", TextView.class);
    target.aodOrderRv = Utils.findRequiredViewAsType(source, R.id.aod_order_rv, "field 'aodOrderRv'", RecyclerView.class);
    target.aodTransportfeetv = Utils.findRequiredViewAsType(source, R.id.aod_transportfeetv, "field 'aodTransportfeetv'", TextView.class);
    target.aodOrdernoTv = Utils.findRequiredViewAsType(source, R.id.aod_orderno_tv, "field 'aodOrdernoTv'", TextView.class);
    target.aodCreatetimeTv = Utils.findRequiredViewAsType(source, R.id.aod_createtime_tv, "field 'aodCreatetimeTv'", TextView.class);
    target.aodGoodstotalTv = Utils.findRequiredViewAsType(source, R.id.aod_goodstotal_tv, "field 'aodGoodstotalTv'", TextView.class);
    target.aodDiscountsTv = Utils.findRequiredViewAsType(source, R.id.aod_discounts_tv, "field 'aodDiscountsTv'", TextView.class);
    target.aodPaywayTv = Utils.findRequiredViewAsType(source, R.id.aod_payway_tv, "field 'aodPaywayTv'", TextView.class);
    target.aodTransportfeetwotv = Utils.findRequiredViewAsType(source, R.id.aod_transportfeetwotv, "field 'aodTransportfeetwotv'", TextView.class);
    target.aodTotalTv = Utils.findRequiredViewAsType(source, R.id.aod_total_tv, "field 'aodTotalTv'", TextView.class);
    // The same view variable is reused for each click target, so it is copied into its own field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.aod_brand_layout, "method 'onViewClicked'");
    aodBrandLayoutView = view;
    // The debouncing listener drops further clicks that arrive while an earlier click is still
    // pending, so a quick double tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aod_ordercopy_tv, "method 'onViewClicked'");
    aodOrdercopyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aod_onlineservice_tv, "method 'onViewClicked'");
    aodOnlineserviceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aod_phoneservice_tv, "method 'onViewClicked'");
    aodPhoneserviceTvView = view;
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
    OrderDetailActivity target = this.target;
    // A second unbind call fails here instead of dereferencing listener fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the check above catches any repeat call.
    this.target = null;

    target.toolbar = null;
    target.aodHeadertv = null;
    target.aodHeaderiv = null;
    target.aodLogisticsInfotv = null;
    target.aodLogisticsTimetv = null;
    target.aodLogisticsLayout = null;
    target.aodUserNametv = null;
    target.aodUserMobiletv = null;
    target.aodUserAddresstv = null;
    target.aodUserinfoLayout = null;
    target.aodBrandtv = null;
    target.aodOrderRv = null;
    target.aodTransportfeetv = null;
    target.aodOrdernoTv = null;
    target.aodCreatetimeTv = null;
    target.aodGoodstotalTv = null;
    target.aodDiscountsTv = null;
    target.aodPaywayTv = null;
    target.aodTransportfeetwotv = null;
    target.aodTotalTv = null;

    // Removing the listener drops the anonymous listener's reference to the activity, which the
    // view would otherwise keep.
    aodBrandLayoutView.setOnClickListener(null);
    aodBrandLayoutView = null;
    aodOrdercopyTvView.setOnClickListener(null);
    aodOrdercopyTvView = null;
    aodOnlineserviceTvView.setOnClickListener(null);
    aodOnlineserviceTvView = null;
    aodPhoneserviceTvView.setOnClickListener(null);
    aodPhoneserviceTvView = null;
  }
}
