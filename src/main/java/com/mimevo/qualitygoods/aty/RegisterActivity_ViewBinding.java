/*
 * Binds RegisterActivity's Toolbar, its mobile, SMS and password EditTexts, and three TextViews,
 * each of which also forwards taps to one onViewClicked(View) handler. Every clickable view is
 * stored twice: once as an activity field and once in the binding. That way unbind can null the
 * seven activity fields and still reach the views to remove their listeners. A second unbind
 * throws.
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
 * Binds RegisterActivity's inputs and toolbar; the SMS, submit and login texts go to
 * onViewClicked(v).
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Binding-side copies of the three clickable views; they stay set until unbind clears their
   * listeners.
   */
  private View registerGetSmsTvView;

  private View registerTvView;

  private View registerLoginTvView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.registerMobileEt = Utils.findRequiredViewAsType(source, R.id.register_mobile_et, "field 'registerMobileEt'", EditText.class);
    target.registerSmsEt = Utils.findRequiredViewAsType(source, R.id.register_sms_et, "field 'registerSmsEt'", EditText.class);
    target.registerPasswordEt = Utils.findRequiredViewAsType(source, R.id.register_password_et, "field 'registerPasswordEt'", EditText.class);
    // The view is found once as a plain View, cast for the activity field, and the same object
    // gets the listener.
    view = Utils.findRequiredView(source, R.id.register_get_sms_tv, "field 'registerGetSmsTv' and method 'onViewClicked'");
    target.registerGetSmsTv = Utils.castView(view, R.id.register_get_sms_tv, "field 'registerGetSmsTv'", TextView.class);
    registerGetSmsTvView = view;
    // Because of debouncing, a quick second tap on the SMS text before the listener resets is
    // dropped and not delivered again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv, "field 'registerTv' and method 'onViewClicked'");
    target.registerTv = Utils.castView(view, R.id.register_tv, "field 'registerTv'", TextView.class);
    registerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The third view, register_login_tv, joins the same handler. All three pass themselves in, so
    // the handler tells them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.register_login_tv, "field 'registerLoginTv' and method 'onViewClicked'");
    target.registerLoginTv = Utils.castView(view, R.id.register_login_tv, "field 'registerLoginTv'", TextView.class);
    registerLoginTvView = view;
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
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.registerMobileEt = null;
    target.registerSmsEt = null;
    target.registerPasswordEt = null;
    target.registerGetSmsTv = null;
    target.registerTv = null;
    target.registerLoginTv = null;

    // Listeners are detached last, after the activity's seven fields are nulled, and each uses the
    // binding's stored reference.
    registerGetSmsTvView.setOnClickListener(null);
    registerGetSmsTvView = null;
    registerTvView.setOnClickListener(null);
    registerTvView = null;
    registerLoginTvView.setOnClickListener(null);
    registerLoginTvView = null;
  }
}
