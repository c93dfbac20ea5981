/*
 * Builds MainActivity under Robolectric and checks the hint it shows on launch and what a tap on
 * the auth button does. setup() runs the activity through create, start and resume, so the hint
 * dialog raised during start-up is already the latest AlertDialog when it is read.
 */
package com.garviza.video.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The debug launcher as this build runs it: it sends the user to the host app and asks no companion app for auth info. */
@RunWith(RobolectricTestRunner.class)
public class DebugLauncherTest {
    @Test
    public void pointsToTheHostAppAndRefusesToAskForAuthInfo() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();

        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(hint.isShowing());
        // The message is compared as exact text, so any change to the shown string breaks this
        // check.
        assertEquals("请使用智慧生活app", shadowOf(hint).getMessage().toString());
        // One host-app radio button starts checked and the other cleared.
        assertTrue(((RadioButton) launcher.findViewById(R.id.checkHuaweiRadioBtn)).isChecked());
        assertFalse(((RadioButton) launcher.findViewById(R.id.checkHaiqueRadioBtn)).isChecked());

        // The toast, the empty list of bound service connections and the still-disabled start
        // button together show that the tap requested nothing and unlocked nothing.
        launcher.findViewById(R.id.authBtn).performClick();
        assertEquals("not supported", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
        assertFalse(launcher.findViewById(R.id.startHq5s).isEnabled());
    }
}
