/*
 * Pages come from the presenter through the WarningMessageView callbacks. refresh() asks for the
 * newest 30 and sets the mode to REFRESH; onMessagesLoaded then replaces or appends rows and moves
 * the lastMsgUtcTime cursor, and a short page turns paging off. Selection is held twice, in each
 * AlarmMessage's flag and in selectedMessages, and the select listener keeps the two in step. Both
 * kinds of delete end in onDeleteMsgSuccess or onHandleFailed, which tell a long-press delete from
 * a button delete by whether pendingDeleteMessages is empty.
 */
package com.garviza.video.plugin.c314.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.message.presenter.WarningMessageContract;
import com.garviza.video.plugin.c314.message.presenter.WarningMessagePresenter;
import com.garviza.video.plugin.c314.message.widget.TagPickView;
import com.zendanor.video.cloud.entity.CloudRulerData;
import com.zendanor.video.loading.ConfirmDialog;
import com.zendanor.video.loading.LoadingDialog;
import com.zendanor.video.message.model.AlarmMessage;
import com.zendanor.video.message.model.LoadMode;
import com.zendanor.video.message.view.WarningMessageView;
import com.zendanor.video.preload.PreloadManager;
import com.zendanor.video.preload.PushMsgCache;
import com.zendanor.video.preload.task.PushMsgPreloadTask;
import com.zendanor.video.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The alarm messages of one camera (argument "uuid"), newest first, a page of 30 at a time as the
 * list scrolls to its end, of the kind picked above it. A long press deletes one message; the
 * delete button deletes the ones selected.
 */
public class MessageNotifyFragment extends Fragment implements WarningMessageView {
    String deviceId;
    WarningMessageContract presenter;
    LinearLayoutManager layoutManager;
    public NotifyMessageDeleteRecyclerViewAdapter adapter;
    TagPickView msgTypeSelector;
    /**
     * This class only ever sets REFRESH, and a load in that mode replaces the list instead of
     * appending to it.
     */
    LoadMode loadMode = LoadMode.REFRESH;
    /** A refresh is running; the list does not page meanwhile. */
    boolean isRefreshing;
    /** The end time of the next page: one below the last message's time. */
    long lastMsgUtcTime;
    /**
     * Holds the same AlarmMessage objects as the adapter's list, so removeAll with them works on
     * both lists.
     */
    final List<AlarmMessage> selectedMessages = new ArrayList<>();
    /** The one message a long press deletes, while its request runs. */
    final List<AlarmMessage> pendingDeleteMessages = new ArrayList<>();
    private LoadingDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_message_notify, container, false);
        // The arguments must carry "uuid"; getArguments() is null for a fragment created without
        // any.
        deviceId = getArguments().getString("uuid");
        presenter = new WarningMessagePresenter(this, getActivity());
        layoutManager = new LinearLayoutManager(getContext());
        adapter = new NotifyMessageDeleteRecyclerViewAdapter(getContext());
        // Edit mode is on from the start, so every row shows its check mark and select() passes
        // taps on.
        adapter.setEditMode(true);
        adapter.setSelectListener((view, position, uuid, channel, selected, pushMsg, face, visitor) -> {
            AlarmMessage message = adapter.getDataList().get(position);
            // selected is the state before the tap: an unselected message (false) becomes selected
            // and joins selectedMessages, and a selected one leaves it.
            message.setSelected(!selected);
            if (selected) {
                selectedMessages.remove(message);
            } else {
                selectedMessages.add(message);
            }
            adapter.notifyDataSetChanged();
        });
        // A tap on the row and a tap on its check mark both flip the selection.
        adapter.setItemClickListener(adapter::select);
        adapter.setCheckListener(adapter::select);
        adapter.setItemLongClickListener(view -> {
            // The row's tag is the position it was bound at, and the confirm dialog's listener
            // gets that index.
            ConfirmDialog.create(getContext()).setMessage(R.string.sure_delete_selected_msg)
                    .setConfirmDialogListener(new SingleMessageDeleteListener(this, (Integer) view.getTag())).show();
            // Returning true consumes the long press, so the row's tap listener does not also
            // fire.
            return true;
        });
        RecyclerView list = root.findViewById(R.id.msg_notify_list);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        list.addOnScrollListener(new MessageScrollListener(this));
        root.findViewById(R.id.msg_notify_delete).setOnClickListener(view -> {
            // The delete button does nothing while no message is selected.
            if (!selectedMessages.isEmpty()) {
                ConfirmDialog.create(getContext()).setMessage(R.string.sure_delete_selected_msg)
                        .setConfirmDialogListener(new MultiMessageDeleteListener(this)).show();
            }
        });
        msgTypeSelector = root.findViewById(R.id.msg_type_picker);
        // Any change of kind reloads from the newest message.
        msgTypeSelector.setOnCheckedChangeListener((group, checkedId) -> refresh());
        refresh();
        return root;
    }

    /** Loads the first page again, for the kind picked. */
    public void refresh() {
        // onMessagesLoaded or onHandleFailed clears the flag again.
        isRefreshing = true;
        loadMode = LoadMode.REFRESH;
        // The picked radio index (0 while none is picked) becomes the kind's number; the page ends
        // now and holds at most 30 messages.
        int type = AlarmMessage.getWarnMsgType(msgTypeSelector.getCurrentSelected()).getNum();
        presenter.loadLegacyWarningMessage(deviceId, type, System.currentTimeMillis(), 30);
    }

    @Override
    public void onMessagesLoaded(@NonNull List<AlarmMessage> messages) {
        if (loadMode == LoadMode.REFRESH) {
            adapter.getDataList().clear();
            selectedMessages.clear();
        }
        adapter.getDataList().addAll(messages);
        // An empty page leaves the cursor where it was, and because 0 is not 30 it also ends
        // paging.
        if (!messages.isEmpty()) {
            // Example: a last message at 1,700,000 ms gives a next end time of 1,699,999, so that
            // message does not come back on the next page.
            lastMsgUtcTime = messages.get(messages.size() - 1).getUtcTime() - 1;
        }
        // A short page is the last one.
        adapter.setLoadMoreEnabled(messages.size() == 30);
        isRefreshing = false;
        adapter.notifyDataSetChanged();
    }

    /**
     * The cloud state plays no part in this list.
     */
    @Override
    public void onCloudStateChanged(CloudRulerData cloudRulerData, boolean opened) {
    }

    @Override
    public void onDeleteMsgSuccess() {
        dismissLoadingDialog();
        // A long press deleted pendingDeleteMessages; the delete button, the selection.
        List<AlarmMessage> deleted = new ArrayList<>(pendingDeleteMessages.isEmpty() ? selectedMessages : pendingDeleteMessages);
        // The copy made above lets selectedMessages.removeAll run even when the deleted list is
        // the selection itself.
        adapter.getDataList().removeAll(deleted);
        selectedMessages.removeAll(deleted);
        // Clearing it makes the next success count as a button delete again.
        pendingDeleteMessages.clear();
        adapter.notifyDataSetChanged();
        ToastUtil.showToast(getContext(), R.string.delete_success);
    }

    @Override
    public void onHandleFailed(String errMessage) {
        // A failed request, whether a load or a delete, ends the refresh so paging can resume, and
        // drops any pending long-press delete.
        dismissLoadingDialog();
        isRefreshing = false;
        pendingDeleteMessages.clear();
        // A message that holds the delete marker shows the delete failure; any other message, null
        // included, shows the load failure.
        ToastUtil.showToast(getContext(), errMessage != null && errMessage.contains("delete_device_msg=")
                ? R.string.delete_selected_msg_failed : R.string.get_msg_failed);
    }

    /** Preloads the messages of the rows on screen. */
    void updateVisibleItems() {
        PushMsgCache cache = PushMsgCache.getInstance(getContext());
        // Visible positions are clamped to the list. With an empty list both are -1, so first
        // becomes 0, last stays -1, and nothing is queued.
        int last = Math.min(layoutManager.findLastVisibleItemPosition(), adapter.getDataList().size() - 1);
        for (int i = Math.max(0, layoutManager.findFirstVisibleItemPosition()); i <= last; i++) {
            AlarmMessage message = adapter.getDataList().get(i);
            // Only messages whose push id is not cached yet get a preload task.
            if (!cache.contains(message.getPushMsg().getPushId())) {
                PreloadManager.getInstance().addTask(new PushMsgPreloadTask(message.getPushMsg().getPushId(),
                        System.currentTimeMillis(), message.getPushMsg()));
            }
        }
    }

    void showLoadingDialog() {
        // The dialog is kept so dismissLoadingDialog() can close it when the delete ends.
        loadingDialog = LoadingDialog.obtain(getContext());
        loadingDialog.setMessage(getString(R.string.deleteing_msg));
        loadingDialog.show();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
