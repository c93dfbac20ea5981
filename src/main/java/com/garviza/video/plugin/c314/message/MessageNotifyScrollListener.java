/*
 * Pages older messages into the notify fragment's list when scrolling stops at the last item,
 * unless scroll loading is disabled. It also tells the fragment its scroll went idle whenever the
 * list holds data.
 */
package com.garviza.video.plugin.c314.message;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zendanor.video.message.model.AlarmMessage;
import com.zendanor.video.message.model.LoadMode;

class MessageNotifyScrollListener extends RecyclerView.OnScrollListener {
    final MessageNotifyFragment2 fragment;

    MessageNotifyScrollListener(MessageNotifyFragment2 msgNotifyFragment) {
        fragment = msgNotifyFragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (!fragment.scrollLoadDisabled) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int lastVisibleItemPosition = fragment.layoutManager.findLastVisibleItemPosition();
                // Fires only when the last item is visible and the adapter still allows loading.
                // Clearing canLoadMore at once blocks a second request until the flag is set
                // again.
                if (lastVisibleItemPosition + 1 == fragment.layoutManager.getItemCount() && fragment.adapter.canLoadMore()) {
                    fragment.adapter.setCanLoadMore(false);
                    fragment.loadMode = LoadMode.LOAD_MORE;
                    // Without a tag picker the type is 0; otherwise the selected tag maps to a
                    // type number, which goes in the type argument. Loads 30 messages before
                    // loadEndTime.
                    int number = fragment.mTagPickView == null ? 0 : AlarmMessage.getWarnMsgType(fragment.mTagPickView.getCurrentSelected()).getNum();
                    fragment.presenter.loadLegacyWarningMessage(fragment.deviceId, number, fragment.loadEndTime, 30);
                }
                if (fragment.adapter.getDataList() != null && fragment.adapter.getDataList().size() > 0) {
                    fragment.onScrollIdle();
                }
            }
        }
    }

    /**
     * Nothing is done per scroll step; paging happens only when scrolling goes idle.
     */
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
    }
}
