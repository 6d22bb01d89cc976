/*
 * A scroll view that forwards its vertical scroll offset to one optional ScrollViewListener
 * whenever the scroll position changes; the horizontal and previous offsets are dropped.
 */
package com.mimevo.qualitygoods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 商品详情的 ScrollView：把纵向滚动位置报给 ScrollViewListener（标题栏渐变）
 */
public class GoodDetailScrollview extends ScrollView {

    private ScrollViewListener listener;

    public interface ScrollViewListener {
        void onScrollChanged(int t);
    }

    public GoodDetailScrollview(Context context) {
        super(context);
    }

    public GoodDetailScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(ScrollViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, then the listener gets t, the new top offset in pixels, which
        // is 0 when scrolled back to the top.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged(t);
        }
    }
}
