// Stands in for lzy ImagePicker's ImagePreviewDelActivity: shows the picked images, each with a delete button;
// going back returns the remaining ones as ImagePicker.EXTRA_IMAGE_ITEMS with RESULT_CODE_BACK.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class ImagePreviewDelActivity extends Activity {
    private ArrayList<ImageItem> items;
    private TextView titleTv;
    private BaseAdapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        if (items == null) {
            items = new ArrayList<>();
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        Button backBtn = new Button(this);
        backBtn.setText("返回");
        backBtn.setOnClickListener(v -> onBackPressed());
        bar.addView(backBtn);
        titleTv = new TextView(this);
        titleTv.setTextSize(18);
        bar.addView(titleTv);
        root.addView(bar);
        // Pictures sit in one scrolling list with no zoom, where the library shows one zoomable
        // picture per page of a swipe pager.
        ListView listView = new ListView(this);
        adapter = new PreviewAdapter();
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        listView.setSelection(getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0));
        updateTitle();
    }

    private void updateTitle() {
        titleTv.setText("预览(" + items.size() + ")");
    }

    @Override
    public void onBackPressed() {
        setResult(ImagePicker.RESULT_CODE_BACK, new Intent().putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, items));
        super.onBackPressed();
    }

    private class PreviewAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            int height = (int) (240 * getResources().getDisplayMetrics().density);
            LinearLayout row = new LinearLayout(ImagePreviewDelActivity.this);
            row.setOrientation(LinearLayout.VERTICAL);
            ImageView imageView = new ImageView(ImagePreviewDelActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImagePicker picker = ImagePicker.getInstance();
            if (picker.getImageLoader() != null) {
                picker.getImageLoader().displayImage(ImagePreviewDelActivity.this, items.get(position).path,
                        imageView, parent.getWidth(), height);
            }
            row.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            Button deleteBtn = new Button(ImagePreviewDelActivity.this);
            deleteBtn.setText("删除");
            // Removes the picture at once, without the confirm dialog the library shows first.
            deleteBtn.setOnClickListener(v -> {
                items.remove(position);
                notifyDataSetChanged();
                updateTitle();
            });
            row.addView(deleteBtn);
            return row;
        }
    }
}
