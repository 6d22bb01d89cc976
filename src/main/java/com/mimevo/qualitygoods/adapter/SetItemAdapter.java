/*
 * Shows one settings entry per row by writing the bean's text into the single text view of
 * item_set_item_layout.
 */
package com.mimevo.qualitygoods.adapter;

import android.support.annotation.Nullable;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.bean.SimpelCharsquenceBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SetItemAdapter extends BaseQuickAdapter<SimpelCharsquenceBean, BaseViewHolder> {
    public SetItemAdapter(@Nullable List<SimpelCharsquenceBean> data) {
        super(R.layout.item_set_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpelCharsquenceBean item) {
        // Only the text is bound; the other views in the row keep what the layout defines.
        helper.setText(R.id.item_set_manage_tv, item.getText());
    }
}
