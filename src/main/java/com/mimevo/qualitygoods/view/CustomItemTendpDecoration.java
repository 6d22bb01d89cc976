/*
 * Draws a caller-supplied drawable under each visible child of a RecyclerView. It reserves that
 * height below every item and insets the drawable 10dp from both padded edges. The height is used
 * in pixels as given. The margin comes from the display density, for example 30 px at density 3.0.
 */
package com.mimevo.qualitygoods.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖向列表分割线：用给定的 drawable 画，高 height 像素，左右各留 10dp
 */
public class CustomItemTendpDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;
    private int mHeight;
    private int mMargin;

    public CustomItemTendpDecoration(Context context, Drawable divider, int height) {
        mDivider = divider;
        mHeight = height;
        mMargin = (int) (10 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bounds are reset for every child because one drawable instance is reused for
            // every line.
            mDivider.setBounds(parent.getPaddingLeft() + mMargin, child.getBottom(),
                    parent.getWidth() - parent.getPaddingRight() - mMargin, child.getBottom() + mHeight);
            mDivider.draw(c);
        }
    }
}
