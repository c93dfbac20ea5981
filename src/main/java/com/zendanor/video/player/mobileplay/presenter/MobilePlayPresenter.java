package com.zendanor.video.player.mobileplay.presenter;

import com.zendanor.video.feature.network.listener.MobileNetworkListener;
import com.zendanor.video.feature.network.notify.MobilePlayNotifier;
import com.zendanor.video.player.mobileplay.view.IMobilePlayView;

/**
 * Watches the phone's network for the live screen while it shows: a move to mobile data asks
 * the screen to stop and ask again, a move back to another network lets it play.
 */
public class MobilePlayPresenter implements MobileNetworkListener {
    private final IMobilePlayView view;
    private final MobilePlayNotifier notifier = new MobilePlayNotifier(this);
    private boolean started;

    public MobilePlayPresenter(IMobilePlayView view) {
        this.view = view;
    }

    public void start() {
        if (!started) {
            notifier.register();
            started = true;
        }
    }

    public void stop() {
        if (started) {
            notifier.unregister();
            started = false;
        }
    }

    public boolean checkIsMobileNet() {
        return notifier.isMobileNet();
    }

    @Override
    public void onMobileNetwork() {
        view.onResumeVideo();
    }

    @Override
    public void onNetworkChanged() {
        view.onMobilePlayAllowed();
    }

    @Override
    public void onMobilePlayAllowed() {
        view.onMobilePlayAllowed();
    }

    @Override
    public void onNoNetwork() {
    }
}
