/*
 * Read-only goods detail response. It combines the goods' own fields with nested objects for a
 * review preview, brand information, related goods pictures and attribute rows. There are no
 * setters or constructors, so values enter only through deserialization. A list or object the
 * payload leaves out stays null.
 */
package com.mimevo.qualitygoods.bean;

import java.util.List;

/**
 * 商品详情
 */
public class GoodDetailBean {
    private String uuid;
    private String goods_name;
    private String goods_pic;
    /**
     * A plain String list, while goods_news_pic uses objects that each carry an id and goods_pic.
     */
    private List<String> pic_play;
    /**
     * Both prices are Strings, as received.
     */
    private String price;
    private String reference_price;
    private int comment_num;
    /**
     * A single object, not a list, so only one review preview is available.
     */
    private CommentsBean comments;
    private BrandInfoBean brand_info;
    private List<GoodsNewsPicBean> goods_news_pic;
    private List<AttributesBean> attributes;
    private String detail_page;
    /**
     * Int flag, as in BrandIndexBean.
     */
    private int is_collection;

    public String getUuid() {
        return uuid;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public List<String> getPic_play() {
        return pic_play;
    }

    public String getPrice() {
        return price;
    }

    public String getReference_price() {
        return reference_price;
    }

    public int getComment_num() {
        return comment_num;
    }

    public CommentsBean getComments() {
        return comments;
    }

    public BrandInfoBean getBrand_info() {
        return brand_info;
    }

    public List<GoodsNewsPicBean> getGoods_news_pic() {
        return goods_news_pic;
    }

    public List<AttributesBean> getAttributes() {
        return attributes;
    }

    public String getDetail_page() {
        return detail_page;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public static class CommentsBean {
        private String head;
        private String nickname;
        private String content;

        public String getHead() {
            return head;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * Brand summary keyed only by id, with no uuid, unlike the cart brand.
     */
    public static class BrandInfoBean {
        private int id;
        private String brand_pic;
        private String brand_name;
        private String describe;

        public int getId() {
            return id;
        }

        public String getBrand_pic() {
            return brand_pic;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getDescribe() {
            return describe;
        }
    }

    public static class GoodsNewsPicBean {
        private int id;
        private String goods_pic;

        public int getId() {
            return id;
        }

        public String getGoods_pic() {
            return goods_pic;
        }
    }

    /**
     * Name and data string pairs with no type information.
     */
    public static class AttributesBean {
        private String name;
        private String data;

        public String getName() {
            return name;
        }

        public String getData() {
            return data;
        }
    }
}
