/*
 * Builds the order confirmation list, one row per brand group of a GoodsBuyBean quote. A row shows
 * brand, freight, group total, a remark input and a nested list of the group's goods drawn by
 * InnerAdapter. The host reads the typed remarks back through getRemark.
 */
package com.mimevo.qualitygoods.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.widget.EditText;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.bean.GoodsBuyBean;
import com.mimevo.qualitygoods.util.GlideHelper;
import com.mimevo.qualitygoods.view.CustomItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

//创建订单
public class CreateOrderAdapter extends BaseQuickAdapter<GoodsBuyBean.CartListBean,BaseViewHolder> {
    public CreateOrderAdapter(@Nullable List<GoodsBuyBean.CartListBean> data) {
        super(R.layout.item_createorder_layout, data);
    }

    /**
     * The remark typed in each group's row, by position. It outlives the row's view, which is
     * recycled when scrolled away, and the data, which a new quote replaces.
     */
    private SparseArray<String> remarks=new SparseArray<>();

    /**
     * Returns the remark for a data position, or an empty string when nothing was typed there.
     */
    public String getRemark(int position){
        return remarks.get(position,"");
    }

    /**
     * The group total adds goods price and freight through BigDecimal.valueOf, which works from
     * each double's shortest decimal string. So 0.1 and 0.2 give 0.3, not the 0.30000000000000004
     * of a plain double sum.
     */
    @Override
    protected void convert(BaseViewHolder helper, GoodsBuyBean.CartListBean item) {
        //品牌名称
        helper.setText(R.id.item_co_brandtv, item.getBrand().getBrand_name());
        //运费
        helper.setText(R.id.item_co_transporttv,String.valueOf(item.getTotal_freight()));
        //合计
        helper.setText(R.id.item_co_totaltv, String.valueOf(BigDecimal.valueOf(item.getTotal_goods_price()).add(BigDecimal.valueOf(item.getTotal_freight())).doubleValue()));
        //买家留言
        // A row view gets one watcher, which keeps the text for the position the view shows.
        EditText messageEt=helper.getView(R.id.item_co_messageet);
        // The tag is null only on a view's first bind, so the watcher is attached once per view.
        if (messageEt.getTag()==null){
            messageEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The tag is read when the text changes, so input is stored under the position
                    // the view shows at that moment.
                    remarks.put((Integer) messageEt.getTag(), s.toString());
                }
            });
        }
        // Data position is the layout position minus header rows, so with one header the first
        // group, at layout position 1, maps to 0.
        int position=helper.getLayoutPosition()-getHeaderLayoutCount();
        // The tag must change before setText, because setText fires the watcher. In the other
        // order, the new row's text would be written under the old position, and on a view's first
        // bind the null tag would throw when unboxed.
        messageEt.setTag(position);
        messageEt.setText(remarks.get(position,""));

        // The nested list gets a new layout manager and adapter for this group's goods on each
        // bind; its divider is added once.
        RecyclerView recyclerView=helper.getView(R.id.item_co_goodrv);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        if (recyclerView.getItemDecorationCount()==0){
            recyclerView.addItemDecoration(new CustomItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        }
        recyclerView.setAdapter(new InnerAdapter(item.getGoods()));
    }
    class InnerAdapter extends BaseQuickAdapter<GoodsBuyBean.CartListBean.GoodsBean,BaseViewHolder>{

        public InnerAdapter(@Nullable List<GoodsBuyBean.CartListBean.GoodsBean> data) {
            super(R.layout.item_goodsbuy_childlayout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsBuyBean.CartListBean.GoodsBean item) {
            GlideHelper.setDefaultImg(mContext,
                    item.getGoods_pic(),
                    helper.getView(R.id.item_subrv_goodiv));
            helper.setText(R.id.item_subrv_goodnametv, item.getGoods_name());
            helper.setText(R.id.item_subrv_gooddesctv, item.getSpec_style());
            helper.setText(R.id.item_subrv_goodpricetv,"￥"+item.getPrice());
            helper.setText(R.id.item_subrv_goodnumtv,"x "+item.getNum());
        }
    }
}
