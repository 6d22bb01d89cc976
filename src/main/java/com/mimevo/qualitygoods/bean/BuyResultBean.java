/*
 * Carries only the cart record id returned after adding an item, held as a String.
 */
package com.mimevo.qualitygoods.bean;

/**
 * 加入购物车/立即购买结果
 */
public class BuyResultBean {
    private String cart_id;

    public String getCart_id() {
        return cart_id;
    }
}
