package com.yanzhenjie.recyclerview.swipe;

/** Stand-in for yanzhenjie's SwipeRecyclerView (built on the old support library): told of a tap on a menu item. */
public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge);
}
