package com.garviza.video.plugin.c314.aiprotocal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.VelravikApplication;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.platform.cache.UserCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The camera's message push switch, loaded and saved in the cloud for the launched camera. */
@RunWith(RobolectricTestRunner.class)
public class MsgPushPresenterTest {
    private final List<Boolean> shown = new ArrayList<>();
    private final MsgPushPresenter presenter = new MsgPushPresenter(new AIProtocolView() {
        public void setAiEnabled(boolean isEnable) {
        }

        public void setMsgPushEnabled(boolean isEnable) {
            shown.add(isEnable);
        }

        public void showStatus(int status) {
        }

        public void hideLoading() {
        }

        public void showAgreementState(boolean isAccept) {
        }

        public void onQueryFailed() {
        }

        public void onAcceptSuccess() {
        }
    });

    @Before
    public void setUp() {
        Cloud.get().reset();
        Cloud.Account account = Cloud.get().addAccount("open-1", "ann@example.com", "Ann");
        Cloud.get().addDevice("cam-1", "hilink-1", account.userId, "Door");
        UserCache.getCache().setLogin(account.userId, "ann@example.com", "Ann", Cloud.get().issueToken(account.userId), "k", "s");
        VelravikApplication.getInstance().setCloudToken("cam-1");
    }

    @Test
    public void switchIsSavedInTheCloudAndLoadedBack() {
        presenter.loadMsgPushSwitch();
        presenter.saveMsgPushSwitch(true);
        presenter.loadMsgPushSwitch();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[false, true, true]", shown.toString());
        assertEquals(Boolean.TRUE, Cloud.get().device("cam-1").msgPush);
    }

    @Test
    public void refusedSaveTurnsTheSwitchBack() {
        Cloud.get().expireTokens();
        Velravik.get().setAuthFailureInterceptor(null);
        presenter.saveMsgPushSwitch(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[false]", shown.toString());
        assertEquals(null, Cloud.get().device("cam-1").msgPush);
    }
}
