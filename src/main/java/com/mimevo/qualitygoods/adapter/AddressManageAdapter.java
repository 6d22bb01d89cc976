/*
 * Binds each AddressBean to one address row and leaves taps to the host. The select area and the
 * edit area of a row are registered as child clicks, so the adapter's child-click listener
 * receives them with the row's position.
 */
package com.mimevo.qualitygoods.adapter;

import android.support.annotation.Nullable;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.bean.AddressBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

//收货地址管理
public class AddressManageAdapter extends BaseQuickAdapter<AddressBean,BaseViewHolder> {
    public AddressManageAdapter(@Nullable List<AddressBean> data) {
        super(R.layout.item_address_manage_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
       // default_state 1 shows the default tag, and any other value makes it gone. The detail line
       // joins province, city, district and street with single spaces, so P, C, D and S read "P C
       // D S".
       helper.setGone(R.id.item_am_default_tv,item.getDefault_state()==1)
       .setText(R.id.item_amname_tv,item.getReceiver())
       .setText(R.id.item_amgender_tv,item.getGender())
       .setText(R.id.item_amphone_tv,item.getMobile())
       .setText(R.id.item_amdetail_tv,new StringBuilder(item.getProvince_name())
               .append(" ")
               .append(item.getCity_name())
               .append(" ")
               .append(item.getDistrict_name())
               .append(" ")
               .append(item.getAddress()));
       helper.addOnClickListener(R.id.item_addr_select_layout);
       helper.addOnClickListener(R.id.item_addr_edit_layout);
    }
}
