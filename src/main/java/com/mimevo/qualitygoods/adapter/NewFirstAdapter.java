/*
 * Binds each GoodsBean into one row of the new-arrivals style list: its picture, brand name as a
 * tag, goods name and price.
 */
package com.mimevo.qualitygoods.adapter;

import android.support.annotation.Nullable;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.bean.GoodsBean;
import com.mimevo.qualitygoods.util.GlideHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewFirstAdapter extends BaseQuickAdapter<GoodsBean,BaseViewHolder> {
    public NewFirstAdapter(@Nullable List<GoodsBean> data) {
        super(R.layout.item_new_first_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        GlideHelper.setDefaultImg(mContext,item.getGoods_pic(), helper.getView(R.id.item_newfirst_iv));
        helper.setText(R.id.item_newfirst_tagtv,item.getBrand_name());
        helper.setText(R.id.item_newfirst_introtv,item.getGoods_name());
        // String.valueOf turns whatever getPrice returns into text, so setText always receives a
        // string.
        helper.setText(R.id.item_newfirst_pricetv,String.valueOf(item.getPrice()));
    }
}
