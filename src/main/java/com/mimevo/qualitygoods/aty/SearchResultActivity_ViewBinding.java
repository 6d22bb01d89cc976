/*
 * Binds SearchResultActivity's view fields and its click handling. The constructor looks up each
 * view by id under a root view, casts it to the declared type and stores it in the activity. Nine
 * of those views also get a debouncing click listener, and every listener forwards to the
 * activity's single onViewClicked. unbind undoes this: it nulls the activity's fields, detaches
 * the listeners and drops its own references. It has to run after construction and only once,
 * because a second call throws.
 */
package com.mimevo.qualitygoods.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevo.qualitygoods.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, and that null is how a repeated unbind is
   * detected.
   */
  private SearchResultActivity target;

  /**
   * References to the nine clickable views are kept so that unbind can remove their listeners
   * without looking them up again.
   */
  private View asrBackLayoutView;
  private View asrSearchTvView;
  private View asrComprehensiveTvView;
  private View asrSalesLayoutView;
  private View asrPriceLayoutView;
  private View asrNewLayoutView;
  private View asrFilterLayoutView;
  private View asrdResetTvView;
  private View asrdSureTvView;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Uses the window's decor view as the lookup root. setContentView must already have run, or
    // the required lookups below fail on ids that are not yet in the hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    // The description string only goes into the error ButterKnife raises when the id is missing.
    // It names the field and method so the failure can be traced.
    view = Utils.findRequiredView(source, R.id.asr_back_layout, "field 'asrBackLayout' and method 'onViewClicked'");
    target.asrBackLayout = Utils.castView(view, R.id.asr_back_layout, "field 'asrBackLayout'", RelativeLayout.class);
    asrBackLayoutView = view;
    // Every clickable view routes to the same onViewClicked(View), so the activity has to tell
    // them apart by the id of the view it receives. Debouncing suppresses rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search input is bound as a plain field with no listener, so typing in it triggers
    // nothing here.
    target.asrSearchEt = Utils.findRequiredViewAsType(source, R.id.asr_search_et, "field 'asrSearchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.asr_search_tv, "field 'asrSearchTv' and method 'onViewClicked'");
    target.asrSearchTv = Utils.castView(view, R.id.asr_search_tv, "field 'asrSearchTv'", TextView.class);
    asrSearchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.asr_comprehensive_tv, "field 'asrComprehensiveTv' and method 'onViewClicked'");
    target.asrComprehensiveTv = Utils.castView(view, R.id.asr_comprehensive_tv, "field 'asrComprehensiveTv'", TextView.class);
    asrComprehensiveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sales up/down arrow images are bound as fields only. Clicks are taken by the enclosing
    // sales layout bound just below, not by the arrows.
    target.asrSalesUpIv = Utils.findRequiredViewAsType(source, R.id.asr_sales_up_iv, "field 'asrSalesUpIv'", ImageView.class);
    target.asrSalesDownIv = Utils.findRequiredViewAsType(source, R.id.asr_sales_down_iv, "field 'asrSalesDownIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.asr_sales_layout, "field 'asrSalesLayout' and method 'onViewClicked'");
    target.asrSalesLayout = Utils.castView(view, R.id.asr_sales_layout, "field 'asrSalesLayout'", LinearLayout.class);
    asrSalesLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The price arrows follow the same pattern as the sales arrows: the images have no listener,
    // and their parent layout takes the click.
    target.asrPriceUpIv = Utils.findRequiredViewAsType(source, R.id.asr_price_up_iv, "field 'asrPriceUpIv'", ImageView.class);
    target.asrPriceDownIv = Utils.findRequiredViewAsType(source, R.id.asr_price_down_iv, "field 'asrPriceDownIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.asr_price_layout, "field 'asrPriceLayout' and method 'onViewClicked'");
    target.asrPriceLayout = Utils.castView(view, R.id.asr_price_layout, "field 'asrPriceLayout'", LinearLayout.class);
    asrPriceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The "new" arrows likewise have no listener; only their enclosing layout is clickable.
    target.asrNewUpIv = Utils.findRequiredViewAsType(source, R.id.asr_new_up_iv, "field 'asrNewUpIv'", ImageView.class);
    target.asrNewDownIv = Utils.findRequiredViewAsType(source, R.id.asr_new_down_iv, "field 'asrNewDownIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.asr_new_layout, "field 'asrNewLayout' and method 'onViewClicked'");
    target.asrNewLayout = Utils.castView(view, R.id.asr_new_layout, "field 'asrNewLayout'", LinearLayout.class);
    asrNewLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.asr_filter_layout, "field 'asrFilterLayout' and method 'onViewClicked'");
    target.asrFilterLayout = Utils.castView(view, R.id.asr_filter_layout, "field 'asrFilterLayout'", LinearLayout.class);
    asrFilterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The result list is only bound here. Its adapter and layout manager have to be set by the
    // activity.
    target.asrResultRv = Utils.findRequiredViewAsType(source, R.id.asr_result_rv, "field 'asrResultRv'", RecyclerView.class);
    // The asrd-prefixed views are looked up under the same root as the others, so they must be
    // part of the same inflated hierarchy or the lookup fails.
    target.asrdLowEt = Utils.findRequiredViewAsType(source, R.id.asrd_low_et, "field 'asrdLowEt'", EditText.class);
    target.asrdHighEt = Utils.findRequiredViewAsType(source, R.id.asrd_high_et, "field 'asrdHighEt'", EditText.class);
    target.asrdBrandRv = Utils.findRequiredViewAsType(source, R.id.asrd_brand_rv, "field 'asrdBrandRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.asrd_reset_tv, "field 'asrdResetTv' and method 'onViewClicked'");
    target.asrdResetTv = Utils.castView(view, R.id.asrd_reset_tv, "field 'asrdResetTv'", TextView.class);
    asrdResetTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.asrd_sure_tv, "field 'asrdSureTv' and method 'onViewClicked'");
    target.asrdSureTv = Utils.castView(view, R.id.asrd_sure_tv, "field 'asrdSureTv'", TextView.class);
    asrdSureTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookups are independent of one another, so binding the drawer last does not affect the views
    // bound earlier.
    target.asrDrawerLayout = Utils.findRequiredViewAsType(source, R.id.asr_drawer_layout, "field 'asrDrawerLayout'", DrawerLayout.class);
    target.asrSearchFilterLayout = Utils.findRequiredViewAsType(source, R.id.asr_search_filter_layout, "field 'asrSearchFilterLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before clearing. Any later unbind
    // call then hits the null check and throws instead of clearing twice.
    SearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any access to these activity fields sees null, so code that runs after unbind
    // must not touch them.
    target.asrBackLayout = null;
    target.asrSearchEt = null;
    target.asrSearchTv = null;
    target.asrComprehensiveTv = null;
    target.asrSalesUpIv = null;
    target.asrSalesDownIv = null;
    target.asrSalesLayout = null;
    target.asrPriceUpIv = null;
    target.asrPriceDownIv = null;
    target.asrPriceLayout = null;
    target.asrNewUpIv = null;
    target.asrNewDownIv = null;
    target.asrNewLayout = null;
    target.asrFilterLayout = null;
    target.asrResultRv = null;
    target.asrdLowEt = null;
    target.asrdHighEt = null;
    target.asrdBrandRv = null;
    target.asrdResetTv = null;
    target.asrdSureTv = null;
    target.asrDrawerLayout = null;
    target.asrSearchFilterLayout = null;

    // The anonymous listeners capture the target activity. Detaching them stops the views from
    // keeping the activity reachable after unbind.
    asrBackLayoutView.setOnClickListener(null);
    asrBackLayoutView = null;
    asrSearchTvView.setOnClickListener(null);
    asrSearchTvView = null;
    asrComprehensiveTvView.setOnClickListener(null);
    asrComprehensiveTvView = null;
    asrSalesLayoutView.setOnClickListener(null);
    asrSalesLayoutView = null;
    asrPriceLayoutView.setOnClickListener(null);
    asrPriceLayoutView = null;
    asrNewLayoutView.setOnClickListener(null);
    asrNewLayoutView = null;
    asrFilterLayoutView.setOnClickListener(null);
    asrFilterLayoutView = null;
    asrdResetTvView.setOnClickListener(null);
    asrdResetTvView = null;
    asrdSureTvView.setOnClickListener(null);
    asrdSureTvView = null;
  }
}
