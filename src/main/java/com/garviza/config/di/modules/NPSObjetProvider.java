/*
 * Object provider whose method builds a new NpsCommitPresenter for the given view on every call
 * and returns it as the questionnaire presenter.
 */
package com.garviza.config.di.modules;

import core.di.base.object.provider.BaseObjectProvider;

import com.garviza.video.plugin.nps.NpsCommitPresenter;
import com.garviza.video.plugin.nps.NpsQuestionnaireContract;

public class NPSObjetProvider extends BaseObjectProvider {
    public NpsQuestionnaireContract.Presenter providerSettingPresenter(NpsQuestionnaireContract.View view) {
        return new NpsCommitPresenter(view);
    }
}
