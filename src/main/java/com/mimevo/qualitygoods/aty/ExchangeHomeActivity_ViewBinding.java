/*
 * Connects ExchangeHomeActivity's annotated fields and its onViewClicked handler to the views of
 * its layout. The constructor looks up each view by id and casts it to its field's type. It gives
 * the goods-state layout, the submit text and the reason layout a debouncing listener that
 * forwards to onViewClicked, and keeps those three views so unbind can detach them later. unbind
 * clears every field and listener and may run only once per binding.
 */
package com.mimevo.qualitygoods.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevo.qualitygoods.R;

public class ExchangeHomeActivity_ViewBinding implements Unbinder {
  private ExchangeHomeActivity target;

  private View view2131296350;

  private View view2131296357;

  private View view2131296353;

  @UiThread
  public ExchangeHomeActivity_ViewBinding(ExchangeHomeActivity target) {
    // With no explicit source, the window's decor view is searched, so the content view must
    // already be set; ExchangeHomeActivity binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeHomeActivity_ViewBinding(final ExchangeHomeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.aehGoodpicIv = Utils.findRequiredViewAsType(source, R.id.aeh_goodpic_iv, "field 'aehGoodpicIv'", ImageView.class);
    target.aehGoodnameTv = Utils.findRequiredViewAsType(source, R.id.aeh_goodname_tv, "field 'aehGoodnameTv'", TextView.class);
    target.aehGooddescTv = Utils.findRequiredViewAsType(source, R.id.aeh_gooddesc_tv, "field 'aehGooddescTv'", TextView.class);
    target.aehGoodpriceTv = Utils.findRequiredViewAsType(source, R.id.aeh_goodprice_tv, "field 'aehGoodpriceTv'", TextView.class);
    target.aehGoodstateTv = Utils.findRequiredViewAsType(source, R.id.aeh_goodstate_tv, "field 'aehGoodstateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aeh_goodstate_layout, "field 'aehGoodstateLayout' and method 'onViewClicked'");
    target.aehGoodstateLayout = Utils.castView(view, R.id.aeh_goodstate_layout, "field 'aehGoodstateLayout'", LinearLayout.class);
    view2131296350 = view;
    // Debounced, so a rapid second tap does not call onViewClicked again, which keeps a double tap
    // on submit from reaching commit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.aehReasonTv = Utils.findRequiredViewAsType(source, R.id.aeh_reason_tv, "field 'aehReasonTv'", TextView.class);
    target.aehDetailreasonTv = Utils.findRequiredViewAsType(source, R.id.aeh_detailreason_tv, "field 'aehDetailreasonTv'", EditText.class);
    target.aehAtmostTv = Utils.findRequiredViewAsType(source, R.id.aeh_atmost_tv, "field 'aehAtmostTv'", TextView.class);
    target.aehRefunddescEt = Utils.findRequiredViewAsType(source, R.id.aeh_refunddesc_et, "field 'aehRefunddescEt'", EditText.class);
    target.aehImgRv = Utils.findRequiredViewAsType(source, R.id.aeh_img_rv, "field 'aehImgRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.aeh_submit_tv, "field 'aehSubmitTv' and method 'onViewClicked'");
    target.aehSubmitTv = Utils.castView(view, R.id.aeh_submit_tv, "field 'aehSubmitTv'", TextView.class);
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.aehRefundmoneyEt = Utils.findRequiredViewAsType(source, R.id.aeh_refundmoney_et, "field 'aehRefundmoneyEt'", EditText.class);
    // The reason layout has no field; only its click is bound, so the view is kept only in
    // view2131296353 for unbind.
    view = Utils.findRequiredView(source, R.id.aeh_reason_layout, "method 'onViewClicked'");
    view2131296353 = view;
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
    ExchangeHomeActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.aehGoodpicIv = null;
    target.aehGoodnameTv = null;
    target.aehGooddescTv = null;
    target.aehGoodpriceTv = null;
    target.aehGoodstateTv = null;
    target.aehGoodstateLayout = null;
    target.aehReasonTv = null;
    target.aehDetailreasonTv = null;
    target.aehAtmostTv = null;
    target.aehRefunddescEt = null;
    target.aehImgRv = null;
    target.aehSubmitTv = null;
    target.aehRefundmoneyEt = null;

    // Removing the listeners drops their captured reference to the activity.
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
  }
}
