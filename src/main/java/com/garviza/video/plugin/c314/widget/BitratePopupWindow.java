package com.garviza.video.plugin.c314.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A drop-down of the video qualities or play speeds; a tap tells the listener the item's value. */
public class BitratePopupWindow extends PopupWindow {

    public interface Listener {
        void onItemClick(PopupWindow popupWindow, int index);
    }

    public interface OnItemClickListener extends Listener {
    }

    /** One quality: its value (0-100) and the word shown for it. */
    public static class Item {
        final int value;
        final String text;

        Item(int value, String text) {
            this.value = value;
            this.text = text;
        }
    }

    private final LinearLayout list;
    private Listener listener;

    public BitratePopupWindow(Context context, List<Item> items) {
        super(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.parseColor("#E6212121"));
        setItems(items);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** The qualities in the order given; a value without a word is left out. */
    public static List<Item> buildItems(int[] values, String[] texts) {
        List<Item> items = new ArrayList<>();
        for (int i = 0; i < values.length && i < texts.length; i++) {
            items.add(new Item(values[i], texts[i]));
        }
        return items;
    }

    /** The rows shown, one per item, in place of the ones before. */
    public void setItems(List<Item> items) {
        list.removeAllViews();
        int padding = (int) (12 * list.getResources().getDisplayMetrics().density);
        for (Item item : items) {
            TextView row = new TextView(list.getContext());
            row.setText(item.text);
            row.setTextColor(Color.WHITE);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(this, item.value);
                }
            });
            list.addView(row);
        }
    }

    public void setOnBitrateSelectListener(Listener listener) {
        this.listener = listener;
    }

    public void setOnItemClickListener(Listener listener) {
        this.listener = listener;
    }
}
