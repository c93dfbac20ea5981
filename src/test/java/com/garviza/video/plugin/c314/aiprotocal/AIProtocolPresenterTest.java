/*
 * Drives AIProtocolPresenter against the in-process Cloud through a view that records only the
 * agreement, failure and accept callbacks. Before each test, setUp logs Ann in with a freshly
 * issued token. The test then expires every token and removes the auth-failure interceptor, so the
 * query is expected to come back as a failure.
 */
package com.garviza.video.plugin.c314.aiprotocal;

import static com.zendanor.video.ViewRecorder.idleUntil;
import static org.junit.Assert.assertEquals;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.platform.cache.UserCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The AI agreement as the live screen asks for it: a query that fails is reported. */
@RunWith(RobolectricTestRunner.class)
public class AIProtocolPresenterTest {
    /**
     * Keeps callbacks in the order they arrive. The assertion compares its toString, so both order
     * and count matter.
     */
    private final List<String> seen = new ArrayList<>();
    private final AIProtocolPresenter presenter = new AIProtocolPresenter(new AIProtocolView() {
        public void setAiEnabled(boolean isEnable) {
        }

        public void setMsgPushEnabled(boolean isEnable) {
        }

        public void showStatus(int status) {
        }

        public void hideLoading() {
        }

        public void showAgreementState(boolean isAccept) {
            seen.add("accepted=" + isAccept);
        }

        public void onQueryFailed() {
            seen.add("failed");
        }

        public void onAcceptSuccess() {
            seen.add("accept ok");
        }
    });

    @Before
    public void setUp() {
        Cloud.get().reset();
        Cloud.Account account = Cloud.get().addAccount("open-1", "ann@example.com", "Ann");
        UserCache.getCache().setLogin(account.userId, "ann@example.com", "Ann", Cloud.get().issueToken(account.userId), "k", "s");
    }

    @Test
    public void queryWithoutLoginReportsFailure() {
        Cloud.get().expireTokens();
        Velravik.get().setAuthFailureInterceptor(null);
        presenter.getAIProtocolState();
        // The presenter answers asynchronously, so the test idles until the first callback lands.
        // "[failed]" then also shows that no agreement or accept callback arrived.
        idleUntil(() -> !seen.isEmpty());
        assertEquals("[failed]", seen.toString());
    }
}
