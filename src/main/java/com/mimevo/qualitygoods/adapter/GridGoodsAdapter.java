/*
 * Shows goods as grid cells. Each GoodsBean fills one cell: its picture is loaded into the image
 * view through GlideHelper, and its name and price go into the two text views. The price value
 * from getPrice is passed to setText as it is.
 */
package com.mimevo.qualitygoods.adapter;

import android.support.annotation.Nullable;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.bean.GoodsBean;
import com.mimevo.qualitygoods.util.GlideHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GridGoodsAdapter extends BaseQuickAdapter<GoodsBean,BaseViewHolder> {
    public GridGoodsAdapter(@Nullable List<GoodsBean> data) {
        super(R.layout.item_goods_grid_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
         GlideHelper.setDefaultImg(mContext,item.getGoods_pic(), helper.getView(R.id.item_grid_goods_iv));
        helper.setText(R.id.item_grid_goods_intro_tv,item.getGoods_name());
        helper.setText(R.id.item_grid_goods_price_tv,item.getPrice());
    }
}
