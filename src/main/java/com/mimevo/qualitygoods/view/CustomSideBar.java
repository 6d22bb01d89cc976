/*
 * Draws the 27 labels of LETTERS in equal vertical slots and turns touches into a label choice.
 * onTouchEvent maps the finger's y to a slot and records it in choose, which onDraw highlights. It
 * tells the RefreshCenterText listener only when the slot changes. Lifting or cancelling clears
 * the highlight.
 */
package com.mimevo.qualitygoods.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mimevo.qualitygoods.R;

/**
 * 品牌列表右侧的字母索引条："#"、A-Z，按下或滑动时把手指下的字母交给 RefreshCenterText
 */
public class CustomSideBar extends View {

    public static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int choose = -1;
    private RefreshCenterText refreshListener;

    public interface RefreshCenterText {
        void renewText(String text);
    }

    public CustomSideBar(Context context) {
        this(context, null);
    }

    public CustomSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Sets the text to 11sp; scaledDensity follows the user's font-size setting.
        mPaint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setRefreshListener(RefreshCenterText refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(ContextCompat.getColor(getContext(), i == choose ? R.color.main_color : R.color.gray_9999));
            // Ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // down and centres the glyphs in their slot.
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * i + itemHeight / 2 - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For example, height 540 and y 25 give 25 / 540 * 27 = 1.25, so index 1, "A". The cast
        // truncates toward zero, so a finger less than one slot above the top still yields 0.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                break;
            default:
                // Skipping a repeated index stops the listener from firing on every move within
                // one slot. Indices from a finger dragged past either end fall outside the range
                // and are ignored.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (refreshListener != null) {
                        refreshListener.renewText(LETTERS[index]);
                    }
                }
                break;
        }
        invalidate();
        // Returning true claims the gesture, so move events keep arriving after the down event.
        return true;
    }
}
