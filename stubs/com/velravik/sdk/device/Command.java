package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.PtzCtrlRequest;
import com.velravik.sdk.device.service.request.PtzPositionRequest;
import com.velravik.sdk.device.service.response.GetDevDirectionResponse;

import rx.Observable;

/** Stand-in for the camera SDK's pan-tilt commands to a camera. */
public interface Command {
    Observable<BaseCmdResponse> ptzCtrl(CmdDeviceInfo info, PtzCtrlRequest request);

    Observable<GetDevDirectionResponse> ptzPosition(CmdDeviceInfo info, PtzPositionRequest request);
}
