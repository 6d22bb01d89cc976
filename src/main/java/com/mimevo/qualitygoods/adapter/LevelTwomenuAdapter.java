/*
 * Binds each HomeMenuBean to one second-level menu entry, using the item_leveltwo_menu_layout row.
 * The bean's classify name is set as the text, and its icon is loaded through GlideHelper.
 */
package com.mimevo.qualitygoods.adapter;

import android.support.annotation.Nullable;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.bean.HomeMenuBean;
import com.mimevo.qualitygoods.util.GlideHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LevelTwomenuAdapter extends BaseQuickAdapter<HomeMenuBean,BaseViewHolder> {
    public LevelTwomenuAdapter(@Nullable List<HomeMenuBean> data) {
        super(R.layout.item_leveltwo_menu_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMenuBean item) {
        helper.setText(R.id.item_leveltwomenu_text,item.getClassify_name());
        GlideHelper.setDefaultImg(mContext,item.getIcon(), helper.getView(R.id.item_leveltwomenu_icon));
    }
}
