/*
 * Watches the record list's scrolling and, for disk video only, records a load time when scrolling
 * stops at the top of a list with fewer than 365 items. The time is stored in the fragment's
 * lastLoadMillis, which also acts as the 3-second throttle.
 */
package com.garviza.video.plugin.cloudsd;

import androidx.recyclerview.widget.RecyclerView;

import com.zendanor.video.device.constant.DeviceVideoType;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    final SpecialCloudAndSDFragment1 fragment;

    LoadMoreScrollListener(SpecialCloudAndSDFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if ((fragment.videoType == DeviceVideoType.DISK) && newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (fragment.adapter == null) {
                return;
            }

            long currentTime = System.currentTimeMillis();
            // 3 秒内只处理一次
            if (currentTime - fragment.lastLoadMillis >= 3 * 1000) {
                int totalCount = fragment.adapter.getItemCount();

                // Both conditions must hold: the first visible row is row 0, and fewer than 365
                // items are present; for example, 364 items at the top passes and 365 does not.
                if (fragment.layoutManager.findFirstVisibleItemPosition() == 0 && totalCount < 365) {
                    fragment.lastLoadMillis = currentTime;
                }
            }
        }
    }
}
