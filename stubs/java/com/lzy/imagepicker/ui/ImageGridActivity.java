// Stands in for lzy ImagePicker's ImageGridActivity: lists the image files of the device's pictures folder
// (Environment.DIRECTORY_PICTURES); the chosen ones go back as ImagePicker.EXTRA_RESULT_ITEMS with RESULT_CODE_ITEMS.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ImageGridActivity extends Activity {
    // Asks for the camera first; there is no camera here, so the list is shown anyway.
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";
    private final List<File> files = new ArrayList<>();
    private final Set<Integer> selected = new LinkedHashSet<>();
    private ImagePicker imagePicker;
    private BaseAdapter adapter;
    private Button doneBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagePicker = ImagePicker.getInstance();
        // Only the public pictures folder and its subfolders are scanned here; files are picked by
        // extension and sorted by modification time. ImagePicker's activity queries MediaStore for
        // images across the device and lets the user switch folders.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        TextView titleTv = new TextView(this);
        titleTv.setText("图片");
        titleTv.setTextSize(18);
        bar.addView(titleTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        doneBtn = new Button(this);
        doneBtn.setOnClickListener(v -> finishWithResult());
        doneBtn.setVisibility(imagePicker.isMultiMode() ? View.VISIBLE : View.GONE);
        bar.addView(doneBtn);
        root.addView(bar);
        // A plain list of rows (thumbnail, file name, check box) stands here for the library's
        // thumbnail grid, which also offers a camera and a preview screen.
        ListView listView = new ListView(this);
        TextView emptyTv = new TextView(this);
        emptyTv.setText("没有图片");
        root.addView(emptyTv);
        listView.setEmptyView(emptyTv);
        adapter = new ImageAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onImageClick(position));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDone();
    }

    private void collect(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File file : children) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (file.isDirectory()) {
                collect(file);
            } else if (name.matches(".*\\.(jpg|jpeg|png|gif|webp|bmp)")) {
                files.add(file);
            }
        }
    }

    private void onImageClick(int position) {
        if (!imagePicker.isMultiMode()) {
            selected.clear();
            selected.add(position);
            finishWithResult();
            return;
        }
        // In multi mode a tap anywhere on a row toggles its selection here. The library instead
        // opens its preview screen on an image tap and toggles selection only through the check
        // box.
        if (!selected.remove(position)) {
            if (selected.size() >= imagePicker.getSelectLimit()) {
                Toast.makeText(this, "最多选择" + imagePicker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
                return;
            }
            selected.add(position);
        }
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        doneBtn.setText("完成(" + selected.size() + "/" + imagePicker.getSelectLimit() + ")");
        doneBtn.setEnabled(!selected.isEmpty());
    }

    private void finishWithResult() {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (int position : selected) {
            ImageItem item = new ImageItem();
            item.path = files.get(position).getAbsolutePath();
            items.add(item);
        }
        setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        finish();
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Object getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int size = (int) (72 * getResources().getDisplayMetrics().density);
            LinearLayout row = new LinearLayout(ImageGridActivity.this);
            ImageView imageView = new ImageView(ImageGridActivity.this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imagePicker.getImageLoader() != null) {
                imagePicker.getImageLoader().displayImage(ImageGridActivity.this,
                        files.get(position).getAbsolutePath(), imageView, size, size);
            }
            row.addView(imageView, new LinearLayout.LayoutParams(size, size));
            TextView nameTv = new TextView(ImageGridActivity.this);
            nameTv.setText(files.get(position).getName());
            row.addView(nameTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            CheckBox checkBox = new CheckBox(ImageGridActivity.this);
            checkBox.setClickable(false);
            checkBox.setFocusable(false);
            checkBox.setChecked(selected.contains(position));
            checkBox.setVisibility(imagePicker.isMultiMode() ? View.VISIBLE : View.GONE);
            row.addView(checkBox);
            return row;
        }
    }
}
