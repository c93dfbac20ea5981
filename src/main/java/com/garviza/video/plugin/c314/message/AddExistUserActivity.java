/*
 * Shows the face users passed in by start as a vertical list, so a captured face can be attached
 * to an existing user, and reports how that add went. start packs the face image id, face URL and
 * user list into the Intent. onCreate reads them back, builds a FaceEditPresenter with this
 * activity as its FaceCallback, and then fills the list. Of the callbacks, only onAddFaceSuccess
 * and onAddFaceFailed do anything: success shows a toast and closes through onClickBack, and
 * failure maps the message to a toast.
 */
package com.garviza.video.plugin.c314.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.message.widget.ExistUserHintDialog;
import com.garviza.video.plugin.c314.setting.face_manage.FaceUserListAdapter;
import com.velravik.sdk.platform.entity.v5.UserFaceInfo;
import com.velravik.cloud.activity.base.BaseActivity;
import com.zendanor.video.settings.hqfrs.FaceCallback;
import com.zendanor.video.settings.hqfrs.presenter.FaceEditPresenter;
import com.zendanor.video.util.ToastUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.Serializable;
import java.util.List;

public class AddExistUserActivity extends BaseActivity implements FaceCallback {

    @BindView(R.id.recyclerview_faceuser)
    SwipeMenuRecyclerView mRecyclerView;

    @BindView(R.id.empty_view)
    TextView mEmpty_view;

    @BindView(R.id.tv_titlebar_title)
    TextView msgTitle;

    String faceImageId;

    String faceUrl;

    private List<UserFaceInfo> faceUserList;

    FaceEditPresenter presenter;

    private LinearLayoutManager layoutManager;
    private FaceUserListAdapter adapter;

    @OnClick(R.id.existuser_hint)
    public void existUserHint() {
        ExistUserHintDialog.create(this).show();
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickBack() {
        // Sets result code 1001 with ADD_FACE_RESULT true before finishing; the success path also
        // closes through here, so both exits report the same result.
        Intent intent = new Intent();
        intent.putExtra("ADD_FACE_RESULT",true);
        setResult(1001, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_exist_user);
        ButterKnife.bind(this);

        msgTitle.setText(R.string.add_exist_user_title);

        faceImageId = getIntent().getStringExtra("face_image_id");
        faceUrl = getIntent().getStringExtra("face_url");
        // Read before initFaceUserList runs, because that method decides from this list's size
        // whether the empty view shows.
        faceUserList = (List<UserFaceInfo>)getIntent().getSerializableExtra("face_user_list");
        presenter = new FaceEditPresenter(this);

        initFaceUserList();
    }

    public static void start(Context context, String faceImageId, String faceUrl, List<UserFaceInfo> userFaceList) {
        Intent intent = new Intent(context, AddExistUserActivity.class);
        intent.putExtra("face_image_id", faceImageId);
        intent.putExtra("face_url", faceUrl);
        // The cast throws ClassCastException if the given List implementation is not Serializable;
        // an ArrayList qualifies.
        intent.putExtra("face_user_list", (Serializable)userFaceList);
        context.startActivity(intent);
    }

    @Override
    public void onStringListLoaded(List<String> imageIds) {

    }

    @Override
    public void onUserFaceListLoaded(List<UserFaceInfo> userFaceInfoList) {

    }

    @Override
    public void onAddFaceSuccess(String msg) {
        ToastUtil.showToast(AddExistUserActivity.this, getResources().getString(R.string.add_face_success));
        onClickBack();
    }

    @Override
    public void onAddFaceFailed(String msg) {
        // Codes are matched as substrings of the message in this order, so a message holding both
        // a limit code and another code shows the limit toast; anything unmatched falls back to
        // the generic add-failed toast.
        if (msg.contains("150004") || msg.contains("150005")) {
            ToastUtil.showToast(AddExistUserActivity.this, R.string.face_user_limit_failed);
        } else if (msg.contains("150007")) {
            ToastUtil.showToast(AddExistUserActivity.this, R.string.face_no_compliant);
        }  else if (msg.contains("3001")) {
            ToastUtil.showToast(AddExistUserActivity.this, R.string.net_time_out_failed);
        } else {
            ToastUtil.showToast(AddExistUserActivity.this, R.string.add_face_failed);
        }
    }

    @Override
    public void onCountChanged(int count) {

    }

    @Override
    public void onStatusChanged(int status) {

    }

    @Override
    public void onTextReceived(String text) {

    }

    @Override
    public void onIdReceived(String id) {

    }

    public void initFaceUserList() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new FaceUserListAdapter(this);
        adapter.setItemClickListener(new ExistUserClickListener(this));


        // An empty list shows the empty view, and the adapter still gets the list, so the recycler
        // renders zero rows; the recycler is only made visible here when there is at least one
        // user.
        if (faceUserList.size() <= 0) {
            mEmpty_view.setVisibility(View.VISIBLE);
        } else {
            mEmpty_view.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        adapter.updateFaces(faceUserList);
        adapter.setArrowVisible(false);
        mRecyclerView.setAdapter(adapter);
    }

}
