/*
 * Draws a 1-pixel divider after each visible RecyclerView child. getItemOffsets reserves the space
 * for it and onDraw paints it there. The orientation picks the axis. HORIZONTAL puts the line to
 * the right of each child across its full height. Any other value puts it under each child, inset
 * from the left padding by the margin. The public constructor uses a 15dp margin, and the
 * package-private one lets a subclass pass its own.
 */
package com.mimevo.qualitygoods.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mimevo.qualitygoods.R;

/**
 * 列表分割线：1px，竖向列表时左边留 15dp（右边不留）
 */
public class CustomItemDecoration extends RecyclerView.ItemDecoration {

    private Paint mPaint = new Paint();
    private int mOrientation;
    private int mMargin;
    private int mSize = 1;

    public CustomItemDecoration(Context context, int orientation) {
        // Converts 15dp to pixels with the display density and truncates the result, giving 45 px
        // at density 3.0.
        this(context, orientation, (int) (15 * context.getResources().getDisplayMetrics().density));
    }

    CustomItemDecoration(Context context, int orientation, int margin) {
        mOrientation = orientation;
        mMargin = margin;
        mPaint.setColor(ContextCompat.getColor(context, R.color.util_divider));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // This must use the same orientation test as onDraw, so each line lands in the space
        // reserved here.
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, mSize, 0);
        } else {
            outRect.set(0, 0, 0, mSize);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited, so lines are drawn for the on-screen items, the last
        // one included.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mOrientation == LinearLayoutManager.HORIZONTAL) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + mSize, child.getBottom(), mPaint);
            } else {
                c.drawRect(parent.getPaddingLeft() + mMargin, child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + mSize, mPaint);
            }
        }
    }
}
