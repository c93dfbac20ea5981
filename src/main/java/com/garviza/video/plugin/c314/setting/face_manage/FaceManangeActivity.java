/*
 * Lists the faces registered for one device and lets the user rename, add or swipe-delete them.
 * onStart asks FaceEditPresenter to load faces, and its FaceCallback methods feed the results
 * back. showFaceList replaces faceInfos, rebuilds faceNames in the same order and hands the list
 * to the adapter, so after it runs the adapter and faceInfos share one list object. Deletion goes
 * from the swipe menu through deleteFace to the presenter and returns through onFaceDeleted with
 * the same position. Adding is refused at 10 faces and otherwise waits for camera and storage
 * permission before the upload camera screen opens.
 */
package com.garviza.video.plugin.c314.setting.face_manage;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.face.UploadCaremaActivity;
import com.garviza.video.plugin.c314.setting.utils.MobileInfoUtils;
import com.velravik.sdk.platform.constant.message.FaceFuncStatus;
import com.velravik.sdk.platform.entity.v5.UserFaceInfo;
import com.velravik.cloud.activity.base.BaseActivity;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.loading.LoadingDialog;
import com.zendanor.video.settings.hqfrs.FaceCallback;
import com.zendanor.video.settings.hqfrs.presenter.FaceEditPresenter;
import com.zendanor.video.util.ToastUtil;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FaceManangeActivity extends BaseActivity implements FaceCallback{
    @BindView(R.id.tv_titlebar_title)
    TextView msgTitle;
    @BindView(R.id.img_title_right)
    ImageView imgTitleRight;
    @BindView(R.id.recyclerview_faceuser)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    TextView mEmpty_view;
    @BindView(R.id.ll_hqfrs_status)
    LinearLayout linearLayout;
    String deviceId;
    FaceUserListAdapter adapter;
    /**
     * Face names in the same order as faceInfos, sent to the rename screen; null until the first
     * showFaceList call.
     */
    ArrayList<String> faceNames;
    /**
     * Starts empty; onClickAdd and onFaceUploaded read its size for the 10-face limit, and once it
     * is the adapter's list, removals through the adapter shrink it too.
     */
    private List<UserFaceInfo> faceInfos = new ArrayList<>();
    /**
     * Created only in onFaceAdded, so the other callbacks check for null before dismissing it.
     */
    private LoadingDialog loadingDialog;
    private FaceEditPresenter presenter;
    private LinearLayoutManager layoutManager;
    private UserFaceInfo selectedFace;
    /**
     * Tags the permission request so onRequestPermissionsResult can ignore results of other
     * requests.
     */
    private final int requestCode = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_manange);
        ButterKnife.bind(this);
        msgTitle.setText(R.string.face_manange);
        // Set by openFaceManage; if it is absent, onResume skips the loading indicator.
        deviceId = getIntent().getStringExtra("device_id");
        presenter = new FaceEditPresenter(this);
        imgTitleRight.setImageDrawable(getDrawable(R.drawable.ic_add));
        imgTitleRight.setVisibility(View.VISIBLE);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new FaceUserListAdapter(this);

        // A row tap opens the rename screen with the device id, the current name list and the
        // tapped face.
        adapter.setItemClickListener((view, position, userFaceInfo) -> {
            Intent intent = new Intent(FaceManangeActivity.this, ChangeFaceNameActivity.class);
            intent.putExtra("device_id", deviceId);
            intent.putExtra("face_name_list", faceNames);
            intent.putExtra("userface", userFaceInfo);
            startActivity(intent);
        });

        //创建菜单：
        SwipeMenuCreator mSwipeMenuCreator = (swipeLeftMenu, swipeRightMenu, viewType) -> {
            // Every row gets a single right-side delete item at full row height and 165 wide, with
            // white 16-size text.
            SwipeMenuItem deleteItem = new SwipeMenuItem(FaceManangeActivity.this);
            deleteItem.setHeight(ActionBar.LayoutParams.MATCH_PARENT);
            deleteItem.setText(R.string.delete);
            deleteItem.setTextSize(16);
            deleteItem.setTextColor(Color.WHITE);
            deleteItem.setWidth(165);
            swipeRightMenu.addMenuItem(deleteItem);
        };
        mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);

        // Delete taps go to FaceMenuItemClickListener, which asks for confirmation before calling
        // deleteFace.
        FaceMenuItemClickListener mMenuItemClickListener = new FaceMenuItemClickListener(this);

        mRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        mRecyclerView.addOnScrollListener(new FaceScrollListener(this));
        // The adapter starts on the empty list, so no rows show until showFaceList delivers data.
        adapter.updateFaces(faceInfos);
        mRecyclerView.setAdapter(adapter);
    }

    /*检查相应权限*/
    private void checkPermissionAndUpload() {
        // On API 23 and above both permissions are checked at runtime and are requested together
        // if either is missing; earlier versions grant them at install, so the camera screen opens
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                    && (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
                UploadCaremaActivity.open(FaceManangeActivity.this, deviceId, "");
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA}, requestCode);
            }
        } else {
            UploadCaremaActivity.open(FaceManangeActivity.this, deviceId, "");
        }
    }
    /**
     * Opens the camera screen only when no result is denied; for example, results of granted and
     * denied give denyNum 1 and no upload.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == this.requestCode) {
            int denyNum = 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    denyNum++;
                }
            }
            if (denyNum == 0) {
                UploadCaremaActivity.open(FaceManangeActivity.this, deviceId, "");
            } else {
                // A false rationale flag for the camera means the system prompt will not appear
                // again, so the user is sent to the settings screen; otherwise a denial toast is
                // shown.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(FaceManangeActivity.this, Manifest.permission.CAMERA)) {
                    MobileInfoUtils.jumpSettingPermission(FaceManangeActivity.this);
                } else {
                    ToastUtil.showToast(FaceManangeActivity.this, R.string.permission_deny);
                }
            }
        }
    }
    /**
     * Shows the base loading indicator on every resume when there is a device id; showFaceList or
     * onGetFaceFailed hides it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        showLoading();
    }
    /**
     * Clears both the base indicator and any add-confirmation dialog, then toasts a fixed failure
     * text.
     */
    @Override
    public void onGetFaceFailed(String message) {
        hideLoading();
        if (null != loadingDialog){
            loadingDialog.dismiss();
        }
        ToastUtil.showToast(BaseApplication.instance, getResources().getString(R.string.get_face_failed));
    }
    /**
     * Replaces faceInfos with the delivered list and rebuilds faceNames to match it index for
     * index.
     */
    @Override
    public void showFaceList(List<UserFaceInfo> faceInfoList) {
        hideLoading();
        this.faceInfos = faceInfoList;
        faceNames = new ArrayList<>();
        for (UserFaceInfo userFaceInfo : faceInfoList) {
            faceNames.add(userFaceInfo.getUserFaceName());
        }

        // With 10 or more faces the limit toast appears, but the list is still shown.
        if (faceInfoList.size() >= 10) {
            ToastUtil.showToast(BaseApplication.instance, getResources().getString(R.string.add_face_max_num));
        }
        // An empty list swaps the recycler for the empty view.
        if (faceInfoList.size() <= 0) {
            mEmpty_view.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            adapter.updateFaces(faceInfos);
            adapter.notifyDataSetChanged();
            if (null != loadingDialog){
                loadingDialog.dismiss();
            }
        } else {
            mEmpty_view.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // updateFaces already refreshes the adapter, so the later notifyDataSetChanged only
            // repeats it.
            adapter.updateFaces(faceInfos);
            if (null != loadingDialog){
                loadingDialog.dismiss();
                if (null != adapter){
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void showFaceStatus(int status) {
        linearLayout.setVisibility(View.VISIBLE);
        if (status == FaceFuncStatus.ON.getValue()){

        }else {

        }
    }
    /**
     * Shows the list and refreshes it without reloading; the limit check uses the current
     * faceInfos size.
     */
    @Override
    public void onFaceUploaded(String faceName) {
        mRecyclerView.setVisibility(View.VISIBLE);
        mEmpty_view.setVisibility(View.GONE);
        if (faceInfos.size() >= 10) {
            ToastUtil.showToast(this, R.string.add_face_max_num);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows a dialog with the added name in brackets and reloads; the dialog stays until
     * showFaceList or onGetFaceFailed dismisses it.
     */
    @Override
    public void onFaceAdded(String name) {
        loadingDialog = new LoadingDialog(this, "[" + name + "] 成功加入人脸库");
        loadingDialog.show();
        presenter.loadFaces();
    }

    /**
     * Removes the same index from the adapter's list and from faceNames so the two stay aligned;
     * once the adapter holds faceInfos, this shrinks faceInfos too. Deleting position 2 of 5
     * leaves 4 entries in each.
     */
    @Override
    public void onFaceDeleted(int position) {
        adapter.getFaceList().remove(position);
        faceNames.remove(position);
        adapter.notifyItemRemoved(position);
        adapter.notifyDataSetChanged();
        // Checks the limit against the size after removal; for example, 11 faces minus one still
        // shows the toast.
        if (adapter.getFaceList().size() >= 10) {
            ToastUtil.showToast(this, R.string.add_face_max_num);
        }
    }
    /**
     * Reloads on every start, so returning from the rename or upload screen refreshes the list.
     */
    @Override
    protected void onStart() {
        super.onStart();
        presenter.loadFaces();
    }

    @Override
    public void onFaceNamesLoaded(List<String> faceNames) {

    }

    /**
     * Maps "open" and "close" to localized text and shows any other value as it is; a Handler on
     * the calling thread's looper closes the dialog after 1000 ms.
     */
    @Override
    public void onFaceDetectToggled(String status) {
        if(status.equals("open")){
            status = getResources().getString(R.string.ipc_setting_facedect_open);
        }else if(status.equals("close")){
            status = getResources().getString(R.string.ipc_setting_facedect_close);
        }
        LoadingDialog faceDetectDialog = new LoadingDialog(this, status);
        faceDetectDialog.show();
        Handler handler=new Handler();
        handler.postDelayed(new Runnable(){
            public void run() {
                faceDetectDialog.dismiss();
                faceDetectDialog.cancel();
            }
        }, 1000);
    }
    /**
     * Reached through AddClickListener; 10 or more faces shows the limit toast, and 9 or fewer
     * goes on to the permission check.
     */
    @OnClick(R.id.img_title_right)
    void onClickAdd(){
        if(faceInfos.size() >= 10 ){
            ToastUtil.showToast(BaseApplication.instance, getResources().getString(R.string.add_face_max_num));
        }else {
            checkPermissionAndUpload();
        }
    }
    @OnClick(R.id.img_titlebar_left)
    void onClickBack(){
        finish();
    }
    /**
     * Starts the screen with the device id extra that onCreate reads.
     */
    public static void openFaceManage(Context context, String deviceId){
        Intent intent = new Intent(context, FaceManangeActivity.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }
    /**
     * Asks the presenter to delete, and the presenter reports back through onFaceDeleted with the
     * same position. When isBrandHuaWei returns true, it also sends the deviceId argument with the
     * push token to SmarthomeManager2 without waiting for the presenter; FaceMenuItemClickListener
     * passes the face id as that argument.
     */
    void deleteFace(String deviceId, UserFaceInfo userFaceInfo, int position) {
        presenter.deleteFace(userFaceInfo, position);
        if (VelravikApplication.isBrandHuaWei()) {
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getClientSecret()).delFace(
                    VelravikApplication.getInstance().getPushToken(), deviceId, new FaceDeleteCallback(this));
        }
    }
}
