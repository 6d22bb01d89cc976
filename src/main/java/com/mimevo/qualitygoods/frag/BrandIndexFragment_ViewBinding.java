/*
 * Connects BrandIndexFragment's annotated fields and click handler to a created view, and undoes
 * this later. The constructor looks up eleven views by id into the fragment's fields. It also puts
 * a click listener on four layouts, and each listener forwards the clicked view to onViewClicked,
 * which switches on its id. unbind reverses both steps and may run only once.
 */
package com.mimevo.qualitygoods.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevo.qualitygoods.R;

public class BrandIndexFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private BrandIndexFragment target;

  /**
   * Kept so unbind can detach their listeners.
   */
  private View brandindexSearchLayoutView;
  private View brandindexSalesLayoutView;
  private View brandindexPriceLayoutView;
  private View brandindexNewLayoutView;

  @UiThread
  public BrandIndexFragment_ViewBinding(final BrandIndexFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type, and the message
    // names the field.
    target.brandindexComprehensiveTv = Utils.findRequiredViewAsType(source, R.id.brandindex_comprehensive_tv, "field 'brandindexComprehensiveTv'", TextView.class);
    target.brandindexSalesTv = Utils.findRequiredViewAsType(source, R.id.brandindex_sales_tv, "field 'brandindexSalesTv'", TextView.class);
    target.brandindexSalesUpIv = Utils.findRequiredViewAsType(source, R.id.brandindex_sales_up_iv, "field 'brandindexSalesUpIv'", ImageView.class);
    target.brandindexSalesDownIv = Utils.findRequiredViewAsType(source, R.id.brandindex_sales_down_iv, "field 'brandindexSalesDownIv'", ImageView.class);
    target.brandindexPriceTv = Utils.findRequiredViewAsType(source, R.id.brandindex_price_tv, "field 'brandindexPriceTv'", TextView.class);
    target.brandindexPriceUpIv = Utils.findRequiredViewAsType(source, R.id.brandindex_price_up_iv, "field 'brandindexPriceUpIv'", ImageView.class);
    target.brandindexPriceDownIv = Utils.findRequiredViewAsType(source, R.id.brandindex_price_down_iv, "field 'brandindexPriceDownIv'", ImageView.class);
    target.brandindexNewTv = Utils.findRequiredViewAsType(source, R.id.brandindex_new_tv, "field 'brandindexNewTv'", TextView.class);
    target.brandindexNewUpIv = Utils.findRequiredViewAsType(source, R.id.brandindex_new_up_iv, "field 'brandindexNewUpIv'", ImageView.class);
    target.brandindexNewDownIv = Utils.findRequiredViewAsType(source, R.id.brandindex_new_down_iv, "field 'brandindexNewDownIv'", ImageView.class);
    target.brandIndexRv = Utils.findRequiredViewAsType(source, R.id.brand_index_rv, "field 'brandIndexRv'", RecyclerView.class);
    View view;
    // The untyped lookup is enough here, since only a click listener is attached.
    view = Utils.findRequiredView(source, R.id.brandindex_search_layout, "method 'onViewClicked'");
    brandindexSearchLayoutView = view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled, so one quick double tap does not start two screens or two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brandindex_sales_layout, "method 'onViewClicked'");
    brandindexSalesLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brandindex_price_layout, "method 'onViewClicked'");
    brandindexPriceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brandindex_new_layout, "method 'onViewClicked'");
    brandindexNewLayoutView = view;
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
    BrandIndexFragment target = this.target;
    // A second unbind fails fast instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so the check above catches any later call.
    this.target = null;

    target.brandindexComprehensiveTv = null;
    target.brandindexSalesTv = null;
    target.brandindexSalesUpIv = null;
    target.brandindexSalesDownIv = null;
    target.brandindexPriceTv = null;
    target.brandindexPriceUpIv = null;
    target.brandindexPriceDownIv = null;
    target.brandindexNewTv = null;
    target.brandindexNewUpIv = null;
    target.brandindexNewDownIv = null;
    target.brandIndexRv = null;

    // The listeners capture the fragment, so removing them keeps the views from holding it after
    // unbinding.
    brandindexSearchLayoutView.setOnClickListener(null);
    brandindexSearchLayoutView = null;
    brandindexSalesLayoutView.setOnClickListener(null);
    brandindexSalesLayoutView = null;
    brandindexPriceLayoutView.setOnClickListener(null);
    brandindexPriceLayoutView = null;
    brandindexNewLayoutView.setOnClickListener(null);
    brandindexNewLayoutView = null;
  }
}
