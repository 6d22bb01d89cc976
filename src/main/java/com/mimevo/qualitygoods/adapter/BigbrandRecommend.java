/*
 * Fills a list of big-brand recommendations where each row is a single image. The bean's image URL
 * is loaded into item_bigbrand_iv through GlideHelper.setDefaultImg with the adapter's context,
 * and rows carry no text or clicks.
 */
package com.mimevo.qualitygoods.adapter;

import android.support.annotation.Nullable;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.bean.RecommendBigbrandBean;
import com.mimevo.qualitygoods.util.GlideHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

//采销推荐大品牌
public class BigbrandRecommend extends BaseQuickAdapter<RecommendBigbrandBean,BaseViewHolder> {
    public BigbrandRecommend(@Nullable List<RecommendBigbrandBean> data) {
        super(R.layout.item_bigbrandrecommend_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendBigbrandBean item) {
       GlideHelper.setDefaultImg(mContext,item.getImgurl(),helper.getView(R.id.item_bigbrand_iv));
    }
}
