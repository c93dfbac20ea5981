/*
 * Shows a just-uploaded face photo and lets the user name it, either by typing or by picking an
 * existing name shown as a label, then submits the name. The intent built by start carries a
 * serializable face model. onCreate reads that model, shows its local image and then deletes the
 * file. onResume either locks in a name the model already has or asks the edit presenter to load
 * names. The FaceView and FaceCallback methods fill the labels, show toasts and finish the screen.
 * saveFaceName is reached from the save button or the keyboard's done key, and it validates the
 * name before submitting.
 */
package com.garviza.video.plugin.c314.face;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.cloudsd.presenter.FacePresenterImpl;
import com.garviza.video.plugin.c314.cloudsd.presenter.FacePresenter;
import com.garviza.video.plugin.c314.cloudsd.view.FaceView;
import com.garviza.video.plugin.c314.face.model.UserFaceModel;
import com.garviza.video.plugin.c314.face.guide.FaceGuideDialog;
import com.velravik.sdk.platform.entity.v5.DevMsgAbxIdsModel;
import com.velravik.sdk.platform.entity.v5.UserFaceInfo;
import com.velravik.cloud.activity.base.BaseActivity;
import com.zendanor.video.settings.hqfrs.FaceCallback;
import com.zendanor.video.settings.hqfrs.presenter.FaceEditPresenter;
import com.zendanor.video.util.FileUtil;
import com.zendanor.video.util.ToastUtil;
import com.zendanor.video.view.CircleImageView;
import com.donkingliang.labels.LabelsView;

import java.util.ArrayList;
import java.util.List;

public class UploadFaceSuceessActivity extends BaseActivity implements FaceView, FaceCallback, TextView.OnEditorActionListener {
    private FacePresenter facePresenter;
    private FaceEditPresenter faceEditPresenter;
    private UserFaceModel userFaceModel;
    @BindView(R.id.tv_titlebar_title)
    TextView msgTitle;
    @BindView(R.id.txt_no_face_name)
    TextView txtNoFaceName;
    @BindView(R.id.circle_face_image)
    CircleImageView imgFaceUrl;
    @BindView(R.id.edt_user_face_name)
    EditText editFaceName;
    @BindView(R.id.btn_save_face_name)
    Button btnSaveFaceName;
    @BindView(R.id.labels)
    LabelsView labelsView;
    private List<String> faceNames;
    private List<String> faceIds;

    /**
     * The key user_face_model must match the getSerializableExtra call in onCreate, and the model
     * travels as a Serializable extra.
     */
    public static void start(Context context, String deviceId,UserFaceModel userFaceModel) {
        Intent intent = new Intent(context, UploadFaceSuceessActivity.class);
        intent.putExtra("device_id", deviceId);
        intent.putExtra("user_face_model", userFaceModel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_face_suceess);
        // Fills the annotated view fields, so every later line that touches a view depends on this
        // running first.
        ButterKnife.bind(this);
        facePresenter = new FacePresenterImpl(this);
        faceEditPresenter = new FaceEditPresenter(this);
        msgTitle.setText(getResources().getString(R.string.upload_face_success));
        // The model is read before initFaceImage because that method uses its local path.
        userFaceModel = (UserFaceModel) getIntent().getSerializableExtra("user_face_model");
        initFaceImage();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 6 is the IME "done" action
        if (actionId == 6) {
            saveFaceName();
        }

        // Returns true for every action, so the editor's default handling is consumed even when
        // the action is not done.
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        editFaceName.setOnEditorActionListener(this);
        // Runs on every return to the foreground, so a model without a name triggers a fresh name
        // load each time.
        if (TextUtils.isEmpty(userFaceModel.getFace_user_name())) {
            faceEditPresenter.loadFaceNames();
        }

        else{
            editFaceName.setText(userFaceModel.getFace_user_name());
            // A model that already has a name keeps it: the field is made non-focusable so it
            // can't be typed into, and the label list and its caption are hidden.
            editFaceName.setFocusable(false);
            labelsView.setVisibility(View.GONE);
            txtNoFaceName.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNameValidated(String errorMessage) {

    }

    @Override
    public void onNoFaceName(String message) {
        // Hides both views, leaving only the text field for entering a name.
        labelsView.setVisibility(View.GONE);
        txtNoFaceName.setVisibility(View.GONE);
    }

    @Override
    public void onUpdateFaceSuccess(String msg) {
        ToastUtil.show(this, getResources().getString(R.string.update_face_success));
        finish();
    }

    @Override
    public void onAddFaceSuccess(String msg) {
        ToastUtil.show(this, getResources().getString(R.string.add_face_success));
        // Posts the model only when it arrived with a name. A name typed on this screen is never
        // written into the model, so a newly named face is not posted.
        if (!TextUtils.isEmpty(userFaceModel.getFace_user_name())){
            org.greenrobot.eventbus.EventBus.getDefault().post(userFaceModel);
        }
        finish();
    }

    @Override
    public void onAddFaceFailed(String msg) {
        // Checks run in order on substrings of the message, so a message containing several codes
        // gets the first matching toast. Anything unmatched falls back to the generic failure
        // text.
        if (msg.contains("150004") || msg.contains("150005")) {
            ToastUtil.show(this, R.string.face_user_limit_failed);
        } else if (msg.contains("150007")) {
            ToastUtil.show(this, R.string.face_no_compliant);
        } else if (msg.contains("3001")) {
            ToastUtil.show(this, R.string.net_time_out_failed);
        } else {
            ToastUtil.show(this, R.string.add_face_failed);
        }
    }

    @Override
    public void onFaceNamesLoaded(List<String> names) {

    }

    @Override
    public void onFaceListLoaded(List<UserFaceInfo> userFaceInfos) {
        // Both lists are rebuilt from scratch on each load and stay index-aligned: entry i of each
        // comes from the same face.
        faceNames = new ArrayList<>();
        faceIds = new ArrayList<>();
        for (UserFaceInfo face : userFaceInfos) {
            // Takes the id from the first relation entry of each face.
            faceIds.add(face.getUserFaceRelationList().get(0).getUserFaceId());
            String faceName;
            // A face with an empty name is listed under the stranger string instead of being left
            // blank.
            if (TextUtils.isEmpty(face.getUserFaceName())) {
                faceName = getResources().getString(R.string.stranger);
            } else {
                faceName = face.getUserFaceName();
            }
            faceNames.add(faceName);
        }
        // Both views show only when at least one face was listed.
        labelsView.setVisibility(faceNames != null && faceNames.size() > 0 ? View.VISIBLE : View.GONE);
        txtNoFaceName.setVisibility(faceNames != null && faceNames.size() > 0 ? View.VISIBLE : View.GONE);
        // At ten or more faces, the field is locked with a limit hint and only the first ten names
        // become labels. For example, 12 faces give labels for indices 0 to 9, while 9 faces show
        // all nine and leave the field as it was.
        if (faceNames.size() >= 10) {
            editFaceName.setHint(getResources().getString(R.string.face_max_10));
            editFaceName.setFocusable(false);
            labelsView.setLabels(faceNames.subList(0, 10));
        } else {
            labelsView.setLabels(faceNames);
        }
    }

    @Override
    public void onFaceCountChanged(int faceCount) {

    }

    @Override
    public void onFaceStatusChanged(int faceStatus) {

    }

    @Override
    public void onDevFaceListLoaded(List<DevMsgAbxIdsModel> modelList) {
        // Applies the same visibility rule and ten-item limit as onFaceListLoaded, but leaves the
        // labels themselves unchanged.
        labelsView.setVisibility(modelList!=null && modelList.size()>0 ? View.VISIBLE : View.GONE);
        txtNoFaceName.setVisibility(modelList!=null && modelList.size() >0 ? View.VISIBLE : View.GONE);
        if (modelList.size() >= 10) {
            editFaceName.setHint(getResources().getString(R.string.face_max_10));
            editFaceName.setFocusable(false);
        }
    }


    public void initFaceImage() {
        // Decodes the photo into memory before deleting its file. In the other order, there would
        // be no file left to decode.
        imgFaceUrl.setImageBitmap(BitmapFactory.decodeFile(userFaceModel.getFaceLocalPath()));
        // Tapping a label copies its name into editFaceName through LabelSelectListener.
        labelsView.setOnLabelSelectChangeListener(new LabelSelectListener(this));

        FileUtil.delete(userFaceModel.getFaceLocalPath());
    }

    @OnClick(R.id.img_titlebar_left)
    public void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.btn_save_face_name)
    public void onClickSave() {
        saveFaceName();
    }

    @OnClick(R.id.txt_face_guide)
    public void onClickGuide() {
        // Creates a new guide dialog on each tap.
        FaceGuideDialog.create(this).show();
    }

    public void saveFaceName() {
        // Length is checked after trimming. "  Anna  " becomes "Anna" (4 chars) and passes, nine
        // or more characters are rejected, and all-space input trims to empty and is rejected.
        String faceName = editFaceName.getText().toString().trim();
        if (faceName.length() > 8) {
            ToastUtil.show(this, getResources().getString(R.string.face_name_max_char));
            return;
        } else if (faceName.length() == 0) {
            ToastUtil.show(this, getResources().getString(R.string.set_name_min_tip));
            return;
        }
        // The image id and url come from the model passed to start, so only the name is taken from
        // the screen.
        faceEditPresenter.addFace(userFaceModel.getFace_image_id(), userFaceModel.getFace_url(),faceName);
    }
}
