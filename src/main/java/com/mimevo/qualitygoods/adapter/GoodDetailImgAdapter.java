/*
 * Adapter over CreateImage items, built from the data list alone with no row layout passed to the
 * superclass; its convert sets nothing on the row.
 */
package com.mimevo.qualitygoods.adapter;

import android.support.annotation.Nullable;

import com.mimevo.qualitygoods.bean.CreateImage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoodDetailImgAdapter extends BaseQuickAdapter<CreateImage,BaseViewHolder> {
    public GoodDetailImgAdapter(@Nullable List<CreateImage> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CreateImage item) {

    }
}
