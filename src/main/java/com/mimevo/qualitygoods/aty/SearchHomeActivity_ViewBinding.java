/*
 * Binds the views of the search home layout into fields of a SearchHomeActivity and routes clicks
 * on the back, search and delete-history views to the activity's onViewClicked, which tells them
 * apart by the clicked view. The constructor finds each view under a root view and assigns it to
 * the activity's field, failing with an exception if an id is missing or a view has the wrong
 * type. The three clickable views are also kept here, so that unbind can later null every bound
 * field and detach their listeners. The constructor runs once, then unbind at most once, since a
 * second call throws.
 */
package com.mimevo.qualitygoods.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevo.qualitygoods.R;
import com.google.android.flexbox.FlexboxLayout;

public class SearchHomeActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value is how unbind detects that the bindings were already
     * cleared.
     */
    private SearchHomeActivity target;

    /**
     * Only the three views that got click listeners are kept here, so unbind can remove those
     * listeners; the other bound views get no listener and are not stored.
     */
    private View view7f080154;
    private View view7f080157;
    private View view7f080153;

    @UiThread
    public SearchHomeActivity_ViewBinding(SearchHomeActivity target) {
        // The decor view is the lookup root, so the activity's content view must already be set,
        // or every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchHomeActivity_ViewBinding(final SearchHomeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent; the description string only names the
        // field and method in that error message.
        view = Utils.findRequiredView(source, R.id.ash_back_layout, "field 'ashBackIv' and method 'onViewClicked'");
        target.ashBackIv = Utils.castView(view, R.id.ash_back_layout, "field 'ashBackIv'", RelativeLayout.class);
        view7f080154 = view;
        // A debouncing listener ignores a click that arrives too soon after one it has just
        // handled; all three listeners forward to the same method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and type-checked in one call and are not kept in
        // this class.
        target.ashSearchEt = Utils.findRequiredViewAsType(source, R.id.ash_search_et, "field 'ashSearchEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ash_search_tv, "field 'ashSearchTv' and method 'onViewClicked'");
        target.ashSearchTv = Utils.castView(view, R.id.ash_search_tv, "field 'ashSearchTv'", TextView.class);
        view7f080157 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ash_delete_history_iv, "field 'ashDeleteHistoryIv' and method 'onViewClicked'");
        target.ashDeleteHistoryIv = Utils.castView(view, R.id.ash_delete_history_iv, "field 'ashDeleteHistoryIv'", ImageView.class);
        view7f080153 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ashHistoryLayout = Utils.findRequiredViewAsType(source, R.id.ash_history_layout, "field 'ashHistoryLayout'", LinearLayout.class);
        target.ashHotSearchTv = Utils.findRequiredViewAsType(source, R.id.ash_hot_search_tv, "field 'ashHotSearchTv'", TextView.class);
        target.ashGuesslikeLayout = Utils.findRequiredViewAsType(source, R.id.ash_guesslike_layout, "field 'ashGuesslikeLayout'", LinearLayout.class);
        target.ashLikeRv = Utils.findRequiredViewAsType(source, R.id.ash_like_rv, "field 'ashLikeRv'", RecyclerView.class);
        target.ashHistoryFlexbox = Utils.findRequiredViewAsType(source, R.id.ash_history_flexbox, "field 'ashHistoryFlexbox'", FlexboxLayout.class);
        target.ashHotFlexbox = Utils.findRequiredViewAsType(source, R.id.ash_hot_flexbox, "field 'ashHotFlexbox'", FlexboxLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchHomeActivity target = this.target;
        // Makes a second unbind fail loudly instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ashBackIv = null;
        target.ashSearchEt = null;
        target.ashSearchTv = null;
        target.ashDeleteHistoryIv = null;
        target.ashHistoryLayout = null;
        target.ashHotSearchTv = null;
        target.ashGuesslikeLayout = null;
        target.ashLikeRv = null;
        target.ashHistoryFlexbox = null;
        target.ashHotFlexbox = null;

        // Clearing the listeners stops the views from holding the anonymous listeners, each of
        // which references the activity.
        view7f080154.setOnClickListener(null);
        view7f080154 = null;
        view7f080157.setOnClickListener(null);
        view7f080157 = null;
        view7f080153.setOnClickListener(null);
        view7f080153 = null;
    }
}
