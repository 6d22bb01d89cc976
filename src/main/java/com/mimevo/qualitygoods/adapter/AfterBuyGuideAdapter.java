/*
 * Lists after-sale guide entries, one per row: each AfterBuyGuideBean's guide text is copied into
 * the row's single text view, and the adapter registers no clicks of its own.
 */
package com.mimevo.qualitygoods.adapter;

import android.support.annotation.Nullable;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.bean.AfterBuyGuideBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AfterBuyGuideAdapter extends BaseQuickAdapter<AfterBuyGuideBean,BaseViewHolder> {
    public AfterBuyGuideAdapter(@Nullable List<AfterBuyGuideBean> data) {
        super(R.layout.item_aftersale_guidelayout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AfterBuyGuideBean item) {
        helper.setText(R.id.item_aftersaleguide_tv,item.getGuidetext());
    }
}
