/*
 * Shows a full-width dialog pinned to the bottom of the screen, holding a face guide picture and
 * an OK button. create() wraps the protected constructor, which inflates the layout, sizes the
 * window, swaps the picture on one device model and wires the button to a FaceGuideOkListener that
 * is given this dialog.
 */
package com.garviza.video.plugin.c314.face.guide;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.device.DeviceModel;

public class FaceGuideDialog extends Dialog {

    private Button okButton;

    protected FaceGuideDialog(@NonNull Context context) {
        super(context,com.garviza.video.plugin.R.style.common_dialog_style);
        // The layout is inflated with no parent, so its width and height come from the params
        // passed to setContentView.
        final View dialog = getLayoutInflater().inflate(com.garviza.video.plugin.R.layout.picture_face_guide_dialog, null);
        setContentView(dialog, new ViewGroup.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
        // A transparent window background leaves only the layout's own drawing visible around the
        // content.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);

        if(DeviceModel.isHq5sModel()){
            ImageView picImg = (ImageView) dialog.findViewById(R.id.img);
            picImg.setImageResource(com.garviza.video.plugin.R.drawable.img_biaoojirenlian_sd);
        }
        initButton(dialog);
    }


    private void initButton(View dialog) {
        okButton = (Button) dialog.findViewById(com.garviza.video.plugin.R.id.btn_ok);
        okButton.setOnClickListener(new FaceGuideOkListener(this));
    }
    public static FaceGuideDialog create(Context context){
        return new FaceGuideDialog(context);
    }

}
