/*
 * When the data image view is tapped, passes that view's current pixel height to the fragment's
 * record loader, and does nothing while no loader exists.
 */
package com.garviza.video.plugin.cloudsd;

import android.view.View;

import com.garviza.foundation.log.AppLog;

class DataImageClickListener implements View.OnClickListener {

    final SpecialCloudAndSDFragment1 fragment;

    DataImageClickListener(SpecialCloudAndSDFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppLog.log("CloudAndSDFrag1", "mDataImageView OnClick");
        if (fragment.sdRecordLoader == null) {
            return;
        }
        // getHeight is 0 if the view has not been laid out yet, and that 0 is passed on unchanged.
        int height = fragment.dataImageView.getHeight();
        AppLog.log("CloudAndSDFrag1", "height:" + height);
        fragment.sdRecordLoader.setDataViewHeight(height);
    }
}
