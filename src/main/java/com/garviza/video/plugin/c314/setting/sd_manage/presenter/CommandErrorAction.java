package com.garviza.video.plugin.c314.setting.sd_manage.presenter;

import rx.functions.Action1;

/**
 * Error callback for a set-plans command. The throwable is dropped and the view only gets a plain
 * onSetPlanFailed.
 */
class CommandErrorAction implements Action1<Throwable> {
    final SetPlansSubscriber owner;

    CommandErrorAction(SetPlansSubscriber owner) {
        this.owner = owner;
    }

    @Override
    public void call(Throwable throwable) {
        if (this.owner.manager.view != null) {
            this.owner.manager.view.onSetPlanFailed();
        }
    }
}
