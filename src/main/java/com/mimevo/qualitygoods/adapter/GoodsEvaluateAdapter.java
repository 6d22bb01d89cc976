/*
 * Binds one evaluation row per ordered goods item: its picture, name and spec, a 4-column picture
 * picker grid built on the item's own image list, a star rating bar and a text box. As the user
 * rates and types, the rating and text are written back into the item bean, so the data list holds
 * the evaluation. A tap on a picker cell is passed to PickerClickListener with both the cell
 * position and the row position.
 */
package com.mimevo.qualitygoods.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.bean.OrderDetailBean;
import com.mimevo.qualitygoods.util.GlideHelper;
import com.mimevo.qualitygoods.util.ImagePickerAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class GoodsEvaluateAdapter extends BaseQuickAdapter<OrderDetailBean.ChildBean,BaseViewHolder> {

    /**
     * Picture limit given to each row's ImagePickerAdapter; every row uses the same value.
     */
    private int maxImgCount = 4;
    private PickerClickListener listener;
    /**
     * Reassigned on every convert call, so it refers only to the picker of the row bound most
     * recently.
     */
    private ImagePickerAdapter adapter;

    public GoodsEvaluateAdapter(@Nullable List<OrderDetailBean.ChildBean> data) {
        super(R.layout.item_good_evaluate_layout,data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OrderDetailBean.ChildBean item) {
        GlideHelper.setDefaultImg(mContext,item.getGoods_pic(), helper.getView(R.id.item_aeg_good_imgiv));
        helper.setText(R.id.item_aeg_goodtitle_tv,item.getGoods_name());
        helper.setText(R.id.item_aeg_gooddesctv,item.getSpec_style());
        RecyclerView recyclerView = helper.getView(R.id.item_aeg_addpic_rv);
        //添加图片
        adapter = new ImagePickerAdapter(mContext, item.getImageItemList(), maxImgCount);
        adapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
               // getLayoutPosition is read when the tap happens, not at bind time, so parentPos
               // matches the row's current place. setPickerListener must have been called before
               // any cell is tapped.
               listener.listener(view,position,helper.getLayoutPosition());
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        MaterialRatingBar ratingBar = helper.getView(R.id.item_aeg_ratingbar);
        ratingBar.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                // The float rating is truncated to int, so 3.5 is stored as 3.
                item.setStar((int)rating);
            }
        });
        // 设置评级星级
        ratingBar.setRating(item.getStar());
        EditText editText = helper.getView(R.id.item_aeg_evaluate_et);
        //移除复用条目上留下的旧监听
        if ((editText.getTag() != null) && (editText.getTag() instanceof TextWatcher)) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        // No watcher is attached while the saved text is restored, so this setText writes into no
        // item; the new watcher is added only afterwards.
        editText.setText(item.getInput());
        TextWatcher textWatcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length()>0){
                    // Both branches store the current text, so deleting all text clears the saved
                    // input instead of keeping the last non-empty value.
                    item.setInput(editable.toString());
                }else {
                   //输入框为空
                    item.setInput("");
                }

            }
        };
        editText.addTextChangedListener(textWatcher);
        // The watcher is kept in the tag so the next bind of this recycled view can find and
        // remove it.
        editText.setTag(textWatcher);
    }


    public void setPickerListener(PickerClickListener listener){
        this.listener=listener;
    }
   //图像选择
    public interface PickerClickListener{
         /**
          * position is the cell index inside the picker grid, and parentPos is the evaluation
          * row's layout position.
          */
         void listener(View view,int position,int parentPos);
        //顺带吧layoutPosition回调回去
    }
}
