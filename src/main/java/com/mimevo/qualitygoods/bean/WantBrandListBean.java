/*
 * Holds one saved brand's bid, picture, name and des text, each readable only through a getter.
 */
package com.mimevo.qualitygoods.bean;

/**
 * 收藏的品牌
 */
public class WantBrandListBean {
    private int bid;
    private String brandpic;
    private String brand_name;
    private String des;

    public int getBid() {
        return bid;
    }

    public String getBrandpic() {
        return brandpic;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getDes() {
        return des;
    }
}
