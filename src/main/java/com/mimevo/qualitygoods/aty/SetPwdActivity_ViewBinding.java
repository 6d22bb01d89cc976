/*
 * Binds SetPwdActivity's two EditTexts and Toolbar, and sends taps on the sure view to the
 * activity's no-argument onViewClicked(). The sure view is not stored on the activity. The binding
 * keeps it in a private field so unbind can remove its listener after clearing the three activity
 * fields.
 */
package com.mimevo.qualitygoods.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevo.qualitygoods.R;

/**
 * Binds SetPwdActivity's two inputs and toolbar; the sure button goes to onViewClicked().
 */
public class SetPwdActivity_ViewBinding implements Unbinder {
  private SetPwdActivity target;

  /**
   * The only reference to the sure view after construction; unbind clears its listener through it
   * and then nulls it.
   */
  private View view2131296510;

  @UiThread
  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.aspOneEt = Utils.findRequiredViewAsType(source, R.id.asp_one_et, "field 'aspOneEt'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.aspTwoEt = Utils.findRequiredViewAsType(source, R.id.asp_two_et, "field 'aspTwoEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.asp_sure_tv, "method 'onViewClicked'");
    view2131296510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, as this handler serves only one button.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPwdActivity target = this.target;
    // Throws when unbind has already run, since target was nulled at that point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aspOneEt = null;
    target.toolbar = null;
    target.aspTwoEt = null;

    view2131296510.setOnClickListener(null);
    view2131296510 = null;
  }
}
