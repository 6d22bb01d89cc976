/*
 * Fills a support Toolbar with the view_custom_toolbar layout and provides setters for its back
 * icon, title, right icon, right text and bottom line. The constructor clears the Toolbar's own
 * title and content insets. It then inflates the layout against the Toolbar, which supplies layout
 * params without attaching, and adds it. It keeps references to the child views the setters
 * change. Each side setter also makes its view visible.
 */
package com.mimevo.qualitygoods.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimevo.qualitygoods.R;

/**
 * 通用标题栏：把 view_custom_toolbar 填进页面布局里的 Toolbar（左返回、居中标题、右图标/文字、底部分割线）
 */
public class CustomToolBar {

    private Context mContext;
    private ImageView leftIv;
    private TextView titleTv;
    private ImageView rightIv;
    private TextView rightTv;
    private View bottomLine;

    public CustomToolBar(Context context, Toolbar toolbar) {
        mContext = context;
        toolbar.setTitle("");
        // Zero insets let the inflated layout start at the Toolbar's left edge instead of after
        // the default content inset.
        toolbar.setContentInsetsAbsolute(0, 0);
        View view = LayoutInflater.from(context).inflate(R.layout.view_custom_toolbar, toolbar, false);
        toolbar.addView(view);
        leftIv = view.findViewById(R.id.vct_left_iv);
        titleTv = view.findViewById(R.id.vct_title_tv);
        rightIv = view.findViewById(R.id.vct_right_iv);
        rightTv = view.findViewById(R.id.vct_right_tv);
        bottomLine = view.findViewById(R.id.vct_bottom_line);
    }

    public void setToolbarTitle(String title) {
        titleTv.setText(title);
    }

    /**
     * 左侧返回，点击关闭当前页面
     */
    public void setLeftBack() {
        setLeftBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing needs an Activity; with any other context the back icon shows but a
                // tap does nothing.
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            }
        });
    }

    /**
     * 左侧返回图标，点击由调用者处理
     */
    public void setLeftBackListener(View.OnClickListener listener) {
        setLeftView(R.drawable.ic_toolbar_back, listener);
    }

    /**
     * resId is a drawable resource, and the listener replaces any earlier one on the left icon.
     */
    public void setLeftView(int resId, View.OnClickListener listener) {
        leftIv.setImageResource(resId);
        leftIv.setOnClickListener(listener);
        leftIv.setVisibility(View.VISIBLE);
    }

    public void setRightIv(int resId, View.OnClickListener listener) {
        rightIv.setImageResource(resId);
        rightIv.setOnClickListener(listener);
        rightIv.setVisibility(View.VISIBLE);
    }

    /**
     * listener 为 null 时只改文字，保留原来的点击事件
     */
    public void setRightText(String text, View.OnClickListener listener) {
        rightTv.setText(text);
        if (listener != null) {
            rightTv.setOnClickListener(listener);
        }
        // The text is shown even when listener is null, so it can be changed on a view whose click
        // handler was set earlier.
        rightTv.setVisibility(View.VISIBLE);
    }

    public void setBottomLineVisibility(int visibility) {
        bottomLine.setVisibility(visibility);
    }
}
