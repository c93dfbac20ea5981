package app;

import java.util.concurrent.CountDownLatch;

/** One re-login attempt: the application it signs in again, and the latch reLogin waits on. */
class ReLoginTask {
    final VelravikApplication application;
    final CountDownLatch latch;

    ReLoginTask(VelravikApplication application, CountDownLatch latch) {
        this.application = application;
        this.latch = latch;
    }
}
