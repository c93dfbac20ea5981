/*
 * Lists a device's alarm messages in edit mode so the user can select some or all of them and
 * delete them, then reports through the activity result whether anything was deleted. start or
 * startForResult stores the shared ContentPickListener and passes the uuid and end time. onCreate
 * builds the WarningMessagePresenter with this activity as its view and sets up the list. Loaded
 * messages arrive in onMessagesLoaded, which resets the selection. The selection lives in
 * selectedMessages and allSelected, kept in step by the select-all button, the adapter listeners
 * and updateSelectAllState. Delete replies come back through onDeleteMsgSuccess or onHandleFailed,
 * and finish turns isModified into RESULT_OK or RESULT_CANCELED.
 */
package com.garviza.video.plugin.c314.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.message.contentpickview.ContentPickListener;
import com.garviza.video.plugin.c314.message.contentpickview.ContentPickTarget;
import com.garviza.video.plugin.c314.message.presenter.WarningMessageContract;
import com.garviza.video.plugin.c314.message.presenter.WarningMessagePresenter;
import com.zendanor.video.loading.LoadingDialog;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.cloud.activity.base.BaseActivity;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.cloud.entity.CloudRulerData;
import com.zendanor.video.loading.ConfirmDialog;
import com.zendanor.video.message.model.AlarmMessage;
import com.zendanor.video.message.view.WarningMessageView;
import com.zendanor.video.preload.PreloadManager;
import com.zendanor.video.preload.PushMsgCache;
import com.zendanor.video.preload.task.PushMsgPreloadTask;
import com.zendanor.video.util.DateUtil;
import com.zendanor.video.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@Deprecated
public class MessageDeleteActivity extends BaseActivity  implements WarningMessageView, ContentPickTarget {

    @BindView(R.id.delete_msg_rl)
    RecyclerView mRecyclerView;

    @BindView(R.id.select_all)
    Button imgSelectAll;

    @BindView(R.id.delete)
    Button btnDelMsg;

    @BindView(R.id.tv_titlebar_title)
    TextView msgTitle;

    @BindView(R.id.txt_title_right)
    TextView msgEditTxt;    // 编辑

    @BindView(R.id.img_titlebar_left)
    ImageView msgBack;

    @BindView(R.id.delete_device_msg_rl)
    FrameLayout deleteFl;   // 删除布局

    private LinearLayoutManager layoutManager;
    public NotifyMessageDeleteRecyclerViewAdapter adapter;

    /**
     * Items currently checked; onDeleteMsgSuccess removes them from the adapter's list with
     * removeAll, which matches them by equals.
     */
    List<AlarmMessage> selectedMessages = new ArrayList<>(); // 已经选中的消息item

    /**
     * Mirrors the select-all button state; onClickSelectAll toggles it and updateSelectAllState
     * recomputes it from a count.
     */
    private boolean allSelected;

    /**
     * One day: 24 × 3,600,000 = 86,400,000 ms, which fits in an int before it widens to long.
     */
    long dayMillis = 24 * 3600000; // ms

    /**
     * Evaluated once at construction, before onCreate, and kept for the object's lifetime.
     */
    private long todayStartTime = getTodayStartMillis(); // 今天的开始时间

    private long getTodayStartMillis() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to pass months as 1 to 12; for example,
        // March gives 2 + 1 = 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        return DateUtil.getDayStartMillis(year, month, dayOfMonth);
    }

    List<AlarmMessage> messages = null;

    private long lastMsgUtcTime;

    private PushMsgCache pushMsgCache;
    private LoadingDialog loadingDialog;


    Long endTime;

    /**
     * 是否有修改
     */
    private boolean isModified = false;

    /**
     * Static, so every instance shares it and it outlives them; each start call overwrites it, and
     * onResume attaches the current activity to it.
     */
    static ContentPickListener contentPickListener;

    WarningMessageContract presenter;

    String uuid;

    private void initView() {
        LogUtil.e("lll", " MessageDeleteActivity initView");

        // The title starts at zero selected; updateTitleCount rebuilds it the same way from the
        // selected string, the count and the item string.
        msgTitle.setText(getString(R.string.selected) + "0" + getString(R.string.item));
        msgBack.setImageResource(R.drawable.icon_close);
        msgEditTxt.setVisibility(View.GONE);
        deleteFl.setVisibility(View.VISIBLE);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new NotifyMessageDeleteRecyclerViewAdapter(this);
        adapter.setSelectListener(new MessageDeleteSelectListener(this));
        adapter.setItemClickListener(new MessageItemClickListener(this));

        adapter.setCheckListener(new MessageItemCheckListener(this));
            mRecyclerView.setAdapter(adapter);
    }

    private void updateVisibleItems() {
        // Queues preloads for the rows from the first to the last visible position of the current
        // list.
        preloadPushMsgs(adapter.getDataList(),
                layoutManager.findFirstVisibleItemPosition(),
                layoutManager.findLastVisibleItemPosition());
    }

    final void updateSelectAllState(int selectedCount) {
        // Select-all counts as on only when every row is selected, e.g. 3 of 3, while 2 of 3 turns
        // it off; with an empty list, a count of 0 also turns it on.
        if (selectedCount == adapter.getDataList().size()) {
            allSelected = true;
        } else {
            allSelected = false;
        }
        imgSelectAll.setSelected(allSelected);
    }

    @Override
    public void onDeleteMsgSuccess() {

        dismissLoadingDialog();
        if(null != selectedMessages  && selectedMessages.size() >0){
            // The deleted rows leave the adapter's list first, then the selection is cleared and
            // the title reset to 0, so the delete button is disabled below to match the empty
            // selection.
            adapter.getDataList().removeAll(selectedMessages);
            selectedMessages.clear();
            updateTitleCount(selectedMessages.size());

        }
        adapter.notifyDataSetChanged();

        // 刷新页面数据
        btnDelMsg.setAlpha(0.2f);
        btnDelMsg.setEnabled(false);

        allSelected = false;
        imgSelectAll.setSelected(false);

        // Select-all is greyed out once nothing is left to select.
        if(null == adapter.getDataList()||0 == adapter.getDataList().size()){
            imgSelectAll.setAlpha(0.2f);
            imgSelectAll.setEnabled(false);
        }

        Context context = BaseApplication.appContext;
        ToastUtil.showToast(context, R.string.delete_success);
        // Marks that at least one delete succeeded, so finish reports RESULT_OK.
        isModified = true;
    }

    @Override
    public void onHandleFailed(String errorCode) {

       // Only error codes carrying the delete marker count as delete failures: they close the
       // loading dialog and show a notice that cannot be cancelled. Any other code is reported as
       // a message-load failure, and the loading dialog is left as it is.
       if(errorCode.contains("delete_device_msg=")){
           dismissLoadingDialog();
           ConfirmDialog confirmDialog = ConfirmDialog.create(this).cancelable(false).setConfirmDialogListener(new DeleteFailedDialogListener(this));
           confirmDialog.setMessage(R.string.delete_selected_msg_failed);
           confirmDialog.setOkText(R.string.know);
           confirmDialog.show();
       }else{
           Context context = BaseApplication.appContext;
           ToastUtil.showToast(context, context.getResources().getString(R.string.get_msg_failed));
       }
    }


    public void showLoadingDialog(){
        loadingDialog = LoadingDialog.obtain(this);
        loadingDialog.setMessage(getResources().getString(R.string.deleteing_msg));
        loadingDialog.show();
    }

    public void dismissLoadingDialog(){
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }


    @Override
    public void finish() {
        Intent intent = new Intent();
        LogUtil.e("lll"," isModified ="+isModified);
        // Runs on every exit, including the back button through onBackPressed, so the caller gets
        // RESULT_OK once any delete in this session has succeeded and RESULT_CANCELED otherwise.
        if (isModified) {
            setResult(RESULT_OK, intent);

        } else {
            setResult(RESULT_CANCELED, intent);

        }
        super.finish();
    }

    @Override
    public void onMessagesLoaded(List<AlarmMessage> alarmMessages) {

        messages = alarmMessages;
        showMessages(alarmMessages);
    }

    public void showMessages(List<AlarmMessage> alarmMessages) {
        int latestN = 8;
        LogUtil.e("MESSAGE", "messages.size() " + alarmMessages.size());

        if (alarmMessages.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            lastMsgUtcTime = alarmMessages.get(alarmMessages.size() - 1).getUtcTime() - 1;
            adapter.setDataList(alarmMessages);
            // Preloading depends on the first message's cloud flag; with 5 messages it asks for
            // indexes 0 to 5, which preloadPushMsgs clamps to 4, while 20 messages preload indexes
            // 0 to 8.
            if (alarmMessages.get(0).isCloudOpened()) {
                preloadPushMsgs(alarmMessages, 0, (alarmMessages.size() < latestN ? alarmMessages.size() : latestN));
            }
        }

        if(null != adapter){
            adapter.notifyDataSetChanged();
        }

        // Every fresh load starts with nothing selected: each row's flag is cleared and the delete
        // button disabled, to match the empty selectedMessages.
        selectedMessages.clear();
        if(null != adapter && null != adapter.getDataList()  && adapter.getDataList().size() >0){
            for(AlarmMessage msg: adapter.getDataList()){
                msg.setSelected(false);
            }
        }
        btnDelMsg.setAlpha(0.2f);
        btnDelMsg.setEnabled(false);
        adapter.setEditMode(true);

        deleteFl.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.img_titlebar_left)
    public void onClickBack() {
        onBackPressed();
    }


    @OnClick(R.id.select_all)
    void onClickSelectAll(){
        if(!allSelected){ // 当前全不选择，实现全选

            // Selecting all copies the whole adapter list into selectedMessages, so a later delete
            // covers every row.
            if(null != adapter && null != adapter.getDataList()  && adapter.getDataList().size() >0){
                btnDelMsg.setAlpha(1);
                btnDelMsg.setEnabled(true);

                for(AlarmMessage msg: adapter.getDataList()){
                    msg.setSelected(true);
                }

                adapter.notifyDataSetChanged();

                selectedMessages.clear();
                selectedMessages.addAll(adapter.getDataList());
                updateTitleCount(selectedMessages.size());
            }

        }else{ // 全部取消选择
            if(null != adapter && null != adapter.getDataList()  && adapter.getDataList().size() >0){
                btnDelMsg.setAlpha(0.2f);
                btnDelMsg.setEnabled(false);

                for(AlarmMessage msg: adapter.getDataList()){
                    msg.setSelected(false);
                }

                adapter.notifyDataSetChanged();

                selectedMessages.clear();
                updateTitleCount(selectedMessages.size());
            }

        }

        // The flag flips even when the list is empty and neither branch changed anything.
        allSelected = !allSelected;
        imgSelectAll.setSelected(allSelected);

    }

    @OnClick(R.id.delete)
    public void deleteMulMsg(){
        // Deleting only starts after the confirm dialog, whose MessageDeleteConfirmListener
        // receives this activity.
        ConfirmDialog.create(this).setMessage(R.string.sure_delete_selected_msg).setConfirmDialogListener(new MessageDeleteConfirmListener(this)).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_delete);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        uuid = intent.getStringExtra("uuid");

        endTime = intent.getLongExtra("end_time", System.currentTimeMillis());

        pushMsgCache = PushMsgCache.getInstance(BaseApplication.appContext);

        presenter = new WarningMessagePresenter(this, this);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-attaches this activity each time it comes back to the foreground, using whichever
        // listener the last start call stored.
        if (contentPickListener != null) {
            contentPickListener.attach(this);
        }
    }

    // 更新标题栏提示
    public void updateTitleCount(int selectedCount) {
        msgTitle.setText(getString(R.string.selected) + selectedCount+ getString(R.string.item));
    }

    public static void start(Context context, ContentPickListener listener, String uuid, Long endTime) {
        LogUtil.e("lll", "startActivity MessageDeleteActivity");
        contentPickListener = listener;
        Intent intent = new Intent(context, MessageDeleteActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("end_time", endTime);
        context.startActivity(intent);
    }

    public static void startForResult(Activity context, ContentPickListener listener,String uuid, Long endTime, int requestCode) {
        LogUtil.e("lll", "startActivity MessageDeleteActivity");
        contentPickListener = listener;
        Intent intent = new Intent(context, MessageDeleteActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("end_time", endTime);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 为列表中尚未缓存的推送消息添加预加载任务
     * @param alarmMessages  需要操作的消息列表
     * @param startIndex   列表的开始索引
     * @param lastIndex    列表的截止索引
     */
    private void preloadPushMsgs(final List<AlarmMessage> alarmMessages, int startIndex, int lastIndex) {
        if (alarmMessages == null) {
            return;
        }
        // Clamps the end index to the last valid position: any lastIndex of size-1 or more becomes
        // size-1, so size 5 with lastIndex 8 becomes 4, and an empty list gives -1, so the loop
        // does not run.
        if (lastIndex > alarmMessages.size() - 2) {
            lastIndex = alarmMessages.size() - 1;
        }
        for (int i = startIndex; i <= lastIndex; i++) {
            PushMsg pushMsg = alarmMessages.get(i).getPushMsg();
            String pushId = pushMsg.getPushId();
            // Pushes already in the cache get no task; each missing one is queued once per call,
            // stamped with the current time.
            if (!this.pushMsgCache.contains(pushId)) {
                PreloadManager.getInstance().addTask(new PushMsgPreloadTask(pushId, System.currentTimeMillis(), pushMsg));
            }
        }
    }

    @Override
    public void onCloudStateChanged(CloudRulerData result, boolean isOpen) {

    }

    @Override
    public void onMoreMessagesLoaded(List<AlarmMessage> alarmMessages) {

    }

    @Override
    public void onMessagesAdded(@NonNull List<AlarmMessage> alarmMessages) {

    }

    @Override
    public void onMessagesRemoved(@NonNull List<AlarmMessage> alarmMessages) {

    }
}
