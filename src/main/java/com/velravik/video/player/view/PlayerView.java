/*
 * Callback contract a player screen implements so a presenter can push a title, progress,
 * messages, errors and loading state to it.
 */
package com.velravik.video.player.view;

import com.zendanor.video.mvp.view.BaseView;

public interface PlayerView extends BaseView {

    void showTitle(String title);

    void showMessage(String message);

    void updateProgress(int current, int maxProgress);

    void showError(String errorInfo, int errorCode);

    void showWarning(String message);

    void hideLoading();

    void onRetry();
}
