/*
 * Fills the right side of a category screen with second-level categories in sections. Header items
 * print their header text in convertHead, and other items take their name and icon from the
 * category held in t. The layouts for both row kinds come from the caller.
 */
package com.mimevo.qualitygoods.adapter;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.bean.SecondClassifySectionBean;
import com.mimevo.qualitygoods.util.GlideHelper;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClassifyRightAdapter extends BaseSectionQuickAdapter<SecondClassifySectionBean,BaseViewHolder> {
    public ClassifyRightAdapter(int layoutResId, int sectionHeadResId, List<SecondClassifySectionBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SecondClassifySectionBean item) {
        helper.setText(R.id.item_csh_tv,item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, SecondClassifySectionBean item) {
        helper.setText(R.id.item_cc_tv,item.t.getClassify_name());
        GlideHelper.setDefaultImg(mContext,item.t.getIcon(),helper.getView(R.id.item_cc_iv));
    }
}
