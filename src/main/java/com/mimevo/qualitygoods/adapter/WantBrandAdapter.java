/*
 * Lists brands with a picture loaded through GlideHelper, the brand name and a description line,
 * and each row uses item_wantbrand_layout.
 */
package com.mimevo.qualitygoods.adapter;

import android.support.annotation.Nullable;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.bean.WantBrandListBean;
import com.mimevo.qualitygoods.util.GlideHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

//想要的品牌适配器
public class WantBrandAdapter extends BaseQuickAdapter<WantBrandListBean, BaseViewHolder> {
    public WantBrandAdapter(@Nullable List<WantBrandListBean> data) {
        super(R.layout.item_wantbrand_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WantBrandListBean item) {
        GlideHelper.setDefaultImg(mContext, item.getBrandpic(), helper.getView(R.id.item_wantbrand_iv));
        helper.setText(R.id.item_wantbrand_nametv, item.getBrand_name());
        // The subtitle is the raw value of getDes, with no prefix or formatting added.
        helper.setText(R.id.item_wantbrand_subtitletv, item.getDes());
    }
}
