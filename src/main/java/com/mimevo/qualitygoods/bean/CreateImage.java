package com.mimevo.qualitygoods.bean;

/**
 * 商品详情图 (GoodDetailImgAdapter 的条目, 无字段)
 */
public class CreateImage {
}
