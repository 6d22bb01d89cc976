/*
 * Connects BindThirdActivity's toolbar, phone and SMS-code inputs and two clickable text views to
 * views found under a root view, and routes taps on both text views to the activity's
 * onViewClicked(View). The constructor fills the activity's fields and keeps the two clickable
 * views in this object's fields. unbind() later nulls the activity's fields and detaches both
 * listeners, so it belongs after construction and may run only once.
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

public class BindThirdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind call is detected and rejected.
   */
  private BindThirdActivity target;

  private View registerGetSmsTvView;

  private View commitTvView;

  @UiThread
  public BindThirdActivity_ViewBinding(BindThirdActivity target) {
    // Roots every lookup at the window's decor view, so the activity's content view must already
    // be set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindThirdActivity_ViewBinding(final BindThirdActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bindMobileEt = Utils.findRequiredViewAsType(source, R.id.bind_mobile_et, "field 'bindMobileEt'", EditText.class);
    target.registerSmsEt = Utils.findRequiredViewAsType(source, R.id.register_sms_et, "field 'registerSmsEt'", EditText.class);
    // The description string only feeds the error raised when the id is absent; the view is
    // fetched once and cast separately so the same instance gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.register_get_sms_tv, "field 'registerGetSmsTv' and method 'onViewClicked'");
    target.registerGetSmsTv = Utils.castView(view, R.id.register_get_sms_tv, "field 'registerGetSmsTv'", TextView.class);
    registerGetSmsTvView = view;
    // Both listeners call the same onViewClicked(v), so the activity must tell the SMS button from
    // the commit button by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_tv, "field 'commitTv' and method 'onViewClicked'");
    target.commitTv = Utils.castView(view, R.id.commit_tv, "field 'commitTv'", TextView.class);
    commitTvView = view;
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
    BindThirdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.bindMobileEt = null;
    target.registerSmsEt = null;
    target.registerGetSmsTv = null;
    target.commitTv = null;

    // Detaching listeners releases the anonymous listeners, which capture the activity, from the
    // views.
    registerGetSmsTvView.setOnClickListener(null);
    registerGetSmsTvView = null;
    commitTvView.setOnClickListener(null);
    commitTvView = null;
  }
}
