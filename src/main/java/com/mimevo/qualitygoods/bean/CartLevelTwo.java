/*
 * Child row of the shopping cart list for one cart item, drawn by ShoppingCartAdapter with its
 * level-two layout. Only checked and num can change after construction; the three int status
 * fields keep the values they were built with.
 */
package com.mimevo.qualitygoods.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mimevo.qualitygoods.adapter.ShoppingCartAdapter;

/**
 * 购物车二级: 商品
 */
public class CartLevelTwo implements MultiItemEntity {
    private String content;
    private int id;
    private String name;
    private String pic;
    private boolean checked;
    /**
     * Price is held as a String, so any sum must parse it first.
     */
    private String price;
    private int num;
    private int gid;
    private int is_sell;
    private int is_del;
    private int is_sku_del;

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getPrice() {
        return price;
    }

    public int getNum() {
        return num;
    }

    /**
     * Quantity changes in place, so rows that hold this object see the new count.
     */
    public void setNum(int num) {
        this.num = num;
    }

    public int getGid() {
        return gid;
    }

    public int getIs_sell() {
        return is_sell;
    }

    public int getIs_del() {
        return is_del;
    }

    public int getIs_sku_del() {
        return is_sku_del;
    }

    /**
     * Four String and six int parameters are interleaved, so swapped arguments still compile. Pass
     * them in exactly this order.
     */
    public CartLevelTwo(String content, int id, String name, String pic, boolean checked, String price, int num, int gid, int is_sell, int is_del, int is_sku_del) {
        this.content = content;
        this.id = id;
        this.name = name;
        this.pic = pic;
        this.checked = checked;
        this.price = price;
        this.num = num;
        this.gid = gid;
        this.is_sell = is_sell;
        this.is_del = is_del;
        this.is_sku_del = is_sku_del;
    }

    @Override
    public int getItemType() {
        // Must match the view type ShoppingCartAdapter uses for goods rows.
        return ShoppingCartAdapter.ARTWORK_LEVEL_TWO;
    }
}
