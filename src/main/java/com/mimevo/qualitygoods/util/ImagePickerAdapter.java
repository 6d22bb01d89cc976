/*
 * Shows the selected images in a RecyclerView and reports taps through one listener. It keeps its
 * own copy of the list, so callers read the current selection back with getImages() and replace it
 * with setImages(). An add cell is appended while fewer than maxImgCount images are held.
 */
package com.mimevo.qualitygoods.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lzy.imagepicker.bean.ImageItem;
import com.mimevo.qualitygoods.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片的九宫格：先是已选的图片，未满 maxImgCount 时最后一格是“添加”。
 * 点击回调的 position：图片为其下标，“添加”为 -1
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    /**
     * This position is reported for the add cell; it never clashes with an image index, because
     * image indexes are always 0 or more.
     */
    private static final int IMAGE_ITEM_ADD = -1;
    private Context mContext;
    private int maxImgCount;
    private List<ImageItem> mData = new ArrayList<>();
    private OnRecyclerViewItemClickListener listener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        this.mContext = context;
        this.maxImgCount = maxImgCount;
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 复制一份，不改调用者的列表
     */
    public void setImages(List<ImageItem> data) {
        // notifyDataSetChanged redraws every cell, since the add cell may appear or disappear.
        mData = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        return new ArrayList<>(mData);
    }

    @Override
    public int getItemCount() {
        // Example with maxImgCount 9: 3 images give 4 cells, the last of them the add cell; 9
        // images give 9 cells and no add cell. A list longer than 9 still shows only 9 cells.
        return mData.size() < maxImgCount ? mData.size() + 1 : maxImgCount;
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        // The only position past the last image is the add cell, so that cell shows the add
        // drawable and reports -1 when tapped.
        final int clickPosition = position < mData.size() ? position : IMAGE_ITEM_ADD;
        GlideHelper.setDefaultImg(mContext, clickPosition == IMAGE_ITEM_ADD ? R.drawable.ic_image_add
                : mData.get(position).path, holder.ivImg);
        // A fresh click listener is set on each bind, so a recycled view reports the position it
        // now holds, captured in clickPosition.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, clickPosition);
                }
            }
        });
    }

    static class SelectedPicViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;

        SelectedPicViewHolder(View view) {
            super(view);
            ivImg = view.findViewById(R.id.iv_img);
        }
    }
}
