package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for yanzhenjie's SwipeRecyclerView (built on the old support library): the items of one side's menu. */
public class SwipeMenu {
    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
