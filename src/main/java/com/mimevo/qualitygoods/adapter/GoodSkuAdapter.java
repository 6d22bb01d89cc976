/*
 * Draws SKU choices as a list of two item kinds. Type 1 rows show a spec title, and type 2 rows
 * show one option as a tappable chip inside a flexbox. A chip's colors follow its checked flag. A
 * tap reports the view and the row's data position to the SonClick passed to the constructor.
 */
package com.mimevo.qualitygoods.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.bean.SkuContentTwo;
import com.mimevo.qualitygoods.bean.SkuTitleOne;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class GoodSkuAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {
    public static final int ARTWORK_LEVEL_ONE = 1;
    public static final int ARTWORK_LEVEL_TWO = 2;
    private SonClick mClick;

    /**
     * Registers one layout per item type. Items of type 1 must be SkuTitleOne and items of type 2
     * must be SkuContentTwo, or the casts in convert throw ClassCastException.
     */
    public GoodSkuAdapter(List<MultiItemEntity> data,SonClick mClick) {
        super(data);
        addItemType(ARTWORK_LEVEL_ONE, R.layout.item_section_header_layout);
        addItemType(ARTWORK_LEVEL_TWO, R.layout.item_sku_content_layout);
        this.mClick=mClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        Log.e("sku-test",helper.getItemViewType()+"sss");
        switch (helper.getItemViewType()){
            case ARTWORK_LEVEL_ONE:
                SkuTitleOne skuTitleOne= (SkuTitleOne) item;
                helper.setText(R.id.item_section_head_tv,skuTitleOne.getName());
                break;
            case ARTWORK_LEVEL_TWO:
                SkuContentTwo skuContentTwo = (SkuContentTwo) item;
                Log.e("sku-test",skuContentTwo.getName()+skuContentTwo.isChecked());
                FlexboxLayout flexbox = helper.getView(R.id.item_skucontent_flexbox);
                // Row views are recycled, so the old chip is removed before one new chip is built;
                // without this, chips would pile up in the flexbox.
                flexbox.removeAllViews();
                TextView textView=new TextView(mContext);
                textView.setText(skuContentTwo.getName());
                if(skuContentTwo.isChecked()){
                    textView.setTextColor(mContext.getResources().getColor(R.color.white));
                    textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_4_main_tv));
                }else{
                    textView.setTextColor(mContext.getResources().getColor(R.color.gray_6666));
                    textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_sku_tv));
                }
                // Padding and margins here are raw pixels, not dp.
                textView.setPadding(16,6,16,6);
                  textView.setMaxLines(1);
                  textView.setEllipsize(TextUtils.TruncateAt.END);
                  textView.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                         // The position is read at tap time and has header rows removed, so it
                         // indexes the data list even if rows moved since binding.
                         mClick.sonrvClick(v,helper.getLayoutPosition()-getHeaderLayoutCount());
                      }
                  });
                flexbox.addView(textView);
                // The layout params are read after addView, because the flexbox gives the chip its
                // own FlexboxLayout.LayoutParams at that point; before it they are null.
                FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) textView.getLayoutParams();
                layoutParams.setMargins(10,10,10,10);
                textView.setLayoutParams(layoutParams);
                break;
            default:

                break;
        }
    }

    //点击事件
    public interface SonClick{
        void sonrvClick(View view,int pos);
    }
}
