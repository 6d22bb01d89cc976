/*
 * Lists goods with a picture loaded through GlideHelper, the brand name, the goods name and a
 * price prefixed with the ￥ sign.
 */
package com.mimevo.qualitygoods.adapter;

import android.support.annotation.Nullable;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.bean.WantGoodBean;
import com.mimevo.qualitygoods.util.GlideHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

//想要的商品适配器
public class WantGoodAdapter extends BaseQuickAdapter<WantGoodBean, BaseViewHolder> {
    public WantGoodAdapter(@Nullable List<WantGoodBean> data) {
        super(R.layout.item_wantgood_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WantGoodBean item) {
        GlideHelper.setDefaultImg(mContext, item.getGoods_pic(), helper.getView(R.id.item_wantgood_iv));
        helper.setText(R.id.item_wantgood_brandnametv, item.getBrand_name());
        helper.setText(R.id.item_wantgood_goodnametv, item.getGoods_name());
        // String concatenation turns the price into text, so a price of 59 shows as "￥59";
        // SearchContentAdapter adds no such sign.
        helper.setText(R.id.item_wantgood_pricetv, "￥" + item.getPrice());
    }
}
