/*
 * Shows system messages, one row per MsgSysBean, with the message content and its time. The time
 * is formatted as year.month.day hour:minute.
 */
package com.mimevo.qualitygoods.adapter;

import android.support.annotation.Nullable;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.bean.MsgSysBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MsgSysAdapter extends BaseQuickAdapter<MsgSysBean,BaseViewHolder> {
    public MsgSysAdapter(@Nullable List<MsgSysBean> data) {
        super(R.layout.item_msg_syslayout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgSysBean item) {

        SimpleDateFormat sdf=new SimpleDateFormat("yyyy.MM.dd HH:mm");
        // add_time counts seconds, so it is multiplied by 1000L to get the milliseconds Date
        // expects. For example, 60 becomes 60000.
        helper.setText(R.id.item_msgsys_timetv,sdf.format(new Date(item.getAdd_time()*1000L)));
        helper.setText(R.id.item_msgsys_contenttv,item.getContent());

    }
}
