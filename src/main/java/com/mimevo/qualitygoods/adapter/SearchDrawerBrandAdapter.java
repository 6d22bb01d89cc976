/*
 * Draws each brand option of the search filter drawer as a text chip whose look follows the bean's
 * selected flag. A selected brand gets the main-colour background with white text, and any other
 * brand gets the grey rounded background with dark text. The adapter only reads the flag and never
 * changes it.
 */
package com.mimevo.qualitygoods.adapter;

import android.support.annotation.Nullable;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.bean.SearchBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

//搜索筛选品牌适配器
public class SearchDrawerBrandAdapter extends BaseQuickAdapter<SearchBean.FilterBidBean, BaseViewHolder> {
    public SearchDrawerBrandAdapter(@Nullable List<SearchBean.FilterBidBean> data) {
        super(R.layout.item_searchbrandtv_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean.FilterBidBean item) {
        // Both branches set the background and the text colour, so a recycled chip never keeps the
        // previous brand's selected look.
        if (item.isSelected()) {
            helper.setBackgroundRes(R.id.item_searchbrand_tv, R.drawable.shape_4_main_tv);
            helper.setTextColor(R.id.item_searchbrand_tv,mContext.getResources().getColor(R.color.white));
        } else {
            helper.setBackgroundRes(R.id.item_searchbrand_tv, R.drawable.shape_2_corner_gray);
            helper.setTextColor(R.id.item_searchbrand_tv,mContext.getResources().getColor(R.color.black_3333));
        }
        helper.setText(R.id.item_searchbrand_tv,item.getName());
    }
}
