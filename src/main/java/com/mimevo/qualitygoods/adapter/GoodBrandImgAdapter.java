/*
 * Shows a product's pictures one image per row: each GoodsNewsPicBean's picture URL is loaded into
 * the row's only image view through GlideHelper.setDefaultImg with the adapter's context.
 */
package com.mimevo.qualitygoods.adapter;

import android.support.annotation.Nullable;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.bean.GoodDetailBean;
import com.mimevo.qualitygoods.util.GlideHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoodBrandImgAdapter extends BaseQuickAdapter<GoodDetailBean.GoodsNewsPicBean,BaseViewHolder> {
    public GoodBrandImgAdapter(@Nullable List<GoodDetailBean.GoodsNewsPicBean> data) {
        super(R.layout.item_simple_img_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodDetailBean.GoodsNewsPicBean item) {
        GlideHelper.setDefaultImg(mContext,item.getGoods_pic(),helper.getView(R.id.item_simple_iv));
    }
}
