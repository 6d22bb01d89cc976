/*
 * Connects the activity's annotated fields to the views of its content by id and gives the submit
 * button and the carrier-selection layout click listeners that both forward to onViewClicked.
 * unbind undoes all of it, nulling every bound field and removing both listeners, and may run once
 * only.
 */
package com.mimevo.qualitygoods.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevo.qualitygoods.R;

public class InputLogisticsActivity_ViewBinding implements Unbinder {
  private InputLogisticsActivity target;

  /**
   * Kept so unbind can detach the submit button's listener.
   */
  private View view2131296403;

  /**
   * Kept so unbind can detach the carrier layout's listener.
   */
  private View view2131296402;

  @UiThread
  public InputLogisticsActivity_ViewBinding(InputLogisticsActivity target) {
    // The decor view is the root of every lookup, so the content layout must already be set, as it
    // is in onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputLogisticsActivity_ViewBinding(final InputLogisticsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the view is missing or of the wrong type; the quoted text names the
    // field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ailGoodpicIv = Utils.findRequiredViewAsType(source, R.id.ail_goodpic_iv, "field 'ailGoodpicIv'", ImageView.class);
    target.ailGoodnameTv = Utils.findRequiredViewAsType(source, R.id.ail_goodname_tv, "field 'ailGoodnameTv'", TextView.class);
    target.ailGooddescTv = Utils.findRequiredViewAsType(source, R.id.ail_gooddesc_tv, "field 'ailGooddescTv'", TextView.class);
    target.ailLogisticsnoEt = Utils.findRequiredViewAsType(source, R.id.ail_logisticsno_et, "field 'ailLogisticsnoEt'", EditText.class);
    target.ailContactmobileEt = Utils.findRequiredViewAsType(source, R.id.ail_contactmobile_et, "field 'ailContactmobileEt'", EditText.class);
    target.ailAnnounceEt = Utils.findRequiredViewAsType(source, R.id.ail_announce_et, "field 'ailAnnounceEt'", EditText.class);
    target.ailImgRv = Utils.findRequiredViewAsType(source, R.id.ail_img_rv, "field 'ailImgRv'", RecyclerView.class);
    // The submit view is fetched once and used both as the ailSubmitTv field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.ail_submit_tv, "field 'ailSubmitTv' and method 'onViewClicked'");
    target.ailSubmitTv = Utils.castView(view, R.id.ail_submit_tv, "field 'ailSubmitTv'", TextView.class);
    view2131296403 = view;
    // DebouncingOnClickListener ignores clicks that follow another one too closely, which limits
    // repeated submits from a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ailLogisticsCompanytv = Utils.findRequiredViewAsType(source, R.id.ail_logistics_companytv, "field 'ailLogisticsCompanytv'", TextView.class);
    // The carrier layout has only a click binding, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.ail_select_logisticslayout, "method 'onViewClicked'");
    view2131296402 = view;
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
    InputLogisticsActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ailGoodpicIv = null;
    target.ailGoodnameTv = null;
    target.ailGooddescTv = null;
    target.ailLogisticsnoEt = null;
    target.ailContactmobileEt = null;
    target.ailAnnounceEt = null;
    target.ailImgRv = null;
    target.ailSubmitTv = null;
    target.ailLogisticsCompanytv = null;

    // Listeners are removed and references dropped so the views no longer point back to the
    // activity.
    view2131296403.setOnClickListener(null);
    view2131296403 = null;
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
  }
}
