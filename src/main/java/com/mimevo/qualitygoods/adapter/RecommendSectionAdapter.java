/*
 * Binds one flat list that mixes recommendation section headers and their product rows, choosing a
 * layout for each entry by its item type. Header rows show the section name and open
 * NewGoodsActivity with the section's type. Product rows load the picture through GlideHelper,
 * show the name and price, and open GoodsDetailActivity with the product id. An entry must report
 * the type that matches its bean class, because convert casts on the type alone.
 */
package com.mimevo.qualitygoods.adapter;

import android.content.Intent;
import android.view.View;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.aty.GoodsDetailActivity;
import com.mimevo.qualitygoods.aty.NewGoodsActivity;
import com.mimevo.qualitygoods.bean.RecommendLimitBean;
import com.mimevo.qualitygoods.bean.RecommendSectionBean;
import com.mimevo.qualitygoods.util.GlideHelper;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

//推荐专场适配器
public class RecommendSectionAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Item type for header entries; an entity must report exactly this value to be bound with the
     * header layout and cast to RecommendSectionBean.
     */
    public static final int ARTWORK_LEVEL_ONE = 1;//专场标题
    public static final int ARTWORK_LEVEL_TWO = 2;//专场商品

    public RecommendSectionAdapter(List<MultiItemEntity> data) {
        super(data);
        // Maps each item type to its row layout, so only entities reporting 1 or 2 have a layout
        // here.
        addItemType(ARTWORK_LEVEL_ONE, R.layout.item_recommendsection_headlayout);
        addItemType(ARTWORK_LEVEL_TWO, R.layout.item_recommendsection_childlayout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case ARTWORK_LEVEL_ONE:
                final RecommendSectionBean levelOne = (RecommendSectionBean) item;
                helper.setText(R.id.item_rsh_typetv, levelOne.getName());
                // The listener is set again on every bind and replaces the one from a recycled
                // row, so a tap always uses the bean bound last; levelOne is final so the inner
                // class can capture it.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, NewGoodsActivity.class).putExtra("type", levelOne.getType()));
                    }
                });
                break;
            case ARTWORK_LEVEL_TWO:
                final RecommendLimitBean levelTwo = (RecommendLimitBean) item;
                GlideHelper.setDefaultImg(mContext, levelTwo.getPic(), helper.getView(R.id.item_rsc_goods_iv));
                helper.setText(R.id.item_rsc_intro_tv, levelTwo.getName());
                helper.setText(R.id.item_rsc_price_tv, levelTwo.getPrice());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, GoodsDetailActivity.class).putExtra("gid", levelTwo.getId()));
                    }
                });
                break;

        }
    }
}
