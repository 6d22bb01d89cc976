/*
 * Shows brands grouped under section headings. BrandHeadBean items flagged as headers go to
 * convertHead, which prints the header text. The rest go to convert, which reads the brand held in
 * t for its name and logo. The caller picks both row layouts through the constructor.
 */
package com.mimevo.qualitygoods.adapter;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.bean.BrandHeadBean;
import com.mimevo.qualitygoods.util.GlideHelper;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

//分类品牌
public class BrandSectionAdapter extends BaseSectionQuickAdapter<BrandHeadBean,BaseViewHolder> {
    public BrandSectionAdapter(int layoutResId, int sectionHeadResId, List<BrandHeadBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, BrandHeadBean item) {
        helper.setText(R.id.item_brand_parent_tv, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandHeadBean item) {
       helper.setText(R.id.item_brand_name_tv,item.t.getBrand_name());
       GlideHelper.setDefaultImg(mContext,item.t.getBrand_pic(),helper.getView(R.id.item_brand_iv));
    }
}
