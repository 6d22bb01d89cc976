/*
 * Draws the same 1-pixel divider as its parent with a zero left margin, so vertical-list lines run
 * from padding to padding.
 */
package com.mimevo.qualitygoods.view;

import android.content.Context;

/**
 * 通栏分割线：同 CustomItemDecoration，左边不留边距；方向不是横向时一律按竖向列表画
 */
public class CustomItemNoMarginDecoration extends CustomItemDecoration {

    public CustomItemNoMarginDecoration(Context context, int orientation) {
        super(context, orientation, 0);
    }
}
