/*
 * Binds each HomeMenuBean to one entry of the home menu. The entry shows the bean's icon, loaded
 * through GlideHelper, above or beside its classify name, as item_home_menu_layout arranges them.
 */
package com.mimevo.qualitygoods.adapter;

import android.support.annotation.Nullable;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.bean.HomeMenuBean;
import com.mimevo.qualitygoods.util.GlideHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeMenuAdapter extends BaseQuickAdapter<HomeMenuBean,BaseViewHolder>{
    public HomeMenuAdapter(@Nullable List<HomeMenuBean> data) {
        super(R.layout.item_home_menu_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMenuBean item) {

        GlideHelper.setDefaultImg(mContext,item.getIcon(), helper.getView(R.id.item_menu_icon));
        helper.setText(R.id.item_menu_text,item.getClassify_name());

    }
}
