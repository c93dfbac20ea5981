package com.garviza.video.plugin.c314.status;

/** The presenter a camera's status callback ({@link DeviceStatusCallback}) is made for. */
public class DeviceStatusCallbackPresenterImpl {
}
