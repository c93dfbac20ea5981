package com.zendanor.video.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import com.garviza.video.plugin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Each button closes the dialog and reaches the listener in the form the screen implements. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {
    @Test
    public void buttonsReachEachListenerForm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> seen = new ArrayList<>();
        ConfirmDialog dialog = ConfirmDialog.create(activity).setMessage("Delete?")
                .setOnDialogClickListener(new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onButtonClick(ConfirmDialog d, View view, ConfirmDialog.ConfirmButton button) {
                        seen.add(button.name());
                    }

                    @Override
                    public void onNagativeButtonClick(View view) {
                        seen.add("negative");
                    }
                })
                .setOnActionListener(positive -> seen.add("action " + positive));
        dialog.show();
        dialog.findViewById(R.id.confirm_dialog_ok).performClick();
        assertFalse(dialog.isShowing());
        dialog.show();
        dialog.findViewById(R.id.confirm_dialog_cancel).performClick();

        assertEquals("[OK, action true, CANCEL, negative, action false]", seen.toString());
    }
}
