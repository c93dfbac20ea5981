package com.zendanor.video.settings.presenter;

import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.platform.constant.device.ProductType;

/** The settings function of one product line, installed on the camera the settings are for. */
class SettingFunc extends BaseFunc {
    final SettingPresenterImpl presenter;
    final ProductType productType;

    SettingFunc(SettingPresenterImpl presenter, ProductType productType) {
        this.presenter = presenter;
        this.productType = productType;
    }
}
