package com.garviza.video.plugin.c314.message;

import android.content.Context;

/** The message list of the newer screens, under their names for paging and selection. */
public class NotifyMessageDeleteRecyclerViewAdapter2 extends NotifyMessageDeleteRecyclerViewAdapter {

    public interface ItemSelectListener2 extends ItemSelectListener {
    }

    public NotifyMessageDeleteRecyclerViewAdapter2(Context context) {
        super(context);
    }

    public boolean canLoadMore() {
        return isLoadMoreEnabled();
    }

    public void setCanLoadMore(boolean canLoadMore) {
        setLoadMoreEnabled(canLoadMore);
    }
}
