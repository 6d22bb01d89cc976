/*
 * Connects the refund detail views to RefundDetailActivity. The constructor looks up each required
 * view by id under the given root, casts it and stores it in the matching activity field. It also
 * gives four views a click listener that forwards to onViewClicked, and keeps those views in
 * fields so unbind can detach them later. unbind nulls every view field on the activity and may
 * run only once.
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

public class RefundDetailActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which also marks the bindings as cleared.
   */
  private RefundDetailActivity target;

  /**
   * These four views are held only so unbind can remove their click listeners.
   */
  private View view2131296481;
  private View view2131296487;
  private View view2131296472;
  private View view2131296482;

  @UiThread
  public RefundDetailActivity_ViewBinding(RefundDetailActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set. The
    // activity binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundDetailActivity_ViewBinding(final RefundDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // string names the field in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ardTitletv = Utils.findRequiredViewAsType(source, R.id.ard_titletv, "field 'ardTitletv'", TextView.class);
    target.ardSubtitleTv = Utils.findRequiredViewAsType(source, R.id.ard_subtitle_tv, "field 'ardSubtitleTv'", TextView.class);
    target.ardContenttv = Utils.findRequiredViewAsType(source, R.id.ard_contenttv, "field 'ardContenttv'", TextView.class);
    target.ardExpressTv = Utils.findRequiredViewAsType(source, R.id.ard_express_tv, "field 'ardExpressTv'", TextView.class);
    target.ardExpressStatetv = Utils.findRequiredViewAsType(source, R.id.ard_express_statetv, "field 'ardExpressStatetv'", TextView.class);
    target.ardExpressTimetv = Utils.findRequiredViewAsType(source, R.id.ard_express_timetv, "field 'ardExpressTimetv'", TextView.class);
    target.ardExpressLayout = Utils.findRequiredViewAsType(source, R.id.ard_express_layout, "field 'ardExpressLayout'", LinearLayout.class);
    target.ardDescRv = Utils.findRequiredViewAsType(source, R.id.ard_desc_rv, "field 'ardDescRv'", RecyclerView.class);
    // The lookup and the cast are split so that the same View can both be stored in the field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.ard_input_logisticstv, "field 'ardInputLogisticstv' and method 'onViewClicked'");
    target.ardInputLogisticstv = Utils.castView(view, R.id.ard_input_logisticstv, "field 'ardInputLogisticstv'", TextView.class);
    view2131296481 = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ardGoodpicIv = Utils.findRequiredViewAsType(source, R.id.ard_goodpic_iv, "field 'ardGoodpicIv'", ImageView.class);
    target.ardGoodnameTv = Utils.findRequiredViewAsType(source, R.id.ard_goodname_tv, "field 'ardGoodnameTv'", TextView.class);
    target.ardGooddescTv = Utils.findRequiredViewAsType(source, R.id.ard_gooddesc_tv, "field 'ardGooddescTv'", TextView.class);
    target.ardRevocationReasontv = Utils.findRequiredViewAsType(source, R.id.ard_revocation_reasontv, "field 'ardRevocationReasontv'", TextView.class);
    target.ardRevocationMoneytv = Utils.findRequiredViewAsType(source, R.id.ard_revocation_moneytv, "field 'ardRevocationMoneytv'", TextView.class);
    target.ardRevocationNotv = Utils.findRequiredViewAsType(source, R.id.ard_revocation_notv, "field 'ardRevocationNotv'", TextView.class);
    target.ardRevocationTimetv = Utils.findRequiredViewAsType(source, R.id.ard_revocation_timetv, "field 'ardRevocationTimetv'", TextView.class);
    target.ardThreebuttonLayout = Utils.findRequiredViewAsType(source, R.id.ard_threebutton_layout, "field 'ardThreebuttonLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ard_revocation_tv, "field 'ardRevocationTv' and method 'onViewClicked'");
    target.ardRevocationTv = Utils.castView(view, R.id.ard_revocation_tv, "field 'ardRevocationTv'", TextView.class);
    view2131296487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets a listener but no field, so only the method is named in the error text.
    view = Utils.findRequiredView(source, R.id.ard_customerservice_tv, "method 'onViewClicked'");
    view2131296472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ard_negoiate_layout, "method 'onViewClicked'");
    view2131296482 = view;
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
    RefundDetailActivity target = this.target;
    // A second call to unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ardTitletv = null;
    target.ardSubtitleTv = null;
    target.ardContenttv = null;
    target.ardExpressTv = null;
    target.ardExpressStatetv = null;
    target.ardExpressTimetv = null;
    target.ardExpressLayout = null;
    target.ardDescRv = null;
    target.ardInputLogisticstv = null;
    target.ardGoodpicIv = null;
    target.ardGoodnameTv = null;
    target.ardGooddescTv = null;
    target.ardRevocationReasontv = null;
    target.ardRevocationMoneytv = null;
    target.ardRevocationNotv = null;
    target.ardRevocationTimetv = null;
    target.ardThreebuttonLayout = null;
    target.ardRevocationTv = null;

    // Removing the listeners stops these views from holding references back to the activity
    // through the forwarding listeners.
    view2131296481.setOnClickListener(null);
    view2131296481 = null;
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
    view2131296472.setOnClickListener(null);
    view2131296472 = null;
    view2131296482.setOnClickListener(null);
    view2131296482 = null;
  }
}
