/*
 * Unlike the library's item, this keeps only size and text settings, with no background or image.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;

/** Stand-in for yanzhenjie's SwipeRecyclerView (built on the old support library): one menu button's look. */
public class SwipeMenuItem {
    final Context context;
    int width;
    int height;
    int text;
    int textSize;
    int textColor;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }

    public SwipeMenuItem setText(int resId) {
        this.text = resId;
        return this;
    }

    public SwipeMenuItem setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public SwipeMenuItem setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }
}
