/*
 * Copies a tapped label's text into the activity's name field, so an existing name can be picked
 * instead of typed.
 */
package com.garviza.video.plugin.c314.face;

import android.widget.EditText;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;

class LabelSelectListener implements LabelsView.OnLabelSelectChangeListener {

    final UploadFaceSuceessActivity activity;

    LabelSelectListener(UploadFaceSuceessActivity uploadFaceSuceessActivity) {
        this.activity = uploadFaceSuceessActivity;
    }

    @Override
    public void onLabelSelectChange(TextView currentTextView, Object data, boolean isSelect, int currentPosition) {
        EditText editFaceName = activity.editFaceName;
        // The cast holds because the activity only passes lists of plain String names to
        // setLabels.
        String label = (String) data;
        editFaceName.setText(label);
        //将光标移动词尾
        activity.editFaceName.setSelection(label.length());
    }
}
