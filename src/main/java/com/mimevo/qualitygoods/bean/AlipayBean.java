/*
 * Holds the single payment parameter string returned for starting a payment.
 */
package com.mimevo.qualitygoods.bean;

/**
 * 支付宝支付参数 (已签名的订单串)
 */
public class AlipayBean {
    private String param;

    public String getParam() {
        return param;
    }
}
