/*
 * Holds a shipment's carrier and tracking number, plus its list of tracking entries, each a text
 * and an ftime string.
 */
package com.mimevo.qualitygoods.bean;

import java.util.List;

/**
 * 物流轨迹
 */
public class OrderLogisticsBean {
    private String delivery_com;
    private String delivery_num;
    /**
     * Null until set, so callers should check before iterating.
     */
    private List<DataBean> data;

    public String getDelivery_com() {
        return delivery_com;
    }

    public String getDelivery_num() {
        return delivery_num;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String context;
        private String ftime;

        public String getContext() {
            return context;
        }

        public String getFtime() {
            return ftime;
        }
    }
}
