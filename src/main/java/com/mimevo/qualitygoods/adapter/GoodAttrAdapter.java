/*
 * Shows a product's parameters as key-value rows: each AttributesBean's name goes in the key view
 * and its data in the value view, one attribute per row with no clicks.
 */
package com.mimevo.qualitygoods.adapter;

import android.support.annotation.Nullable;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.bean.GoodDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

//商品参数
public class GoodAttrAdapter extends BaseQuickAdapter<GoodDetailBean.AttributesBean,BaseViewHolder> {
    public GoodAttrAdapter(@Nullable List<GoodDetailBean.AttributesBean> data) {
        super(R.layout.item_gooddetail_attr_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodDetailBean.AttributesBean item) {
       helper.setText(R.id.item_goodattr_key,item.getName());
       helper.setText(R.id.item_goodattr_value,item.getData());
    }
}
