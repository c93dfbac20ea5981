package com.garviza.video.plugin.c314.message;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.message.presenter.WarningMessageContract;
import com.garviza.video.plugin.c314.message.widget.TagPickView;
import com.zendanor.video.loading.LoadingDialog;
import com.zendanor.video.message.model.AlarmMessage;
import com.zendanor.video.message.model.LoadMode;
import com.zendanor.video.preload.PreloadManager;
import com.zendanor.video.preload.PushMsgCache;
import com.zendanor.video.preload.task.PushMsgPreloadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The newer list of one camera's alarm messages, as its delete dialog
 * ({@link MessageNotifyDialogListener}) and its paging ({@link MessageNotifyScrollListener}) read it.
 */
public class MessageNotifyFragment2 extends Fragment {
    String deviceId;
    WarningMessageContract presenter;
    LinearLayoutManager layoutManager;
    NotifyMessageDeleteRecyclerViewAdapter2 adapter;
    TagPickView mTagPickView;
    LoadMode loadMode = LoadMode.REFRESH;
    /** A refresh is running; the list does not page meanwhile. */
    boolean scrollLoadDisabled;
    /** The end time of the next page: one below the last message's time. */
    long loadEndTime;
    final List<AlarmMessage> selectedMessages = new ArrayList<>();

    /** Preloads the messages of the rows on screen. */
    void onScrollIdle() {
        PushMsgCache cache = PushMsgCache.getInstance(getContext());
        int last = Math.min(layoutManager.findLastVisibleItemPosition(), adapter.getDataList().size() - 1);
        for (int i = Math.max(0, layoutManager.findFirstVisibleItemPosition()); i <= last; i++) {
            AlarmMessage message = adapter.getDataList().get(i);
            if (!cache.contains(message.getPushMsg().getPushId())) {
                PreloadManager.getInstance().addTask(new PushMsgPreloadTask(message.getPushMsg().getPushId(),
                        System.currentTimeMillis(), message.getPushMsg()));
            }
        }
    }

    void showLoadingDialog() {
        LoadingDialog loadingDialog = LoadingDialog.obtain(getContext());
        loadingDialog.setMessage(getString(R.string.deleteing_msg));
        loadingDialog.show();
    }
}
