/*
 * Lists the progress entries of an order cancellation. Each row shows the entry's content and its
 * time, formatted as year-month-day hour:minute:second.
 */
package com.mimevo.qualitygoods.adapter;

import android.support.annotation.Nullable;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.bean.CancleOProgressBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ProgressCancleOAdapter extends BaseQuickAdapter<CancleOProgressBean,BaseViewHolder> {
    public ProgressCancleOAdapter(@Nullable List<CancleOProgressBean> data) {
        super(R.layout.item_progerss_cancleo_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CancleOProgressBean item) {
        // add_time arrives as a string of seconds. It is parsed to int and scaled to milliseconds,
        // so "60" becomes 60000 ms. Text that is not a number makes parseInt throw
        // NumberFormatException.
        helper.setText(R.id.item_progress_corder_time,new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Integer.parseInt(item.getAdd_time())*1000L)));
        helper.setText(R.id.item_progress_corder_text,item.getContent());
    }
}
