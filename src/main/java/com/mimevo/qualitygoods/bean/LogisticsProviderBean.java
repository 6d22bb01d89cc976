/*
 * Courier entry for a picker, which shows express_name; coding holds the company's code string.
 */
package com.mimevo.qualitygoods.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 物流公司
 */
public class LogisticsProviderBean implements IPickerViewData {
    private String express_name;
    private String coding;

    public String getExpress_name() {
        return express_name;
    }

    public String getCoding() {
        return coding;
    }

    @Override
    public String getPickerViewText() {
        return express_name;
    }
}
