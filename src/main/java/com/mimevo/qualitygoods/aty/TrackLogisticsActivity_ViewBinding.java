/*
 * Binds TrackLogisticsActivity's company, number and predict TextViews, its timeline RecyclerView
 * and its Toolbar, and forwards taps on the number TextView to the activity's no-argument
 * onViewClicked(). unbind nulls the five fields and removes that listener through the binding's
 * own view reference.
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
 * Binds TrackLogisticsActivity's carrier texts and timeline; the number text copies on click.
 */
public class TrackLogisticsActivity_ViewBinding implements Unbinder {
  private TrackLogisticsActivity target;

  /**
   * Kept so the listener can still be removed after unbind has nulled the activity's atlNumTv.
   */
  private View atlNumTvView;

  @UiThread
  public TrackLogisticsActivity_ViewBinding(TrackLogisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackLogisticsActivity_ViewBinding(final TrackLogisticsActivity target, View source) {
    this.target = target;

    View view;
    target.atlCompanyTv = Utils.findRequiredViewAsType(source, R.id.atl_company_tv, "field 'atlCompanyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.atl_num_tv, "field 'atlNumTv' and method 'onViewClicked'");
    target.atlNumTv = Utils.castView(view, R.id.atl_num_tv, "field 'atlNumTv'", TextView.class);
    atlNumTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is discarded; only the number TextView is wired to this handler.
        target.onViewClicked();
      }
    });
    target.atlPredictTv = Utils.findRequiredViewAsType(source, R.id.atl_predict_tv, "field 'atlPredictTv'", TextView.class);
    // This lookup checks for a RecyclerView, so the layout must place a RecyclerView at
    // atl_timeline_tv, even though the id ends in _tv.
    target.atlTimelineTv = Utils.findRequiredViewAsType(source, R.id.atl_timeline_tv, "field 'atlTimelineTv'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackLogisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.atlCompanyTv = null;
    target.atlNumTv = null;
    target.atlPredictTv = null;
    target.atlTimelineTv = null;
    target.toolbar = null;

    // Clearing the listener stops the number view from calling into an activity whose bound fields
    // are already null.
    atlNumTvView.setOnClickListener(null);
    atlNumTvView = null;
  }
}
