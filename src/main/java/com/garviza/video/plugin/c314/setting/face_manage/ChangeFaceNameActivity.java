/*
 * Edits one face's name. The field is filled with the current name, and pressing save checks the
 * trimmed input and asks FaceEditPresenter to change the name. On success, and when isBrandHuaWei
 * holds, the host is told through SmarthomeManager2, and then the screen closes. The host's answer
 * arrives through the ICallback methods, which only log it.
 */
package com.garviza.video.plugin.c314.setting.face_manage;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import app.VelravikApplication;

import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.R;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.ICallback;
import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.sdk.platform.entity.v5.UserFaceInfo;
import com.zendanor.video.settings.hqfrs.FaceCallback;
import com.zendanor.video.settings.hqfrs.presenter.FaceEditPresenter;
import com.zendanor.video.util.ToastUtil;

import java.util.List;

/**
 * Renames a known face (extras device_id, face_name_list: the names in use, userface: the face).
 * A name follows the rules of the upload screen and may not be another face's. The host is told
 * of the new name, as it is of a deleted face.
 */
public class ChangeFaceNameActivity extends BaseActivity implements FaceCallback, ICallback {
    EditText editFaceName;
    private UserFaceInfo face;
    private List<String> faceNames;
    private FaceEditPresenter presenter;
    /**
     * Set just before the request so that onModifyFaceSuccess sends the host the name that was
     * actually saved.
     */
    private String newName;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_face_name);
        ((TextView) findViewById(R.id.tv_titlebar_title)).setText(R.string.change_face_name);
        // The userface extra must be present, because its name is read straight away to fill the
        // field.
        face = (UserFaceInfo) getIntent().getSerializableExtra("userface");
        faceNames = (List<String>) getIntent().getSerializableExtra("face_name_list");
        presenter = new FaceEditPresenter(this);
        editFaceName = findViewById(R.id.edt_user_face_name);
        editFaceName.setText(face.getUserFaceName());
        findViewById(R.id.img_titlebar_left).setOnClickListener(v -> finish());
        findViewById(R.id.btn_save_face_name).setOnClickListener(v -> saveFaceName());
    }

    void saveFaceName() {
        // The checks run in order: too long, empty, unchanged, taken. For example, "  Ann  " trims
        // to "Ann", three characters, and passes both length checks, while a nine-character name
        // is refused.
        String faceName = editFaceName.getText().toString().trim();
        if (faceName.length() > 8) {
            ToastUtil.show(this, R.string.face_name_max_char);
        } else if (faceName.length() == 0) {
            ToastUtil.show(this, R.string.set_name_min_tip);
        } else if (faceName.equals(face.getUserFaceName())) {
            // This branch is reached before the taken check, so keeping the face's own name closes
            // the screen without a request even if the list holds that name.
            finish();
        } else if (faceNames != null && faceNames.contains(faceName)) {
            // Reached only when a name list was passed; without a list, no name counts as taken.
            ToastUtil.show(this, R.string.face_name_exist);
        } else {
            newName = faceName;
            presenter.modifyFaceName(face, faceName);
        }
    }

    @Override
    public void onModifyFaceSuccess() {
        if (VelravikApplication.isBrandHuaWei()) {
            // The host call does not wait for its answer; the toast and finish follow at once.
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getClientSecret()).modifyFaceName(
                    VelravikApplication.getInstance().getPushToken(), face.getUserFaceId() + "", newName, this);
        }
        ToastUtil.show(this, R.string.update_face_success);
        finish();
    }

    @Override
    public void onModifyFaceFailed(String msg) {
        ToastUtil.show(this, R.string.modify_face_failed);
    }

    @Override
    public void onSuccess(int code, String msg, String data) {
        AppLog.info("ChangeFaceNameActivity", "host modifyFaceName done: " + code);
    }

    @Override
    public void onFailure(int code, String msg, String data) {
        AppLog.error("ChangeFaceNameActivity", "host modifyFaceName failed: " + code + " " + msg);
    }
}
