package com.yanzhenjie.recyclerview.swipe;

import android.widget.HorizontalScrollView;

/** Stand-in for yanzhenjie's SwipeRecyclerView (built on the old support library): the row a menu item was tapped in. */
public class SwipeMenuBridge {
    private final HorizontalScrollView row;
    private final int adapterPosition;

    SwipeMenuBridge(HorizontalScrollView row, int adapterPosition) {
        this.row = row;
        this.adapterPosition = adapterPosition;
    }

    public void closeMenu() {
        row.scrollTo(0, 0);
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }
}
