/*
 * Connects AddNewAddressActivity to its address form. The constructor looks up the phone, address
 * and name inputs, the region text, and the gender and default-mark images by id. It gives six
 * views, save, delete, region, male, female and set-default, a debouncing click listener that
 * forwards to onViewClicked. Save and delete are both activity fields and click targets, so one
 * lookup serves both roles. unbind clears the ten fields and the six listeners, and it can run
 * only once.
 */
package com.mimevo.qualitygoods.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

/**
 * Binds AddNewAddressActivity's form fields and its save, region, gender, default and delete rows.
 */
public class AddNewAddressActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private AddNewAddressActivity target;

  /**
   * The six click targets are kept so that unbind can remove their listeners.
   */
  private View aanaSaveTvView;

  private View aanaDeleteLayoutView;

  private View aanaChoosezoneLayoutView;

  private View aanaMaleLayoutView;

  private View aanaFemaleLayoutView;

  private View aanaSetdefaultLayoutView;

  @UiThread
  public AddNewAddressActivity_ViewBinding(AddNewAddressActivity target) {
    // The decor view is the root, so the form layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewAddressActivity_ViewBinding(final AddNewAddressActivity target, View source) {
    this.target = target;

    View view;
    // The plain fields come first. Each lookup throws and names the field when the id is missing
    // or the type does not match.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.aanaPhoneEt = Utils.findRequiredViewAsType(source, R.id.aana_phone_et, "field 'aanaPhoneEt'", EditText.class);
    target.aanaZoneTv = Utils.findRequiredViewAsType(source, R.id.aana_zone_tv, "field 'aanaZoneTv'", TextView.class);
    target.aanaAddressEt = Utils.findRequiredViewAsType(source, R.id.aana_address_et, "field 'aanaAddressEt'", EditText.class);
    target.aanaNameEt = Utils.findRequiredViewAsType(source, R.id.aana_name_et, "field 'aanaNameEt'", EditText.class);
    target.aanaMaleIv = Utils.findRequiredViewAsType(source, R.id.aana_male_iv, "field 'aanaMaleIv'", ImageView.class);
    target.aanaFemaleIv = Utils.findRequiredViewAsType(source, R.id.aana_female_iv, "field 'aanaFemaleIv'", ImageView.class);
    // Save is both a field and a click target, so the view found here is cast into aanaSaveTv and
    // also receives the listener.
    view = Utils.findRequiredView(source, R.id.aana_save_tv, "field 'aanaSaveTv' and method 'onViewClicked'");
    // castView throws, naming the field, if the view is not a TextView.
    target.aanaSaveTv = Utils.castView(view, R.id.aana_save_tv, "field 'aanaSaveTv'", TextView.class);
    aanaSaveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The default-mark image is display-only. The click goes to the set-default row further down.
    target.aanaIsdefaultIv = Utils.findRequiredViewAsType(source, R.id.aana_isdefault_iv, "field 'aanaIsdefaultIv'", ImageView.class);
    // Delete is also a field and a click target. It is typed LinearLayout, so the cast fails if
    // the layout uses another container.
    view = Utils.findRequiredView(source, R.id.aana_delete_layout, "field 'aanaDeleteLayout' and method 'onViewClicked'");
    target.aanaDeleteLayout = Utils.castView(view, R.id.aana_delete_layout, "field 'aanaDeleteLayout'", LinearLayout.class);
    aanaDeleteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Region, male, female and set-default are click targets only and have no matching field in
    // the activity.
    view = Utils.findRequiredView(source, R.id.aana_choosezone_layout, "method 'onViewClicked'");
    aanaChoosezoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Male and female are two separate rows that call the same method. onViewClicked tells them
    // apart by the view id.
    view = Utils.findRequiredView(source, R.id.aana_male_layout, "method 'onViewClicked'");
    aanaMaleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aana_female_layout, "method 'onViewClicked'");
    aanaFemaleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aana_setdefault_layout, "method 'onViewClicked'");
    aanaSetdefaultLayoutView = view;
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
    AddNewAddressActivity target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten fields set in the constructor are nulled here, including the two that are also click
    // targets.
    target.toolbar = null;
    target.aanaPhoneEt = null;
    target.aanaZoneTv = null;
    target.aanaAddressEt = null;
    target.aanaNameEt = null;
    target.aanaMaleIv = null;
    target.aanaFemaleIv = null;
    target.aanaSaveTv = null;
    target.aanaIsdefaultIv = null;
    target.aanaDeleteLayout = null;

    // Each of the six listeners is removed, then its reference is dropped.
    aanaSaveTvView.setOnClickListener(null);
    aanaSaveTvView = null;
    aanaDeleteLayoutView.setOnClickListener(null);
    aanaDeleteLayoutView = null;
    aanaChoosezoneLayoutView.setOnClickListener(null);
    aanaChoosezoneLayoutView = null;
    aanaMaleLayoutView.setOnClickListener(null);
    aanaMaleLayoutView = null;
    aanaFemaleLayoutView.setOnClickListener(null);
    aanaFemaleLayoutView = null;
    aanaSetdefaultLayoutView.setOnClickListener(null);
    aanaSetdefaultLayoutView = null;
  }
}
