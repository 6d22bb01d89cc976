/*
 * Connects MainActivity's home screen to its layout. The constructor looks up the tab indicator,
 * the pager and the search text, and gives seven header views a debouncing click listener that
 * forwards to onViewClicked, where the activity switches on the view id. Four of those seven,
 * person, more-categories, cart and want, are also activity fields. Search, classify and
 * notification are click targets only. unbind nulls the seven fields and removes all seven
 * listeners, and it can run only once.
 */
package com.mimevo.qualitygoods.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevo.qualitygoods.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the home screen's tab strip, pager and header buttons. All header clicks go to
 * onViewClicked(v).
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private MainActivity target;

  /**
   * These seven references exist only so that unbind can remove the listeners.
   */
  private View viewMainSearchLayout;
  private View viewMainPersonLayout;
  private View viewMainClassifyLayout;
  private View viewMainNotificationLayout;
  private View viewMainClassifyMoreLayout;
  private View viewMainCartLayout;
  private View viewMainWantLayout;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the root, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // MagicIndicator comes from the tab-indicator library, and the lookup fails if the layout uses
    // another type.
    target.mainMagicIndicator = Utils.findRequiredViewAsType(source, R.id.main_magic_indicator, "field 'mainMagicIndicator'", MagicIndicator.class);
    target.mainVp = Utils.findRequiredViewAsType(source, R.id.main_vp, "field 'mainVp'", ViewPager.class);
    target.mainSearchTv = Utils.findRequiredViewAsType(source, R.id.main_search_tv, "field 'mainSearchTv'", TextView.class);
    // Person is both a field and a click target. The found view is cast to LinearLayout for the
    // field and also receives the listener.
    view = Utils.findRequiredView(source, R.id.main_person_layout, "field 'mainPersonLayout' and method 'onViewClicked'");
    target.mainPersonLayout = Utils.castView(view, R.id.main_person_layout, "field 'mainPersonLayout'", LinearLayout.class);
    viewMainPersonLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The more-categories entry is a RelativeLayout, while the other three dual-role views are
    // LinearLayouts. Each castView checks its own type.
    view = Utils.findRequiredView(source, R.id.main_classify_more_layout, "field 'mainClassifyMoreLayout' and method 'onViewClicked'");
    target.mainClassifyMoreLayout = Utils.castView(view, R.id.main_classify_more_layout, "field 'mainClassifyMoreLayout'", RelativeLayout.class);
    viewMainClassifyMoreLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_cart_layout, "field 'mainCartLayout' and method 'onViewClicked'");
    target.mainCartLayout = Utils.castView(view, R.id.main_cart_layout, "field 'mainCartLayout'", LinearLayout.class);
    viewMainCartLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_want_layout, "field 'mainWantLayout' and method 'onViewClicked'");
    target.mainWantLayout = Utils.castView(view, R.id.main_want_layout, "field 'mainWantLayout'", LinearLayout.class);
    viewMainWantLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are click-only, so they are looked up without a cast.
    view = Utils.findRequiredView(source, R.id.main_search_layout, "method 'onViewClicked'");
    viewMainSearchLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_classify_layout, "method 'onViewClicked'");
    viewMainClassifyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_notification_layout, "method 'onViewClicked'");
    viewMainNotificationLayout = view;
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
    MainActivity target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the order they were bound.
    target.mainMagicIndicator = null;
    target.mainVp = null;
    target.mainSearchTv = null;
    target.mainPersonLayout = null;
    target.mainClassifyMoreLayout = null;
    target.mainCartLayout = null;
    target.mainWantLayout = null;

    // All seven listeners are removed, including those on the views that were also fields.
    viewMainPersonLayout.setOnClickListener(null);
    viewMainPersonLayout = null;
    viewMainClassifyMoreLayout.setOnClickListener(null);
    viewMainClassifyMoreLayout = null;
    viewMainCartLayout.setOnClickListener(null);
    viewMainCartLayout = null;
    viewMainWantLayout.setOnClickListener(null);
    viewMainWantLayout = null;
    viewMainSearchLayout.setOnClickListener(null);
    viewMainSearchLayout = null;
    viewMainClassifyLayout.setOnClickListener(null);
    viewMainClassifyLayout = null;
    viewMainNotificationLayout.setOnClickListener(null);
    viewMainNotificationLayout = null;
  }
}
