/*
 * Logs every scroll state change of the record list and applies a disk-only throttle. When
 * scrolling settles on a list scrolled to the top with fewer than 365 items, it writes the current
 * time into the fragment's lastLoadMillis, at most once every 3 seconds.
 */
package com.garviza.video.plugin.cloudsd;

import androidx.recyclerview.widget.RecyclerView;

import com.garviza.foundation.log.AppLog;
import com.zendanor.video.device.constant.DeviceVideoType;

class ScrollStateLogListener extends RecyclerView.OnScrollListener {

    final SpecialCloudAndSDFragment1 fragment;

    ScrollStateLogListener(SpecialCloudAndSDFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        AppLog.log("CloudAndSDFrag1", "onScrollStateChanged, newState: " + newState);
        if ((fragment.videoType == DeviceVideoType.DISK) && newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (fragment.adapter == null) {
                return;
            }

            long currentTime = System.currentTimeMillis();
            // 3 秒内只处理一次
            if (currentTime - fragment.lastLoadMillis >= 3 * 1000) {
                int totalCount = fragment.adapter.getItemCount();

                if (fragment.layoutManager.findFirstVisibleItemPosition() == 0 && totalCount < 365) {
                    fragment.lastLoadMillis = currentTime;
                }
            }
        }
    }
}
