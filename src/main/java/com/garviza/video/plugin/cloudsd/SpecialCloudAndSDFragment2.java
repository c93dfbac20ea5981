/*
 * Android fragment that shows one device's recordings for a chosen day, taken from either the SD
 * card or cloud storage depending on dataType, on a VideoTimeAxisView with message tags and with
 * empty, retry, loading, offline and not-open overlays. Loading starts in onLazyLoad, which calls
 * initDeviceData and then loadRecordsForType. Presenters and loaders then call back into view
 * methods such as showCloudInfo, onSdcStatus, showTimelineValue and onMessagesLoaded. These update
 * shared state (the selected date, cloudInfo, isCloudOpened, messageList) and the views. Playback
 * requests go from onPlayVideo to the record or warning presenter, and start results are passed to
 * the hosting screen as named events through the NpsCallback videoBridge.
 */
package com.garviza.video.plugin.cloudsd;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.specialvideo.SpecialVideoActivity;
import com.garviza.video.plugin.c314.callback.NpsCallback;
import com.garviza.video.plugin.c314.cloudsd.adapter.TagAdapter;
import com.garviza.video.plugin.c314.cloudsd.convert.RecordConverter;
import com.garviza.video.plugin.c314.cloudsd.entry.WarnMsgEntry;
import com.garviza.video.plugin.c314.cloudsd.presenter.ClipsPresenter;
import com.garviza.video.plugin.c314.cloudsd.presenter.ClipsPresenterImpl;
import com.garviza.video.plugin.c314.cloudsd.presenter.CloudInfoPresenter;
import com.garviza.video.plugin.c314.cloudsd.presenter.CloudInfoPresenterImpl;
import com.garviza.video.plugin.c314.cloudsd.view.CloudVideoCallback;
import com.garviza.video.plugin.c314.cloudsd.view.CloudVideoView;
import com.garviza.video.plugin.c314.device.DeviceFeatureCompat;
import com.garviza.video.plugin.c314.device.DeviceModel;
import com.garviza.video.plugin.c314.message.MessageDeleteActivity2;
import com.garviza.video.plugin.c314.message.contentpickview.ContentPickCallback;
import com.garviza.video.plugin.c314.message.contentpickview.ContentPickView;
import com.garviza.video.plugin.c314.message.presenter.WarningMessageContract;
import com.garviza.video.plugin.c314.message.presenter.WarningMessagePresenter;
import com.garviza.video.plugin.c314.multichannelsamescreen.view.InterceptTouchEventRelativeLayout;
import com.garviza.video.plugin.c314.player.presenter.PlayerPresenter;
import com.garviza.video.plugin.setting.activity.LocalSDRecordManageActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.player.params.CloudPlayParams;
import com.velravik.player.params.SdPlayInfo;
import com.velravik.player.state.PlayState;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.velravik.sdk.platform.constant.cloud.ServiceRecordType;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.cloud.DeviceCVRInfo;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.entity.v5.UserFaceInfo;
import com.velravik.sdk.play.speed.PlaySpeedManager;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.zendanor.timeaxisview.DisplayUtil;
import com.zendanor.timeaxisview.TimeAxisItem;
import com.zendanor.timeaxisview.TimeBlock;
import com.zendanor.timeaxisview.VideoTimeAxisView;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.cloud.entity.CloudOpenState;
import com.zendanor.video.cloud.entity.CloudRulerData;
import com.zendanor.video.constant.device.DeviceTypeMapper;
import com.zendanor.video.core.presenter.RecordLoader;
import com.zendanor.video.core.presenter.RecordPresenter;
import com.zendanor.video.core.presenter.impl.RecordLoaderImpl;
import com.zendanor.video.core.presenter.impl.RecordPresenterImpl;
import com.zendanor.video.core.record.RecordInfo;
import com.zendanor.video.device.constant.DeviceVideoType;
import com.zendanor.video.core.view.RecordView;
import com.zendanor.video.core.view.RecordViewListener;
import com.zendanor.video.core.view.WarnRecordListener;
import com.zendanor.video.device.videotype.VideoFragmentBase;
import com.zendanor.video.dialog.FaceDialog;
import com.zendanor.video.message.MsgPicActivity;
import com.zendanor.video.message.model.AlarmMessage;
import com.zendanor.video.message.model.Face;
import com.zendanor.video.message.view.WarningMessageView;
import com.zendanor.video.mvp.view.BaseView;
import com.zendanor.video.plugin.PluginStateHolder;
import com.zendanor.video.sdcard.model.SdRulerData;
import com.zendanor.video.settings.hqfrs.FaceCallback;
import com.zendanor.video.settings.hqfrs.presenter.FaceEditPresenter;
import com.zendanor.video.settings.hqfrs.presenter.SpeedPresenter;
import com.zendanor.video.current.holder.CurrentDeviceHolder;
import com.zendanor.video.util.TimeUtil;
import com.zendanor.video.util.ToastUtil;
import com.zendanor.video.widget.timeline.callback.TimelineCallback;
import com.zendanor.video.widget.timerule.TimeRuleUtils;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.AssetStreamLoader;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SpecialCloudAndSDFragment2 extends VideoFragmentBase implements BaseView, CloudVideoView, RecordView, TimelineCallback, WarningMessageView, ContentPickCallback, FaceCallback, CloudVideoCallback, RecordViewListener {
    /**
     * Values for faceFilterType. When the face-detect filter is active, filtrateMessage drops
     * named faces under STRANGER and unnamed faces under KNOWN.
     */
    private static final int FACE_TYPE_STRANGER = 101;
    private static final int FACE_TYPE_KNOWN = 102;

    private final long createdAtMillis = System.currentTimeMillis();
    long lastSeekTime;
    RecordLoader sdRecordLoader;
    @BindView(R.id.time_aixs_view)
    VideoTimeAxisView timeAxisView;

    /**
     * Reused for every SD event sent over videoBridge. showTimelineValue and onSdCardStart
     * overwrite its date, zoom, scale and time fields before each send.
     */
    private SdRulerData sdRulerData = new SdRulerData();

    /**
     * True between onPause and onResume. Callbacks such as onSdcStatus, showCloudInfo,
     * showVideoState, handleCloudStartVideo and onSdCardStart return early while it is set, so
     * results that arrive in the background leave the views unchanged.
     */
    private boolean isPaused = false;
    /**
     * True when onDeviceCVRInfo found at least one service that had not expired when fetched;
     * onCloudOffset reads it to pick which sign event to send.
     */
    private boolean canWatchClips = false;
    /**
     * Whether the current cloud playback is a clip rather than continuous recording. It is written
     * by onPlayVideo, isWithinPlayWindow and startWarnRecordList, copied into cloudInfo before
     * events and checked on END in showVideoState.
     */
    private boolean isClipsPlaying = false;

    @BindView(R.id.empty_view)
    LinearLayout mEmptyView;
    @BindView(R.id.alertMsgTagList)
    RecyclerView alertMsgTagList;

    private CloudOpenState cloudState;

    /**
     * Set only in showCloudInfo: true for NEAR_EXPIRE and OPENED_NORMAL, false for every other
     * state or a null state. Whenever it is true, cloudInfo is non-null, and isWithinPlayWindow
     * and startWarnRecordList dereference cloudInfo on that basis.
     */
    boolean isCloudOpened;
    /**
     * Set when the delete screen is opened; the next cloud onResume reloads the selected date once
     * and clears it.
     */
    private boolean needReloadOnResume = false;
    private long sdSize;
    private CloudInfoPresenter cloudInfoPresenter;
    private boolean isCloudVideoStarted;

    /**
     * Latest cloud description from showCloudInfo. The same object is sent over videoBridge, so
     * its public date, zoom and play fields are overwritten before each send.
     */
    private CloudRulerData cloudInfo;

    /**
     * Copy of the cloudInfo reference taken by selectDateTime and used for that date's cloud load.
     */
    private CloudRulerData selectedCloudInfo;

    private RecordPresenter recordPresenter;

    /**
     * Warning message being played; CLOUD_SINGLE pages play it when showCloudInfo reports an
     * opened cloud.
     */
    private PushMsg warnPushMsg;
    PushMsg clipsPushMsg;
    private PushMsgType warnMsgType;
    /**
     * The list object last passed to showTimelineValue, with overlay clips already removed; null
     * after a failed load. It is sent with startCloudVideo events.
     */
    private ArrayList<RecordInfo> recordInfoList;
    private Calendar oneYearLater;
    private Calendar oneMonthLater;

    private RecordPresenter warnPresenter;
    private ClipsPresenter clipsPresenter;

    /**
     * Arguments of the last onPlayVideo call, saved by savePlayParams so retryOnPlayVideo can
     * replay them unchanged.
     */
    private long playStartTime;
    private long playLastTime;
    private long playMsgCreateTime;
    private long playNextTime;
    private int playIsClips;
    private boolean playByHand;
    /**
     * Next time handed to onPlayVideo for a clip; on END, showVideoState moves on to it only when
     * it is non-zero.
     */
    private long clipsNextTime;
    @BindView(R.id.nosd_rl)
    RelativeLayout noSdRl;
    @BindView(R.id.img_sd_state)
    ImageView mImgSdState;
    @BindView(R.id.tv_sd_state)
    TextView mTvSdState;
    @BindView(R.id.tv_nothing_happend)
    TextView mTvNothingHappend;
    @BindView(R.id.iv_sd_error)
    LinearLayout ivSdError;

    @BindView(R.id.loading_view)
    LinearLayout llLoadingView;

    @BindView(R.id.loading_apng_view)
    ImageView loadingImg;
    private final int resetCount = 0;

    private int zoomLevel = 1;
    /**
     * Absolute epoch millis of the last requested play position, equal to the selected day's start
     * plus the timeline offset. onChangeSpeed restarts playback from it.
     */
    private long currentTimeStamp;
    /**
     * Seconds into the selected day, used for logging and formatted time.
     */
    private int currentPlayTimeSec;
    /**
     * Length of each message query window: 1 × 24 × 60 × 60 × 1000 = 86,400,000 ms, i.e. one day.
     */
    long cloudWindowMillis = (long) 1 * 24 * 60 * 60 * 1000;
    /**
     * Playable length reported by onWarnPlayable, forwarded in cloudInfo.
     */
    private long clipsPlayableLen = 0;
    int clipsIndex = 0;
    private boolean autoPlayEnabled = true;
    private int playSpeed = 1;
    /**
     * Days of cloud storage; replaced from the service info when cloud is opened and passed to
     * loadCloudRecords by requestRecordList.
     */
    private int cycleDays = 7;
    /**
     * Consulted by startClipsVideo with a message create time in ms to find the matching PushMsg.
     */
    private Map<Long, PushMsg> pushMsgByCreateTime = new HashMap<>();
    /**
     * Retry subscriptions created by CloudWarnListener.scheduleSubscription; onPause unsubscribes
     * every one still active and empties the list.
     */
    private LinkedList<Subscription> subscriptions = new LinkedList<>();
    /**
     * Start of the day whose messages are shown, in ms. The constructor sets it to today, and
     * chooseCloudVideoTime replaces it. loadWarnItem treats 0 as today up to now.
     */
    private long selectedDayStart;
    /**
     * Day count passed to loadCloudRecords by selectDateTime and sent to the host in ruler data.
     */
    int timeRange = 7;

    /**
     * Last offline or sleep state seen on a non-cloud page. onDeviceStateChanged reloads SD
     * records only when ONLINE follows one of these.
     */
    private PlayerPresenter.DeviceOnlineState offlineState;
    @BindView(R.id.rl_device_offline_or_sleep)
    InterceptTouchEventRelativeLayout interceptTouchEventRelativeLayout;
    @BindView(R.id.sd_retry_rl)
    RelativeLayout rlSdcardRetry;
    @BindView(R.id.sd_retry_tip)
    TextView mTvSdRetryTip;
    @BindView(R.id.notOpenCloud_rl)
    RelativeLayout cloudNotOpenRl;
    @BindView(R.id.tv_device_state)
    TextView mTvSDCardStateTips;
    /**
     * Both flags must be true before updateEmptyState shows the empty view. Change them only
     * through updateTimelineEmptyState and updateMessageEmptyState so the view is recomputed.
     */
    private boolean timelineEmpty = false;
    private boolean messageEmpty = false;

    private boolean needRefreshTimeline = false;

    /**
     * One-shot flag read in onCloudOffset: when set, the next no-cloud sign schedules one retry
     * subscription and clears the flag.
     */
    boolean retryOnNextSign = false;

    SpeedPresenter speedPresenter;

    private WarningMessageContract messageLoader;

    String deviceId;
    String logTag;
    /**
     * Shared by reference with ContentPickView and MessageDeleteActivity2. setMessageList refills
     * it in place rather than replacing it, so those holders see new contents.
     */
    List<AlarmMessage> messageList = new ArrayList<>();

    MultiTransformation<Bitmap> thumbTransformation;
    long cloudFaceTime;
    AssetStreamLoader loadingLoader;
    APNGDrawable apngDrawable;

    /**
     * getTodayStartMillis also writes today's date into selectedYear, selectedMonth and
     * selectedDay, so a new fragment starts on today.
     */
    public SpecialCloudAndSDFragment2() {
        selectedDayStart = getTodayStartMillis();
    }

    private void setCurrentTimeFromString(String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            currentTimeStamp = sdf.parse(dateString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * End of the selected day, passed as hour 24 of that date. selectedMonth holds a 1-based
     * month, and one less is passed here, as in getDayStartMillis.
     */
    private long getDayEndMillis() {
        return TimeUtil.getMillis(selectedYear, selectedMonth - 1, selectedDay, 24, 0, 0);
    }

    /**
     * Loads the selected day's records for the page's data type. For SD, the day start is
     * converted to seconds and passed to sdRecordLoader with 1 and 0xffff. For cloud, nothing is
     * requested until cloudInfo carries a service record type. The last argument is then true only
     * for ALERT_RECORD, and cycleDays and the service create time go along with it.
     */
    private void requestRecordList() {
        AppLog.info(logTag, "getRecordList");
        switch (dataType) {
            case DISK:
                LogUtil.d(logTag, "getRecordList, start get sd record list");
                // Millis to seconds, e.g. a day start of 1,700,000,000,000 ms becomes
                // 1,700,000,000 s.
                final long startTime = TimeUtil.getDayStart(selectedYear, selectedMonth, selectedDay) / 1000;
                sdRecordLoader.loadRecords(startTime, 1, 0xffff);
                break;
            case CLOUD:
                if (cloudInfo != null && cloudInfo.getServiceInfo() != null && cloudInfo.getServiceInfo().getServiceRecordType() != null) {
                    LogUtil.d(logTag, "getRecordList, start get cloud record list");
                    if (cloudInfo.getServiceInfo().getServiceRecordType() == ServiceRecordType.ALERT_RECORD) {
                        recordPresenter.loadCloudRecords(selectedYear, selectedMonth, selectedDay, zoomLevel, cycleDays, cloudInfo.getServiceInfo().getCreateTime(), true);
                        // This break skips the non-alert call below, so exactly one
                        // loadCloudRecords call is made.
                        break;
                    }
                    recordPresenter.loadCloudRecords(selectedYear, selectedMonth, selectedDay, zoomLevel, cycleDays, cloudInfo.getServiceInfo().getCreateTime(), false);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Start of the selected day; the 1-based selectedMonth is passed minus one.
     */
    private long getDayStartMillis() {
        return TimeUtil.getMillis(selectedYear, selectedMonth - 1, selectedDay, 0, 0, 0);
    }

    protected NpsCallback videoBridge;

    /**
     * Each tag tap reloads messages through loadWarnItem for that tag's message type and label.
     */
    private void setAdapterListener() {
        tagAdapter.setListener(new TagAdapter.TagListener() {
            @Override
            public void onClickTag(WarnMsgEntry msgEntry) {
                loadWarnItem(msgEntry);
            }
        });
    }

    private TagAdapter tagAdapter;

    /**
     * 初始化时间轴视图，主要做一下事情：
     * 1. 初始化渲染ViewBinder
     * 2. 设置时间轴滑动监听
     */
    private void initTimeAxisView() {
        // Thumbnail crop built once: center crop, then corners rounded by 8 dp converted to pixels
        // for this activity's display.
        thumbTransformation = new MultiTransformation<>(new CenterCrop(),
                new RoundedCorners(DisplayUtil.dp2px(getActivity(), 8.0f)));

        // Each of the three helpers receives this fragment: one binds item views, one reacts when
        // scrolling ends and one handles item taps.
        timeAxisView.scrollToNow();
        timeAxisView.setItemViewBinder(new TimeAxisItemRenderer(this));
        timeAxisView.setOnScrollEndListener(new VideoBlocksListener(this));
        timeAxisView.setItemClickListener(new TimeAxisItemListener(this));
    }

    /**
     * Returns local midnight today and, as a side effect, stores today's date in selectedYear,
     * selectedMonth (1-based, from Calendar.MONTH + 1) and selectedDay.
     */
    private long getTodayStartMillis() {
        Calendar calendar = Calendar.getInstance();
        selectedYear = calendar.get(Calendar.YEAR);
        selectedMonth = calendar.get(Calendar.MONTH) + 1;
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private void hideLoadingView() {
        hideLoading();
    }

    /**
     * Opens the delete screen with the shared messageList and the selected time, or now if none
     * has been chosen. needReloadOnResume makes the next cloud onResume reload the day, so
     * deletions show up.
     */
    final void openMessageDeleteActivity() {
        MessageDeleteActivity2.start(getActivity(), messageList, deviceId, selectedTimeMillis == 0 ? System.currentTimeMillis() : selectedTimeMillis,
                timeRange, selectedYear, selectedMonth, selectedDay);
        needReloadOnResume = true;
    }


    /**
     * First load for the page, called from onLazyLoad and onRefresh after initDeviceData. For SD
     * on an offline or sleeping device, it shows the blocking overlay with the matching tip and
     * records offlineState instead of loading; otherwise it reloads the SD list behind the loading
     * view. For cloud, it copies currentTimeStamp into selectedTimeMillis and reloads cloud data.
     */
    private void loadRecordsForType() {

        switch (dataType) {
            case DISK:
                if (device.getOnlineType() == OnlineType.OFFLINE || device.getOnlineType() == OnlineType.SLEEP) {
                    interceptTouchEventRelativeLayout.setVisibility(View.VISIBLE);
                    mTvSDCardStateTips.setText(device.getOnlineType() == OnlineType.OFFLINE ? R.string.device_offline_not_open_sdcard_video : R.string.device_sleep_not_open_sdcard_video);
                    offlineState = device.getOnlineType() == OnlineType.OFFLINE ? PlayerPresenter.DeviceOnlineState.OFFLINE : PlayerPresenter.DeviceOnlineState.SLEEP;
                } else {
                    showLoading();
                    recordPresenter.reloadSd();
                }
                break;
            case CLOUD:
                selectedTimeMillis = currentTimeStamp;
                recordPresenter.reloadCloud();
                break;
            default:
                break;
        }

    }

    /**
     * Scrolls the axis to now. When no time has been chosen yet (selectedTimeMillis is 0), it also
     * resets the stored date to today.
     */
    private void setTodayAsSelected() {
        needRefreshTimeline = true;
        timeAxisView.scrollToNow();
        if (selectedTimeMillis == 0) {
            Calendar calendar = Calendar.getInstance();
            selectedYear = calendar.get(Calendar.YEAR);
            selectedMonth = calendar.get(Calendar.MONTH) + 1;
            selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
            onTimeSelected(System.currentTimeMillis());
        }
    }

    /**
     * Hides the retry layout and loads again. For cloud, both empty flags are cleared first, so an
     * earlier empty state does not cover the new results. Messages of the selected tag type are
     * requested with an end time one day past now.
     */
    @OnClick(R.id.sd_retry_rl)
    void onClickSdCardRetry() {
        rlSdcardRetry.setVisibility(View.GONE);
        showLoading();
        if (dataType == DeviceVideoType.DISK) {
            recordPresenter.reloadSd();
        } else {
            updateTimelineEmptyState(false);
            recordPresenter.reloadCloud();

            updateMessageEmptyState(false);
            int type = tagAdapter.getSelectedTag().getNum();
            long now = System.currentTimeMillis();
            messageLoader.loadWarningMessagesWithCloud(deviceId, type, now + cloudWindowMillis);
        }
    }

    /**
     * The retry layout replaces the timeline and tags. While it is visible, updateEmptyState keeps
     * the empty view hidden.
     */
    private void showSdRetryLayout() {
        AppLog.warn(logTag, "showSdRetryLayout");
        rlSdcardRetry.setVisibility(View.VISIBLE);
        timeAxisView.setVisibility(View.GONE);
        alertMsgTagList.setVisibility(View.GONE);
        if (dataType == DeviceVideoType.DISK)
            mTvSdRetryTip.setText(R.string.sd_timeout2);
    }

    /**
     * The current warning-message load. Each new load first cancels the previous one through
     * unsubscribeLoading, so only the latest query stays subscribed.
     */
    private Subscription loadSubscription;

    @Override
    public void onHandleFailed(String errMessage) {
        AppLog.warn(logTag, "onHandleFailed, msg=" + errMessage);

        hideLoading();
        timeAxisView.setMessageItems(null);
        ToastUtil.show(getContext(), R.string.cloud_load_message_thumb_fail);

        if (dataType == DeviceVideoType.CLOUD) {
            updateMessageEmptyState(true);
            showSdRetryLayout();
        }

        unsubscribeLoading();
    }

    /**
     * Cancels only a subscription that is still active and always drops the reference, so repeated
     * calls, or calls with nothing loading, do nothing.
     */
    private void unsubscribeLoading() {
        if (loadSubscription != null && !loadSubscription.isUnsubscribed())
            loadSubscription.unsubscribe();
        loadSubscription = null;
    }

    /**
     * Visible retry layout wins and hides the empty view. Otherwise the empty view shows only when
     * both timeline and messages are empty; for SD it carries the no-SD-records text. In every
     * other case the empty view and the loading view are hidden.
     */
    private void updateEmptyState() {
        boolean isEmpty = timelineEmpty && messageEmpty;
        if (rlSdcardRetry.getVisibility() == View.VISIBLE) {
            mEmptyView.setVisibility(View.GONE);
        } else if (isEmpty) {
            mEmptyView.setVisibility(View.VISIBLE);
            timeAxisView.setVisibility(View.GONE);
            if (dataType == DeviceVideoType.DISK)
                mTvNothingHappend.setText(R.string.message_no_any_sd);
        } else {
            mEmptyView.setVisibility(View.GONE);
            hideLoading();
        }
    }

    public NpsCallback getVideoBridge() {
        return videoBridge;
    }

    /**
     * Builds the message, cloud-info and speed presenters and the tag bar. On the cloud page, it
     * starts the first message-thumbnail load. Also prepares the loading animation used by
     * showLoading and hideLoading.
     */
    public void initPresentersAndAdapter() {
        messageLoader = new WarningMessagePresenter(this, getActivity());

        cloudInfoPresenter = new CloudInfoPresenterImpl(this);
        speedPresenter = new FaceEditPresenter(this);
        // Calendars one year and one month ahead of the moment of creation.
        oneYearLater = Calendar.getInstance();
        oneYearLater.add(Calendar.YEAR, 1);
        oneMonthLater = Calendar.getInstance();
        oneMonthLater.add(Calendar.MONTH, 1);

        alertMsgTagList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The second argument is true for every page type except cloud.
        tagAdapter = TagAdapter.create(getActivity(), dataType != DeviceVideoType.CLOUD);
        alertMsgTagList.setHasFixedSize(true);
        alertMsgTagList.setAdapter(tagAdapter);
        // INVISIBLE keeps the bar's layout space until onLoadWarningMessageDone or filtrateMessage
        // makes it visible.
        alertMsgTagList.setVisibility(View.INVISIBLE);

        if (dataType == DeviceVideoType.CLOUD) {
            //云录像才获取消息预览图
            final int checkedMessageType = tagAdapter.getSelectedTag().getNum();
            final long startTime = System.currentTimeMillis();
            // The query end time is one day after now, i.e. now + 86,400,000 ms.
            messageLoader.loadWarningMessagesWithCloud(deviceId, checkedMessageType, startTime + cloudWindowMillis);
        }

        // APNG loading animation read from the app assets; showLoading starts it and hideLoading
        // stops it.
        loadingLoader = new AssetStreamLoader(getActivity(), "loading48.png");
        apngDrawable = new APNGDrawable(loadingLoader);
    }

    /**
     * Cloud only: cancels the running message load, clears the axis and queries today's messages,
     * from the start of today to now, for the selected tag. hideLoading before showLoading
     * detaches and stops the animation before it is attached and started again.
     */
    public void refreshCloudRecords() {
        if (dataType == DeviceVideoType.CLOUD) {
            final int checkedMessageType = tagAdapter.getSelectedTag().getNum();
            final long todayStart = TimeUtil.getTodayStart();
            final long startTime = System.currentTimeMillis();

            unsubscribeLoading();

            timeAxisView.clearRecords();
            hideLoading();
            AppLog.info(logTag, "DebugLoading onLoadCloudInfoCompleted showLoading");
            showLoading();

            loadSubscription = messageLoader.subscribeWarningMessages(deviceId, checkedMessageType, todayStart, startTime);
        }
    }

    /**
     * Message query finished: shows the tag bar and releases the subscription.
     */
    public void onLoadWarningMessageDone() {
        AppLog.info(logTag, "onLoadWarningMessageDone");
        alertMsgTagList.setVisibility(View.VISIBLE);
        unsubscribeLoading();
    }

    /**
     * Only the stored value changes; PlaySpeedManager keeps its speed until onResume or
     * onChangeSpeed applies playSpeed.
     */
    public void resetSpeed() {
        playSpeed = 1;
    }

    /**
     * Replays the arguments saved by the last onPlayVideo; before any play they are all zero or
     * false.
     */
    public void retryOnPlayVideo() {
        LogUtil.d(logTag, String.format(Locale.getDefault(), "retryOnPlayVideo, startTime = %d lastTime = %d nextTime = %d byHand = %b isClips = %d msgCreateTime = %d",
                playStartTime, playLastTime, playNextTime, playByHand, playIsClips, playMsgCreateTime));
        onPlayVideo(playStartTime, playLastTime, playNextTime, playByHand, playIsClips, playMsgCreateTime);
    }

    /**
     * A null cloud state shows the banner on any page type, while NOT_OPEN or HAS_EXPIRED show it
     * only on the cloud page. This method never hides the banner; showCloudInfo does that.
     */
    public void showCloudNotOpenIfNeeded() {
        if (cloudState == null) {
            cloudNotOpenRl.setVisibility(View.VISIBLE);
        } else if ((cloudState == CloudOpenState.NOT_OPEN || cloudState == CloudOpenState.HAS_EXPIRED)
                && dataType == DeviceVideoType.CLOUD) {
            cloudNotOpenRl.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.cloudauthorize_open, R.id.cloud_open})
    void onClickToCloudJump() {
        // Reads the device's first product type, so the device must have at least one.
        OrderDetailWebViewActivity.start(getActivity(), currentDeviceId, DeviceHelper.getServiceType(device.getProductTypes().get(0)),
                device.getAlias(), DeviceTypeMapper.toCloudDeviceType(device.getDeviceType()), false, 0);
    }

    @OnClick(R.id.iv_sd_error)
    void onClickSdErrorDetail() {
        LocalSDRecordManageActivity.start(getActivity(), VelravikApplication.get().getCloudToken());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // logTag depends on dataType, so setDataType must run before the view is created, as
        // newInstance does.
        logTag = dataType == DeviceVideoType.CLOUD ? "CloudAndSDFragment2Cloud" : "CloudAndSDFragment2Sdcard";
        LogUtil.d(logTag, "onCreateView");
        rootView = LayoutInflater.from(mContext).inflate(R.layout.special_fragment_cloud_sd2, null);
        // Views must be bound before initPresentersAndAdapter, which configures alertMsgTagList,
        // and the adapter must exist before setAdapterListener.
        ButterKnife.bind(this, rootView);
        deviceId = currentDeviceId;
        PluginStateHolder.getInstance().refresh();

        // Called for its side effect of resetting the selected date to today; the return value is
        // ignored.
        getTodayStartMillis();
        initPresentersAndAdapter();
        setAdapterListener();
        initTimeAxisView();
        return rootView;
    }

    /**
     * Clears the current-device holder, cancels SD record loading and releases the shared
     * PlaySpeedManager; playSpeed goes back to 1 afterwards.
     */
    @Override
    public void onDestroy() {
        CurrentDeviceHolder.INSTANCE.cleanup();
        if (sdRecordLoader != null)
            sdRecordLoader.unsubscribe();
        PlaySpeedManager.getInstance().release();
        super.onDestroy();
        playSpeed = 1;
    }

    @Override
    public void onDetach() {
        AppLog.info(logTag, "unsubscribeLoadingMsgObservable");
        // Cancels any message load still running before the fragment leaves its activity.
        unsubscribeLoading();
        super.onDetach();
    }

    /**
     * Marks the page paused and cancels every retry subscription still active. Clearing the list
     * keeps finished subscriptions from piling up.
     */
    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d(logTag, "onPause");
        this.isPaused = true;
        for (int i = 0; i < subscriptions.size(); i++) {
            Subscription s = subscriptions.get(i);
            if (s != null && !s.isUnsubscribed()) {
                s.unsubscribe();
            }
        }
        subscriptions.clear();

    }

    /**
     * On the cloud page only: reapplies the stored playback speed, refreshes speed and cloud info,
     * and reloads the selected date once if the delete screen was opened.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(logTag, "onResume this = " + this.hashCode());
        isPaused = false;
        if (dataType == DeviceVideoType.CLOUD) {
            //云录像的onResume
            LogUtil.d(logTag, "onResume cloud fragment, set speed value = " + playSpeed);
            PlaySpeedManager.getInstance().setSpeed(playSpeed);
            speedPresenter.refreshSpeed();
            cloudInfoPresenter.refreshCloudInfo(deviceId);

            if (needReloadOnResume) {
                selectDateTime(selectedTimeMillis);
                needReloadOnResume = false;
            }
        }
    }

    /**
     * Stops and detaches the animation. The timeline reappears only if the empty view is not
     * showing, so an empty day stays empty after loading ends.
     */
    @Override
    protected void hideLoading() {
        AppLog.info(logTag, "cancelLoading");
        llLoadingView.setVisibility(View.GONE);
        loadingImg.setImageDrawable(null);
        apngDrawable.stop();//停止播放
        if (mEmptyView.getVisibility() != View.VISIBLE) {
            timeAxisView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the timeline while loading; hideLoading brings it back.
     */
    @Override
    protected void showLoading() {
        AppLog.info(logTag, "loading");
        timeAxisView.setVisibility(View.GONE);
        llLoadingView.setVisibility(View.VISIBLE);


        loadingImg.setImageDrawable(apngDrawable);
        apngDrawable.start();//开始播放
    }


    /**
     * Must run before any load, since it builds the presenters for this device. recordPresenter
     * and sdRecordLoader report to this fragment, while warnPresenter reports to a
     * CloudWarnListener, so warning-record callbacks go through the inner class.
     */
    @Override
    protected void initDeviceData() {
        super.initDeviceData();
        device = DeviceCache.getInstance().getDevice(currentDeviceId);
        recordPresenter = new RecordPresenterImpl(this, dataType);
        sdRecordLoader = new RecordLoaderImpl(this, device, 1);
        warnPresenter = new RecordPresenterImpl(new CloudWarnListener(), dataType);
        clipsPresenter = new ClipsPresenterImpl(this);
        recordPresenter.setData(currentDeviceId);
    }

    /**
     * Order matters: loadRecordsForType uses recordPresenter and device, which initDeviceData
     * creates.
     */
    @Override
    public void onLazyLoad() {
        LogUtil.d(logTag, "onLazyLoad");
        initDeviceData();
        loadRecordsForType();
    }

    public long getCreatedAtMillis() {
        return createdAtMillis;
    }

    /**
     * Decides whether a message starting at startTimeMillis can play as a clip and stores the
     * answer in isClipsPlaying. Without opened cloud, it plays if it started less than 24 h
     * (86,400,000 ms) ago. With opened cloud, the start is compared to the service create time.
     * Example: create time 12:00 on day 2 and start 18:00 on day 1 gives a gap of 18 h, so it
     * plays.
     */
    private boolean isWithinPlayWindow(long startTimeMillis) {
        isClipsPlaying = false;
        if (!isCloudOpened && (System.currentTimeMillis() - startTimeMillis) < (1000 * 60 * 60 * 24)) {
            isClipsPlaying = true;
        }

        if (isCloudOpened) {
            if (cloudInfo.getServiceInfo().getServiceRecordType() == ServiceRecordType.ALERT_RECORD) {
                // Alert-record service: a start before the create time counts only within 24 h of
                // it; a start at or after the create time always counts.
                if (cloudInfo.getServiceInfo().getCreateTime() - startTimeMillis > 0) {
                    if (cloudInfo.getServiceInfo().getCreateTime() - startTimeMillis < (1000 * 60 * 60 * 24)) {
                        isClipsPlaying = true;
                    }
                } else {
                    isClipsPlaying = true;
                }
            } else if (cloudInfo.getServiceInfo().getCreateTime() - startTimeMillis > 0
                    && (cloudInfo.getServiceInfo().getCreateTime() - startTimeMillis) < (1000 * 60 * 60 * 24)) {
                isClipsPlaying = true;
            }
        }
        return isClipsPlaying;
    }

    private long selectedTimeMillis;
    private int selectedDay;
    private int selectedMonth;
    private int selectedYear;
    private int faceFilterType;
    List<UserFaceInfo> userFaceList;

    /**
     * Stores the timeline half of the empty state and recomputes the empty view.
     */
    private void updateTimelineEmptyState(boolean empty) {
        AppLog.warn(logTag, "updateTimelineEmptyState, b1=" + empty + ", b2=" + messageEmpty);
        timelineEmpty = empty;
        updateEmptyState();
    }

    /**
     * Stores the message half of the empty state and recomputes the empty view.
     */
    private void updateMessageEmptyState(boolean b) {
        AppLog.warn(logTag, "updateMessageEmptyState, b1=" + b + ", b2=" + timelineEmpty);
        messageEmpty = b;
        updateEmptyState();
    }

    /**
     * 设备获取录像列表 返回的json 失败时
     *
     * @param throwable 失败原因
     */
    @Override
    public void onSdJsonResultError(Throwable throwable) {
        AppLog.error(logTag, "onSdJsonResultError", throwable);
        // A callback after the fragment has left its activity changes no views.
        if (getActivity() == null)
            return;
        // Tags stay visible only for devices that pass isJsonRecListCompat; the null list then
        // brings up the retry layout.
        if (DeviceFeatureCompat.isJsonRecListCompat(device)) {
            alertMsgTagList.setVisibility(View.VISIBLE);
        } else {
            AppLog.info(logTag, "onSdJsonResultError, hide tags");
            alertMsgTagList.setVisibility(View.GONE);
        }
        showTimelineValue(null);
    }

    /**
     * Starts the day's message load for cloud: clears the current messages and axis records,
     * cancels the previous query and asks for messages of the selected tag from startTime to
     * startTime + 86,400,000 ms. For example, a midnight start covers up to the next midnight.
     * Tags stay hidden until loading ends.
     */
    public void chooseCloudVideoTime(long startTime) {
        selectedDayStart = startTime;
        final int checkedMessageType = tagAdapter.getSelectedTag().getNum();

        if (messageList != null)
            messageList.clear();

        unsubscribeLoading();

        timeAxisView.clearRecords();
        AppLog.info(logTag, "DebugLoading chooseCloudVideTime showLoading");
        showLoading();
        loadSubscription = messageLoader.subscribeWarningMessages(deviceId, checkedMessageType, startTime, startTime + cloudWindowMillis);
        alertMsgTagList.setVisibility(View.INVISIBLE);
        LogUtil.e("MESSAGE", "cloudVideoTime : " + startTime);
    }

    @Override
    public void onUserFaceList(List<UserFaceInfo> faceInfoList) {
        userFaceList = faceInfoList;
    }

    /**
     * When false, setSelectedDate tells the host to stop video with a stopVideo event.
     */
    public void setAutoPlayEnabled(boolean videoListener) {
        autoPlayEnabled = videoListener;
    }

    /**
     * Hides loading and shows the no-SD layout in place of timeline and tags. Picture and text are
     * picked per code only when DeviceModel.isHq5sModel() is true; otherwise the layout keeps its
     * current image and text. Code 0x2230 also reveals the error link that opens
     * LocalSDRecordManageActivity, and unknown codes get the generic card-error text.
     */
    void showSdStateError(int onlineStateCode) {
        llLoadingView.setVisibility(View.GONE);
        loadingImg.setImageDrawable(null);
        apngDrawable.stop();
        hideLoading();

        noSdRl.setVisibility(View.VISIBLE);
        timeAxisView.setVisibility(View.GONE);
        alertMsgTagList.setVisibility(View.GONE);

        if (!DeviceModel.isHq5sModel()) {
            return;
        }
        switch (onlineStateCode) {
            case 0x2230:
                mImgSdState.setImageResource(R.drawable.emptypage_eorrornetwork);
                mTvSdState.setVisibility(View.GONE);
                ivSdError.setVisibility(View.VISIBLE);
                break;
            case 0x222E:
                mImgSdState.setImageResource(R.drawable.emptypage_noschedule);
                mTvSdState.setText(R.string.no_sd_card2);
                break;
            case 0x222F:
                mImgSdState.setImageResource(R.drawable.emptypage_eorrornetwork);
                mTvSdState.setText(R.string.no_sd_card_broken2);
                break;
            default:
                mImgSdState.setImageResource(R.drawable.emptypage_eorrornetwork);
                mTvSdState.setText(R.string.sd_card_error2);
                break;
        }
    }

    @Override
    public void onRetryState(boolean needRetry) {
    }

    @Override
    public void onAddFaceSuccess(String msg) {
        ToastUtil.show(getContext(), R.string.add_face_success);
    }

    /**
     * Remembered so retryOnPlayVideo can repeat the same request.
     */
    private void savePlayParams(long startTime, long lastTime, long nextTime, boolean byHand, int isClips, long msgCreateTime) {
        playStartTime = startTime;
        playLastTime = lastTime;
        playNextTime = nextTime;
        playByHand = byHand;
        playIsClips = isClips;
        playMsgCreateTime = msgCreateTime;
    }

    @Override
    public void onBindFaceSuccess() {
    }

    @Override
    public void onUnBindFaceSuccess() {
    }

    @Override
    public void onModifyFaceSuccess() {
    }

    /**
     * Only the cloud page filters and shows delivered messages; other page types ignore them here.
     */
    @Override
    public void onMessagesLoaded(@NonNull List<AlarmMessage> messages) {
        if (dataType == DeviceVideoType.CLOUD) {
            filtrateMessage(messages);
        }

    }

    /**
     * Stores the speed, restarts playback from the last position (cloud at currentTimeStamp, SD by
     * seek), then applies the speed to PlaySpeedManager.
     */
    public void onChangeSpeed(int index) {
        playSpeed = index;
        AppLog.info(logTag, "onChangeSpeed: " + index + "  mCurrentTimeStamp: " + currentTimeStamp);
        if (dataType == DeviceVideoType.CLOUD) {
            recordPresenter.playCloudAt(currentTimeStamp, zoomLevel, true, currentDeviceId, 0);
        } else {
            recordPresenter.seekSd(currentTimeStamp, zoomLevel);
        }

        PlaySpeedManager.getInstance().setSpeed(playSpeed);
    }

    /**
     * 通过报警消息获得对应的图标资源 id
     *
     * @param message 报警消息
     * @return 图标资源 id
     */
    int getWarnIconId(AlarmMessage message) {
        return AlarmMessage.getWarnMsgIconId(message.getPushMsg());
    }

    /**
     * 下载人脸
     *
     * @param name1   人脸名称
     * @param face_iv 显示人脸的控件
     * @param message 报警消息
     */
    void loadFaceImage(String name1, ImageView face_iv, AlarmMessage message) {
        if (userFaceList == null || userFaceList.isEmpty()) {
            face_iv.setImageResource(AlarmMessage.getWarnMsgIconId(message.getPushMsg()));
            return;
        }
        boolean hasFaceName = false;
        for (UserFaceInfo userFaceInfo : userFaceList) {
            if (TextUtils.equals(name1, userFaceInfo.getUserFaceName())) {
                hasFaceName = true;
                List<UserFaceInfo.UserFaceRelation> userFaceRelationList = userFaceInfo.getUserFaceRelationList();
                if (userFaceRelationList != null && !userFaceRelationList.isEmpty()
                        && userFaceRelationList.get(0).getFaceDetailList() != null
                        && !userFaceRelationList.get(0).getFaceDetailList().isEmpty()) {
                    String faceUrl = "http://" + userFaceInfo.getUserFaceRelationList().get(0).getFaceDetailList().get(0).getFaceUrl();
                    Glide.with(VelravikApplication.get()).load(faceUrl).transform(new CircleCrop()).placeholder(AlarmMessage.getWarnMsgIconId(message.getPushMsg())).into(face_iv);

                } else {
                    AppLog.notice(logTag, "missing url info");
                    face_iv.setImageResource(AlarmMessage.getWarnMsgIconId(message.getPushMsg()));
                }
                // Only the first matching name is used.
                break;
            }
        }
        if (!hasFaceName) {
            AppLog.notice(logTag, "faceName not found in  faceUserInfoList");
            face_iv.setImageResource(AlarmMessage.getWarnMsgIconId(message.getPushMsg()));
        }
    }

    private void playRecord(WarnMsgEntry entry) {
        sdRecordLoader.playItem(entry);
    }

    private void onTimeSelected(long millis) {
    }

    @Override
    public void selectDateTime(long millis) {
        needRefreshTimeline = false;
        selectedTimeMillis = millis;

        selectedCloudInfo = cloudInfo;
        onTimeSelected(selectedTimeMillis);

        timeAxisView.clearRecords();

        AppLog.debug("MESSAGE", "selectDateTime cloudVideoTime :  mYear : " + selectedYear + " mMonth: " + selectedMonth + " mDay: " + selectedDay);
        // 刷新图片剪辑列表 云录像筛选框
        if (dataType == DeviceVideoType.CLOUD) {
            chooseCloudVideoTime(TimeUtil.getDayStart(selectedYear, selectedMonth, selectedDay));
        }
        if (dataType == DeviceVideoType.DISK) {
            ((SpecialVideoActivity) getActivity()).setLastLoadTime(TimeUtil.getDayStart(selectedYear, selectedMonth, selectedDay));
        }

        switch (dataType) {
            case DISK:
                final long startTime = TimeUtil.getDayStart(selectedYear, selectedMonth, selectedDay) / 1000;
                sdRecordLoader.loadRecords(startTime, 1, 0xffff);
                break;
            case CLOUD:
                // Same cloud rules as requestRecordList, except that timeRange is passed where
                // requestRecordList passes cycleDays.
                if (selectedCloudInfo != null && selectedCloudInfo.getServiceInfo() != null && selectedCloudInfo.getServiceInfo().getServiceRecordType() != null) {
                    if (selectedCloudInfo.getServiceInfo().getServiceRecordType() == ServiceRecordType.ALERT_RECORD) {
                        recordPresenter.loadCloudRecords(selectedYear, selectedMonth, selectedDay, zoomLevel, timeRange, selectedCloudInfo.getServiceInfo().getCreateTime(), true);
                        break;
                    }
                    recordPresenter.loadCloudRecords(selectedYear, selectedMonth, selectedDay, zoomLevel, timeRange, selectedCloudInfo.getServiceInfo().getCreateTime(), false);
                }
                break;
            default:
                break;
        }


    }

    @Override
    public void onCloudStateChanged(CloudRulerData cloudRecordData, boolean videoListener) {


    }

    @Override
    public void onDeviceCVRInfoError(Throwable throwable) {
        LogUtil.s(logTag, "onDeviceCVRInfoError throwable=" + LogUtil.codeOf(throwable));
    }

    @Override
    public void onDeviceCVRInfo(List<DeviceCVRInfo> deviceCVRInfoList) {
        boolean valid = false;
        Iterator<DeviceCVRInfo> iterator = deviceCVRInfoList.iterator();

        while (iterator.hasNext()) {
            DeviceCVRInfo deviceCVRInfo = iterator.next();
            if (!deviceCVRInfo.isExpiredWhenFetched()) {//服务是否过期
                valid = true;
                break;
            }
        }

        this.canWatchClips = valid;
        LogUtil.s(logTag, "onDeviceCVRInfo, isCanWatchClips = " + this.canWatchClips);
        this.videoBridge.onEvent("updateCloudInfo", this.canWatchClips);
    }

    /**
     * Synchronized refill of the shared list. The null branch only recreates it if it was dropped,
     * and the contents are copied so later changes to messages do not reach it.
     */
    public synchronized void setMessageList(@NonNull List<AlarmMessage> messages) {
        if (messageList == null) {
            messageList = new ArrayList<>(messages.size());
        }
        messageList.clear();
        messageList.addAll(messages);
    }

    /**
     * Shows nothing until the face list has arrived through onUserFaceList. At 10 or more saved
     * faces the dialog also shows the limit tip, and FaceDialogListener receives this fragment and
     * the face.
     */
    void showFaceEditDialog(Face face) {
        if (userFaceList == null) {
            return;
        }
        FaceDialog dialog = FaceDialog.create(getContext());
        dialog.setTitleText(getResources().getString(R.string.ir_face_edit));
        dialog.setContent(getContext().getResources().getString(R.string.add_exist_user_face));
        if (userFaceList.size() >= 10) {
            dialog.setTip(getContext().getResources().getString(R.string.face_max_10));
        }
        dialog.setInput(80, "");
        dialog.show();
        dialog.setListener(new FaceDialogListener(this, face));
    }

    /**
     * Stores the host's picked date (the class treats selectedMonth as 1-based), clears both empty
     * flags so the empty view hides, clears axis records and passes the date to recordPresenter.
     * With auto play off, the host is told to stop video.
     */
    public void setSelectedDate(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        updateTimelineEmptyState(false);
        updateMessageEmptyState(false);
        timeAxisView.clearRecords();
        RecordPresenter presenter = this.recordPresenter;
        if (presenter != null) {
            presenter.updateDate(selectedYear, selectedMonth, selectedDay);
        }
        if (!autoPlayEnabled) {
            NpsCallback callback = videoBridge;
            if (callback != null) {
                callback.onEvent("stopVideo", null);
            }
        }
    }

    public void setVideoBridge(NpsCallback callback) {
        videoBridge = callback;
    }

    @Override
    public void onRecordListDeprecated(List<RecordInfo> recordList) {
    }


    //--------    filter  ------------------------------------

    /**
     * 获取报警消息的type， 过滤后需要把 对应的消息传递给 时间轴分裂颜色块的视图方法。
     *
     * @param messages 报警消息集合
     */
    public void filtrateMessage(List<AlarmMessage> messages) {
        final int all = messages.size();
        List<AlarmMessage> rmList = new ArrayList<>();
        for (int i = 0; i < messages.size(); i++) {
            AlarmMessage message = messages.get(i);
            message.setSelected(false);
            if (message.getPushMsg() != null) {
                long rt = message.getPushMsg().getRealTimeLen();
                // Clamps to 8..300 seconds: 3 becomes 8, 120 stays 120 and 900 becomes 300.
                rt = Math.min(5 * 60, Math.max(8, rt));
                message.getPushMsg().setRealTimeLen(rt);
            }
            String msgType = AlarmMessage.getWarnMsgDesc(message.getPushMsg());
            // A message whose description equals the localized R.string.other text, ignoring case,
            // is dropped whatever the filter.
            if (getActivity() != null && getActivity().getResources().getString(R.string.other).equalsIgnoreCase(msgType)) {
                rmList.add(message);
            } else if (warnMsgType == PushMsgType.FACE_DETECT) {//主动查询人脸识别过滤 已知 陌生人
                String faceName = AlarmMessage.getFaceName(message.getPushMsg());
                boolean isUNKnow = TextUtils.isEmpty(faceName);
                if (faceFilterType == FACE_TYPE_KNOWN) {
                    if (isUNKnow) {
                        rmList.add(message);
                    }
                } else if (faceFilterType == FACE_TYPE_STRANGER) {
                    if (!isUNKnow) {
                        rmList.add(message);
                    }
                }
            }
        }
        // Removal happens after the loop so the index walk is not disturbed; the caller's list
        // shrinks in place.
        messages.removeAll(rmList);
        AppLog.info(logTag, "filtrateMessage messages size=" + messages.size());
        setMessageList(messages);

        hideLoading();

        timeAxisView.setMessageItems(RecordConverter.convertMessages(messages));
        updateMessageEmptyState(messages.size() == 0);
        alertMsgTagList.setVisibility(View.VISIBLE);
    }

    /**
     * Reloads messages for a tapped tag. The window is the selected day (selectedDayStart +
     * 86,400,000 ms), or the start of today to now when selectedDayStart is 0. The running query
     * is cancelled, message items are cleared and the loading view is shown before the new query
     * starts.
     */
    private void loadWarnItem(WarnMsgEntry msgItem) {
        PushMsgType filterMsgType = msgItem.getMsgType();
        long startTime = selectedDayStart;
        long endTime;
        if (startTime == 0) {
            startTime = TimeUtil.getTodayStart();
            endTime = System.currentTimeMillis();
        } else {
            endTime = startTime + cloudWindowMillis;
        }

        if (this.clipsPresenter != null) {
            messageList.clear();
        }

        unsubscribeLoading();
        updateMessageEmptyState(false);
        timeAxisView.clearMessages();
        showLoading();
        loadSubscription = messageLoader.subscribeWarningMessages(deviceId, filterMsgType.getNum(), startTime, endTime);
        // Sets warnMsgType and the axis type mode, which filtrateMessage and the axis use.
        filterByMsgType(filterMsgType);
        if (filterMsgType == PushMsgType.FACE_DETECT) {
            // For face detection, the stranger label picks STRANGER and any other label picks
            // KNOWN. Other types leave faceFilterType unchanged, but filtrateMessage reads it only
            // under FACE_DETECT.
            faceFilterType = msgItem.label == R.string.stranger_face ? FACE_TYPE_STRANGER : FACE_TYPE_KNOWN;
        }
    }

    @Override
    public void onCmdResponse(BaseCmdResponse baseCmdResponse) {
        showSdStateError(baseCmdResponse.getCode());

        if (getActivity() == null) return;
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onSdcStatus(GetSdcStatusResponse response) {
        if (isPaused) {
            return;
        }
        if (response != null) {
            sdSize = response.getSdSize();
            if (sdSize == 0) {
                showSdStateError(0x2230);
                if (getActivity() != null) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } else {
                if (getActivity() != null) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
                setTodayAsSelected();
                if (DeviceHelper.isMyDevice(device)) {
                    timeAxisView.clearRecords();
                    hideLoading();
                    showLoading();
                    requestRecordList();
                }
            }
        } else {
            showSdRetryLayout();
        }
        hideLoading();
    }

    @Override
    public void showCloudInfo(CloudRulerData cloudRulerData) {
        if (isPaused) {
            return;
        }
        cloudInfo = cloudRulerData;
        cloudState = cloudRulerData.getCloudState();
        cloudNotOpenRl.setVisibility(View.GONE);
        if (cloudState == null) {
            LogUtil.e(logTag, "showCloudInfo, cloud detail state is null");
            ToastUtil.show(BaseApplication.appContext, R.string.timeout);
            isCloudOpened = false;
        } else {
            switch (cloudState) {
                case NOT_OPEN:
                case HAS_EXPIRED:
                    isCloudOpened = false;
                    cloudInfo.setCloudOpened(false);
                    if (DeviceHelper.isMyDevice(device)) {
                        requestRecordList();
                    }
                    setTodayAsSelected();
                    break;
                case NEAR_EXPIRE:
                case OPENED_NORMAL:
                    isCloudOpened = true;
                    cloudInfo.setCloudOpened(true);
                    switch (dataType) {
                        case CLOUD:
                            cycleDays = cloudRulerData.getServiceInfo().getCycleDays();
                            requestRecordList();
                            setTodayAsSelected();
                            break;
                        case CLOUD_SINGLE:
                            recordPresenter.playWarnRecord(warnPushMsg, 0);
                            break;
                        default:
                            break;
                    }
                    break;
                case NOT_SUPPORT:
                    isCloudOpened = false;
                    cloudInfo.setCloudOpened(false);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showTimelineValue(ArrayList<RecordInfo> recordList) {
        if (getActivity() != null && !getActivity().isDestroyed()) {
            AppLog.info(logTag, "showTimelineValue");
            if (recordList != null) {
                rlSdcardRetry.setVisibility(View.GONE);
                LogUtil.d(logTag, "showTimelineValue, recordInfoList.size = " + recordList.size());
                recordInfoList = recordList;
                needRefreshTimeline = true;
                if (dataType == DeviceVideoType.CLOUD) {
                    LogUtil.d(logTag, "showTimelineValue, set time line view record info list");
                    // Records count as full only with an opened cloud that is not alert-record.
                    // Without cloudInfo or its service info, the create time falls back to 0.
                    boolean hasServiceInfo = cloudInfo != null && cloudInfo.getServiceInfo() != null;
                    boolean isFullRecord = isCloudOpened && hasServiceInfo && cloudInfo.getServiceInfo().getServiceRecordType() != ServiceRecordType.ALERT_RECORD;
                    long createTime = hasServiceInfo ? cloudInfo.getServiceInfo().getCreateTime() : 0L;
                    AppLog.info(logTag, "showTimelineValue, before judge, size=" + recordList.size());
                    // 第一段非剪辑录像的开始时间，之后的剪辑录像作为叠加层显示
                    long firstRecordTime = System.currentTimeMillis();
                    for (RecordInfo recordInfo : recordList) {
                        if (recordInfo.getRecordType() != RecordType.CLIPS) {
                            firstRecordTime = recordInfo.getStartTime();
                            break;
                        }
                    }
                    AppLog.info(logTag, "showTimelineValue, before judge, firstRt=" + firstRecordTime);
                    // Example: [CLIPS 08:00, NORMAL 09:00, CLIPS 10:00] gives firstRecordTime
                    // 09:00. The overlay becomes [CLIPS 10:00] and the main list [CLIPS 08:00,
                    // NORMAL 09:00].
                    List<RecordInfo> overlayList = new ArrayList<>();
                    for (RecordInfo recordInfo : recordList) {
                        if (recordInfo.getRecordType() == RecordType.CLIPS && recordInfo.getStartTime() >= firstRecordTime) {
                            overlayList.add(recordInfo);
                        }
                    }
                    // recordList is changed in place, and recordInfoList refers to the same list.
                    recordList.removeAll(overlayList);
                    AppLog.info(logTag,
                            "showTimelineValue, after judge, size=" + recordList.size() + ", overlay=" + overlayList.size());
                    LinkedList<TimeBlock.Segment> recordBlocks = RecordConverter.convertRecords(recordList, createTime, isFullRecord);
                    timeAxisView.setRecordBlocks(recordBlocks);
                    LinkedList<TimeBlock.Segment> overlayBlocks = RecordConverter.convertRecords(overlayList, createTime, isFullRecord);
                    timeAxisView.setOverlayBlocks(overlayBlocks);
                    AppLog.info(logTag, "showTimelineValue, update blocks done");
                    // Today's records scroll to now and other days to the day start.
                    if (videoBridge != null && cloudInfo != null) {
                        AppLog.info(logTag, "showTimelineValue, communicate");
                        cloudInfo.year = selectedYear;
                        cloudInfo.month = selectedMonth;
                        cloudInfo.day = selectedDay;
                        cloudInfo.zoomLevel = zoomLevel;
                        cloudInfo.timeRange = timeRange;
                        cloudInfo.timeStamp = (selectedTimeMillis == 0) ? System.currentTimeMillis() : selectedTimeMillis;
                        cloudInfo.clipsPlaying = isClipsPlaying;
                        cloudInfo.clipsPlayableLen = clipsPlayableLen;
                        cloudInfo.setRecordList(recordList);
                        cloudInfo.setScale(timeAxisView.getCurrentScale());
                        cloudInfo.setCurrentTime(timeAxisView.getCurrentTime());
                        videoBridge.onEvent("timeCloudRulerViewDataChanged", cloudInfo);
                    }
                    if (recordList.size() > 0) {
                        updateTimelineEmptyState(false);
                        if (TimeRuleUtils.isToday(selectedYear, selectedMonth, selectedDay)) {
                            timeAxisView.scrollToNow();
                        } else {
                            timeAxisView.scrollToDayStart();
                        }
                    } else {
                        updateTimelineEmptyState(true);
                    }
                } else {
                    if (dataType == DeviceVideoType.DISK) {
                        timeAxisView.setShowAllTypes(false);
                        timeAxisView.setSdcardMode(true);
                    }
                    // Non-cloud blocks use create time 0 and are never marked full.
                    timeAxisView.setRecordBlocks(RecordConverter.convertRecords(recordList, 0L, false));
                    if (videoBridge != null) {
                        if (sdRulerData != null) {
                            sdRulerData.year = selectedYear;
                            sdRulerData.month = selectedMonth;
                            sdRulerData.day = selectedDay;
                            sdRulerData.zoomLevel = zoomLevel;
                            sdRulerData.timeRange = timeRange;
                            sdRulerData.timeStamp = (selectedTimeMillis == 0) ? System.currentTimeMillis() : selectedTimeMillis;
                            sdRulerData.setScale(timeAxisView.getCurrentScale());
                            sdRulerData.setCurrentTime(timeAxisView.getCurrentTime());
                            sdRulerData.setRecordList(recordList);
                            videoBridge.onEvent("timeSdcardRulerViewDataChanged", sdRulerData);
                        }
                    }
                    if (recordList.size() > 0) {
                        if (TimeRuleUtils.isToday(selectedYear, selectedMonth, selectedDay)) {
                            timeAxisView.scrollToNow();
                        } else {
                            timeAxisView.scrollToDayStart();
                        }
                        noSdRl.setVisibility(View.GONE);
                        ivSdError.setVisibility(View.GONE);
                    } else {
                        mEmptyView.setVisibility(View.VISIBLE);
                        timeAxisView.setVisibility(View.GONE);
                        if (dataType == DeviceVideoType.DISK) {
                            mTvNothingHappend.setText(R.string.message_no_any_sd);
                        }
                    }
                    hideLoading();
                }
                // Any record hides the retry layout, whatever the page type.
                if (recordList.size() > 0) {
                    rlSdcardRetry.setVisibility(View.GONE);
                }
            } else {
                recordInfoList = null;
                AppLog.warn(logTag, "showTimelineValue, recordInfoList == null");
                showSdRetryLayout();
            }
            return;
        }
        AppLog.notice(logTag, "showTimelineValue, activity is destroyed");
    }

    /**
     * Remembers the type for filtrateMessage. ALL shows every type on the axis. Any other type
     * narrows the axis and asks clipsPresenter for clips of that type between getDayStartMillis
     * and getDayEndMillis.
     */
    public void filterByMsgType(PushMsgType filterMsgType) {
        warnMsgType = filterMsgType;

        if (filterMsgType == PushMsgType.ALL) {
            timeAxisView.setShowAllTypes(true);
        } else {
            timeAxisView.setShowAllTypes(false);
            clipsPresenter.loadByType(currentDeviceId, filterMsgType, getDayStartMillis(), getDayEndMillis(), true);
        }
    }


    /**
     * Reacts to player state on an unpaused page. Cloud pages of ring devices stay portrait; every
     * other case allows sensor rotation.
     */
    public void showVideoState(String err, final PlayState mediaPlayerState) {
        LogUtil.d(logTag, "showVideoState, MediaState : " + mediaPlayerState);
        if (isPaused) {
            return;
        }

        if (getActivity() != null && (dataType == DeviceVideoType.CLOUD || dataType == DeviceVideoType.CLOUD_SINGLE)
                && DeviceHelper.isRing(DeviceCache.getInstance().getDevice(currentDeviceId))) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            if (getActivity() != null) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        }


        switch (mediaPlayerState) {
            case RUNNING:
                // RUNNING reports success with the time elapsed since the application's last
                // heartbeat on cloud pages, or since its last SD play time on the SD page.
                if (this.dataType == DeviceVideoType.CLOUD || this.dataType == DeviceVideoType.CLOUD_SINGLE) {
                    long useTime = System.currentTimeMillis() - VelravikApplication.get().getLastHeartbeat();
                    SmarthomeManager2.getInstance(VelravikApplication.get().getClientSecret()).pluginEvent(VelravikApplication.get().getCloudToken(), "1002", 0, useTime, "0");//成功
                } else if (this.dataType == DeviceVideoType.DISK) {
                    long useTime = System.currentTimeMillis() - VelravikApplication.get().getLastSdPlayTime();
                    SmarthomeManager2.getInstance(VelravikApplication.get().getClientSecret()).pluginEvent(VelravikApplication.get().getCloudToken(), "1003", 0, useTime, "0");//成功

                }
                break;
            case IDLE:
                break;
            case START_FAIL:
                ToastUtil.show(VelravikApplication.get(), R.string.video_start_failure);
                break;
            case END:
                // When a clip ends, playback moves to clipsNextTime unless it is 0.
                if (this.isClipsPlaying) {

                    LogUtil.d(logTag, "showVideoState, clipsNextTime  :" + clipsNextTime);

                    if (clipsNextTime != 0) {
                        jumpToWarnRecord(clipsNextTime);
                    }
                }
                // A RECORD page closes its activity when playback ends.
                if (this.dataType == DeviceVideoType.RECORD && getActivity() != null) {
                    getActivity().finish();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void bindMessages(ContentPickView pickView) {
        pickView.setMessages(messageList);
    }

    /**
     * Only non-cloud pages that have already lazy-loaded react. ONLINE removes the overlay and
     * reloads SD records only if the previous state was offline or sleep. OFFLINE and SLEEP hide
     * the timeline behind the overlay with the matching tip.
     */
    public void onDeviceStateChanged(PlayerPresenter.DeviceOnlineState state) {
        if (dataType == DeviceVideoType.CLOUD) {
            return;
        }

        if (!isLazyLoaded) {
            return;
        }

        switch (state) {
            case ONLINE:
                interceptTouchEventRelativeLayout.setVisibility(View.GONE);
                hideLoading();
                if (offlineState == PlayerPresenter.DeviceOnlineState.SLEEP || offlineState == PlayerPresenter.DeviceOnlineState.OFFLINE)
                    recordPresenter.reloadSd();
                offlineState = PlayerPresenter.DeviceOnlineState.ONLINE;
                break;
            case OFFLINE:
                interceptTouchEventRelativeLayout.setVisibility(View.VISIBLE);
                timeAxisView.setVisibility(View.GONE);
                mTvSDCardStateTips.setText(R.string.device_offline_not_open_sdcard_video);
                offlineState = PlayerPresenter.DeviceOnlineState.OFFLINE;
                break;
            case SLEEP:
                interceptTouchEventRelativeLayout.setVisibility(View.VISIBLE);
                timeAxisView.setVisibility(View.GONE);
                mTvSDCardStateTips.setText(R.string.device_sleep_not_open_sdcard_video);
                offlineState = PlayerPresenter.DeviceOnlineState.SLEEP;
                break;
            default:
                break;
        }
    }

    @Override
    public void showFreeCloudGetState(int freeCloudState, long expireTime, int trialDays) {
        LogUtil.d(logTag, "showFreeCloudGetState, state = " + freeCloudState + ", expireTime = " + expireTime + "trialDays = " + trialDays);
        if (freeCloudState != 1) {
            showCloudNotOpenIfNeeded();
        }
    }

    public void jumpToWarnRecord(long startTime) {

    }

    /**
     * Decides how a warning message plays. Without opened cloud, isWithinPlayWindow decides. With
     * opened cloud, a message created more than one day before the service create time is out of
     * range. Out of range: a startTime other than -1 opens the picture screen when the message has
     * a push id, while -1 shows the not-open banner instead.
     */
    public void startWarnRecordList(final String uuid, final PushMsg pushMsg, final long startTime) {
        LogUtil.d(logTag, "startWarnRecordList");
        this.warnPushMsg = pushMsg;
        if (!isCloudOpened) {
            if (isWithinPlayWindow(warnPushMsg.getCreateTime())) {
                isClipsPlaying = true;
                jumpToWarnRecord(warnPushMsg.getCreateTime());
            } else {
                isClipsPlaying = false;
                if (startTime != -1) {
                    if (this.warnPushMsg.getPushId() != null) {
                        MsgPicActivity.start(getContext(), warnPushMsg);
                    }
                } else {
                    showCloudNotOpenIfNeeded();
                }
            }
        } else {
            if ((cloudInfo.getServiceInfo().getCreateTime() - warnPushMsg.getCreateTime()) > 0
                    && (cloudInfo.getServiceInfo().getCreateTime() - warnPushMsg.getCreateTime()) > (1000 * 60 * 60 * 24)) {
                isClipsPlaying = false;
                if (startTime != -1) {
                    if (this.warnPushMsg.getPushId() != null) {
                        MsgPicActivity.start(getContext(), this.warnPushMsg);
                    }
                } else {
                    showCloudNotOpenIfNeeded();
                }
            } else {
                jumpToWarnRecord(warnPushMsg.getCreateTime());
            }
        }
    }

    public void onPlayVideoFromHorizontal(long startTime, long merginEndTime, long mextTime, boolean selectByManual, int isStartClipsVideo, long msgCreateTime, boolean horizontal) {
        // Landscape entry point; it logs, then takes the same path as onPlayVideo.
        LogUtil.d(logTag, "onPlayVideo,1-- Hor startTime: " + startTime + ",mCurrentPlayTimeSec = " + currentPlayTimeSec + ";["
                + TimeRuleUtils.formatTime((int) startTime / 1000) + "]");
        onPlayVideo(startTime, merginEndTime, mextTime, selectByManual, isStartClipsVideo, msgCreateTime);
    }

    @Override
    public void onPlayVideo(long startTime, long merginEndTime, long mextTime, boolean selectByManual, int isStartClipsVideo, long msgCreateTime) {
        savePlayParams(startTime, merginEndTime, mextTime, selectByManual, isStartClipsVideo, msgCreateTime);

        long _t = TimeUtil.getDayStart(selectedYear, selectedMonth, selectedDay) + startTime;

        currentTimeStamp = _t;
        // The cast comes before the division, which holds because an offset within one day is
        // below 86,400,000 and fits in an int.
        currentPlayTimeSec = (int) startTime / 1000;

        LogUtil.d(logTag, "onPlayVideo, startTime: " + startTime + ",mCurrentPlayTimeSec = " + currentPlayTimeSec + ";[" + TimeRuleUtils.formatTime(currentPlayTimeSec) + "]" + ", currentTimeStamp: " + currentTimeStamp);

        switch (dataType) {
            case DISK:
                recordPresenter.seekSd(currentTimeStamp, zoomLevel);
                break;
            case CLOUD:
                if (isStartClipsVideo > 0) {
                    isClipsPlaying = true;
                    LogUtil.d(logTag, "onPlayVideo, isStartClipsVideo = true, nextTime = " + mextTime + ", msgCreateMillis = " + msgCreateTime + ";--[" + TimeRuleUtils.formatTime(currentPlayTimeSec) + "]");
                    clipsNextTime = mextTime;

                    if (isStartClipsVideo == 2) {
                        // Example: play time 10:00:30 and message time 10:00:00 give a 30,000 ms
                        // offset; abs keeps it positive when the play time is earlier.
                        long deltaTime = currentTimeStamp - msgCreateTime;
                        startClipsVideo(currentDeviceId, Math.abs(deltaTime), msgCreateTime);
                    } else {
                        currentPlayTimeSec = TimeRuleUtils.toSeconds(msgCreateTime);
                        startClipsVideo(currentDeviceId, 0L, msgCreateTime);
                    }
                } else {
                    isClipsPlaying = false;
                    LogUtil.d(logTag, "onPlayVideo, is not ClipsVideo");
                    recordPresenter.playCloudAt(startTime + TimeUtil.getDayStart(selectedYear, selectedMonth, selectedDay), zoomLevel, true, currentDeviceId, 0);

                }
                break;
            default:
                break;
        }
    }

    /**
     * Plays the clip for a message create time. A known message with offset 0 plays as stored.
     * Otherwise a PushMsg is built with that create time, a record length of 2 h = 7,200,000 ms, a
     * record path and the device id. A create time of -1 seeks within the current clip instead, or
     * does nothing when there is none.
     */
    public void startClipsVideo(String uuid, long timeOffset, long clipsCreateTime) {
        LogUtil.d(logTag, "startClipsVideo, pushMsgCreatetime : " + clipsCreateTime + ", start_time_offset: " + timeOffset);
        if (clipsCreateTime != -1) {
            clipsPushMsg = pushMsgByCreateTime.get(clipsCreateTime);
            if (clipsPushMsg != null && timeOffset == 0L) {
                warnPresenter.playClips(uuid, clipsPushMsg, timeOffset, true);
            } else {
                PushMsg pushMsg = new PushMsg();
                pushMsg.setCreateTime(clipsCreateTime);
                long recordTimeLen = 1000L * 60 * 60 * 2;
                pushMsg.setRecordTimeLen(recordTimeLen);
                String saveDir = "/clips/";
                pushMsg.setRecordPath(":8080" + saveDir);
                pushMsg.setDeviceId(uuid);
                clipsPushMsg = pushMsg;
                warnPresenter.playClips(uuid, clipsPushMsg, timeOffset, true);
            }

        } else if (clipsPushMsg != null) {
            warnPresenter.playClipsAt(uuid, clipsPushMsg, timeOffset);
        }
    }

    @Override
    public void onClipsStateChanged(long duration, long timeStamp, boolean isPLayNext) {
        if (this.dataType == DeviceVideoType.DISK) {
            NpsCallback callback = videoBridge;
        }
    }

    /**
     * Replays the current clip from the reported progress. A non-zero progress always takes the
     * branch that builds a fresh PushMsg for the same create time.
     */
    public void onClipsProgressMillis(long progress, long duration) {
        if (clipsPushMsg != null) {
            AppLog.info(logTag,
                    "onClipsProgressMillis, pushMsg=" + clipsPushMsg.getCreateTime() + ", progress=" + (int) progress);
            startClipsVideo(currentDeviceId, progress, clipsPushMsg.getCreateTime());
        }
    }

    /**
     * Receives warnPresenter's warning-record callbacks and acts on the enclosing fragment's
     * fields.
     */
    class CloudWarnListener implements WarnRecordListener {

        private CloudWarnListener() {
        }

        SpecialCloudAndSDFragment2 fragment() {
            return SpecialCloudAndSDFragment2.this;
        }

        /**
         * Emits retryTime on the io scheduler to the success and error actions. The subscription
         * is tracked so onPause can cancel it.
         */
        private void scheduleSubscription(long retryTime) {
            Subscription sign = Observable.just(retryTime)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new ScheduleSuccessAction(this), new ScheduleErrorAction(this));
            subscriptions.add(sign);
        }

        @Override
        public void onWarnMsgNormal(List<PushMsg> normalMsgList) {
            LogUtil.d(logTag, "onWarnMsgNormal, push msg size = " + normalMsgList.size());
            recordPresenter.onWarnMessages(normalMsgList);
        }

        @Override
        public void onCloudOffset(long baseTime) {
            if (!canWatchClips && baseTime != -2) {
                videoBridge.onEvent("cloudMessageSignNoCloud", baseTime);
                if (retryOnNextSign) {
                    retryOnNextSign = false;
                    scheduleSubscription(baseTime);
                }
            } else {
                videoBridge.onEvent("cloudMessageSignNull", baseTime);
            }

        }

        private void postWarnMsg(final PushMsg pushMsg) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    SpecialCloudAndSDFragment2.this.startWarnRecordList(currentDeviceId, pushMsg, -1);
                }
            });
        }

        @Override
        public void onWarnPlayable(PushMsg pushMsg, long clipsLen, long playableLen, int startOffset) {
            LogUtil.d(logTag, "onWarnMsgNormal, playable time len: " + playableLen + ", timeLen: " + clipsLen + ", start time offset: " + startOffset);
            warnPushMsg = pushMsg;
            clipsPlayableLen = playableLen;
            clipsIndex = 0;
            recordPresenter.playWarnRecord(pushMsg, startOffset);
        }
    }

    /**
     * Sets device id and data type before the fragment is attached, which onCreateView needs for
     * logTag.
     */
    public static SpecialCloudAndSDFragment2 newInstance(String deviceID, DeviceVideoType type) {
        SpecialCloudAndSDFragment2 cloudAndSDFragment = new SpecialCloudAndSDFragment2();
        cloudAndSDFragment.setDeviceId(deviceID);
        cloudAndSDFragment.setDataType(type);
        return cloudAndSDFragment;
    }

    @Override
    public void onFetchInfoFailed(String message) {
        ToastUtil.show(getContext(), R.string.fetch_info_failed_tip);
    }

    @Override
    public void handleCloudStartVideo(CloudPlayParams playParams, int result) {
        if (isPaused)
            return;
        LogUtil.d(logTag, "handleCloudStartVideo, dataType:" + dataType);

        switch (result) {
            case 0:
                isCloudVideoStarted = true;
                if (videoBridge != null) {
                    playParams.setCloudOpened(isCloudOpened);
                    cloudInfo.setPlayParams(playParams);
                    cloudInfo.year = selectedYear;
                    cloudInfo.month = selectedMonth;
                    cloudInfo.day = selectedDay;
                    cloudInfo.zoomLevel = zoomLevel;
                    cloudInfo.timeRange = timeRange;
                    cloudInfo.timeStamp = (selectedTimeMillis == 0) ? System.currentTimeMillis() : selectedTimeMillis;
                    cloudInfo.clipsPlaying = isClipsPlaying;
                    cloudInfo.clipsPlayableLen = clipsPlayableLen;
                    cloudInfo.setRecordList(recordInfoList);
                    cloudInfo.setScale(timeAxisView.getCurrentScale());
                    cloudInfo.setCurrentTime(timeAxisView.getCurrentTime());

                    videoBridge.onEvent("startCloudVideo", cloudInfo);
                }
                break;
            case 2:
            case 80010:
                if (dataType == DeviceVideoType.DISK) {
                    long useTime = System.currentTimeMillis() - VelravikApplication.get().getLastHeartbeat();
                    // The reason is text concatenation, e.g. result 5 gives "-400015".
                    SmarthomeManager2.getInstance(VelravikApplication.get().getClientSecret()).pluginEvent(VelravikApplication.get().getCloudToken(), "1002", 1, useTime, "-40001" + result);
                }
                videoBridge.onEvent("cloudMessageSignNull", (long) result);
                break;
            default:
                long useTime = System.currentTimeMillis() - VelravikApplication.get().getLastHeartbeat();
                SmarthomeManager2.getInstance(VelravikApplication.get().getClientSecret()).pluginEvent(VelravikApplication.get().getCloudToken(), "1002", 1, useTime, "-40001" + result);
                videoBridge.onEvent("cloudMessageSignNull", (long) result);
                break;
        }
    }

    @Override
    public void onSdCardStart(SdPlayInfo info) {
        if (isPaused)
            return;
        if (videoBridge != null) {
            sdRulerData.year = selectedYear;
            sdRulerData.month = selectedMonth;
            sdRulerData.day = selectedDay;
            sdRulerData.zoomLevel = zoomLevel;
            sdRulerData.timeRange = timeRange;
            sdRulerData.timeStamp = (selectedTimeMillis == 0) ? System.currentTimeMillis() : selectedTimeMillis;
            sdRulerData.setScale(timeAxisView.getCurrentScale());
            sdRulerData.setCurrentTime(timeAxisView.getCurrentTime());
            sdRulerData.setPlayInfo(info);
            videoBridge.onEvent("startSDCardVideo", sdRulerData);
        }
    }

    @Override
    public void onLoadDeviceRecordSuccess(List<TimeAxisItem<?>> items, ArrayList<RecordInfo> recordList) {
        if (getActivity() == null) {
            return;
        }
        AppLog.info(logTag, "onLoadDeviceRecordSuccess");
        if (DeviceFeatureCompat.isJsonRecListCompat(device)) {
            alertMsgTagList.setVisibility(View.VISIBLE);
        } else {
            AppLog.info(logTag, "onLoadDeviceRecordSuccess, hide tags");
            alertMsgTagList.setVisibility(View.GONE);
        }
        hideLoading();
        timeAxisView.setMessageItems(items);
        showTimelineValue(recordList);
    }

    @Override
    public void onRecordsEmpty() {
    }

    @Override
    public void onRecordsReady() {
    }

    @Override
    public void onWarnListSelected(List<Long> pos, PushMsgType msgType) {

    }

    @Override
    public void onWarnListDeleted(List<Long> pos, PushMsgType msgType) {
    }

    @Override
    public void onSelectedList(List<String> messages) {

    }

    @Override
    public void onMessageSelected(List<AlarmMessage> messages) {

    }

    @Override
    public void onMessagesUpdated(@NonNull List<AlarmMessage> messages) {
    }

    @Override
    public void onCloudError(Throwable throwable) {
    }

    @Override
    public void onFaceRemoved(String faceName) {

    }

    @Override
    public void onSpeedIndex(int index) {

    }

    @Override
    public void onStateCode(int code) {
    }

    @Override
    public void onDeviceRemoved(String uuid) {
    }

    /** The live screen asks the page to load its day's recordings again. */
    public void onRefresh() {
        loadRecordsForType();
    }

    /** The live screen closes the page's loading view when another page plays. */
    public void cancelLoading() {
        hideLoading();
    }
}
