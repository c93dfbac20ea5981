/*
 * Starts loading older messages when the list comes to rest with its final row in view, and
 * preloads the visible rows on each idle stop. It reads and writes the fragment's fields directly
 * and does nothing while the fragment is refreshing.
 */
package com.garviza.video.plugin.c314.message;

import androidx.recyclerview.widget.RecyclerView;

import com.zendanor.video.message.model.AlarmMessage;
import com.zendanor.video.message.model.LoadMode;

class MessageScrollListener extends RecyclerView.OnScrollListener {

    final MessageNotifyFragment fragment;

    MessageScrollListener(MessageNotifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (fragment.isRefreshing) {
            return;
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Fires when the last visible position is the final index, e.g. position 29 of 30
            // rows; load-more is switched off first, so repeated idle events send no second
            // request.
            if (fragment.layoutManager.findLastVisibleItemPosition() + 1 == fragment.layoutManager.getItemCount() && fragment.adapter.isLoadMoreEnabled()) {
                //最后一个item
                fragment.adapter.setLoadMoreEnabled(false);
                fragment.loadMode = LoadMode.LOAD_MORE;
                // The type number comes from the selector's current choice, or 0 when there is no
                // selector.
                int selected = fragment.msgTypeSelector == null ? 0 : AlarmMessage.getWarnMsgType(fragment.msgTypeSelector.getCurrentSelected()).getNum();
                fragment.presenter.loadLegacyWarningMessage(fragment.deviceId, selected, fragment.lastMsgUtcTime, 30);
            }
            if (fragment.adapter.getDataList() != null && fragment.adapter.getDataList().size() > 0) {
                fragment.updateVisibleItems();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }
}
