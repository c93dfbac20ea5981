package com.velravik.sdk.platform.service;

import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.sdk.platform.constant.deviceinfo.ExistedState;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.RomInfo;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.platform.entity.v5.PlugDevStatus;
import com.velravik.sdk.platform.result.device.AddDeviceResult;
import com.velravik.sdk.platform.result.device.GetDeviceAddedOnlineResult;
import com.velravik.sdk.platform.result.device.GetDeviceListResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceGalleryIdResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetHilinkCorrectDeviceIdResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.PlugGetDeviceInfoListResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.PlugGetDeviceInfoResult;
import com.velravik.sdk.throwable.PlatformApiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;

/** Stand-in for the camera SDK's camera calls, answered by the in-process {@link Cloud}. */
public class PlatformDeviceService {
    public static final int ERROR_DEVICE_UNKNOWN = 2002;
    public static final int ERROR_ADDED_BY_OTHER = 100043;

    private static final PlatformDeviceService INSTANCE = new PlatformDeviceService();

    public static PlatformDeviceService getInstance() {
        return INSTANCE;
    }

    /** The SDK's record of a cloud camera as the signed-in account sees it. */
    public static Device toDevice(Cloud.CloudDevice d, String userId) {
        Device device = new Device();
        device.setDeviceId(d.deviceId);
        device.setAlias(d.name);
        device.setShared(!userId.equals(d.ownerUserId));
        device.setHubDeviceId(d.hubDeviceId);
        Cloud.Account owner = Cloud.get().account(d.ownerUserId);
        device.setOwnerAccount(owner == null ? null : owner.accountName);
        device.setProductCode(d.productCode);
        device.setModel(d.model);
        device.setDeviceType(d.deviceType);
        if (d.firmware != null) {
            RomInfo rom = new RomInfo();
            rom.deviceRomCurVer = d.firmware;
            device.setRomInfo(rom);
        }
        return device;
    }

    private static PlugDevStatus statusOf(Cloud.CloudDevice d, String userId) {
        if (d == null) {
            return PlugDevStatus.MAYBEMY;
        } else if (userId.equals(d.ownerUserId)) {
            return PlugDevStatus.ISMY;
        } else if (d.sharedWith.contains(userId)) {
            return PlugDevStatus.SHARE;
        }
        return PlugDevStatus.ISOTHER;
    }

    private static void describe(PlugGetDeviceInfoResult result, String id, String userId) {
        Cloud.CloudDevice d = Cloud.get().deviceByAnyId(id);
        Cloud.Account owner = d == null ? null : Cloud.get().account(d.ownerUserId);
        result.put(id, d == null ? null : toDevice(d, userId), statusOf(d, userId),
                owner == null ? null : owner.accountName, owner == null ? null : owner.userName);
    }

    /** Maps each host camera id to the cloud's id for it; ids the cloud does not know stay as they are. */
    public Observable<GetHilinkCorrectDeviceIdResult> getHilinkCorrectDeviceId(int type, List<String> ids) {
        return Observable.fromCallable(() -> Cloud.authorized(() -> {
            Map<String, String> map = new HashMap<>();
            for (String id : ids) {
                Cloud.CloudDevice d = Cloud.get().deviceByAnyId(id);
                map.put(id, d == null ? id : d.deviceId);
            }
            GetHilinkCorrectDeviceIdResult result = new GetHilinkCorrectDeviceIdResult();
            result.response = map;
            return result;
        }));
    }

    public Observable<GetDeviceGalleryIdResult> getDeviceGalleryId(int type, String deviceId) {
        return Observable.fromCallable(() -> Cloud.authorized(() -> {
            Cloud.CloudDevice d = Cloud.get().deviceByAnyId(deviceId);
            if (d == null) {
                throw new PlatformApiError(ERROR_DEVICE_UNKNOWN, "no such device " + deviceId);
            }
            GetDeviceGalleryIdResult.Gallery g = new GetDeviceGalleryIdResult.Gallery();
            g.device_id = d.deviceId;
            g.gallery_id = d.galleryId;
            g.prev_gallery_ids = "";
            GetDeviceGalleryIdResult result = new GetDeviceGalleryIdResult();
            result.response.body.add(g);
            return result;
        })).subscribeOn(Schedulers.io()); // the SDK asks on its network thread, never the caller's
    }

    public Observable<PlugGetDeviceInfoResult> getPlugDeviceInfo(int type, String token, String deviceId, int loginType) {
        return Observable.fromCallable(() -> Cloud.authorized(() -> {
            PlugGetDeviceInfoResult result = new PlugGetDeviceInfoResult();
            describe(result, deviceId, Cloud.get().currentAccount().userId);
            return result;
        }));
    }

    public Observable<PlugGetDeviceInfoListResult> getPlugDeviceListInfo(int type, int loginType, String userId, String deviceId,
                                                                         String token, List<PlugDevInfo> list) {
        return Observable.fromCallable(() -> Cloud.authorized(() -> {
            PlugGetDeviceInfoListResult result = new PlugGetDeviceInfoListResult();
            String me = Cloud.get().currentAccount().userId;
            for (PlugDevInfo info : list) {
                describe(result, info.getDevice_id(), me);
            }
            return result;
        }));
    }

    /** Adds a camera to the signed-in account; one that another account holds is refused. */
    public Observable<AddDeviceResult> addDevice(int type, String vendor, String deviceId, String enterpriseCode,
                                                 String separator, SubscripType subscripType) {
        return Observable.fromCallable(() -> Cloud.authorized(() -> {
            String me = Cloud.get().currentAccount().userId;
            Cloud.CloudDevice d = Cloud.get().device(deviceId);
            if (d == null) {
                Cloud.get().addDevice(deviceId, null, me, deviceId);
            } else if (!me.equals(d.ownerUserId)) {
                throw new PlatformApiError(ERROR_ADDED_BY_OTHER, "device added by another account");
            }
            return new AddDeviceResult();
        }));
    }

    public Observable<GetDeviceAddedOnlineResult> getDeviceAddedOnline(int type, List<String> deviceIds, int page, int size) {
        return Observable.fromCallable(() -> Cloud.authorized(() -> {
            String me = Cloud.get().currentAccount().userId;
            List<DeviceAddedOnlineInfoV4> infos = new ArrayList<>();
            for (String id : deviceIds) {
                Cloud.CloudDevice d = Cloud.get().device(id);
                AddedState added = d == null || d.ownerUserId == null ? AddedState.NOT_ADDED
                        : me.equals(d.ownerUserId) ? AddedState.SELF_ADDED : AddedState.OTHER_ADDED;
                infos.add(new DeviceAddedOnlineInfoV4(added, d == null ? ExistedState.ID_NOT_EXISTED : ExistedState.ID_EXISTED,
                        d != null && d.online ? OnlineType.ONLINE : OnlineType.OFFLINE));
            }
            return new GetDeviceAddedOnlineResult(infos);
        }));
    }

    public Observable<GetDeviceListResult> getDeviceList(int type, int page, int size) {
        return Observable.fromCallable(() -> Cloud.authorized(() -> {
            String me = Cloud.get().currentAccount().userId;
            List<Device> list = new ArrayList<>();
            for (Cloud.CloudDevice d : Cloud.get().devicesOf(me)) {
                list.add(toDevice(d, me));
            }
            return new GetDeviceListResult(list.subList(0, Math.min(list.size(), size)));
        }));
    }
}
