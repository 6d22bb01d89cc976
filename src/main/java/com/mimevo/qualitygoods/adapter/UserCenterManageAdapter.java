/*
 * Fills each management entry of the user center with the bean's text, using one text view per row
 * from item_usercenter_manage_layout.
 */
package com.mimevo.qualitygoods.adapter;

import android.support.annotation.Nullable;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.bean.SimpelCharsquenceBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserCenterManageAdapter extends BaseQuickAdapter<SimpelCharsquenceBean, BaseViewHolder> {
    public UserCenterManageAdapter(@Nullable List<SimpelCharsquenceBean> data) {
        super(R.layout.item_usercenter_manage_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpelCharsquenceBean item) {
        // Only the text is bound; the row's other views keep what the layout defines.
        helper.setText(R.id.item_manage_tv, item.getText());
    }
}
