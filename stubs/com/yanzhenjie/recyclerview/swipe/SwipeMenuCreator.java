package com.yanzhenjie.recyclerview.swipe;

/** Stand-in for yanzhenjie's SwipeRecyclerView (built on the old support library): fills a row's menus by view type. */
public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
