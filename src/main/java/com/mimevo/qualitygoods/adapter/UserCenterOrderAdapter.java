/*
 * Shows each order shortcut of the user center as an icon and a label. The icon is loaded through
 * GlideHelper from the bean's resource id, and the label comes from the bean's text.
 */
package com.mimevo.qualitygoods.adapter;

import android.support.annotation.Nullable;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.bean.ImgTextBean;
import com.mimevo.qualitygoods.util.GlideHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserCenterOrderAdapter extends BaseQuickAdapter<ImgTextBean, BaseViewHolder> {
    public UserCenterOrderAdapter(@Nullable List<ImgTextBean> data) {
        super(R.layout.item_user_order_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImgTextBean item) {
        // The resource id goes through GlideHelper.setDefaultImg rather than setImageResource, as
        // in ShareItemAdapter.
        GlideHelper.setDefaultImg(mContext,item.getResId(), helper.getView(R.id.item_order_logo_iv));
        helper.setText(R.id.item_order_name_tv, item.getText());
    }
}
