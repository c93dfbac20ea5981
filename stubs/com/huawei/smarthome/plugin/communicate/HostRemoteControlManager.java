package com.huawei.smarthome.plugin.communicate;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the smart-home host's plug-in library (the host app is not rebuilt): the link to
 * the host. The host here is a plain in-process one: it signs in one HMS account (or none), hands
 * out auth codes for it, keeps the cameras of its home (and lists them) and the names and rooms the plug-in sets
 * for them (refusing a camera it does not hold), and the names of the faces each camera knows,
 * deletes a camera the plug-in asks it to, passes on the NPS survey it was given
 * (interval config and questionnaire) and keeps the answers sent back, the host pages it is asked to open, and the plug-in's event
 * reports. It binds the plug-in's remote-control service and calls it as the host does. A call it does not serve
 * is answered with a failure.
 */
public class HostRemoteControlManager {
    public static final int ERROR_NOT_SIGNED_IN = 6;
    public static final int ERROR_UNSUPPORTED = -2;

    private static final HostRemoteControlManager INSTANCE = new HostRemoteControlManager();

    private boolean bound;
    private boolean hostInstalled = true;
    private String hmsOpenId;
    private int codeCount;
    private final Map<String, String> deviceNames = new HashMap<>();
    private final Map<String, String> roomNames = new HashMap<>();
    private final Map<String, String> notifications = new HashMap<>();
    /** By camera: the name the plug-in gave each face, under the id it sent. */
    private final Map<String, Map<String, String>> faceNames = new HashMap<>();
    private final Set<String> cameras = new HashSet<>();
    private JSONObject npsInterval;
    private JSONObject npsQuestionnaire;
    private final List<JSONObject> npsSubmissions = new ArrayList<>();
    /** The infrared remotes the plug-in added, by serial number, with the camera they hang under. */
    private final Map<String, String> irControllers = new HashMap<>();
    /** The newer firmware the host offers for a camera: its version and description. */
    private final Map<String, JSONObject> firmwareUpdates = new HashMap<>();

    public static HostRemoteControlManager getInstance() {
        return INSTANCE;
    }

    /** The host's state: whether it is installed, and the HMS account signed in on it (null: none). */
    public synchronized void setHost(boolean installed, String openId) {
        hostInstalled = installed;
        hmsOpenId = openId;
        bound = false;
    }

    public synchronized String getDeviceName(String deviceId) {
        return deviceNames.get(deviceId);
    }

    public synchronized String getRoomName(String deviceId) {
        return roomNames.get(deviceId);
    }

    /** A camera in the host's home. */
    public synchronized void addCamera(String deviceId) {
        cameras.add(deviceId);
    }

    public synchronized boolean hasCamera(String deviceId) {
        return cameras.contains(deviceId);
    }

    public synchronized boolean isBind() {
        return bound;
    }

    public void bindRemoteService(Context context, ICallback callback) {
        synchronized (this) {
            bound = hostInstalled;
        }
        if (bound) {
            callback.onSuccess(0, "1", "");
        } else {
            callback.onFailure(-1, "host service not found", context.getPackageName());
        }
    }

    public void call(String request, ICallback callback) {
        String fn;
        JSONObject json;
        try {
            json = new JSONObject(request);
            fn = json.getString("functionName");
        } catch (JSONException e) {
            callback.onFailure(-1, "bad request", e.getMessage());
            return;
        }
        String deviceId = json.optString("deviceId");
        String answer;
        String data = "";
        synchronized (this) {
            if (!bound) {
                answer = null;
            } else if ("getHmsCode".equals(fn)) {
                answer = hmsOpenId == null ? null : "hms:" + hmsOpenId + ":" + (++codeCount);
            } else if ("setDeviceName".equals(fn)) {
                answer = cameras.contains(deviceId) ? "" : null;
                if (answer != null) {
                    deviceNames.put(deviceId, json.optString("deviceName"));
                }
            } else if ("getDeviceName".equals(fn)) {
                answer = deviceNames.get(deviceId);
            } else if ("setDeviceRoomName".equals(fn)) {
                roomNames.put(deviceId, json.optString("roomName"));
                answer = "";
            } else if ("setNotification".equals(fn) && !json.optString("enable").isEmpty()) {
                answer = cameras.contains(deviceId) ? "" : null;
                if (answer != null) {
                    notifications.put(deviceId, json.optString("enable"));
                }
            } else if ("modifyFaceName".equals(fn) || "delFace".equals(fn)) {
                String camera = json.optString("devId");
                answer = cameras.contains(camera) ? "" : null;
                if (answer != null && "delFace".equals(fn)) {
                    faceNamesOf(camera).remove(json.optString("id"));
                } else if (answer != null) {
                    faceNamesOf(camera).put(json.optString("id"), json.optString("name"));
                }
            } else if ("getCameraList".equals(fn)) {
                answer = "";
                data = cameraList();
            } else if ("getDeviceRoomName".equals(fn)) {
                answer = roomNames.get(deviceId);
            } else if ("deleteDevice".equals(fn)) {
                answer = cameras.remove(deviceId) ? "" : null;
                deviceNames.remove(deviceId);
                roomNames.remove(deviceId);
            } else if ("getNpsIntervalQuestions".equals(fn)) {
                answer = "";
                data = npsResponse(npsInterval);
            } else if ("getNpsQuestionnaireQuestions".equals(fn)) {
                answer = "";
                data = npsResponse(npsQuestionnaire);
            } else if ("submitNpsQuestionnaireQuestions".equals(fn)) {
                npsSubmissions.add(json);
                answer = "";
            } else if ("getDeviceFirmwareUpdateInfo".equals(fn)) {
                answer = "";
                JSONObject update = firmwareUpdates.get(deviceId);
                data = update == null ? "{}" : update.toString();
            } else if ("addIRController".equals(fn)) {
                irControllers.put(json.optString("devSn"), json.optString("devParent"));
                answer = "";
            } else if ("openHostView".equals(fn)) {
                openedViews.add(json.optInt("targetView") + " " + json.optString("data"));
                answer = "";
            } else if ("initPluginBIData".equals(fn) || "pluginEvent".equals(fn) || "pluginVoipEvent".equals(fn)) {
                pluginEvents.add(json);
                answer = "";
            } else {
                callback.onFailure(ERROR_UNSUPPORTED, "function not supported", fn);
                return;
            }
        }
        if (!bound) {
            callback.onFailure(-1, "not bound", fn);
        } else if (answer == null) {
            callback.onFailure(ERROR_NOT_SIGNED_IN, "getHmsCode".equals(fn) ? "no HMS account signed in" : "unknown device", fn);
        } else {
            callback.onSuccess(0, answer, data);
        }
    }

    private Map<String, String> faceNamesOf(String camera) {
        Map<String, String> names = faceNames.get(camera);
        if (names == null) {
            names = new HashMap<>();
            faceNames.put(camera, names);
        }
        return names;
    }

    /** The name the plug-in last gave that face of a camera, or null. */
    public synchronized String getFaceName(String camera, String faceId) {
        return faceNamesOf(camera).get(faceId);
    }

    /** The push switch the plug-in set for a camera: "1" on, "0" off, null never set. */
    public synchronized String getNotification(String deviceId) {
        return notifications.get(deviceId);
    }

    /** The NPS survey the host's server offers: its interval config and questionnaire (null: none). */
    public synchronized void setNps(JSONObject interval, JSONObject questionnaire) {
        npsInterval = interval;
        npsQuestionnaire = questionnaire;
        npsSubmissions.clear();
    }

    /** The answer requests the plug-in sent, oldest first. */
    public synchronized List<JSONObject> getNpsSubmissions() {
        return new ArrayList<>(npsSubmissions);
    }

    private static String npsResponse(JSONObject data) {
        JSONObject response = new JSONObject();
        try {
            response.put("responseCode", data == null ? "404" : "200");
            response.put("responseData", data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return response.toString();
    }

    /** The cameras of the host's home, each with its id in the camera cloud and in the host, and its name. */
    private String cameraList() {
        org.json.JSONArray list = new org.json.JSONArray();
        for (String camera : cameras) {
            JSONObject entry = new JSONObject();
            try {
                entry.put("vendorDevId", camera);
                entry.put("deviceId", camera);
                entry.put("deviceName", deviceNames.containsKey(camera) ? deviceNames.get(camera) : "");
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            list.put(entry);
        }
        return list.toString();
    }
    private final List<JSONObject> pluginEvents = new ArrayList<>();
    private PluginRemoteControlBinder plugin;
    private final List<String> pluginAnswers = new ArrayList<>();

    private final List<String> openedViews = new ArrayList<>();

    /** The host's own pages the plug-in opened ("targetView data", e.g. "10005 hl-1" for offline help), oldest first. */
    public synchronized List<String> getOpenedViews() {
        return new ArrayList<>(openedViews);
    }

    /** The plug-in's reports (BI init, events and VoIP events), oldest first. */
    public synchronized List<JSONObject> getPluginEvents() {
        return new ArrayList<>(pluginEvents);
    }

    /** Binds the plug-in's remote-control service (its class name), as the host does before calling it. */
    public void bindPlugin(Context context, String serviceClass) {
        context.bindService(new Intent().setClassName(context, serviceClass), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                synchronized (HostRemoteControlManager.this) {
                    plugin = (PluginRemoteControlBinder) service;
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                synchronized (HostRemoteControlManager.this) {
                    plugin = null;
                }
            }
        }, Context.BIND_AUTO_CREATE);
    }

    /**
     * Calls the bound plug-in: the function and its arguments in one JSON request. Each answer the
     * plug-in gives is kept as "success|code|msg|data" or "failure|code|msg|data".
     */
    public void callPlugin(String functionName, JSONObject args) throws JSONException, RemoteException {
        PluginRemoteControlBinder binder;
        synchronized (this) {
            binder = plugin;
        }
        if (binder == null) {
            throw new RemoteException("plug-in service not bound");
        }
        JSONObject request = new JSONObject(args.toString()).put("functionName", functionName);
        binder.call(request.toString(), new IRemoteControlCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                keepAnswer("success|" + code + "|" + msg + "|" + data);
            }

            @Override
            public void onFailure(int code, String msg, String data) {
                keepAnswer("failure|" + code + "|" + msg + "|" + data);
            }
        });
    }

    private synchronized void keepAnswer(String answer) {
        pluginAnswers.add(answer);
    }

    /** The plug-in's answers to the host's calls, oldest first. */
    public synchronized List<String> getPluginAnswers() {
        return new ArrayList<>(pluginAnswers);
    }

    /** The camera an infrared remote was added under, or null when none was added with that serial. */
    public synchronized String getIrControllerParent(String devSn) {
        return irControllers.get(devSn);
    }

    /** The host offers a newer firmware for the camera. */
    public synchronized void setFirmwareUpdate(String deviceId, String version, String description) throws JSONException {
        firmwareUpdates.put(deviceId, new JSONObject().put("version", version).put("description", description));
    }
}
