/*
 * Asks MainModel for the device list and, on the main thread, always hides the loading state
 * first, whether the list or an error arrives. It then shows an empty state, the list, or an error
 * message.
 */
package com.zendanor.video.home.presenter;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.throwable.PlatformApiError;
import com.zendanor.video.home.model.MainModel;
import com.zendanor.video.home.view.MainView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads the device list from MainModel and shows it, an empty list as empty; a failure is shown by
 * the cloud's message.
 */
public class MainPresenterImpl implements MainPresenter {
    private final MainView view;
    private final MainModel model;

    public MainPresenterImpl(MainView view, MainModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void loadDeviceList() {
        // observeOn moves both callbacks to the UI thread so they can touch the view. The
        // subscription is not kept, so it runs to completion.
        model.getDeviceList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDeviceList, this::onError);
    }

    private void onDeviceList(List<Device> list) {
        view.hideLoading();
        // An empty list from the cloud counts as success and shows the empty state, not an error.
        if (list.isEmpty()) {
            view.showEmpty();
        } else {
            view.showDeviceList(list);
        }
    }

    private void onError(Throwable e) {
        view.hideLoading();
        // Platform errors show their own description, for example the cloud's text. Any other
        // throwable shows its toString, class name included.
        view.showError(e instanceof PlatformApiError ? ((PlatformApiError) e).getErrorDescription() : e.toString());
    }
}
