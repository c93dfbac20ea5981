package com.zendanor.video.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velravik.sdk.platform.cache.UserCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {

    @Test
    public void userValuesAreKeptPerAccountAndAutoTypeInAFile() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        UserCache.getCache().setLogin("u1", "ann@example.com", "Ann", "t", "ak", "sk");
        SettingsStore store = new SettingsStore(app);

        store.setInt("IS_MUTING_cam-1", 1);
        assertEquals(1, (int) store.getInt("IS_MUTING_cam-1", 0));
        assertEquals(1, app.getSharedPreferences("ann@example.com", Context.MODE_PRIVATE).getInt("IS_MUTING_cam-1", 0));
        // the first default read is kept: a later default does not replace it
        assertEquals(5, (int) store.getInt("unset", 5));
        assertEquals(5, (int) store.getInt("unset", 7));
        // another account reads its own values, not the ones the first account read
        UserCache.getCache().setLogin("u2", "bob@example.com", "Bob", "t", "ak", "sk");
        assertEquals(0, (int) store.getInt("IS_MUTING_cam-1", 0));
        UserCache.getCache().setLogin("u1", "ann@example.com", "Ann", "t", "ak", "sk");

        // the vendor flavor keeps the auto-play type in a file, written on the calling thread
        store.setInt(SettingsStore.AUTO_TYPE_KEY, 2);
        File file = new File(app.getExternalFilesDir(null), "AutoType.config");
        for (int i = 0; i < 200 && file.length() == 0; i++) {
            Thread.sleep(10);
        }
        assertTrue(file.exists());
        assertEquals(2, (int) new SettingsStore(app).getInt(SettingsStore.AUTO_TYPE_KEY, 0));
    }
}
