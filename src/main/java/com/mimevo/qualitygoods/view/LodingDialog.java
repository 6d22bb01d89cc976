/*
 * A spinner dialog: its content is a bare ProgressBar in an untitled window with a transparent
 * background and no dimming behind it.
 */
package com.mimevo.qualitygoods.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 网络请求时的加载框：透明背景上一个转圈
 */
public class LodingDialog extends Dialog {

    public LodingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is requested before setContentView, because window features must be set before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(getContext()));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setDimAmount(0f);
        // Outside touches are ignored, but cancelable is left at the Dialog default, so the back
        // key can still close it.
        setCanceledOnTouchOutside(false);
    }
}
