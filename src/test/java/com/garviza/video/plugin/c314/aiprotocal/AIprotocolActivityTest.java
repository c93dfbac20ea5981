/*
 * Opens AIprotocolActivity the way callers do: its static start queues an Intent on a bare host
 * activity, and the test replays that Intent into a new activity. It then checks that the intro
 * pager holds three pages. A tap on the open button must start SettingAIActivityDZ01 with the same
 * camera id under "device_id" and finish the intro.
 */
package com.garviza.video.plugin.c314.aiprotocal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.ai.SettingAIActivityDZ01;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AIprotocolActivityTest {

    @Test
    public void introShowsItsPagesAndOpenLeadsToTheAiSettings() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AIprotocolActivity.start(host, "cam-1", true);
        // This Intent is the one start built, so its extras carry "cam-1" and the boolean into the
        // activity under test.
        Intent start = shadowOf(host).getNextStartedActivity();
        AIprotocolActivity activity = Robolectric.buildActivity(AIprotocolActivity.class, start).setup().get();

        assertEquals(3, ((ViewPager) activity.findViewById(R.id.ai_page)).getAdapter().getCount());
        activity.findViewById(R.id.ai_open).performClick();
        // lets ButterKnife's tap debouncer, shared by all tests, take taps again
        shadowOf(Looper.getMainLooper()).idle();

        // The settings screen is the next activity started from the intro itself, not from the
        // host.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingAIActivityDZ01.class.getName(), next.getComponent().getClassName());
        assertEquals("cam-1", next.getStringExtra("device_id"));
        assertTrue(activity.isFinishing());
    }
}
