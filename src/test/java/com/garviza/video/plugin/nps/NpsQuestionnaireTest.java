/*
 * Tests the NPS survey from the presenter's invite check through the question screen to what is
 * submitted to the host. Each test first seeds the host with one survey config and a
 * three-question questionnaire linked by qNextId, then clears the stored survey state. The check
 * helper drives the presenter and counts the boolean tips it reports. The answer flow asserts the
 * exact JSON handed back to the host and that stored answers are cleared afterwards.
 */
package com.garviza.video.plugin.nps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.garviza.video.plugin.R;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.HostRemoteControlManager;
import com.huawei.smarthome.plugin.communicate.ICallback;
import com.zendanor.video.util.SpUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The NPS questionnaire: the host's survey is checked, offered, answered and sent back to the host. */
@RunWith(RobolectricTestRunner.class)
public class NpsQuestionnaireTest {
    /**
     * One day in milliseconds, 86,400,000; the L keeps the arithmetic in long so device ages in
     * days do not overflow int.
     */
    private static final long DAY = 24L * 3600 * 1000;
    /**
     * Every tip the presenter reports is appended in order, so counts across several check calls
     * are cumulative.
     */
    private final List<Boolean> tips = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        HostRemoteControlManager.getInstance().setHost(true, "open-1");
        // Questions chain by qNextId, 1 to 2 to 3, and -1 ends the list; with this batch value a
        // 3-day-old device gets no tip while a 10-day-old one does.
        HostRemoteControlManager.getInstance().setNps(new JSONObject("{npsId:'nps-1',batch:'7,30'}"),
                new JSONObject("{id:'q-1',npsContent:{title:'How are we doing?',endDesc:'Thanks!',questions:["
                        + "{id:'1',qNextId:'2',type:'multioption',required:true,question:'What do you use?',"
                        + "options:[{key:'A',value:'Live'},{key:'B',value:'Playback'},{key:'C',value:'Talk'}]},"
                        + "{id:'2',qNextId:'3',type:'star',required:true,question:'Rate us',"
                        + "options:[{key:'1',value:'Bad'},{key:'2',value:'Good'}]},"
                        + "{id:'3',qNextId:'-1',type:'essay',required:false,question:'Anything else?'}]}}"));
        // Both callbacks are empty, so the outcome of binding is ignored by the tests.
        SmarthomeManager2.getInstance().bindService(new ICallback() {
            @Override
            public void onSuccess(int i, String s, String s1) {
            }

            @Override
            public void onFailure(int i, String s, String s1) {
            }
        });
        // Clearing both stores drops any tip time and saved answers so earlier tests cannot change
        // whether a tip is due.
        SpUtil.clear("NPS_SP_DATA_NPSID_33_hq5s");
        SpUtil.clear("NPS_SP_DATA_NPSID_33_");
    }

    /**
     * tipCount is the expected running total, not the new tips; check(10, 2) after check(10, 1)
     * expects exactly one more.
     */
    private void check(long deviceAgeDays, int tipCount) {
        new NpsCheckPresenterImpl(tips::add).checkNps(System.currentTimeMillis() - deviceAgeDays * DAY, "SN1", "en-us", "US", "");
        long end = System.currentTimeMillis() + 10000;
        // Idles the main looper until enough tips arrive or ten seconds of wall time pass, since
        // the presenter reports asynchronously.
        while (tips.size() < tipCount && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A last idle flushes any extra callback so the size assertion also catches too many tips.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tipCount, tips.size());
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pick(NpsQAActivity screen, int option) {
        // Without a measure and layout pass the list has no child views, so a 1000x1000 layout is
        // forced before clicking an option by position.
        screen.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        screen.recyclerView.layout(0, 0, 1000, 1000);
        screen.recyclerView.getChildAt(option).performClick();
    }

    @Test
    public void invitedUserAnswersAndCommitsToHost() throws Exception {
        check(10, 1);
        assertTrue(tips.get(0));

        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        NpsQAActivity.start(player, "SN1", "Door");
        // start only queues the intent; it is taken back here and used to build the survey screen.
        Intent intent = shadowOf(player).getNextStartedActivity();
        NpsQAActivity screen = Robolectric.buildActivity(NpsQAActivity.class, intent).setup().get();
        assertEquals("How are we doing?", screen.mTvNpsTitle.getText().toString());
        // The description is formatted with the device name passed to start.
        assertEquals(screen.getString(R.string.nps_desc, "Door"), screen.mTvStartDesc.getText().toString());

        click(screen, R.id.tv_start);
        // The first question is multi-choice, so options A and C are both selected.
        pick(screen, 0);
        pick(screen, 2);
        click(screen, R.id.tv_next);
        screen.ratingBar.setRating(2);
        // Rating 2 shows the value of the option whose key is 2.
        assertEquals("Good", screen.tvStar.getText().toString());
        click(screen, R.id.tv_next);
        assertEquals(View.VISIBLE, screen.layoutEssay.getVisibility());
        // On the last question the next button reads as commit.
        assertEquals(screen.getString(R.string.nps_commit), screen.tvNext.getText().toString());
        screen.etEssay.setText("More zoom");
        click(screen, R.id.tv_next);

        List<JSONObject> sent = HostRemoteControlManager.getInstance().getNpsSubmissions();
        assertEquals(1, sent.size());
        assertEquals("q-1", sent.get(0).getString("id"));
        assertEquals("1", sent.get(0).getString("times"));
        JSONArray answers = new JSONArray(sent.get(0).getString("answers"));
        // The multi-choice answer is a JSON array of keys, the star answer is the key and the
        // essay answer is the raw text.
        assertEquals("[\"A\",\"C\"]", answers.getJSONObject(0).getString("answer"));
        assertEquals("2", answers.getJSONObject(1).getString("answer"));
        assertEquals("More zoom", answers.getJSONObject(2).getString("answer"));
        assertTrue(screen.isFinishing());
        assertEquals("", SpUtil.getString("NPS_SP_DATA_NPSID_33_hq5s", "NPS_QUESTIONNAIRE_QUESTIONS_DATA", ""));
    }

    @Test
    public void inviteWaitsForBatchAndRepeatsOnlyWeekly() {
        // Zero means the presenter reported nothing at all, not a false tip.
        check(3, 0);
        check(10, 1);
        assertTrue(tips.get(0));
        // Fetched and unanswered: within the week the tip is not due again.
        check(10, 2);
        assertFalse(tips.get(1));
        // Backdating the stored tip time by eight days puts it past the weekly window, so the tip
        // is due again.
        SpUtil.put("NPS_SP_DATA_NPSID_33_", "NPS_TIP_SHOW_TIME_", System.currentTimeMillis() - 8 * DAY);
        check(10, 3);
        assertTrue(tips.get(2));
    }

    @Test
    public void requiredQuestionBlocksNextUntilAnswered() {
        check(10, 1);
        // The screen is built directly from a hand-made intent with the same serial and device
        // name.
        Intent intent = new Intent().putExtra("sn", "SN1").putExtra("deviceName", "Door");
        NpsQAActivity screen = Robolectric.buildActivity(NpsQAActivity.class, intent).setup().get();
        click(screen, R.id.tv_start);
        assertFalse(screen.tvNext.isEnabled());
        pick(screen, 1);
        assertTrue(screen.tvNext.isEnabled());
        // Clicking the chosen option again deselects it, and the required question blocks next
        // once more.
        pick(screen, 1);
        assertFalse(screen.tvNext.isEnabled());
    }
}
