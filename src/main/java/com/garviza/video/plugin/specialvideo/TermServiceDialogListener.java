/*
 * Handles the terms-of-service dialog for SpecialVideoActivity. OK records agreement for agreeKey
 * and agreeTarget through the activity's termsPresenter. Any other button records refusal and then
 * calls ExitUtil.exitApp. Both paths log through the activity's traceLogger and LogUtil and end by
 * dismissing the dialog.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.util.ExitUtil;
import com.zendanor.video.view.dialog.VelravikAlertDialog;

class TermServiceDialogListener implements VelravikAlertDialog.OnDialogClickListener {
    final SpecialVideoActivity activity;
    final String agreeKey;
    final String agreeTarget;

    TermServiceDialogListener(SpecialVideoActivity activity, String agreeKey, String agreeTarget) {
        this.activity = activity;
        this.agreeKey = agreeKey;
        this.agreeTarget = agreeTarget;
    }

    @Override
    public void onDialogClick(VelravikAlertDialog velravikAlertDialog, View view, VelravikAlertDialog.Button button) {
        // Only OK counts as agreement; every other Button value, cancel included, takes the
        // refusal branch.
        if (button == VelravikAlertDialog.Button.OK) {
            this.activity.traceLogger.log("SpecialVideoActivity  checkTermServiceAgreed  ConstantValue.AGREE_TERM_SERVICE BUTTON.OK ");
            this.activity.traceLogger.info("checkTermServiceAgreed Terms of service agreed");
            LogUtil.s("SpecialVideoActivity", "checkTermServiceAgreed Terms of service agreed");
            // Stores true under the same key and target that the refusal branch would store false
            // under.
            this.activity.termsPresenter.setAgreement(this.agreeKey, true, this.agreeTarget);
        } else {
            this.activity.traceLogger.log("SpecialVideoActivity checkTermServiceAgreed  ConstantValue.AGREE_TERM_SERVICE cancel ");
            // The refusal is saved before exitApp is called, so it is recorded ahead of shutdown.
            this.activity.termsPresenter.setAgreement(this.agreeKey, false, this.agreeTarget);
            LogUtil.s("SpecialVideoActivity", "checkTermServiceAgreed ToS rejected");
            ExitUtil.exitApp();
        }
        velravikAlertDialog.dismiss();
    }
}
