/*
 * Lists share channels, and each row shows the channel's icon from a drawable resource id and the
 * channel name.
 */
package com.mimevo.qualitygoods.adapter;

import android.support.annotation.Nullable;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.bean.ShareBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 *分享渠道适配器
 */
public class ShareItemAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {
    public ShareItemAdapter(@Nullable List<ShareBean> data) {
        super(R.layout.item_share_window_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareBean item) {
        // getPicRes is passed straight to setImageResource as a resource id, so no image loading
        // through GlideHelper happens here.
        helper.setImageResource(R.id.item_share_channeliv, item.getPicRes());
        helper.setText(R.id.item_share_channeltv, item.getChannel());

    }
}
