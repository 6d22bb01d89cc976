package com.mimevo.qualitygoods.net;

import com.mimevo.qualitygoods.bean.AddressBean;
import com.mimevo.qualitygoods.bean.AlipayBean;
import com.mimevo.qualitygoods.bean.BannerBean;
import com.mimevo.qualitygoods.bean.BrandIndexBean;
import com.mimevo.qualitygoods.bean.BuyResultBean;
import com.mimevo.qualitygoods.bean.CancleOProgressBean;
import com.mimevo.qualitygoods.bean.CancleReasonBean;
import com.mimevo.qualitygoods.bean.CartListBean;
import com.mimevo.qualitygoods.bean.ClassifyBrandBean;
import com.mimevo.qualitygoods.bean.FirstClassifyBean;
import com.mimevo.qualitygoods.bean.GoodCommentBean;
import com.mimevo.qualitygoods.bean.GoodDetailBean;
import com.mimevo.qualitygoods.bean.GoodsBean;
import com.mimevo.qualitygoods.bean.GoodsBuyBean;
import com.mimevo.qualitygoods.bean.HomeMenuBean;
import com.mimevo.qualitygoods.bean.HotSearchBean;
import com.mimevo.qualitygoods.bean.LoginBean;
import com.mimevo.qualitygoods.bean.LogisticsProviderBean;
import com.mimevo.qualitygoods.bean.MsgOrderBean;
import com.mimevo.qualitygoods.bean.MsgStatusBean;
import com.mimevo.qualitygoods.bean.MsgSysBean;
import com.mimevo.qualitygoods.bean.OrderCreateBean;
import com.mimevo.qualitygoods.bean.OrderDetailBean;
import com.mimevo.qualitygoods.bean.OrderListBean;
import com.mimevo.qualitygoods.bean.OrderLogisticsBean;
import com.mimevo.qualitygoods.bean.OrderRefundBean;
import com.mimevo.qualitygoods.bean.QiniuBean;
import com.mimevo.qualitygoods.bean.RecommendBannerBean;
import com.mimevo.qualitygoods.bean.RecommendBigbrandBean;
import com.mimevo.qualitygoods.bean.RefundLogBean;
import com.mimevo.qualitygoods.bean.RefundOrderListBean;
import com.mimevo.qualitygoods.bean.RegisterBean;
import com.mimevo.qualitygoods.bean.SKUBean;
import com.mimevo.qualitygoods.bean.SearchBean;
import com.mimevo.qualitygoods.bean.SecondClassifyBean;
import com.mimevo.qualitygoods.bean.ShareGoodBean;
import com.mimevo.qualitygoods.bean.SkuDetailBean;
import com.mimevo.qualitygoods.bean.UpdateUserINfoBean;
import com.mimevo.qualitygoods.bean.WantBrandListBean;
import com.mimevo.qualitygoods.bean.WantGoodBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 接口. Paging: start is an item offset, num a count. SMS codes travel as "verify",
 * JPush registration ids as "channel_id", lists as repeated "name[]" fields.
 */
public interface UserApi {

    /* ---------- 登录 / 账号 ---------- */

    @FormUrlEncoded
    @POST("loginauto")
    Observable<ResponseEntity<LoginBean>> loginauto(@Field("token") String token);

    @FormUrlEncoded
    @POST("login")
    Observable<ResponseEntity<LoginBean>> login(@Field("mobile") String mobile, @Field("password") String password);

    // code 100: openid not bound to an account yet (go to BindThirdActivity)
    @FormUrlEncoded
    @POST("loginQQ")
    Observable<ResponseEntity<LoginBean>> loginQQ(@Field("openid") String openid);

    // code is the WeChat SendAuth code; code 100: not bound yet, data.wechat_id is the id to bind
    @FormUrlEncoded
    @POST("loginWX")
    Observable<ResponseEntity<LoginBean>> loginWX(@Field("code") String code);

    // keys: mobile, type (0 register, 2 forget pwd, 3 change mobile, 6 bind QQ, 7 bind WeChat)
    @FormUrlEncoded
    @POST("getSms")
    Observable<ResponseEntity<Object>> getSms(@FieldMap Map<String, Object> map);

    // keys: mobile, password, verify, channel_id
    @FormUrlEncoded
    @POST("register")
    Observable<ResponseEntity<RegisterBean>> register(@FieldMap Map<String, Object> map);

    // forgotten password
    @FormUrlEncoded
    @POST("updatePwd")
    Observable<ResponseEntity<Object>> updatePwd(@Field("mobile") String mobile, @Field("verify") String verify,
                                                 @Field("password") String password);

    @FormUrlEncoded
    @POST("setPwd")
    Observable<ResponseEntity<Object>> setPwd(@Field("token") String token, @Field("password") String password);

    @FormUrlEncoded
    @POST("editMobile")
    Observable<ResponseEntity<Object>> editMobile(@Field("token") String token, @Field("mobile") String mobile,
                                                  @Field("verify") String verify);

    @FormUrlEncoded
    @POST("bindWX")
    Observable<ResponseEntity<LoginBean>> bindWX(@Field("mobile") String mobile, @Field("wechat_id") String wechat_id,
                                                 @Field("verify") String verify, @Field("channel_id") String channel_id);

    @FormUrlEncoded
    @POST("bindQQ")
    Observable<ResponseEntity<LoginBean>> bindQQ(@Field("mobile") String mobile, @Field("openid") String openid,
                                                 @Field("verify") String verify, @Field("channel_id") String channel_id);

    // openid "" unbinds, another value binds it to the account
    @FormUrlEncoded
    @POST("unbindQQ")
    Observable<ResponseEntity<Object>> unbindQQ(@Field("token") String token, @Field("openid") String openid);

    // code "" unbinds, a WeChat SendAuth code binds it to the account
    @FormUrlEncoded
    @POST("unbindWX")
    Observable<ResponseEntity<Object>> unbindWX(@Field("token") String token, @Field("code") String code);

    // map keys: token, sex, head (optional)
    @FormUrlEncoded
    @POST("updateUserInfo")
    Observable<ResponseEntity<UpdateUserINfoBean>> updateUserInfo(@FieldMap Map<String, String> data,
                                                                  @Field("nickname") String nickname);

    @FormUrlEncoded
    @POST("getQiniu")
    Observable<ResponseEntity<QiniuBean>> getQiniu(@Field("token") String token);

    /* ---------- 首页 / 分类 / 品牌 ---------- */

    @FormUrlEncoded
    @POST("getHomeMenu")
    Observable<ResponseEntity<List<HomeMenuBean>>> getHomeMenu(@Field("token") String token);

    @FormUrlEncoded
    @POST("recommendBanner")
    Observable<ResponseEntity<List<RecommendBannerBean>>> recommendBanner(@Field("token") String token);

    @FormUrlEncoded
    @POST("recommendBigbrand")
    Observable<ResponseEntity<List<RecommendBigbrandBean>>> recommendBigbrand(@Field("token") String token,
                                                                              @Field("start") int start, @Field("num") int num);

    // map keys: token, span (1 new, 2 hot, 3 guess you like), cid_first, cid_second, cid, start, num; "" = no filter
    @FormUrlEncoded
    @POST("goodsList")
    Observable<ResponseEntity<List<GoodsBean>>> goodsList(@FieldMap Map<String, Object> map);

    // children of category pid
    @FormUrlEncoded
    @POST("getClassifyList")
    Observable<ResponseEntity<List<HomeMenuBean>>> getClassifyList(@Field("token") String token, @Field("pid") int pid);

    @FormUrlEncoded
    @POST("getClassifyBanner")
    Observable<ResponseEntity<List<BannerBean>>> getClassifyBanner(@Field("token") String token, @Field("cid") int cid);

    @FormUrlEncoded
    @POST("getFirstLevelClassify")
    Observable<ResponseEntity<List<FirstClassifyBean>>> getFirstLevelClassify(@Field("token") String token);

    // id: first-level category id; each second-level category lists its third level in child
    @FormUrlEncoded
    @POST("getSecondClassify")
    Observable<ResponseEntity<List<SecondClassifyBean>>> getSecondClassify(@Field("token") String token, @Field("id") int id);

    @FormUrlEncoded
    @POST("getBrandList")
    Observable<ResponseEntity<ClassifyBrandBean>> getBrandList(@Field("token") String token);

    @FormUrlEncoded
    @POST("getBrandIndex")
    Observable<ResponseEntity<BrandIndexBean>> getBrandIndex(@Field("token") String token, @Field("bid") int bid);

    // type 1 collect, 0 remove
    @FormUrlEncoded
    @POST("addbrandwant")
    Observable<ResponseEntity<Object>> addbrandwant(@Field("token") String token, @Field("bid") int bid, @Field("type") int type);

    // map keys: token, goods_name, tid (-1 all themes), bid, order, start, num
    @FormUrlEncoded
    @POST("getBrandGoods")
    Observable<ResponseEntity<List<GoodsBean>>> getBrandGoods(@FieldMap Map<String, Object> map);

    /* ---------- 搜索 / 商品 ---------- */

    @FormUrlEncoded
    @POST("getHotSearch")
    Observable<ResponseEntity<List<HotSearchBean>>> getHotSearch(@Field("token") String token);

    // map keys: token, bid (one brand, optional), goods_name, min_price, max_price, order, start, num; bid[]: drawer brands
    @FormUrlEncoded
    @POST("search")
    Observable<ResponseEntity<SearchBean>> search(@FieldMap Map<String, Object> map, @Field("bid[]") List<Integer> bid);

    // is_pic 1: only comments with pictures
    @FormUrlEncoded
    @POST("getGoodComment")
    Observable<ResponseEntity<GoodCommentBean>> getGoodComment(@Field("token") String token, @Field("gid") int gid,
                                                               @Field("is_pic") int is_pic, @Field("start") int start,
                                                               @Field("num") int num);

    @FormUrlEncoded
    @POST("getGoodDetail")
    Observable<ResponseEntity<GoodDetailBean>> getGoodDetail(@Field("token") String token, @Field("gid") int gid);

    @FormUrlEncoded
    @POST("getSharegoodUrl")
    Observable<ResponseEntity<ShareGoodBean>> getSharegoodUrl(@Field("token") String token, @Field("gid") int gid);

    // type 1 add, 0 remove
    @FormUrlEncoded
    @POST("addgoodswant")
    Observable<ResponseEntity<Object>> addgoodswant(@Field("token") String token, @Field("gid") int gid, @Field("type") int type);

    @FormUrlEncoded
    @POST("getGoodSku")
    Observable<ResponseEntity<SKUBean>> getGoodSku(@Field("token") String token, @Field("gid") int gid);

    // map keys: token, gid, sku ("gid#valueId#valueId..." by ascending spec id)
    @FormUrlEncoded
    @POST("getskuDetail")
    Observable<ResponseEntity<SkuDetailBean>> getskuDetail(@FieldMap Map<String, Object> map);

    // map keys: token, uid, uuid, gid, sku, num, is_cart (1 add to cart, 0 buy now)
    @FormUrlEncoded
    @POST("buyoraddcart")
    Observable<ResponseEntity<BuyResultBean>> buyoraddcart(@FieldMap Map<String, Object> map);

    /* ---------- 购物车 / 下单 / 地址 ---------- */

    @FormUrlEncoded
    @POST("getCartList")
    Observable<ResponseEntity<List<CartListBean>>> getCartList(@Field("token") String token, @Field("uid") int uid);

    // id: cart row id, num: new quantity
    @FormUrlEncoded
    @POST("modifyCartno")
    Observable<ResponseEntity<Object>> modifyCartno(@Field("token") String token, @Field("id") int id, @Field("num") int num);

    @FormUrlEncoded
    @POST("deleteCart")
    Observable<ResponseEntity<Object>> deleteCart(@Field("token") String token, @Field("ids[]") List<Integer> ids);

    // cart_id: JSON [{"cart_id":1,"num":2},...]; address_id 0 = default address
    @FormUrlEncoded
    @POST("getGoodsBuy")
    Observable<ResponseEntity<GoodsBuyBean>> getGoodsBuy(@Field("token") String token, @Field("cart_id") String cart_id,
                                                         @Field("address_id") int address_id);

    // groups: JSON [{"cart_arr":[cart ids],"buyer_remark":"..."},...], one order per group
    @FormUrlEncoded
    @POST("createOrder")
    Observable<ResponseEntity<List<OrderCreateBean>>> createOrder(@Field("token") String token, @Field("groups") String groups,
                                                                  @Field("address_id") int address_id);

    @FormUrlEncoded
    @POST("getAddressList")
    Observable<ResponseEntity<List<AddressBean>>> getAddressList(@Field("token") String token, @Field("uid") int uid);

    @FormUrlEncoded
    @POST("deleteAddress")
    Observable<ResponseEntity<Object>> deleteAddress(@Field("token") String token, @Field("id") int id, @Field("uid") int uid);

    // map keys: token, id ("" = new), uid, receiver, mobile, province, city, district, address, gender,
    // default_state, province_name, city_name, district_name
    @FormUrlEncoded
    @POST("editAddr")
    Observable<ResponseEntity<Object>> editAddr(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getAlipayParams")
    Observable<ResponseEntity<AlipayBean>> getAlipayParams(@Field("token") String token, @Field("orderids[]") List<Integer> orderids);

    /* ---------- 订单 ---------- */

    // state -1 all, 0 unpaid, 1 to ship, 2 to receive, 3 to evaluate
    @FormUrlEncoded
    @POST("orderlist")
    Observable<ResponseEntity<List<OrderListBean>>> orderlist(@Field("token") String token, @Field("state") int state,
                                                              @Field("start") int start, @Field("num") int num);

    @FormUrlEncoded
    @POST("orderDetail")
    Observable<ResponseEntity<OrderDetailBean>> orderDetail(@Field("token") String token, @Field("oid") int oid);

    // confirm receipt
    @FormUrlEncoded
    @POST("completeOrder")
    Observable<ResponseEntity<Object>> completeOrder(@Field("token") String token, @Field("oid") int oid);

    // map keys: cancel_id (reason id, "" for an unpaid order)
    @FormUrlEncoded
    @POST("cancleOrder")
    Observable<ResponseEntity<Object>> cancleOrder(@Field("token") String token, @Field("oid") int oid,
                                                   @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("deleteOrder")
    Observable<ResponseEntity<List<Object>>> deleteOrder(@Field("token") String token, @Field("oid") int oid);

    @FormUrlEncoded
    @POST("cancleOrderReason")
    Observable<ResponseEntity<List<CancleReasonBean>>> cancleOrderReason(@Field("token") String token);

    @FormUrlEncoded
    @POST("cancleOrderProgress")
    Observable<ResponseEntity<List<CancleOProgressBean>>> cancleOrderProgress(@Field("token") String token, @Field("oid") int oid);

    // code 100: shipped but no trace yet (delivery_com and delivery_num only)
    @FormUrlEncoded
    @POST("orderLogistics")
    Observable<ResponseEntity<OrderLogisticsBean>> orderLogistics(@Field("token") String token, @Field("oid") int oid);

    // comments: JSON [{"id":order goods id,"evaluate":0..5,"content":"...","pic":[keys]},...]
    @FormUrlEncoded
    @POST("orderComment")
    Observable<ResponseEntity<Object>> orderComment(@Field("token") String token, @Field("oid") int oid,
                                                    @Field("comments") String comments);

    /* ---------- 售后 ---------- */

    @FormUrlEncoded
    @POST("getRefundList")
    Observable<ResponseEntity<List<RefundOrderListBean>>> getRefundList(@Field("token") String token, @Field("start") int start,
                                                                        @Field("num") int num);

    @FormUrlEncoded
    @POST("refundOrderReason")
    Observable<ResponseEntity<List<CancleReasonBean>>> refundOrderReason(@Field("token") String token);

    // map keys: token, is_received, refund_reason, refund_price, refund_remark, type, refund_id (optional);
    // pic[]: uploaded image keys, oid[]: order goods ids
    @FormUrlEncoded
    @POST("commitRefund")
    Observable<ResponseEntity<Object>> commitRefund(@FieldMap Map<String, Object> map, @Field("pic[]") List<String> pic,
                                                    @Field("oid[]") List<Integer> oid);

    @FormUrlEncoded
    @POST("orderRrefund")
    Observable<ResponseEntity<OrderRefundBean>> orderRrefund(@Field("token") String token, @Field("refund_id") int refund_id);

    @FormUrlEncoded
    @POST("cancleRefund")
    Observable<ResponseEntity<Object>> cancleRefund(@Field("token") String token, @Field("refund_id") int refund_id);

    @FormUrlEncoded
    @POST("getLogisticsList")
    Observable<ResponseEntity<List<LogisticsProviderBean>>> getLogisticsList(@Field("token") String token);

    // map keys: token, id (refund id), delivery_com, delivery_name, delivery_num, user_mobile; pic[]: image keys
    @FormUrlEncoded
    @POST("commitRefundLogistics")
    Observable<ResponseEntity<Object>> commitRefundLogistics(@FieldMap Map<String, Object> map, @Field("pic[]") List<String> pic);

    // map keys: token, content, contact; pic[]: uploaded image keys
    @FormUrlEncoded
    @POST("commitFeedback")
    Observable<ResponseEntity<Object>> commitFeedback(@FieldMap Map<String, Object> map, @Field("pic[]") List<String> pic);

    // the caller's oid is a refund id
    @FormUrlEncoded
    @POST("orderRefundLog")
    Observable<ResponseEntity<List<RefundLogBean>>> orderRefundLog(@Field("token") String token, @Field("refund_id") int refund_id);

    /* ---------- 消息 / 收藏 ---------- */

    @FormUrlEncoded
    @POST("msgStatus")
    Observable<ResponseEntity<MsgStatusBean>> msgStatus(@Field("token") String token);

    @FormUrlEncoded
    @POST("msgOrderlist")
    Observable<ResponseEntity<List<MsgOrderBean>>> msgOrderlist(@Field("token") String token, @Field("start") int start,
                                                                @Field("num") int num);

    @FormUrlEncoded
    @POST("msgSyslist")
    Observable<ResponseEntity<List<MsgSysBean>>> msgSyslist(@Field("token") String token, @Field("start") int start,
                                                            @Field("num") int num);

    @FormUrlEncoded
    @POST("brandwantlist")
    Observable<ResponseEntity<List<WantBrandListBean>>> brandwantlist(@Field("token") String token, @Field("start") int start,
                                                                      @Field("num") int num);

    @FormUrlEncoded
    @POST("goodswantlist")
    Observable<ResponseEntity<List<WantGoodBean>>> goodswantlist(@Field("token") String token, @Field("start") int start,
                                                                 @Field("num") int num);
}
