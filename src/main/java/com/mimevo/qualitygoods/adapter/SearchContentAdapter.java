/*
 * Fills each search result row with the goods picture through GlideHelper, the brand name as a
 * tag, the goods name and the price.
 */
package com.mimevo.qualitygoods.adapter;

import android.support.annotation.Nullable;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.bean.SearchBean;
import com.mimevo.qualitygoods.util.GlideHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

//搜索内容适配器
public class SearchContentAdapter extends BaseQuickAdapter<SearchBean.GoodsBean, BaseViewHolder> {
    public SearchContentAdapter(@Nullable List<SearchBean.GoodsBean> data) {
        super(R.layout.item_new_first_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean.GoodsBean item) {
        GlideHelper.setDefaultImg(mContext, item.getGoods_pic(), helper.getView(R.id.item_newfirst_iv));
        helper.setText(R.id.item_newfirst_tagtv,item.getBrand_name());
        helper.setText(R.id.item_newfirst_introtv,item.getGoods_name());
        // The price is shown exactly as String.valueOf renders it, with no currency sign, unlike
        // WantGoodAdapter, which adds ￥.
        helper.setText(R.id.item_newfirst_pricetv,String.valueOf(item.getPrice()));
    }
}
