package com.velravik.sdk.device.service;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.request.SendMediaDataRequest;
import com.velravik.sdk.device.service.response.GetAlarmResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Stand-in for the camera SDK's command channel: each camera is an in-process record of what
 * the commands sent to it changed.
 */
public class CommandService {

    /** What one stand-in camera has received and holds. */
    public static class Camera {
        public int talkPackets;
        public long talkBytes;
        public long lastTalkTimestamp;
        public AlarmLevel motionLevel = AlarmLevel.Close;
        public AlarmLevel soundLevel = AlarmLevel.Close;
    }

    private final Map<String, Camera> cameras = new HashMap<>();

    public synchronized Camera camera(String deviceId) {
        Camera camera = cameras.get(deviceId);
        if (camera == null) {
            camera = new Camera();
            cameras.put(deviceId, camera);
        }
        return camera;
    }

    /** Talk audio sent straight to the camera, without waiting for an answer. */
    public void sendMediaDataDirect(CmdDeviceInfo info, SendMediaDataRequest request) {
        Camera camera = camera(info.getDevice_id());
        synchronized (camera) {
            camera.talkPackets++;
            camera.talkBytes += request.getData().getSize();
            camera.lastTalkTimestamp = request.getData().getTime_stamp();
        }
    }

    /** The camera's motion and sound alarm levels. */
    public Observable<GetAlarmResponse> getAlarm(CmdDeviceInfo info, GetAlarmRequest request) {
        return Observable.fromCallable(() -> {
            Camera camera = camera(info.getDevice_id());
            synchronized (camera) {
                return new GetAlarmResponse(camera.motionLevel, camera.soundLevel);
            }
        });
    }
}
