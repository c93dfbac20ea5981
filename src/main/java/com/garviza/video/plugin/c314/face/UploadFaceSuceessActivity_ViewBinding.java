/*
 * Assigns the activity's view fields and click handlers from views found under a root view, and
 * undoes this on unbind. Each listener it installs forwards to one activity method. The clickable
 * views are kept so their listeners can be cleared later.
 */
package com.garviza.video.plugin.c314.face;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.zendanor.video.view.CircleImageView;
import com.donkingliang.labels.LabelsView;

public class UploadFaceSuceessActivity_ViewBinding implements Unbinder {
    private UploadFaceSuceessActivity target;

    private View saveClickView;
    private View backClickView;
    private View guideClickView;

    @UiThread
    public UploadFaceSuceessActivity_ViewBinding(UploadFaceSuceessActivity uploadFaceSuceessActivity) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(uploadFaceSuceessActivity, uploadFaceSuceessActivity.getWindow().getDecorView());
    }

    @UiThread
    public UploadFaceSuceessActivity_ViewBinding(final UploadFaceSuceessActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or has the wrong type; the quoted description
        // names the field or method in that error.
        target.msgTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'msgTitle'", TextView.class);
        target.txtNoFaceName = Utils.findRequiredViewAsType(source, R.id.txt_no_face_name, "field 'txtNoFaceName'", TextView.class);
        target.imgFaceUrl = Utils.findRequiredViewAsType(source, R.id.circle_face_image, "field 'imgFaceUrl'", CircleImageView.class);
        target.editFaceName = Utils.findRequiredViewAsType(source, R.id.edt_user_face_name, "field 'editFaceName'", EditText.class);
        // The save button is both a field and a click target, so it is found once as a plain view,
        // cast for the field, and kept for unbind.
        View callSaveView = Utils.findRequiredView(source, R.id.btn_save_face_name, "field 'btnSaveFaceName' and method 'onClickSave'");
        target.btnSaveFaceName = Utils.castView(callSaveView, R.id.btn_save_face_name, "field 'btnSaveFaceName'",Button .class);
        saveClickView = callSaveView;
        callSaveView.setOnClickListener(new SaveClickListener(this,target));
        target.labelsView = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labelsView'", LabelsView.class);
        // The back and guide views are click targets only, so no activity field is set for them.
        View callBackView = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
        backClickView = callBackView;
        callBackView.setOnClickListener(new BackClickListener(this,target));

        View guideClick = Utils.findRequiredView(source, R.id.txt_face_guide, "method 'onClickGuide'");
        guideClickView = guideClick;
        guideClick.setOnClickListener(new GuideClickListener(this,target));
    }

    @Override
    @CallSuper
    public void unbind() {
        UploadFaceSuceessActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor set, so the activity stops holding these views.
        target.msgTitle = null;
        target.txtNoFaceName = null;
        target.imgFaceUrl = null;
        target.editFaceName = null;
        target.btnSaveFaceName = null;
        target.labelsView = null;

        // Clearing the listeners drops their references to this binding and to the activity.
        saveClickView.setOnClickListener(null);
        saveClickView =null;
        backClickView.setOnClickListener(null);
        backClickView =null;
        guideClickView.setOnClickListener(null);
        guideClickView =null;
    }
}
