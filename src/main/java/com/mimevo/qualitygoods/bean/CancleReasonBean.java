/*
 * Cancel or refund reason that a picker view can show directly.
 */
package com.mimevo.qualitygoods.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 取消订单/退款原因
 */
public class CancleReasonBean implements IPickerViewData {
    private int id;
    private String reason;

    public int getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }

    /**
     * The picker displays the reason text, while id is what tells choices apart.
     */
    @Override
    public String getPickerViewText() {
        return reason;
    }
}
