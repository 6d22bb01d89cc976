/*
 * Shows a full-width list dialog anchored to the bottom of the screen, with one row per label plus
 * a cancel entry. The caller passes the theme, the labels and a listener to the constructor, and
 * onCreate binds the labels and wires the taps. A tap on a row dismisses the dialog and then
 * passes the tap's parent, view, position and id to the listener, so position indexes the names
 * list given at construction. Cancel or a touch outside only dismisses.
 */
package com.mimevo.qualitygoods.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mimevo.qualitygoods.R;

import java.util.List;

/**
 * 底部选择框（如 拍照/相册）：点一项回调 SelectDialogListener 并关闭，点取消只关闭
 */
public class SelectDialog extends Dialog {

    private Activity mActivity;
    private SelectDialogListener mListener;
    private List<String> mNames;

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        mActivity = activity;
        mListener = listener;
        mNames = names;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_select_dialog);
        ListView listView = findViewById(R.id.vsd_lv);
        // Each label is rendered with view_select_item, so that layout must have a TextView root,
        // as ArrayAdapter's single-layout constructor requires.
        listView.setAdapter(new ArrayAdapter<>(mActivity, R.layout.view_select_item, mNames));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the callback runs, so a listener that opens
                // another screen or dialog does so while this one is already closing.
                dismiss();
                mListener.onItemClick(parent, view, position, id);
            }
        });
        findViewById(R.id.vsd_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The window attributes are changed after setContentView, so the dialog spans the full
        // width and sits at the bottom edge.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);
    }
}
