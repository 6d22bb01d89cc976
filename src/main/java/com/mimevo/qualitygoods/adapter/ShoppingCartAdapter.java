/*
 * Renders the shopping cart as one flat list of brand rows and goods rows, choosing a layout by
 * item type. Brand rows show the name and a check icon, and they hide the top divider for the
 * brand flagged first; tapping the row opens BrandActivity with the brand id. Goods rows show the
 * check state, picture, name, description, quantity, a price prefixed with ￥ and a sold-out label.
 * Taps on check, minus and plus are only registered as child clicks here, so the code that owns
 * the adapter handles them through its child click listener.
 */
package com.mimevo.qualitygoods.adapter;

import android.content.Intent;
import android.view.View;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.aty.BrandActivity;
import com.mimevo.qualitygoods.bean.CartLevelOne;
import com.mimevo.qualitygoods.bean.CartLevelTwo;
import com.mimevo.qualitygoods.util.GlideHelper;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

//购物车适配器
public class ShoppingCartAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int ARTWORK_LEVEL_ONE = 1;//品牌级别
    public static final int ARTWORK_LEVEL_TWO = 2;//商品级别

    public ShoppingCartAdapter(List<MultiItemEntity> data) {
        super(data);

        addItemType(ARTWORK_LEVEL_ONE, R.layout.item_cart_brand_layout);
        addItemType(ARTWORK_LEVEL_TWO, R.layout.item_cart_good_layout);
    }


    @Override
    protected void convert(BaseViewHolder helper, final MultiItemEntity item) {

        switch (helper.getItemViewType()) {
            case ARTWORK_LEVEL_ONE:
                CartLevelOne one = (CartLevelOne) item;
                // setGone(id, false) hides the view and true shows it, so only the brand flagged
                // first loses its top divider.
                if (one.isFirst()) {
                    helper.setGone(R.id.item_cartbrand_headerdecoration_view, false);//第一个品牌顶部分割线不显示
                } else {
                    helper.setGone(R.id.item_cartbrand_headerdecoration_view, true);
                }
                helper.setText(R.id.item_cart_brand_name, one.getTitle());
                if (one.isClicked()) {//品牌选择情况
                    helper.setImageResource(R.id.item_cart_brand_check_iv, R.drawable.ic_check_big);
                } else {

                    helper.setImageResource(R.id.item_cart_brand_check_iv, R.drawable.ic_uncheck_big);
                }
                // The id is read from the final item parameter because the inner listener can
                // capture only final values; one and item refer to the same bean.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, BrandActivity.class).putExtra("bid", ((CartLevelOne) item).getId()));
                    }
                });
                // Registers the check area as a child view, so its taps go to the adapter's child
                // click listener with this position instead of opening the brand page.
                helper.addOnClickListener(R.id.item_cartbrand_checklayout); //添加选择点击事件
                break;
            case ARTWORK_LEVEL_TWO:
                CartLevelTwo two = (CartLevelTwo) item;
                if (two.isChecked()) {
                    helper.setImageResource(R.id.item_cartgood_checkiv, R.drawable.ic_check_big);
                } else {
                    helper.setImageResource(R.id.item_cartgood_checkiv, R.drawable.ic_uncheck_big);
                }
                GlideHelper.setDefaultImg(mContext,two.getPic(), helper.getView(R.id.item_cartgood_iv));
                helper.setText(R.id.item_cartgood_titletv, two.getName());
                helper.setText(R.id.item_cartgood_desctv, two.getContent());
                String price = two.getPrice();
                // The quantity goes through String.valueOf so that it is displayed as text.
                helper.setText(R.id.item_cartgood_notv,String.valueOf(two.getNum()));

                StringBuilder builder=new StringBuilder().append("￥").append(price);
                // Worked cases: is_sell 0 shows "商品已下架" whatever the SKU flag is; is_sell 1,
                // is_del 0 and is_sku_del 1 shows "该款式已下架"; is_sell 1 with both delete flags 0
                // hides the label. Every branch sets the label's visibility, so a recycled row
                // never keeps a stale label.
                if (two.getIs_sell() != 1||two.getIs_del()==1) {
                    helper.setGone(R.id.item_cartgood_soldout_tv, true);
                    helper.setText(R.id.item_cartgood_soldout_tv,"商品已下架");
                }else {
                    if (two.getIs_sku_del()==1){
                        helper.setGone(R.id.item_cartgood_soldout_tv, true);
                        helper.setText(R.id.item_cartgood_soldout_tv,"该款式已下架");
                    }else{
                        helper.setGone(R.id.item_cartgood_soldout_tv, false);
                    }


                }
                helper.setText(R.id.item_cartgood_pricetv,builder);
                helper.addOnClickListener(R.id.item_cartgood_checklayout);//添加选择点击事件
                helper.addOnClickListener(R.id.item_cartgood_minuslayout);//添加减号点击事件
                helper.addOnClickListener(R.id.item_cartgood_addlayout);//添加加号点击事件
                break;

        }
    }
}
