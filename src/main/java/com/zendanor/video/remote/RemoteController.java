package com.zendanor.video.remote;

/** The host's remote-control link for the camera open in the plug-in. */
public class RemoteController {
}
