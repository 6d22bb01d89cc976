/*
 * Binds first-level categories to the left column of a category screen, marking the one whose
 * isChecked is true.
 */
package com.mimevo.qualitygoods.adapter;

import android.support.annotation.Nullable;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.bean.FirstClassifyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClassifyLeftAdapter extends BaseQuickAdapter<FirstClassifyBean,BaseViewHolder> {
    public ClassifyLeftAdapter(@Nullable List<FirstClassifyBean> data) {
        super(R.layout.item_classify_left_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FirstClassifyBean item) {
        helper.setText(R.id.item_one_level_tv,item.getClassify_name());
        // Both branches set the indicator and the background, so a recycled row never keeps a
        // previous item's highlight. The checked row gets a white background and a visible
        // indicator; the others get a gray background and no indicator.
        if(item.isChecked()){
            helper.setVisible(R.id.item_one_level_view,true);
            helper.setBackgroundColor(R.id.item_layout,mContext.getResources().getColor(R.color.white));
        }else{
            helper.setVisible(R.id.item_one_level_view,false);
            helper.setBackgroundColor(R.id.item_layout,mContext.getResources().getColor(R.color.gray_f3f4f5));
        }

    }
}
