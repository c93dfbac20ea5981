package com.garviza.video.plugin.nps;

import com.garviza.video.plugin.c314.nps.contract.INpsPresenter;
import com.garviza.video.plugin.c314.nps.contract.INpsView;

/** The NPS check of the live screen: a survey waiting shows the icon, and its tip when due. */
public class NpsPresenter extends NpsCheckPresenterImpl implements INpsPresenter {
    public NpsPresenter(INpsView view) {
        super(view::showNpsIcon);
    }
}
