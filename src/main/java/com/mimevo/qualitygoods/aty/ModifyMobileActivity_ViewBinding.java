/*
 * Binds ModifyMobileActivity's two EditTexts, the SMS TextView and the Toolbar, and wires the SMS
 * and sure views to the same onViewClicked(View) handler. That handler receives the clicked view,
 * so it must tell the two views apart itself. unbind nulls the activity fields and detaches both
 * listeners; after that, another unbind throws.
 */
package com.mimevo.qualitygoods.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevo.qualitygoods.R;

/**
 * Binds ModifyMobileActivity's inputs and toolbar; the SMS and sure buttons go to
 * onViewClicked(v).
 */
public class ModifyMobileActivity_ViewBinding implements Unbinder {
  private ModifyMobileActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View ammGetSmsTvView;

  /**
   * The sure view has no field on the activity, so this reference is the only handle for detaching
   * its listener.
   */
  private View ammSureTvView;

  @UiThread
  public ModifyMobileActivity_ViewBinding(ModifyMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyMobileActivity_ViewBinding(final ModifyMobileActivity target, View source) {
    this.target = target;

    View view;
    target.ammOneEt = Utils.findRequiredViewAsType(source, R.id.amm_one_et, "field 'ammOneEt'", EditText.class);
    target.ammSmsEt = Utils.findRequiredViewAsType(source, R.id.amm_sms_et, "field 'ammSmsEt'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Found once and used twice: it is cast into the activity's TextView field and also given the
    // debounced click listener.
    view = Utils.findRequiredView(source, R.id.amm_get_sms_tv, "field 'ammGetSmsTv' and method 'onViewClicked'");
    target.ammGetSmsTv = Utils.castView(view, R.id.amm_get_sms_tv, "field 'ammGetSmsTv'", TextView.class);
    ammGetSmsTvView = view;
    // The debouncing listener drops a repeated tap that arrives before it resets, so a double tap
    // triggers only one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.amm_sure_tv, "method 'onViewClicked'");
    ammSureTvView = view;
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
    ModifyMobileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ammOneEt = null;
    target.ammSmsEt = null;
    target.toolbar = null;
    target.ammGetSmsTv = null;

    ammGetSmsTvView.setOnClickListener(null);
    ammGetSmsTvView = null;
    ammSureTvView.setOnClickListener(null);
    ammSureTvView = null;
  }
}
