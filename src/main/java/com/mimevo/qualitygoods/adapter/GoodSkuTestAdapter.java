/*
 * Lists product specifications with their options. Each row shows a spec name over a nested
 * RecyclerView whose wrapping, left-aligned flexbox layout holds one chip per child option, styled
 * by its check flag. A tap on a chip goes to the SKUListener set through setSkuClickListener, with
 * the option's index and the row's position.
 */
package com.mimevo.qualitygoods.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.bean.SKUBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.List;

public class GoodSkuTestAdapter extends BaseQuickAdapter<SKUBean.SpecificationBean,BaseViewHolder> {
    private SKUListener listener;

    public GoodSkuTestAdapter(@Nullable List<SKUBean.SpecificationBean> data) {
        super(R.layout.item_goodsku_testlayout, data);
    }

    public void setSkuClickListener(SKUListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SKUBean.SpecificationBean item) {
        helper.setText(R.id.item_skutest_section_head_tv,item.getName());
        RecyclerView rv = helper.getView(R.id.item_skutest_content_rv);
        FlexboxLayoutManager flexboxLayoutManager=new FlexboxLayoutManager(mContext);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rv.setLayoutManager(flexboxLayoutManager);
        // Each bind makes a new layout manager and InnerAdapter, so a recycled row always shows
        // the current spec's options.
        InnerAdapter adapter = new InnerAdapter(item.get_child());
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The listener is read at tap time, so it may be set after binding, but a tap with
                // none set throws NullPointerException.
                if(listener==null){
                    throw new NullPointerException("请设置sku点击监听");
                }
                // The child index i counts within this spec's options, while the row position is
                // the raw layout position, header rows included.
                listener.skuClick(baseQuickAdapter,view,i,helper.getLayoutPosition());
            }
        });
    }


    class InnerAdapter extends BaseQuickAdapter<SKUBean.SpecificationBean.ChildBean,BaseViewHolder>{
        public InnerAdapter(@Nullable List<SKUBean.SpecificationBean.ChildBean> data) {
            super(R.layout.item_sku_contenttv_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SKUBean.SpecificationBean.ChildBean item) {
            TextView tv=helper.getView(R.id.item_skutest_content_tv);
            tv.setText(item.getName());
            // Both branches set color and background, so a recycled chip never keeps the previous
            // option's style.
            if(item.isCheck()){
                tv.setTextColor(mContext.getResources().getColor(R.color.white));
                tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_4_main_tv));
            }else{
                tv.setTextColor(mContext.getResources().getColor(R.color.gray_6666));
                tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_sku_tv));
            }
        }
    }


    public interface SKUListener{
        /**
         * position is the option's index in the nested list; fpositon is the spec row's layout
         * position.
         */
        void skuClick(BaseQuickAdapter baseQuickAdapter, View view, int position, int fpositon);
    }
}
