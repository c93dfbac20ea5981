package com.velravik.sdk.device.service.response;

/**
 * Stand-in for the camera SDK's SD card status: 1 no card, 2 normal, 3 formatting, 4 failed;
 * sizes in MB.
 */
public class GetSdcStatusResponse {
    private final int status;
    private final int sdSize;
    private final int sdFree;
    private final int formatProgress;

    public GetSdcStatusResponse(int status, int sdSize, int sdFree, int formatProgress) {
        this.status = status;
        this.sdSize = sdSize;
        this.sdFree = sdFree;
        this.formatProgress = formatProgress;
    }

    public int getStatus() {
        return status;
    }

    public int getSdSize() {
        return sdSize;
    }

    public int getSdFree() {
        return sdFree;
    }

    public int getFormatProgress() {
        return formatProgress;
    }
}
