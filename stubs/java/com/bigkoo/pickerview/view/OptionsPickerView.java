// Stands in for Android-PickerView's OptionsPickerView: a bottom dialog with one list per level (a level's list
// follows the choice above it), cancel and confirm buttons.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final Dialog dialog;
    private final ListView[] lists = new ListView[3];
    private final int[] selected;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(final OptionsPickerBuilder builder) {
        context = builder.context;
        selected = builder.selectOptions.clone();
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        Button cancelBtn = new Button(context);
        cancelBtn.setText(builder.textContentCancel);
        cancelBtn.setTextSize(builder.textSizeSubmitCancel);
        if (builder.textColorCancel != null) {
            cancelBtn.setTextColor(builder.textColorCancel);
        }
        cancelBtn.setOnClickListener(v -> dialog.dismiss());
        bar.addView(cancelBtn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button submitBtn = new Button(context);
        submitBtn.setText(builder.textContentConfirm);
        submitBtn.setTextSize(builder.textSizeSubmitCancel);
        if (builder.textColorConfirm != null) {
            submitBtn.setTextColor(builder.textColorConfirm);
        }
        submitBtn.setOnClickListener(v -> {
            if (builder.optionsSelectListener != null) {
                builder.optionsSelectListener.onOptionsSelect(selected[0], selected[1], selected[2], v);
            }
            dialog.dismiss();
        });
        bar.addView(submitBtn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        LinearLayout columns = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            final int level = i;
            lists[i] = new ListView(context);
            lists[i].setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            lists[i].setOnItemClickListener((parent, view, position, id) -> {
                selected[level] = position;
                for (int lower = level + 1; lower < 3; lower++) {
                    selected[lower] = 0;
                }
                refresh(level + 1);
            });
            columns.addView(lists[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        root.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (220 * context.getResources().getDisplayMetrics().density)));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        refresh(0);
    }

    /**
     * Here the picker is a Dialog with ListView columns; the library's OptionsPickerView uses
     * wheel views and by default is attached to the activity's decor view, showing as a dialog
     * only when set to.
     */
    public void show() {
        dialog.show();
    }

    /**
     * The items of a level under the current choices above it, or null.
     */
    private List<?> levelItems(int level) {
        if (level == 0) {
            return options1Items;
        }
        if (level == 1) {
            return options2Items == null || selected[0] >= options2Items.size() ? null : options2Items.get(selected[0]);
        }
        if (options3Items == null || selected[0] >= options3Items.size()) {
            return null;
        }
        List<List<T>> cities = options3Items.get(selected[0]);
        return cities == null || selected[1] >= cities.size() ? null : cities.get(selected[1]);
    }

    /**
     * Fills the lists from the given level down; a choice out of range falls back to the first item.
     */
    private void refresh(int from) {
        for (int level = from; level < 3; level++) {
            List<?> items = levelItems(level);
            if (items == null || items.isEmpty()) {
                lists[level].setVisibility(level == 0 ? View.VISIBLE : View.GONE);
                lists[level].setAdapter(null);
                continue;
            }
            if (selected[level] >= items.size() || selected[level] < 0) {
                selected[level] = 0;
            }
            List<String> texts = new ArrayList<>();
            for (Object item : items) {
                texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            }
            lists[level].setVisibility(View.VISIBLE);
            lists[level].setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, texts));
            lists[level].setItemChecked(selected[level], true);
            lists[level].setSelection(selected[level]);
        }
    }
}
