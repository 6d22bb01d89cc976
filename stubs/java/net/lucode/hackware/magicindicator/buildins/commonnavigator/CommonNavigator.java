// Stands in for MagicIndicator's CommonNavigator: a row of the adapter's title views (scrolling, or sharing the
// width in adjust mode); it marks the selected title and keeps it in view as the pager moves.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private final List<IPagerTitleView> titleViews = new ArrayList<>();
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private HorizontalScrollView scrollView;
    private boolean adjustMode;
    private boolean attached;
    private int selectedIndex;

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * In adjust mode the titles share the width instead of scrolling.
     */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // Unlike the library, no observer is registered on the adapter; titles are built only when
        // init runs, from here once attached or from onAttachToMagicIndicator.
        this.adapter = adapter;
        if (attached) {
            init();
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        attached = true;
        init();
    }

    private void init() {
        removeAllViews();
        titleViews.clear();
        scrollView = null;
        LinearLayout titleContainer = new LinearLayout(getContext());
        if (adjustMode) {
            addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(getContext());
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = adapter.getTitleView(getContext(), i);
            titleViews.add(titleView);
            if (titleView instanceof View) {
                titleContainer.addView((View) titleView, adjustMode
                        ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
        }
        indicator = adapter == null ? null : adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (selectedIndex >= count) {
            selectedIndex = 0;
        }
        for (int i = 0; i < count; i++) {
            if (i == selectedIndex) {
                titleViews.get(i).onSelected(i, count);
            } else {
                titleViews.get(i).onDeselected(i, count);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = titleViews.size();
        if (positionOffset > 0 && position + 1 < count) {
            // The left-to-right flag is always true and both titles get the raw offset, whereas
            // the library works out the swipe direction and the percents from it.
            titleViews.get(position).onLeave(position, count, positionOffset, true);
            titleViews.get(position + 1).onEnter(position + 1, count, positionOffset, true);
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        int count = titleViews.size();
        int old = selectedIndex;
        selectedIndex = position;
        if (position >= 0 && position < count) {
            if (old != position && old < count) {
                titleViews.get(old).onDeselected(old, count);
            }
            titleViews.get(position).onSelected(position, count);
            if (scrollView != null && titleViews.get(position) instanceof View) {
                View title = (View) titleViews.get(position);
                scrollView.smoothScrollTo(title.getLeft() + title.getWidth() / 2 - scrollView.getWidth() / 2, 0);
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}
